/*
 * Lays out the annual subscription option inside a ConstraintLayout: an optional checkmark pinned
 * to the end edge, and a column with the plan label, a gradient discount badge and a one-line
 * price summary. Two callable classes build the same content and run as the layout's content
 * lambda, sharing the scope, tracker state and price state owned by the surrounding layout. Each
 * call writes the tracker, resets the scope, creates fresh references, declares its children and
 * finishes with a SideEffect. The first hands the scope, the start and end states and the channel
 * to a remembered effect; the second calls back only when the scope's helper hash moved.
 */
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
import androidx.compose.ui.layout.ContentScale
import androidx.constraintlayout.compose.Dimension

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
     * Runs as composable content, so it recomposes when the price state read below changes; the
     * constructor values are fixed per instance, so a new selection or new texts need a new
     * instance.
     */
    @Composable
    operator fun invoke() {
        // Writing Unit carries no data: the write itself is the signal to whatever observes the
        // tracker, and it comes first so it happens on every run of the content.
        contentTracker.value = Unit
        // Only an Unknown source is moved to Content; any other value already recorded is left as
        // it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset clears what the previous composition declared, so createRefs starts over and the
        // two refs below line up with the same positions each time instead of old constraints
        // piling up with new ones.
        scope.reset()
        with(scope) {
            // Both refs are created even when the checkmark is not shown, so the column always
            // receives the second reference.
            val (checkmarkRef, planInfoRef) = createRefs()
            if (isAnnualSelected) {
                // The constraint block is remembered with normalMargin as its key, so it is
                // rebuilt only when the margin changes; the semantics object has no key and is
                // made once per call site.
                Image(
                    painter = painterResource(R.drawable.ic_subscriptiopn_checkmark),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(checkmarkRef, remember(normalMargin) { SelectPlansConstraintLayoutContentDsl(normalMargin) })
                        .clearAndSetSemantics(remember { SelectPlansConstraintLayoutContentSemantic }),
                )
            }
            // Also keyed on normalMargin, so a new margin yields a new constraint block for the
            // column.
            Column(
                modifier = Modifier.constrainAs(planInfoRef, remember(normalMargin) { SelectPlansConstraintLayoutColumnDsl(normalMargin) }),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Row {
                    // Plan label: one bold line in the primary color, ellipsized when the row runs
                    // out of room, with the smallest margin on both sides.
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
                        // The discount text sits inside the badge padding, so smallMargin
                        // separates it from the rounded edges.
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
        // The effect object is remembered on scope and channel only, so one instance is reused
        // until either changes; SideEffect still runs it after every composition that completes.
        SideEffect(remember(scope, channel) { SelectPlansConstraintLayoutSideEffect(scope, start, end, channel) })
    }
}

/**
 * Builds the same annual content with its constraint blocks written inline and, instead of a
 * side-effect object, takes a callback that fires when the scope's helper hash changes across a
 * composition.
 */
internal class SelectPlansAnnualHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isAnnualSelected: Boolean,
    private val normalMargin: Dp,
    private val onUiStateChanged: State<SubscriptionUiState>,
    private val annual: String,
    private val smallMargin: Dp,
    private val discount: String
) {

    @Composable
    operator fun invoke() {
        // The same tracker write as in the first class, done before anything else in the call.
        contentTracker.value = Unit
        // Read before reset, because the comparison at the end needs the value left by the
        // previous composition.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // Refs come straight from the scope here; with(scope) is opened only around each modifier
        // that needs constrainAs.
        val (annualCheckmark, content) = scope.createRefs()
        // With no selection no image is emitted, and the column's links below touch only the
        // parent, so its position does not depend on the checkmark.
        if (isAnnualSelected) {
            Image(
                painter = painterResource(
                    id = R.drawable.ic_subscriptiopn_checkmark
                ),
                contentDescription = null,
                modifier = with(scope) {
                    // The empty clearAndSetSemantics block leaves the image with no semantics at
                    // all, in line with its null contentDescription.
                    Modifier
                        .constrainAs(annualCheckmark) {
                            // Top and bottom link to the parent with the same margin, which
                            // centres the icon vertically; with a 16dp margin in a 56dp-tall
                            // parent, the 24dp icon leaves 16dp above and below.
                            top.linkTo(
                                anchor = parent.top,
                                margin = normalMargin
                            )
                            bottom.linkTo(
                                anchor = parent.bottom,
                                margin = normalMargin
                            )
                            end.linkTo(
                                anchor = parent.end,
                                margin = normalMargin
                            )
                            width = Dimension.wrapContent
                            // Height is fixed at 24dp and width wraps, and ContentScale.Fit below
                            // scales the drawable into that height without changing its aspect
                            // ratio.
                            height = Dimension.value(value = 24.dp)
                        }
                        .clearAndSetSemantics {
                        }
                },
                contentScale = ContentScale.Fit
            )
        }
        Column(
            modifier = with(scope) {
                Modifier
                    .constrainAs(content) {
                        // Linked to all four parent edges: equal 6dp top and bottom margins centre
                        // the wrapped height vertically, while start is inset by normalMargin and
                        // end by nothing.
                        top.linkTo(
                            anchor = parent.top,
                            margin = 6.dp
                        )
                        end.linkTo(
                            anchor = parent.end,
                            margin = 0.dp
                        )
                        start.linkTo(
                            anchor = parent.start,
                            margin = normalMargin
                        )
                        bottom.linkTo(
                            anchor = parent.bottom,
                            margin = 6.dp
                        )
                        // fillToConstraints makes the width the span between the start and end
                        // links; for example, a 300dp parent with a 16dp normalMargin gives 284dp.
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The label and the badge sit side by side, both aligned to the row's top.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(
                                id = R.dimen.zm_margin_smallest
                            ),
                            end = dimensionResource(id = R.dimen.zm_margin_smallest),
                            top = 0.dp,
                            bottom = 0.dp
                        ),
                    text = annual,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Modifier order matters here: clip comes before background so the gradient is cut
                // to the rounded shape, and padding comes after so it widens the badge inside the
                // gradient.
                Row(
                    modifier = Modifier
                        .clip(
                            shape = RoundedCornerShape(
                                smallMargin
                            )
                        )
                        .background(
                            brush = Brush.horizontalGradient(
                                colors =
                                    listOf(
                                        colorResource(
                                            id = R.color.zm_v2_annual_save_gradient_color_left
                                        ),
                                        colorResource(
                                            id = R.color.zm_v2_annual_save_gradient_color_right
                                        )
                                    )
                            )
                        )
                        .padding(
                            start = smallMargin,
                            end = smallMargin,
                            top = 0.dp,
                            bottom = 0.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        modifier = Modifier,
                        text = discount,
                        color = colorResource(
                            id = R.color.zm_v2_annual_save_txt_color
                        ),
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // Delegating to the State reads its value during composition, so a new price state
            // recomposes the text built below.
            val onUiState by onUiStateChanged
            // Annual price followed by the per-month price in parentheses
            val detailText = buildString {
                // The annual price text is slotted into the period string resource.
                append(stringResource(id = R.string.zm_subscription_period_annual_738041, onUiState.annualPriceText()))
                append(" (")
                // The symbol is appended outside the monthly string, ahead of its formatted
                // amount.
                append(onUiState.currencySymbol())
                // The monthly amount is the annual amount divided by 12, formatted with two
                // decimals in the default locale; for example, 99.99 gives 8.33.
                append(
                    stringResource(
                        id = R.string.zm_subscription_monthly_price_501873,
                        String.format(
                            "%.2f",
                            onUiState.annualPriceAmount() / 12
                        )
                    )
                )
                append(")")
            }
            // One line with start padding only, ellipsized when the price summary is wider than
            // the column.
            Text(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(
                            id = R.dimen.zm_margin_smallest
                        ),
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                text = detailText,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Notify when the helper constraints changed during this composition
        if (scope.helpersHashCode != helpersHashCode) {
            // The callback is registered only when the hash differs, and SideEffect runs it after
            // the composition is applied rather than while composing.
            SideEffect(
                effect = onHelpersChanged
            )
        }
    }
}
