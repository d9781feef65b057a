package com.belrozo.videobox.billing

import android.content.Context
import android.view.View
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.DarkThemeKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.a3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlin.jvm.internal.Lambda
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R
import java.util.Arrays

/**
 * Content of a ConstraintLayout for the subscription plan screen. It builds a background surface,
 * a title column, a card of feature rows, a subscribe button and a footer text view. The margin
 * values are Dp amounts.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: gc.n<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val normalMargin: Float,
    private val bigMargin24dp: Float,
    private val onSubscribeClicked: () -> Unit,
    private val isFreeTrial: Boolean,
    private val onUiStateChanged: State<SubscriptionUiState>,
    private val bigMargin: Float,
    private val onCallApi: () -> Unit,
    private val modifier: Modifier,
    private val onMonthlyClicked: () -> Unit,
    private val onAnnualClicked: () -> Unit,
    private val isAnnualSelected: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Emits the children in composition order, each tied to its constraint reference, then
     * schedules the side effect. Every startReplaceGroup, startReusableNode and endNode call must
     * stay balanced across all branches.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, flags: Int) {
        // When the low two flag bits equal 2 and the composer allows skipping, this pass is
        // skipped and the previous output is kept.
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing calls run only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-74958949, flags, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }
            // This state is written on every run of the content, before any reference is created,
            // so whatever reads contentTracker sees the content run each time it happens.
            contentTracker.value = Unit
            // Only the first pass, while the source is still Unknown, marks it as Content. An
            // existing value is never overwritten here.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The scope is reset before createRefs, so each pass hands out the same references
            // again. The remembered constraint blocks below are keyed on these references, and
            // fresh ones on every pass would force them to be rebuilt each time.
            scope.reset()
            composer.startReplaceGroup(-403780700)
            val constraintLayoutScope: ConstraintLayoutScope = scope
            // Five references are used: component3 for the surface, component1 for the title
            // column, component2 for the feature card, component4 for the subscribe button and
            // component5 for the footer. The constraint blocks chain them in that order:
            // component1 between component3 and component2, component2 below component1,
            // component4 from component2, and component5 from component4.
            val createRefs: ConstraintLayoutScope.ConstrainedLayoutReferences = constraintLayoutScope.createRefs()
            val component1: ConstrainedLayoutReference = createRefs.component1()
            val component2: ConstrainedLayoutReference = createRefs.component2()
            val component3: ConstrainedLayoutReference = createRefs.component3()
            val component4: ConstrainedLayoutReference = createRefs.component4()
            val component5: ConstrainedLayoutReference = createRefs.component5()
            val zm_green_checkmarks: Int = R.drawable.zm_green_checkmarks
            val background_0d7_KjU: Long = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getBackground_0d7_KjU()
            val companion: Modifier.Companion = Modifier
            // Each constraint block is remembered and rebuilt only when one of its inputs changes,
            // so constrainAs gets the same lambda instance across passes.
            val changed: Boolean = composer.changed(component1)
            var rememberedValue: Any? = composer.rememberedValue()
            if (changed || rememberedValue === Composer.Empty) {
                rememberedValue = FillWidthFixedHeightConstraints(component1)
                composer.updateRememberedValue(rememberedValue)
            }
            // The surface fills component3's slot with the theme background. Its constraint block
            // is keyed on component1, and its content is the SubscriptionStateContent lambda.
            SurfaceKt.Surface_T9BRK9s(constraintLayoutScope.constrainAs(
                companion, component3, rememberedValue as Function1<ConstrainScope, Unit>
            ), null, background_0d7_KjU, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1037680070, true, SubscriptionStateContent(onUiStateChanged, onCallApi, modifier, normalMargin, onMonthlyClicked, onAnnualClicked, onSubscribeClicked), composer, 54), composer, 12582912, 122)
            // The title column is placed between component3 and component2, offset by
            // normalMargin. A change to any of the three rebuilds the block.
            val changed2: Boolean = composer.changed(component3) or composer.changed(component2) or composer.changed(normalMargin)
            var rememberedValue2: Any? = composer.rememberedValue()
            if (changed2 || rememberedValue2 === Composer.Empty) {
                rememberedValue2 = ConstrainBetween(component3, component2, normalMargin)
                composer.updateRememberedValue(rememberedValue2)
            }
            val modifier: Modifier = constraintLayoutScope.constrainAs(
                companion, component1, rememberedValue2 as Function1<ConstrainScope, Unit>
            )
            val companion2: Arrangement = Arrangement
            val arrangement2: Arrangement.HorizontalOrVertical = companion2.Center
            val companion3: Alignment.Companion = Alignment
            val columnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement2, companion3.CenterHorizontally, composer, 54)
            val currentCompositeKeyHashCode: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val companion4: ComposeUiNode.Companion = ComposeUiNode
            val constructor: Function0<ComposeUiNode> = companion4.Constructor
            // A missing applier makes invalidApplier throw before any node is created.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new layout node is created. On later passes the existing node
            // is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val constructor2: Composer = Updater.constructor_impl(composer)
            val setter = androidx.compose.animation.b_2.t(companion4, constructor2, columnMeasurePolicy, constructor2, currentCompositionLocalMap)
            // The composite key hash is written only for a new node or when the stored hash
            // differs, so an unchanged node is not updated again.
            if (constructor2.inserting || constructor2.rememberedValue() != currentCompositeKeyHashCode) {
                androidx.camera.core.s.D(setter, currentCompositeKeyHashCode, constructor2, currentCompositeKeyHashCode)
            }
            Updater.set_impl(constructor2, materializeModifier, companion4.SetModifier)
            val columnScopeInstance: ColumnScopeInstance = ColumnScopeInstance
            val title: String
            // The title wording depends only on annualFreeTrialDays(), whichever plan is selected.
            // A value of zero or less picks the no-trial title.
            if (onUiStateChanged.value.annualFreeTrialDays() > 0) {
                composer.startReplaceGroup(1579994219)
                title = StringResources_androidKt.stringResource(R.string.zm_subscription_plan_title_738041, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1580151234)
                title = StringResources_androidKt.stringResource(R.string.zm_subscription_plan_title_no_trail_738041, composer, 0)
                composer.endReplaceGroup()
            }
            // The title is limited to one line and ends in an ellipsis when it is too long. Only
            // top padding (normalMargin) is applied.
            TextKt.Text_Nvy7gAk(
                    title, PaddingKt.padding_qDBjuR0(companion, Dp.constructor_impl(0.0f), normalMargin, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).titleLarge, composer, 0, 24960, 110588)
            // The subtitle is shown only when the price is neither unavailable nor hidden.
            // Otherwise nothing is drawn under the title.
            if (!onUiStateChanged.value.isPriceUnavailable() && !onUiStateChanged.value.isPriceHidden()) {
                composer.startReplaceGroup(1580837419)
                val str: String
                if (isAnnualSelected) {
                    composer.startReplaceGroup(1580861785)
                    if (onUiStateChanged.value.annualFreeTrialDays() > 0) {
                        composer.startReplaceGroup(-364644359)
                        // Annual plan with a trial: the trial-days sentence, then the currency
                        // symbol, then the annual price with two decimals. The symbol is joined
                        // between the two resource strings, so it always sits directly in front of
                        // the number. With 7 trial days and 99.9 this ends in the symbol followed
                        // by 99.90.
                        str = StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_free_738041, arrayOf<Any?>(onUiStateChanged.value.annualFreeTrialDays()), composer, 0) + onUiStateChanged.value.currencySymbol() + StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_free_per_year_738041, arrayOf<Any?>(String.format("%.2f", *Arrays.copyOf(arrayOf<Any?>(onUiStateChanged.value.annualPrice()), 1))), composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-364619523)
                        // Per-month figure for the annual plan: the annual price divided by 12,
                        // shown with two decimals. For example, an annualPrice() of 119.88 shows
                        // as 9.99. String.format is called without a locale, so the device locale
                        // picks the decimal separator: 9,99 under a locale that uses a comma.
                        str = StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_per_year_1_738041, arrayOf<Any?>(onUiStateChanged.value.annualPriceText()), composer, 0) + onUiStateChanged.value.currencySymbol() + StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_per_year_2_738041, arrayOf<Any?>(String.format("%.2f", *Arrays.copyOf(arrayOf<Any?>(onUiStateChanged.value.annualPrice() / 12), 1))), composer, 0)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1582482093)
                    if (onUiStateChanged.value.monthlyFreeTrialDays() > 0) {
                        composer.startReplaceGroup(-364591591)
                        // Monthly plan with a trial: the same three-part layout as the annual
                        // trial case, built from monthlyFreeTrialDays() and monthlyPrice(), with
                        // the price formatted to two decimals.
                        str = StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_free_738041, arrayOf<Any?>(onUiStateChanged.value.monthlyFreeTrialDays()), composer, 0) + onUiStateChanged.value.currencySymbol() + StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_per_year_2_738041, arrayOf<Any?>(String.format("%.2f", *Arrays.copyOf(arrayOf<Any?>(onUiStateChanged.value.monthlyPrice()), 1))), composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-364567224)
                        // Monthly plan without a trial uses monthlyPriceText() as given, with no
                        // currency symbol and no reformatting.
                        str = StringResources_androidKt.stringResource(R.string.zm_subscription_plan_sub_title_per_month_738041, arrayOf<Any?>(onUiStateChanged.value.monthlyPriceText()), composer, 0)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }
                // The subtitle is also one line with an ellipsis, in bodyMedium.
                TextKt.Text_Nvy7gAk(
                        str, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 0, 24960, 110590)
                composer.endReplaceGroup()
            } else {
                // An empty group keeps this branch's slot structure distinct from the subtitle
                // branch, so switching between them does not reuse the other branch's slots.
                composer.startReplaceGroup(1560799267)
                composer.endReplaceGroup()
            }
            // Closes the title column. Every node started above must be ended in the same order.
            composer.endNode()
            val changed3: Boolean = composer.changed(component1) or composer.changed(bigMargin24dp) or composer.changed(normalMargin)
            var rememberedValue3: Any? = composer.rememberedValue()
            if (changed3 || rememberedValue3 === Composer.Empty) {
                rememberedValue3 = ConstrainBelow(component1, bigMargin24dp, normalMargin)
                composer.updateRememberedValue(rememberedValue3)
            }
            // The feature card takes component2, placed below component1 using bigMargin24dp and
            // normalMargin.
            val modifier2: Modifier = a3_2.f(constraintLayoutScope.constrainAs(companion, component2, rememberedValue3 as Function1<ConstrainScope, Unit>), 8)
            val colorResource: Long
            // The card background follows the system dark setting, not the Material color scheme.
            if (DarkThemeKt.isSystemInDarkTheme(composer, 0)) {
                composer.startReplaceGroup(-1121147171)
                colorResource = ColorResources_androidKt.colorResource(R.color.zm_v1_gray_500_alpha15, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1121143534)
                colorResource = ColorResources_androidKt.colorResource(R.color.zm_v1_white, composer, 0)
                composer.endReplaceGroup()
            }
            val backgroundModifier: Modifier = BackgroundKt.`background_bw27NRU$default`(modifier2, colorResource, null, 2, null)
            val columnMeasurePolicy2: MeasurePolicy = ColumnKt.columnMeasurePolicy(companion2.Top, companion3.Start, composer, 0)
            val currentCompositeKeyHashCode2: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap2: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier3: Modifier = ComposedModifierKt.materializeModifier(composer, backgroundModifier)
            val constructor5: Function0<ComposeUiNode> = companion4.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor5)
            } else {
                composer.useNode()
            }
            val constructor6: Composer = Updater.constructor_impl(composer)
            val setter2 = androidx.compose.animation.b_2.t(companion4, constructor6, columnMeasurePolicy2, constructor6, currentCompositionLocalMap2)
            if (constructor6.inserting || constructor6.rememberedValue() != currentCompositeKeyHashCode2) {
                androidx.camera.core.s.D(setter2, currentCompositeKeyHashCode2, constructor6, currentCompositeKeyHashCode2)
            }
            Updater.set_impl(constructor6, materializeModifier3, companion4.SetModifier)
            // Checkmark icons are sized with the 24sp text-size dimension, so every icon in the
            // list shares one size.
            val dimensionResource: Float = PrimitiveResources_androidKt.dimensionResource(R.dimen.zm_ui_kit_text_size_24sp, composer, 0)
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.zm_subscription_plan_description_1_738041, composer, 0), PaddingKt.padding_qDBjuR0(companion, normalMargin, normalMargin, normalMargin, Dp.constructor_impl(0.0f)), 0L, null, TextUnitKt.getSp(20), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 24576, 0, 131052)
            // Each feature row is a checkmark followed by one description string, vertically
            // centred, with normalMargin on start, top and end.
            val rowMeasurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(companion2.Start, companion3.CenterVertically, composer, 48)
            val currentCompositeKeyHashCode3: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap3: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier4: Modifier = ComposedModifierKt.materializeModifier(composer, PaddingKt.padding_qDBjuR0(companion, normalMargin, normalMargin, normalMargin, Dp.constructor_impl(0.0f)))
            val constructor7: Function0<ComposeUiNode> = companion4.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor7)
            } else {
                composer.useNode()
            }
            val constructor8: Composer = Updater.constructor_impl(composer)
            val setter3 = androidx.compose.animation.b_2.t(companion4, constructor8, rowMeasurePolicy, constructor8, currentCompositionLocalMap3)
            if (constructor8.inserting || constructor8.rememberedValue() != currentCompositeKeyHashCode3) {
                androidx.camera.core.s.D(setter3, currentCompositeKeyHashCode3, constructor8, currentCompositeKeyHashCode3)
            }
            Updater.set_impl(constructor8, materializeModifier4, companion4.SetModifier)
            val rowScopeInstance: RowScopeInstance = RowScopeInstance
            ImageKt.Image(PainterResources_androidKt.painterResource(zm_green_checkmarks, composer, 0), null, PaddingKt.`padding_VpY3zN4$default`(SizeKt.size_3ABfNKs(companion, dimensionResource), 0.0f, 0.0f, 3, null), null, null, 0.0f, null, composer, 48, 120)
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.zm_subscription_plan_description_2_738041, composer, 0), PaddingKt.padding_qDBjuR0(companion, normalMargin, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 0, 0, 131068)
            composer.endNode()
            val rowMeasurePolicy2: MeasurePolicy = RowKt.rowMeasurePolicy(companion2.Start, companion3.CenterVertically, composer, 48)
            val currentCompositeKeyHashCode4: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap4: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier5: Modifier = ComposedModifierKt.materializeModifier(composer, PaddingKt.padding_qDBjuR0(companion, normalMargin, normalMargin, normalMargin, Dp.constructor_impl(0.0f)))
            val constructor9: Function0<ComposeUiNode> = companion4.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor9)
            } else {
                composer.useNode()
            }
            val constructor10: Composer = Updater.constructor_impl(composer)
            val setter4 = androidx.compose.animation.b_2.t(companion4, constructor10, rowMeasurePolicy2, constructor10, currentCompositionLocalMap4)
            if (constructor10.inserting || constructor10.rememberedValue() != currentCompositeKeyHashCode4) {
                androidx.camera.core.s.D(setter4, currentCompositeKeyHashCode4, constructor10, currentCompositeKeyHashCode4)
            }
            Updater.set_impl(constructor10, materializeModifier5, companion4.SetModifier)
            ImageKt.Image(PainterResources_androidKt.painterResource(zm_green_checkmarks, composer, 0), null, PaddingKt.`padding_VpY3zN4$default`(SizeKt.size_3ABfNKs(companion, dimensionResource), 0.0f, 0.0f, 3, null), null, null, 0.0f, null, composer, 48, 120)
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.zm_subscription_plan_description_3_738041, composer, 0), PaddingKt.padding_qDBjuR0(companion, normalMargin, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 0, 0, 131068)
            composer.endNode()
            val rowMeasurePolicy3: MeasurePolicy = RowKt.rowMeasurePolicy(companion2.Start, companion3.CenterVertically, composer, 48)
            val currentCompositeKeyHashCode5: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap5: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier6: Modifier = ComposedModifierKt.materializeModifier(composer, PaddingKt.padding_qDBjuR0(companion, normalMargin, normalMargin, normalMargin, Dp.constructor_impl(0.0f)))
            val constructor11: Function0<ComposeUiNode> = companion4.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor11)
            } else {
                composer.useNode()
            }
            val constructor12: Composer = Updater.constructor_impl(composer)
            val setter5 = androidx.compose.animation.b_2.t(companion4, constructor12, rowMeasurePolicy3, constructor12, currentCompositionLocalMap5)
            if (constructor12.inserting || constructor12.rememberedValue() != currentCompositeKeyHashCode5) {
                androidx.camera.core.s.D(setter5, currentCompositeKeyHashCode5, constructor12, currentCompositeKeyHashCode5)
            }
            Updater.set_impl(constructor12, materializeModifier6, companion4.SetModifier)
            ImageKt.Image(PainterResources_androidKt.painterResource(zm_green_checkmarks, composer, 0), null, PaddingKt.`padding_VpY3zN4$default`(SizeKt.size_3ABfNKs(companion, dimensionResource), 0.0f, 0.0f, 3, null), null, null, 0.0f, null, composer, 48, 120)
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.zm_subscription_plan_description_4_738041, composer, 0), PaddingKt.padding_qDBjuR0(companion, normalMargin, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 0, 0, 131068)
            composer.endNode()
            val rowMeasurePolicy4: MeasurePolicy = RowKt.rowMeasurePolicy(companion2.Start, companion3.CenterVertically, composer, 48)
            val currentCompositeKeyHashCode6: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap6: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier7: Modifier = ComposedModifierKt.materializeModifier(composer, PaddingKt.padding_qDBjuR0(companion, normalMargin, normalMargin, normalMargin, Dp.constructor_impl(0.0f)))
            val constructor13: Function0<ComposeUiNode> = companion4.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor13)
            } else {
                composer.useNode()
            }
            val constructor14: Composer = Updater.constructor_impl(composer)
            val setter6 = androidx.compose.animation.b_2.t(companion4, constructor14, rowMeasurePolicy4, constructor14, currentCompositionLocalMap6)
            if (constructor14.inserting || constructor14.rememberedValue() != currentCompositeKeyHashCode6) {
                androidx.camera.core.s.D(setter6, currentCompositeKeyHashCode6, constructor14, currentCompositeKeyHashCode6)
            }
            Updater.set_impl(constructor14, materializeModifier7, companion4.SetModifier)
            ImageKt.Image(PainterResources_androidKt.painterResource(zm_green_checkmarks, composer, 0), null, PaddingKt.`padding_VpY3zN4$default`(SizeKt.size_3ABfNKs(companion, dimensionResource), 0.0f, 0.0f, 3, null), null, null, 0.0f, null, composer, 48, 120)
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.zm_subscription_plan_description_5_738041, composer, 0), PaddingKt.padding_qDBjuR0(companion, normalMargin, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 0, 0, 131068)
            composer.endNode()
            val rowMeasurePolicy5: MeasurePolicy = RowKt.rowMeasurePolicy(companion2.Start, companion3.CenterVertically, composer, 48)
            val currentCompositeKeyHashCode7: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap7: CompositionLocalMap = composer.currentCompositionLocalMap
            // Only the last feature row also gets bottom padding, which leaves space between the
            // list and the card's lower edge.
            val materializeModifier8: Modifier = ComposedModifierKt.materializeModifier(composer, PaddingKt.padding_qDBjuR0(companion, normalMargin, normalMargin, normalMargin, normalMargin))
            val constructor15: Function0<ComposeUiNode> = companion4.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor15)
            } else {
                composer.useNode()
            }
            val constructor16: Composer = Updater.constructor_impl(composer)
            val setter7 = androidx.compose.animation.b_2.t(companion4, constructor16, rowMeasurePolicy5, constructor16, currentCompositionLocalMap7)
            if (constructor16.inserting || constructor16.rememberedValue() != currentCompositeKeyHashCode7) {
                androidx.camera.core.s.D(setter7, currentCompositeKeyHashCode7, constructor16, currentCompositeKeyHashCode7)
            }
            Updater.set_impl(constructor16, materializeModifier8, companion4.SetModifier)
            ImageKt.Image(PainterResources_androidKt.painterResource(zm_green_checkmarks, composer, 0), null, PaddingKt.`padding_VpY3zN4$default`(SizeKt.size_3ABfNKs(companion, dimensionResource), 0.0f, 0.0f, 3, null), null, null, 0.0f, null, composer, 48, 120)
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.zm_subscription_plan_description_6_738041, composer, 0), PaddingKt.padding_qDBjuR0(companion, normalMargin, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium, composer, 0, 0, 131068)
            composer.endNode()
            // The first endNode closes the last row and the second closes the card column.
            // Removing either one would misnest the following constrained children.
            composer.endNode()
            // The button height comes from zm_item_height_normal. Like the margins, it is a key of
            // the button's constraint block.
            val dimensionResource2: Float = PrimitiveResources_androidKt.dimensionResource(R.dimen.zm_item_height_normal, composer, 0)
            val changed9: Boolean = composer.changed(normalMargin) or composer.changed(component2) or composer.changed(dimensionResource2)
            var rememberedValue9: Any? = composer.rememberedValue()
            if (changed9 || rememberedValue9 === Composer.Empty) {
                rememberedValue9 = ConstrainFixedHeight(normalMargin, component2, dimensionResource2)
                composer.updateRememberedValue(rememberedValue9)
            }
            val modifier6: Modifier = constraintLayoutScope.constrainAs(companion, component4, rememberedValue9 as Function1<ConstrainScope, Unit>)
            // The button container uses primaryContainer. The other colors keep the library
            // defaults.
            val colors: ButtonColors = ButtonDefaults.buttonColors_ro_MJ88(MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getPrimaryContainer_0d7_KjU(), 0L, 0L, 0L, composer, ButtonDefaults.`$stable` shl 12, 14)
            val shape: RoundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(normalMargin)
            // The click handler is rebuilt whenever onSubscribeClicked or isFreeTrial changes, so
            // the button never calls a stale callback.
            val changed11: Boolean = composer.changed(onSubscribeClicked) or composer.changed(isFreeTrial)
            var rememberedValue11: Any? = composer.rememberedValue()
            if (changed11 || rememberedValue11 === Composer.Empty) {
                rememberedValue11 = ClickActionWrapper(onSubscribeClicked, isFreeTrial)
                composer.updateRememberedValue(rememberedValue11)
            }
            // The button label is built from isAnnualSelected and the current UI state on every
            // pass.
            ButtonKt.TextButton(rememberedValue11 as Function0<Unit>, modifier6, true, shape, colors, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(475409368, true, TrialButtonLabel(isAnnualSelected, onUiStateChanged), composer, 54), composer, 805306752, 480)
            // The footer takes the trial wording when either plan has a positive trial-day count.
            val str2: String = PriceFormatter.buildFooterText(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()), onUiStateChanged.value.annualFreeTrialDays() > 0 || onUiStateChanged.value.monthlyFreeTrialDays() > 0)
            // The footer block is anchored to the button (component4) with bigMargin.
            val changed10: Boolean = composer.changed(bigMargin) or composer.changed(component4)
            var rememberedValue10: Any? = composer.rememberedValue()
            if (changed10 || rememberedValue10 === Composer.Empty) {
                rememberedValue10 = LinkStartEndTopConstraint(bigMargin, component4)
                composer.updateRememberedValue(rememberedValue10)
            }
            val modifier7: Modifier = constraintLayoutScope.constrainAs(companion, component5, rememberedValue10 as Function1<ConstrainScope, Unit>)
            val dp = Dp.constructor_impl(0.0f)

            // The footer gets bottom padding only.
            val paddingModifier = PaddingKt.padding_qDBjuR0(
                modifier7, dp, dp, dp, normalMargin
            )

            // The view factory is remembered with no key. AndroidView calls it only when the view
            // is first created, so later passes would not use a new one anyway.
            var rememberedValue12: Any? = composer.rememberedValue()
            val companion5: Composer.Companion = Composer
            if (rememberedValue12 === companion5.Empty) {
                rememberedValue12 = TextViewFactory
                composer.updateRememberedValue(rememberedValue12)
            }
            val factory = rememberedValue12 as Function1<Context, View>
            // The update lambda is rebuilt only when the footer text changes, so the TextView is
            // refreshed with the new string.
            val changed12: Boolean = composer.changed(str2)
            var rememberedValue13: Any? = composer.rememberedValue()
            if (changed12 || rememberedValue13 === companion5.Empty) {
                rememberedValue13 = TextViewUpdater(str2)
                composer.updateRememberedValue(rememberedValue13)
            }

            AndroidView_androidKt.AndroidView(
                factory,
                paddingModifier,
                rememberedValue13 as Function1<View, Unit>,
                composer,
                6,
                0
            )
            // Closes the group opened before the references were created.
            composer.endReplaceGroup()
            // The side effect is rebuilt when the scope or channel instance changes. Both are
            // compared by identity, not equality.
            val changed13: Boolean = composer.changedInstance(scope) or composer.changedInstance(channel)
            var rememberedValue14: Any? = composer.rememberedValue()
            if (changed13 || rememberedValue14 === companion5.Empty) {
                rememberedValue14 = ConstraintLayoutSideEffect(scope, start, end, channel)
                composer.updateRememberedValue(rememberedValue14)
            }
            // SideEffect runs after each composition that is applied, not during composition, so
            // the work in ConstraintLayoutSideEffect happens after the layout content has been
            // recorded.
            EffectsKt.SideEffect(rememberedValue14 as Function0<Unit>, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
