/*
 * Draws a two-option plan toggle (annual or monthly) and a discount badge inside a
 * ConstraintLayout scope, reading prices and the current choice from the subscription UI state.
 * The chosen option appears as a highlighted, non-clickable label. The other option is a
 * TextButton that calls its click callback. Each invocation does four things in order: it writes
 * the shared tracker and composition-source holders, resets the scope, emits the constrained
 * children, and registers a side effect built from the scope, the start/end flags and the channel.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import channels.ConstraintChannel
import us.zoom.proguard.SelectPlansButtonContents
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * Holds the caller's state holders and callbacks so the layout content can be invoked repeatedly.
 * contentTracker and compositionSource are written here, while start, end and channel are only
 * handed on to the side effect.
 */
class SelectPlansBConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: ConstraintChannel,
    private val start: MutableState<Boolean>,
    private val end: MutableState<Boolean>,
    private val onUiStateChanged: State<SubscriptionUiState>,
    private val onMonthlyClicked: () -> Unit,
    private val onAnnualClicked: () -> Unit
) {

    /**
     * Declared as an operator so an instance can be called like a composable content lambda, as
     * content().
     */
    @Composable
    operator fun invoke() {
        // Assigned on every run of this content, before any child is emitted.
        contentTracker.value = Unit
        // Only moves the source from Unknown to Content, so any other value that is already set
        // stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Must run before createRefs and createGuidelineFromStart so that references and helpers
        // from the previous composition are cleared. Skipping it would let ids pile up across
        // recompositions.
        scope.reset()
        with(scope) {
            // Two references: the toggle row, and the badge that is positioned against that row.
            val (toggleRef, saveBadgeRef) = createRefs()
            val largestMargin = dimensionResource(R.dimen.zm_margin_largest)
            val normalMargin = dimensionResource(R.dimen.zm_margin_normal)
            // Derived from both prices on every composition, so a price change in the state
            // updates the badge text and the annual description together.
            val discountPercent: String = SubscriptionPriceUtils.getDiscountPercent(
                onUiStateChanged.value.annualPrice, onUiStateChanged.value.monthlyPrice
            )
            // For example, a discountPercent of "20" is substituted into the resource text and
            // then "%" is appended. The same label feeds both the badge and the annual
            // description.
            val discountLabel = stringResource(R.string.zm_subscription_btn_pro_discount_287238, discountPercent) + "%"
            val isAnnualSelected = onUiStateChanged.value.isAnnualSelected
            // Vertical guideline at half of the layout width, used only by the badge constraints.
            val centerGuideline = createGuidelineFromStart(0.5f)
            val smallMargin = dimensionResource(R.dimen.zm_margin_small)
            // Accessibility text for the annual option in both branches, so screen readers hear
            // the discount even when the badge's own semantics are cleared.
            val annualDescription = stringResource(R.string.zm_subscription_annual_501873) + " " + discountLabel
            val selectedDescription = stringResource(R.string.zm_accessibility_icon_item_selected_19247)
            val unselectedDescription = stringResource(R.string.zm_accessibility_icon_item_unselected_151495)
            // Exactly one of the two rows is emitted, and both bind to the same toggleRef.
            // Switching the selection therefore swaps the row's content and constraint block but
            // keeps its id.
            if (isAnnualSelected) {
                // Annual tab highlighted on the left, monthly button on the right
                Row(
                    modifier = Modifier
                        .constrainAs(toggleRef, remember(largestMargin) { AnnualSelectedRowConstraints(largestMargin) })
                        .clip(RoundedCornerShape(50))
                        .background(Color.LightGray)
                ) {
                    // The highlighted annual tab takes half of the row width. Row then measures
                    // the next child against the width that remains.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(MaterialTheme.colorScheme.primaryContainer)
                            .height(dimensionResource(R.dimen.zm_text_normal_height))
                            .fillMaxWidth(0.5f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Keyed on both strings, so the semantics block is rebuilt only when the
                        // localized text or the discount changes.
                        val labelSemantics = remember(annualDescription, selectedDescription) {
                            AnnualSelectedLabelSemantics(annualDescription, selectedDescription)
                        }
                        Text(
                            text = stringResource(R.string.zm_subscription_annual_501873),
                            modifier = Modifier.semantics(properties = labelSemantics),
                            color = colorResource(R.color.zm_v1_white),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // fillMaxWidth here fills only the width left after the half-width annual tab.
                    TextButton(
                        onClick = onMonthlyClicked,
                        modifier = Modifier
                            .height(dimensionResource(R.dimen.zm_text_normal_height))
                            .fillMaxWidth()
                            .background(Color.Transparent)
                            .semantics(properties = remember(unselectedDescription) {
                                // Added with semantics rather than clearAndSetSemantics, so the
                                // button's own content semantics stay merged alongside the
                                // unselected description.
                                MonthlyUnselectedButtonSemantics(unselectedDescription)
                            }),
                        enabled = true,
                        content = SelectPlansButtonContents.monthlyButtonContent
                    )
                }
            } else {
                // Annual button on the left, monthly tab highlighted on the right
                Row(
                    modifier = Modifier
                        .constrainAs(toggleRef, remember(largestMargin) { MonthlySelectedRowConstraints(largestMargin) })
                        .clip(RoundedCornerShape(50))
                        .background(Color.LightGray)
                ) {
                    // Unlike the monthly button in the other branch, this one replaces its
                    // content's semantics entirely with the annual description and the unselected
                    // state.
                    TextButton(
                        onClick = onAnnualClicked,
                        modifier = Modifier
                            .height(dimensionResource(R.dimen.zm_text_normal_height))
                            .fillMaxWidth(0.5f)
                            .background(Color.Transparent)
                            .clearAndSetSemantics(remember(annualDescription, unselectedDescription) {
                                // Keyed on the annual description, so a discount change also
                                // refreshes what is announced for this button.
                                AnnualUnselectedButtonSemantics(annualDescription, unselectedDescription)
                            }),
                        enabled = true,
                        content = SelectPlansButtonContents.annualButtonContent
                    )
                    // The highlighted monthly tab fills whatever width the half-width annual
                    // button leaves.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(MaterialTheme.colorScheme.primaryContainer)
                            .height(dimensionResource(R.dimen.zm_text_normal_height))
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Keyed only on the selected text, because the monthly label carries no
                        // discount information.
                        val labelSemantics = remember(selectedDescription) {
                            MonthlySelectedLabelSemantics(selectedDescription)
                        }
                        Text(
                            text = stringResource(R.string.zm_subscription_monthly_501873),
                            modifier = Modifier.semantics(properties = labelSemantics),
                            color = colorResource(R.color.zm_v1_white),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
            // Gradient badge showing the annual discount
            Row(
                modifier = Modifier
                    .constrainAs(saveBadgeRef, remember(normalMargin, toggleRef, largestMargin, centerGuideline) {
                        // Positions the badge relative to the toggle row and the center guideline.
                        // The block is rebuilt when any margin, the reference or the guideline
                        // changes.
                        SaveBadgeConstraints(normalMargin, toggleRef, largestMargin, centerGuideline)
                    })
                    .clip(RoundedCornerShape(smallMargin))
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                colorResource(R.color.zm_v2_annual_save_gradient_color_left),
                                colorResource(R.color.zm_v2_annual_save_gradient_color_right)
                            )
                        )
                    )
                    .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                    .fillMaxWidth(0.2f)
                    .height(18.dp)
                    .clearAndSetSemantics(remember { SaveBadgeRowSemantics }),
                horizontalArrangement = Arrangement.Center
            ) {
                // Limited to one line with an ellipsis, so long localized discount text is cut off
                // rather than wrapped inside the 18dp-tall badge, which is 20% of the available
                // width.
                Text(
                    text = discountLabel,
                    modifier = Modifier.clearAndSetSemantics(remember { SaveBadgeTextSemantics }),
                    color = colorResource(R.color.zm_v2_annual_save_txt_color),
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // Keyed only on scope and channel, so start and end are captured when the object is first
        // created for that pair.
        val sideEffect = remember(scope, channel) {
            SelectPlansBConstraintLayoutSideEffect(scope, start, end, channel)
        }
        // SideEffect runs after every successful composition, so the object sees the references
        // and constraints emitted above.
        SideEffect(sideEffect)
    }
}
