package com.belrozo.videobox.billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * Content of the annual plan ConstraintLayout: a checkmark when the annual plan is selected,
 * followed by the plan name, the discount badge and the price line.
 */
class SelectPlansConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: gc.n,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val isAnnualSelected: Boolean,
    private val normalMargin: Dp,
    private val onUiStateChanged: State<SubscriptionUiState>,
    private val annual: String,
    private val smallMargin: Dp,
    private val discount: String,
) {

    /**
     * Runs on each composition of the layout content: signals the tracker, records the source,
     * rebuilds refs, then sets a post-composition effect.
     */
    @Composable
    operator fun invoke() {
        // The value carries no data; the write on every composition is the signal that content ran
        // again.
        contentTracker.value = Unit
        // Only moves from Unknown to Content; a source that is already set is never overwritten.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears refs and constraints from the previous pass so createRefs starts fresh instead of
        // piling up.
        scope.reset()
        with(scope) {
            // Both refs are created on every pass, even when the checkmark is not shown.
            val (checkmarkRef, planInfoRef) = createRefs()
            // With no annual selection nothing is constrained to checkmarkRef, so only the plan
            // info is laid out.
            if (isAnnualSelected) {
                Image(
                    painter = painterResource(R.drawable.ic_subscriptiopn_checkmark),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(checkmarkRef, remember(normalMargin) { SelectPlansConstraintLayoutContentDsl(normalMargin) })
                        .clearAndSetSemantics(remember { SelectPlansConstraintLayoutContentSemantic }),
                )
            }
            // The price line divides the annual amount by 12 and formats it to two decimals in the
            // default locale, e.g. 149.90 / 12 = 12.4916 shown as "12.49".
            Column(
                modifier = Modifier.constrainAs(planInfoRef, remember(normalMargin) { SelectPlansConstraintLayoutColumnDsl(normalMargin) }),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Row {
                    Text(
                        text = annual,
                        color = MaterialTheme.colorScheme.primary,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.zm_margin_smallest),
                            top = 0.dp,
                            end = dimensionResource(R.dimen.zm_margin_smallest),
                            bottom = 0.dp,
                        ),
                    )
                    // Discount badge with a horizontal gradient background
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(smallMargin))
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        colorResource(R.color.zm_v2_annual_save_gradient_color_left),
                                        colorResource(R.color.zm_v2_annual_save_gradient_color_right),
                                    )
                                )
                            )
                            .padding(start = smallMargin, top = 0.dp, end = smallMargin, bottom = 0.dp),
                    ) {
                        // Limited to one line with ellipsis so a long discount label cannot wrap
                        // the badge.
                        Text(
                            text = discount,
                            color = colorResource(R.color.zm_v2_annual_save_txt_color),
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodyMedium,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                        )
                    }
                }
                // Annual price followed by the equivalent monthly price
                Text(
                    text = stringResource(R.string.zm_subscription_period_annual_738041, onUiStateChanged.value.annualPriceText()) +
                        " (" + onUiStateChanged.value.pricePrefix() +
                        stringResource(
                            R.string.zm_subscription_monthly_price_501873,
                            String.format("%.2f", onUiStateChanged.value.annualPriceAmount() / 12),
                        ) + ")",
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 1,
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.zm_margin_smallest),
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp,
                    ),
                )
            }
        }
        // Runs after each successful composition, once the new constraints are known; keyed on
        // scope and channel so one callback instance is reused otherwise.
        SideEffect(remember(scope, channel) { SelectPlansConstraintLayoutSideEffect(scope, start, end, channel) })
    }
}
