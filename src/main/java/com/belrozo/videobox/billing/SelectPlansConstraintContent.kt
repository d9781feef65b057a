/*
 * Draws a subscription plan-selection screen into ConstraintLayoutScopes supplied by the caller.
 * The first class places a title, an annual card, a monthly card and a subscribe button, and the
 * ui state's isAnnual flag decides each card's constraints, border and click handler. The second
 * fills one plan card with an optional checkmark and two text lines. Each invoke writes to a
 * MutableState tracker, resets its scope and creates fresh references before placing children, so
 * constraints from an earlier pass are not reused. Work that must follow the applied composition
 * is handed to SideEffect.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.CompositionSource

/**
 * Renders the whole selection screen into a scope it does not own. uiState is read inside invoke,
 * so a new SubscriptionUiState recomposes the screen. stateSelected and stateNotSelected are the
 * two accessibility state strings the description helpers choose between.
 */
class SelectPlansConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val uiState: State<SubscriptionUiState>,
    private val stateSelected: String,
    private val stateNotSelected: String,
    private val onAnnualClicked: () -> Unit,
    private val onMonthlyClicked: () -> Unit,
    private val onSubscribeClicked: () -> Unit,
) {

    /**
     * Builds all four children in one pass. The hash is read before reset and compared after the
     * last child, so onHelpersChanged fires only when this pass left the scope's helpers in a
     * different state.
     */
    @Composable
    operator fun invoke() {
        // this will help with recompositions
        contentTracker.value = Unit

        // Captured before reset, because reset and the constrainAs calls below can change the
        // hash.
        val previousHelpersHashCode = scope.helpersHashCode
        scope.reset()
        // Destructuring order matters: titleRef goes to the title, planRef to the annual card,
        // btnRef to the monthly card and descRef to the subscribe button.
        val (titleRef, planRef, btnRef, descRef) = scope.createRefs()

        val margin8dp = dimensionResource(id = R.dimen.zm_margin_small)
        val margin16dp = dimensionResource(id = R.dimen.zm_margin_normal)
        val margin32dp = dimensionResource(id = R.dimen.zm_margin_32dp)
        val btnheight = dimensionResource(id = R.dimen.zm_item_height_normal)
        // Formatted once and reused by the title text and the discount string.
        val price = PriceFormatter.formatPrice(uiState.value.price, uiState.value.currency)

        // The literal percent sign is appended after the resource is formatted with the price, so
        // it always ends the label.
        val discount = stringResource(
            R.string.zm_subscription_btn_pro_discount_287238,
            price
        ) + "%"

        // True when the annual plan is selected, despite the name. Every selected/unselected
        // branch below keys on it.
        val monthChecked = uiState.value.isAnnual
        val longString = stringResource(id = R.string.zm_subscription_annual_501873)
        val shortString = stringResource(id = R.string.zm_subscription_monthly_501873)

        // The title is placed against planRef through TitleConstraint with a 16dp margin.
        Column(
            modifier = with(scope) {
                Modifier.constrainAs(titleRef) {
                    TitleConstraint(planRef, margin16dp)(this)
                }
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(
                    id = R.string.zm_subscription_period_title_738041,
                    price
                ),
                style = MaterialTheme.typography.titleMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

        }

        // Merging descendants makes the card announce as one node. Its state description is picked
        // from stateSelected and stateNotSelected according to monthChecked.
        val annualSemantics = Modifier.semantics(mergeDescendants = true) {
            AnnualStateDescription(monthChecked, stateSelected, stateNotSelected)(this)
        }

        // When annual is selected, the card gets a border and no click handler. Otherwise it has
        // no border and is clickable through onAnnualClicked, so only the unselected card reacts
        // to taps. Both branches use different constraint objects for planRef.
        Column(
            modifier = if (monthChecked) {
                with(scope) {
                    annualSemantics.constrainAs(planRef) {
                        SelectedAnnualConstraint(titleRef, btnRef, margin16dp)(this)
                    }
                }.background(
                    color = MaterialTheme.colorScheme.surfaceTint,
                    shape = RoundedCornerShape(margin8dp)
                ).border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(margin8dp)
                )
            } else {
                with(scope) {
                    annualSemantics.constrainAs(planRef) {
                        UnselectedAnnualConstraint(btnRef, margin16dp)(this)
                    }
                }.background(
                    color = MaterialTheme.colorScheme.surfaceTint,
                    shape = RoundedCornerShape(margin8dp)
                ).clickable(onClick = onAnnualClicked)

            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The inner layout has a fixed 64dp resource height and full width, whatever the text
            // length.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.zm_margin_64dp))
            ) {
                // The annual content receives the discount string and both margins along with the
                // selection flag.
                SelectPlansAnnualContent(
                    monthChecked,
                    margin16dp,
                    uiState,
                    longString,
                    margin8dp,
                    discount)
            }
        }

        // The same merging as the annual card, with MonthlyStateDescription producing the inverse
        // state for the same flag.
        val monthlySemantics = Modifier.semantics(mergeDescendants = true) {
            MonthlyStateDescription(monthChecked, stateSelected, stateNotSelected)(this)
        }

        // This mirrors the annual card. When annual is selected, the monthly card is clickable
        // through onMonthlyClicked and has no border. When monthly is selected, it is bordered and
        // not clickable. Both branches anchor btnRef below planRef and above descRef.
        Column(
            modifier = if (monthChecked) {
                    with(scope) {
                        monthlySemantics.constrainAs(btnRef) {
                            UnselectedMonthlyConstraint(planRef, margin16dp, descRef)(this)
                        }
                    }.background(
                        color = MaterialTheme.colorScheme.surfaceTint,
                        shape = RoundedCornerShape(margin8dp)
                    ).clickable(onClick = onMonthlyClicked)
                } else {
                with(scope) {
                    monthlySemantics.constrainAs(btnRef) {
                        SelectedMonthlyConstraint(planRef, margin16dp, descRef)(this)
                    }
                }.background(
                    color = MaterialTheme.colorScheme.surfaceTint,
                    shape = RoundedCornerShape(margin8dp)
                        ).border(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.primaryContainer,
                            shape = RoundedCornerShape(margin8dp)
                        )
                    },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.zm_margin_64dp))
            ) {
                SelectPlansMonthlyContent(monthChecked, margin16dp, shortString, uiState)
            }
        }

        // The colour follows the same flag: primaryContainer when annual is chosen, tertiary
        // otherwise.
        val defaultColor = if (monthChecked)
            ButtonDefaults.buttonColors(MaterialTheme.colorScheme.primaryContainer)
        else
            ButtonDefaults.buttonColors(MaterialTheme.colorScheme.tertiary)
        // The button is enabled only while monthChecked is true, so subscribing requires the
        // annual selection. ButtonConstraint places it under btnRef with a 16dp top margin and a
        // 32dp end margin.
        TextButton(
            onClick = onSubscribeClicked,
            modifier = with(scope) {
                Modifier.constrainAs(descRef) {
                    ButtonConstraint(
                        marginTop = margin16dp,
                        topRef = btnRef,
                        marginEnd = margin32dp,
                        height = btnheight
                    )(this)
                }
            },
            enabled = monthChecked,
            shape = RoundedCornerShape(margin16dp),
            colors = defaultColor
        ) {
            ButtonLabel(monthChecked)
        }

        // Skipping the callback when the hash is unchanged avoids a notification on every
        // recomposition.
        if (previousHelpersHashCode != scope.helpersHashCode) {
            // Helper references changed during this pass; notify once the composition is applied
            SideEffect {
                onHelpersChanged()
            }
        }
    }

}

/**
 * Content of the plan selection ConstraintLayout
 */
class SelectPlansMonthlyLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: gc.n<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val isAnnualSelected: Boolean,
    private val normalMargin: Float,
    private val month: String,
    private val onUiStateChanged: State<SubscriptionUiState>
) {

    /**
     * Lays out the current-plan card contents inside its own scope and then registers a side
     * effect built from start, end and channel.
     */
    @Composable
    operator fun invoke() {
        // Track content invocation
        contentTracker.value = Unit
        
        // Mark the composition source as content
        if (compositionSource.value == CompositionSource.Unknown) {
            // The source is set only while it is still Unknown, so a value set elsewhere is left
            // unchanged.
            compositionSource.value = CompositionSource.Content
        }
        
        // reset runs before createRefs so the image and text references start without constraints
        // from the previous pass.
        with(scope) {
            // Reset constraints for this layout
            reset()
            val (image, text) = createRefs()
            // The checkmark appears only when the annual plan is not selected. Its semantics are
            // cleared and its contentDescription is null, so screen readers skip it.
            if (!isAnnualSelected) {
                // 显示小图标
                Image(
                    painter = painterResource(id = R.drawable.ic_subscriptiopn_checkmark),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(
                        image,
                        remember(normalMargin) { SelectPlansImageConstraints(normalMargin = normalMargin) }
                    ).clearAndSetSemantics(properties = SelectPlansClearSemantics),
                )
            }

            // 显示文本标题
            Column(
                Modifier.constrainAs(
                    text,
                    remember(normalMargin) { SelectPlansTextConstraints(normalMargin = normalMargin) }
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Joins the month label with the current-plan string in parentheses. For example,
                // month "Monthly" yields "Monthly (" followed by that resource text and ")". It is
                // limited to one line and ellipsized.
                Text(
                    text = "$month (${stringResource(id = R.string.zm_subscription_period_current_plan_738041)})",
                    modifier = Modifier.padding(dimensionResource(R.dimen.zm_margin_smallest)),
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The second line formats the monthly price resource with the value from
                // monthlyPrice(). It is read from the State, so a state change recomposes it.
                Text(
                    text = stringResource(
                        id = R.string.zm_subscription_monthly_price_501873,
                        onUiStateChanged.value.monthlyPrice()
                    ),
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.zm_margin_smallest)),
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            
            // Execute side effect after composition
            val sideEffect = remember(this, channel) { 
                // Keyed on the scope and channel, so the side effect object is rebuilt only when
                // one of those changes. start and end are taken from the composition that built
                // it.
                SelectPlansSideEffect(this, start, end, channel) 
            }
            // SideEffect runs the remembered object after every composition of this content that
            // is successfully applied.
            SideEffect(sideEffect)
        }
    }
}
