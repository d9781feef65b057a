/*
 * Draws a plan picker inside a ConstraintLayout scope that the caller passes in. It shows a
 * rounded surface with two radio-style rows, annual and monthly, and a proceed button constrained
 * below that surface. The onUiStateChanged state drives it: isAnnual marks the selected row, and
 * price and discount give the badge text on the annual row. Taps only call onAnnualClicked,
 * onMonthlyClicked or onSubscribeClicked, and the composable changes no state itself. After
 * composition, a remembered SelectPlansAInlinedConstraintLayout1_1 runs as a SideEffect and stores
 * or forwards the constraint set built here.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import gc.n
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

@Composable
fun SelectPlansAInlinedConstraintLayout1(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: n<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    onUiStateChanged: State<SubscriptionUiState>,
    onSubscribeClicked: () -> Unit,
    onAnnualClicked: () -> Unit,
    onMonthlyClicked: () -> Unit,
) {
        // contentTracker is written on every composition, while compositionSource moves from
        // Unknown to Content only once and is left alone after that.
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset clears references left from the previous pass, so createRefs starts fresh;
        // list and button must come from this same scope for the links between them to resolve.
        scope.reset()
        val (list, button) = scope.createRefs()
        // These dimension resources feed both the constraint margins and the corner shapes below,
        // so changing one resource moves both spacing and rounding.
        val zmMarginSmall = dimensionResource(id = R.dimen.zm_margin_small)
        val zmMarginNormal = dimensionResource(id = R.dimen.zm_margin_normal)
        val zmItemHeightNormal = dimensionResource(id = R.dimen.zm_item_height_normal)
        // Compute discount percent.
        val price = onUiStateChanged.value.price
        val discount = onUiStateChanged.value.discount
        // The formatted discount fills the resource's placeholder and a literal "%" is appended
        // afterwards, so the percent sign is not part of the resource text.
        val discountPercent = stringResource(
                R.string.zm_subscription_btn_pro_discount_287238,
                PriceFormatter.formatDiscount(price, discount)
            ) + "%"
        // isAnnual is read once here for the proceed button, while each row reads
        // onUiStateChanged.value again for its own selection and color.
        val isAnnual = onUiStateChanged.value.isAnnual
        val labelAnnual = stringResource(R.string.zm_subscription_annual_501873)
        val labelMonthly = stringResource(R.string.zm_subscription_monthly_501873)
        // The order of this list sets the order of the rows: annual on top, monthly below it.
        val labels = listOf(labelAnnual, labelMonthly)

            // The top of this column links to the parent's top and its bottom to the button's top.
            // The button links back to the bottom of this column, so the two form a vertical chain
            // with zmMarginNormal between them. clip comes before background so that the surface
            // color follows the rounded corners.
            Column(
                modifier = with(scope) {
                    Modifier
                        .constrainAs(list) {
                            top.linkTo(parent.top)
                            linkTo(start = parent.start, end = parent.end)
                            bottom.linkTo(button.top, margin = zmMarginNormal)
                            width = Dimension.fillToConstraints
                        }
                }
                    .clip(RoundedCornerShape(zmMarginSmall))
                    .background(color = MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // selectableGroup marks the rows as one set of radio options for accessibility
                // services.
                Column(
                    modifier = Modifier.selectableGroup(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Example: if isAnnual is true, the annual row is selected and its title uses
                    // onPrimaryContainer, while the monthly row is unselected and uses onSurface;
                    // if isAnnual is false, the two rows swap.
                    for (label in labels) {
                        val isAnnualOption = label == labelAnnual
                        // A row tap only calls the matching callback, and the selection shown
                        // comes from state, so the highlight moves only after the caller updates
                        // onUiStateChanged.
                        val selectListener = if (isAnnualOption) onAnnualClicked else onMonthlyClicked
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(id = R.dimen.zm_margin_64dp))
                                .selectable(
                                    selected = if (onUiStateChanged.value.isAnnual) label == labelAnnual else label == labelMonthly,
                                    enabled = true,
                                    role = Role.RadioButton,
                                    onClick = selectListener
                                )
                        ) {
                                // Each row has its own nested ConstraintLayout and its own
                                // references. The title sits at the left edge and the badge at the
                                // right edge, both centered vertically and inset by
                                // zmMarginNormal.
                                val (title, discountRect) = createRefs()
                                Text(
                                    modifier = Modifier.constrainAs(title) {
                                        centerVerticallyTo(parent)
                                        // absoluteLeft and absoluteRight ignore layout direction,
                                        // so in right-to-left locales the title stays on the left
                                        // and the badge stays on the right.
                                        absoluteLeft.linkTo(parent.absoluteLeft, margin = zmMarginNormal)
                                    },
                                    text = label,
                                    color = if ((if (onUiStateChanged.value.isAnnual) label == labelAnnual else label == labelMonthly)) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface,
                                    fontSize = MaterialTheme.typography.labelMedium.fontSize,
                                    fontStyle = MaterialTheme.typography.labelMedium.fontStyle,
                                    fontWeight = MaterialTheme.typography.labelMedium.fontWeight,
                                    fontFamily = MaterialTheme.typography.labelMedium.fontFamily,
                                    letterSpacing = MaterialTheme.typography.labelMedium.letterSpacing,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                                // Only the annual row gets the discount badge; the monthly row
                                // shows just its title.
                                if (isAnnualOption) {
                                    val colors = ButtonDefaults.textButtonColors(
                                        contentColor = Color.Unspecified,
                                        containerColor = MaterialTheme.colorScheme.tertiary,
                                    )
                                    val shape = RoundedCornerShape(size = zmMarginSmall)
                                    // The badge is drawn as a Button with enabled set to false and
                                    // an empty onClick, so it is displayed but takes no action of
                                    // its own.
                                    Button(
                                        modifier = Modifier
                                            .constrainAs(discountRect) {
                                                centerVerticallyTo(parent)
                                                absoluteRight.linkTo(parent.absoluteRight, margin = zmMarginNormal)
                                            }
                                            .clip(shape = shape),
                                        onClick = {},
                                        enabled = false,
                                        shape = shape,
                                        colors = colors,
                                        contentPadding = PaddingValues(
                                            start = zmMarginSmall,
                                            end = zmMarginSmall
                                        )
                                    ) {
                                        Text(
                                            text = discountPercent,
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontSize = MaterialTheme.typography.labelSmall.fontSize,
                                            fontStyle = MaterialTheme.typography.labelSmall.fontStyle,
                                            fontWeight = MaterialTheme.typography.labelSmall.fontWeight,
                                            fontFamily = MaterialTheme.typography.labelSmall.fontFamily,
                                            letterSpacing = MaterialTheme.typography.labelSmall.letterSpacing,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis
                                        )
                                    }
                                }
                        }
                    }
                }
            }
        // The button stretches across the parent and has a fixed height of zmItemHeightNormal. A
        // tap calls onSubscribeClicked whichever plan is selected.
        TextButton(
            modifier = with(scope) {
                Modifier
                    .constrainAs(button) {
                        top.linkTo(list.bottom, margin = zmMarginNormal)
                        linkTo(start = parent.start, end = parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(zmItemHeightNormal)
                    }
            },
            onClick = onSubscribeClicked,
            enabled = true,
            shape = RoundedCornerShape(zmMarginNormal),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        ) {
            Text(
                text = if (isAnnual) stringResource(id = R.string.zm_subscription_proceed) else stringResource(
                    id = R.string.zm_subscription_proceed
                ),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = MaterialTheme.typography.labelLarge.fontSize,
                fontStyle = MaterialTheme.typography.labelLarge.fontStyle,
                fontWeight = MaterialTheme.typography.labelLarge.fontWeight,
                fontFamily = MaterialTheme.typography.labelLarge.fontFamily,
                letterSpacing = MaterialTheme.typography.labelLarge.letterSpacing
            )
        }
        // Publish the constraint set built by this content after composition.
        SideEffect(remember(scope, channel) { SelectPlansAInlinedConstraintLayout1_1(scope, start, end, channel) })
}
