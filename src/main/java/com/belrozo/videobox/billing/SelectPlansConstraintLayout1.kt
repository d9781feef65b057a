/*
 * Renders a subscription plan picker as one ConstraintLayout that stacks four pieces vertically: a
 * title, an annual option, a monthly option and a subscribe button. Everything is read from the
 * SubscriptionUiState held in the passed State, so a change to that state recomposes the picker. A
 * single selection flag decides which option gets a border and which gets a click handler, along
 * with text colors, accessibility state and the button's look. Clicks are only forwarded to the
 * caller's lambdas, which must update the state for the selection to change on screen. The
 * discount shown in the title and badge is derived from the two plan prices through
 * SubscriptionPriceUtils.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * Lays out the plan title, the annual and monthly plan options and the subscribe button.
 * The option that is currently selected gets a border, the other one is clickable.
 */
@Composable
fun SelectPlansConstraintLayout(
    onUiStateChanged: State<SubscriptionUiState>,
    stateSelected: String,
    stateNotSelected: String,
    onAnnualClicked: () -> Unit,
    onMonthlyClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier = modifier) {
        // The four refs form a vertical chain in this order: title, annual option, monthly option,
        // button; each piece links its top and bottom to its neighbours.
        val (component1, component2, component3, component4) = createRefs()
        // Dimension resources are resolved once per composition and reused below as margins,
        // corner radii and the button height.
        val zm_margin_small = dimensionResource(id = R.dimen.zm_margin_small)
        val zm_margin_normal = dimensionResource(id = R.dimen.zm_margin_normal)
        val zm_margin_32dp = dimensionResource(id = R.dimen.zm_margin_32dp)
        val zm_item_height_normal = dimensionResource(id = R.dimen.zm_item_height_normal)

        // The annual and monthly prices go into SubscriptionPriceUtils.getDiscountPercent; the
        // result feeds both the title's format argument and the annual badge, so the two always
        // agree.
        val discount = SubscriptionPriceUtils.getDiscountPercent(
            onUiStateChanged.value.annualPlanPrice(),
            onUiStateChanged.value.monthlyPlanPrice()
        )

        // The percent sign is appended after formatting, so the badge text always ends with "%"
        // whatever the resource produces for the given discount.
        val discountLabel = stringResource(R.string.zm_subscription_btn_pro_discount_287238, discount) + "%"

        // Read once and reused for borders, click handlers, colors, semantics and the button, so
        // every part of the picker reflects the same selection within a composition.
        val isAnnualSelected = onUiStateChanged.value.isAnnualSelected()

        // These are fixed label strings for the two options; the amounts shown beside them are
        // read from the state further down.
        val yearlyPrice = stringResource(id = R.string.zm_subscription_annual_501873)
        val monthlyPrice = stringResource(id = R.string.zm_subscription_monthly_501873)

        Column(
            modifier = Modifier
                .constrainAs(component1) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The title's top is tied to the parent and its bottom to the annual option,
                    // which starts the vertical chain; the start and end links center it
                    // horizontally.
                    bottom.linkTo(component2.top, margin = zm_margin_normal)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is limited to one ellipsized line, so a long translation cannot grow
            // taller and push the options down.
            Text(
                text = stringResource(R.string.zm_subscription_period_title_738041, discount),
                style = MaterialTheme.typography.titleMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // annual option: bordered when selected, clickable otherwise
        val semanticsAnnual = Modifier.semantics(mergeDescendants = true) {
            // mergeDescendants makes the whole option read as one accessibility node, and this
            // state description tells whether that node is the selected plan.
            stateDescription = if (isAnnualSelected) stateSelected else stateNotSelected
        }
        Column(
            modifier = if (isAnnualSelected) {
                // In the selected branch the option is linked above and below and stretched to the
                // parent width; the border marks the selection, and no click handler is attached,
                // so tapping the selected option does nothing.
                semanticsAnnual
                    .constrainAs(component2) {
                        top.linkTo(component1.bottom, margin = zm_margin_normal)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(component3.top, margin = zm_margin_normal)
                        width = Dimension.fillToConstraints
                    }
                    .background(MaterialTheme.colorScheme.surfaceTint, RoundedCornerShape(zm_margin_small))
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(zm_margin_small)
                    )
            } else {
                // In the unselected branch there is no top link, so the option's vertical position
                // comes from its bottom link to the monthly option alone; tapping it calls
                // onAnnualClicked.
                semanticsAnnual
                    .constrainAs(component2) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(component3.top, margin = zm_margin_normal)
                        width = Dimension.fillToConstraints
                    }
                    .background(MaterialTheme.colorScheme.surfaceTint, RoundedCornerShape(zm_margin_small))
                    .clickable(
                        onClick = onAnnualClicked
                    )
            }
        ) {
            // The inner row has a fixed height from a dimension resource, so both option rows
            // match in height even when a label wraps to its two allowed lines.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.zm_margin_64dp))
            ) {
                val (label, badge, price) = createRefs()
                Text(
                    modifier = Modifier.constrainAs(label) {
                        start.linkTo(parent.start, margin = zm_margin_normal)
                        centerVerticallyTo(parent)
                    },
                    overflow = TextOverflow.Ellipsis,
                    text = yearlyPrice,
                    style = MaterialTheme.typography.bodyLarge,
                    maxLines = 2
                )
                // The badge is anchored to the label's end rather than to the parent, so it moves
                // with the label's measured width.
                Box(
                    Modifier
                        .constrainAs(badge) {
                            start.linkTo(label.end, margin = zm_margin_small)
                            centerVerticallyTo(parent)
                        }
                        .background(
                            MaterialTheme.colorScheme.primary,
                            RoundedCornerShape(zm_margin_small)
                        )
                ) {
                    // The badge text uses the content color paired with primary, so it stays
                    // readable on the badge's primary background.
                    Text(
                        modifier = Modifier.padding(4.dp),
                        text = discountLabel,
                        color = MaterialTheme.colorScheme.contentColorFor(MaterialTheme.colorScheme.primary),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // The price is pinned to the row's end and shows the state's annual price through
                // toString; it is tinted primary only while annual is selected.
                Text(
                    modifier = Modifier.constrainAs(price) {
                        end.linkTo(parent.end, margin = zm_margin_normal)
                        centerVerticallyTo(parent)
                    },
                    text = onUiStateChanged.value.annualPlanPrice().toString(),
                    color = if (isAnnualSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }

        // monthly option: bordered when selected, clickable otherwise
        val semanticsMonthly = Modifier.semantics(mergeDescendants = true) {
            // This check is the inverse of the annual option's, so exactly one of the two options
            // reports the selected state.
            stateDescription = if (isAnnualSelected) stateNotSelected else stateSelected
        }
        Column(
            modifier = if (!isAnnualSelected) {
                // Both monthly branches carry the same constraints; they differ only in whether
                // the border or the click handler is applied.
                semanticsMonthly
                    .constrainAs(component3) {
                        top.linkTo(component2.bottom, margin = zm_margin_normal)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(component4.top, margin = zm_margin_normal)
                        width = Dimension.fillToConstraints
                    }
                    .background(MaterialTheme.colorScheme.surfaceTint, RoundedCornerShape(zm_margin_small))
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(zm_margin_small)
                    )
            } else {
                semanticsMonthly
                    .constrainAs(component3) {
                        top.linkTo(component2.bottom, margin = zm_margin_normal)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(component4.top, margin = zm_margin_normal)
                        width = Dimension.fillToConstraints
                    }
                    .background(MaterialTheme.colorScheme.surfaceTint, RoundedCornerShape(zm_margin_small))
                    .clickable(
                        onClick = onMonthlyClicked
                    )
            }
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.zm_margin_64dp))
            ) {
                // The monthly row has no badge; only the annual row shows the discount.
                val (label, price) = createRefs()
                Text(
                    modifier = Modifier.constrainAs(label) {
                        start.linkTo(parent.start, margin = zm_margin_normal)
                        centerVerticallyTo(parent)
                    },
                    text = monthlyPrice,
                    style = MaterialTheme.typography.bodyLarge,
                    maxLines = 2
                )
                // This follows the same coloring rule as the annual price with the flag negated,
                // so only the selected plan's price is tinted primary.
                Text(
                    modifier = Modifier.constrainAs(price) {
                        end.linkTo(parent.end, margin = zm_margin_normal)
                        centerVerticallyTo(parent)
                    },
                    text = onUiStateChanged.value.monthlyPlanPrice().toString(),
                    color = if (!isAnnualSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }

        // The button sits below the monthly option with the larger margin, spans the width between
        // the normal side margins and takes a fixed height from a dimension resource.
        TextButton(
            onClick = onSubscribeClicked,
            modifier = Modifier
                .constrainAs(component4) {
                    top.linkTo(component3.bottom, margin = zm_margin_32dp)
                    start.linkTo(parent.start, margin = zm_margin_normal)
                    end.linkTo(parent.end, margin = zm_margin_normal)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(zm_item_height_normal)
                },
            enabled = isAnnualSelected,
            shape = RoundedCornerShape(zm_margin_normal),
            colors = if (isAnnualSelected) {
                // The button is enabled only while annual is selected, so onSubscribeClicked can
                // fire only then; its container color is chosen from the same flag.
                ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
            } else {
                ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiary)
            }
        ) {
            Text(
                text = if (isAnnualSelected) {
                    // The label also switches on the flag, showing the continue string when annual
                    // is selected and the subscribe-now string otherwise.
                    stringResource(id = R.string.zm_subscription_continue_743986)
                } else {
                    stringResource(id = R.string.zm_subscription_subscribe_now_dlg_btn_743986)
                }
            )
        }
    }
}
