// The ConstraintLayout scope members used here are the library's published internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.belrozo.videobox.billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * Composes one subscription plan row inside a ConstraintLayout scope: a radio icon at the start,
 * the plan label beside it, the price at the end and, only for non-annual rows, a bottom divider.
 * Annual rows also get a discount badge under the label. Each call writes the content tracker,
 * records the helpers hash, rebuilds the scope's constraints from a reset, and then compares the
 * hash again. onHelpersChanged is scheduled only when that comparison differs. Selection and
 * prices are read from onUiStateChanged, so a change there recomposes the row.
 */
class SelectPlansAConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onUiStateChanged: State<SubscriptionUiState>,
    private val label: String,
    private val annual: String?,
    private val month: String?,
    private val normalMargin: Dp,
    private val smallMargin: Dp,
    private val isAnnual: Boolean,
    private val discount: String
) {
    /**
     * The order matters: the hash must be read before reset and compared only after every child
     * has declared its constraints.
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker makes the measure policy re-read together with this content.
        contentTracker.value = Unit
        // Captured before reset so the comparison at the end shows whether this pass declared
        // different helpers from the last one.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the previous composition declared, so refs and constraints are rebuilt from
        // scratch on every pass.
        scope.reset()
        with(scope) {
            // All four refs are created even in annual rows, where dividerRef is never constrained
            // to anything.
            val (radioRef, titleRef, priceRef, dividerRef) = createRefs()
            // The radio is active when this row's label matches the selected plan's label. For
            // example, with annual selected and label equal to annual, it is active. If annual is
            // null, a non-null label never equals it, so the icon stays inactive.
            Image(
                painter = painterResource(
                    if (if (onUiStateChanged.value.isAnnualSelected()) label == annual else label == month)
                        R.drawable.zm_ic_radio_button_active
                    else
                        R.drawable.zm_ic_radio_button_inactive
                ),
                contentDescription = null,
                modifier = Modifier.constrainAs(radioRef) {
                    // Pinned to the parent start with normalMargin and centered vertically.
                    start.linkTo(parent.start, normalMargin)
                    centerVerticallyTo(parent)
                }
            )
            Column(
                modifier = Modifier.constrainAs(titleRef) {
                    // Placed after the radio's end with smallMargin, so the title moves when the
                    // radio icon's width changes.
                    start.linkTo(radioRef.end, smallMargin)
                    centerVerticallyTo(parent)
                },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = label,
                    modifier = Modifier.padding(dimensionResource(R.dimen.zm_margin_smallest)),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Only annual rows show the discount badge under the label.
                if (isAnnual) {
                    // clip comes before background so the gradient follows the rounded corners;
                    // the padding after it is horizontal only and sits inside the gradient.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(smallMargin))
                            .background(
                                Brush.horizontalGradient(listOf(Color(0xFF493AB7), Color(0xFF925DFF)))
                            )
                            .padding(smallMargin, 0.dp, smallMargin, 0.dp)
                    ) {
                        Text(
                            text = discount,
                            color = MaterialTheme.colorScheme.background,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
            Column(
                modifier = Modifier.constrainAs(priceRef) {
                    // Mirrors the radio: fixed to the parent end with normalMargin.
                    end.linkTo(parent.end, normalMargin)
                    centerVerticallyTo(parent)
                },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                // Annual rows show two lines. The first is the price prefix plus
                // annualPriceAmount() / 12 formatted with %.2f; for example, 119.88 gives "9.99".
                // String.format uses the default locale, so the separator may be a comma. The
                // second line is the full annual price in a smaller style.
                if (isAnnual) {
                    // Monthly equivalent of the annual price.
                    Text(
                        text = onUiStateChanged.value.pricePrefix() + stringResource(
                            R.string.zm_subscription_monthly_price_501873,
                            String.format("%.2f", onUiStateChanged.value.annualPriceAmount() / 12)
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = stringResource(
                            R.string.zm_subscription_annual_price_501873,
                            onUiStateChanged.value.annualPrice()
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                } else {
                    // Monthly rows show monthlyPrice() as given, with no prefix added.
                    Text(
                        text = stringResource(
                            R.string.zm_subscription_monthly_price_501873,
                            onUiStateChanged.value.monthlyPrice()
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // Only monthly rows draw a divider. It spans the parent between normalMargin insets on
            // both sides.
            if (!isAnnual) {
                Divider(
                    modifier = Modifier.constrainAs(dividerRef) {
                        start.linkTo(parent.start, normalMargin)
                        end.linkTo(parent.end, normalMargin)
                        // Only the bottom is linked vertically, so the divider sits on the row's
                        // bottom edge.
                        bottom.linkTo(parent.bottom)
                    },
                    thickness = 1.dp,
                    color = colorResource(R.color.zm_v1_gray_400)
                )
            }
        }
        // Helper changes write non-snapshot state, so they are reported after composition.
        if (scope.helpersHashCode != helpersHashCode) {
            // Registered only in compositions where the hash changed, so onHelpersChanged runs
            // once after each such composition is applied.
            SideEffect(onHelpersChanged)
        }
    }
}
