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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * One plan row: radio icon, label column and price column. The radio state comes from
 * onUiStateChanged, not from isAnnual, so the same row type serves both plans.
 */
@Composable
fun SubscriptionPlanItem(
    onUiStateChanged: State<SubscriptionUiState>,
    label: String,
    annual: String,
    month: String,
    normalMargin: Dp,
    smallMargin: Dp,
    isAnnual: Boolean,
    discount: String
) {
    ConstraintLayout {
        val (img, labelColumn, price, divider) = createRefs()
        Image(
            painter = painterResource(
                // The radio button is active when this row's label is the currently selected plan
                id = if (if (onUiStateChanged.value.isAnnualSelected()) label == annual else label == month)
                    R.drawable.zm_ic_radio_button_active
                else
                    R.drawable.zm_ic_radio_button_inactive
            ),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(img) {
                    // Linking both top and bottom to the parent centres the icon vertically in the
                    // row.
                    start.linkTo(parent.start, margin = normalMargin)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .constrainAs(labelColumn) {
                    // The label column starts after the icon, so the icon's width and smallMargin
                    // set the text's left edge.
                    start.linkTo(img.end, margin = smallMargin)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(dimensionResource(id = R.dimen.zm_margin_smallest)),
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Only the annual row carries the gradient discount badge.
            if (isAnnual) {
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(smallMargin))
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF493AB7), Color(0xFF925DFF)
                                )
                            )
                        )
                        .padding(start = smallMargin, top = 0.dp, end = smallMargin, bottom = 0.dp),

                    ) {
                    Text(
                        text = discount,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.background,
                        style = MaterialTheme.typography.bodyMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

        }
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
            modifier = Modifier
                .constrainAs(price) {
                    // The price column is pinned to the row's end and centred vertically,
                    // independent of the label column.
                    end.linkTo(parent.end, margin = normalMargin)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            if (isAnnual) {
                // The annual plan is shown as a per-month figure, e.g. an annualAmount of 119.88 /
                // 12 gives "9.99". "%.2f" uses the default locale, so the decimal separator may be
                // a comma.
                Text(
                    text = (onUiStateChanged.value).pricePrefix() +
                        stringResource(id = R.string.zm_subscription_monthly_price_501873, formatArgs = *(arrayOf("%.2f".format((onUiStateChanged.value).annualAmount() / 12))))
                        ,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )

                // A second, smaller line shows the full annual price under the per-month figure.
                Text(
                    text = stringResource(id = R.string.zm_subscription_annual_price_501873, formatArgs = *(arrayOf((onUiStateChanged.value).annualPrice()))),
                    style = MaterialTheme.typography.bodySmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            } else {
                // The monthly row uses monthlyPrice as given, with no pricePrefix and no division.
                Text(text = stringResource(id = R.string.zm_subscription_monthly_price_501873, formatArgs = *(arrayOf((onUiStateChanged.value).monthlyPrice()))),
                    style = MaterialTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

        }
        // The divider is drawn only under the monthly row; the divider ref goes unplaced when
        // isAnnual is true.
        if (!isAnnual) {
            Divider(
                color = colorResource(id = R.color.zm_v1_gray_400),
                modifier = Modifier
                    .constrainAs(divider) {
                        start.linkTo(parent.start, margin = normalMargin)
                        end.linkTo(parent.end, margin = normalMargin)
                        bottom.linkTo(parent.bottom)
                        // fillToConstraints makes the divider span exactly between the two
                        // normalMargin insets.
                        width = Dimension.fillToConstraints
                    },
                thickness = 1.dp,
            )
        }


    }
}
