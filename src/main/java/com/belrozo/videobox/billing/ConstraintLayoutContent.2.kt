package com.belrozo.videobox.billing

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * Splits the screen at a guideline 40% from the top. Above it sit the title and feature list. At
 * the guideline is a "Select" caption between two hairlines. Below it come the detail content and
 * a footer with tappable links.
 */
@Composable
private fun ConstraintLayoutContent(
    modifier: Modifier,
    uiScreenHeight: Int,
    deviceScreenHeight: Int,
    extendedMeetingLimits: Int,
    bigMargin24dp: Dp,
    bigMargin: Dp,
    normalMargin: Dp,
    onCallApi: () -> Unit,
    onUiStateChanged: State<SubscriptionUiState>,
    onMonthlyClicked: () -> Unit,
    onAnnualClicked: () -> Unit,
    onSubscribeClicked: () -> Unit
) {
    // fillMaxHeight makes the 40% guideline and the bottom-linked items measure against the full
    // available height.
    ConstraintLayout(
        modifier = modifier.fillMaxHeight()
    ) {
        // titleBar and annualBar are bound to the two hairline dividers, and monthlyBar to the
        // "Select" caption. All three are placed by these refs, not by the meaning of their names.
        val (
            title, scrollBar, titleBar, annualBar, monthlyBar, bottomSurface, bottomBar
        ) = createRefs()

        //top bar need to occupy 40% screen
        val topMaxHeight = createGuidelineFromTop(0.4f)

        // Picked during composition, so the checkmark follows a system theme change.
        val checkmarkId = if (isSystemInDarkTheme()) {
            R.drawable.zm_blue_checkmarks
        } else {
            R.drawable.zm_green_checkmarks
        }

        // Title Bar
        Column(
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    bottom.linkTo(scrollBar.top)
                    centerHorizontallyTo(parent)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // One line with an ellipsis keeps the title's height fixed, so the feature list below
            // it never shifts when the limit text is long.
            Text(
                text = stringResource(
                    R.string.zm_subscription_upgrade_title_997521,
                    extendedMeetingLimits
                ),
                modifier = Modifier.padding(
                    start = 0.dp, top = bigMargin,
                    end = 0.dp, bottom = 0.dp
                ),
                style = MaterialTheme.typography.titleLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Scroll Bar
        Column(
            modifier = Modifier
                .constrainAs(scrollBar) {
                    // The list is linked to the title above and the guideline below. If the title
                    // grows, the list moves toward the "Select" row.
                    top.linkTo(title.bottom, margin = bigMargin24dp)
                    // The bigMargin gap keeps the list clear of the caption, which sits right on
                    // the guideline.
                    bottom.linkTo(topMaxHeight, margin = bigMargin)
                }
                .padding(8.dp)
                .background(
                    color = MaterialTheme.colorScheme.surface
                )
        ) {
            val checkmarkSize = dimensionResource(id = R.dimen.zm_ui_kit_text_size_24sp)
            Text(
                text = stringResource(
                    R.string.zm_subscription_description_1_501873
                ),
                modifier = Modifier.padding(
                    start = normalMargin, top = normalMargin,
                    end = normalMargin, bottom = 0.dp
                ),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold
            )

            // show description 1
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(
                        start = normalMargin, top = normalMargin,
                        end = normalMargin, bottom = 0.dp
                    )
            ) {
                // Decorative, so screen readers skip it and read the text beside it.
                Image(
                    painter = painterResource(id = checkmarkId),
                    contentDescription = null,
                    modifier = Modifier.size(checkmarkSize).padding()
                )
                Text(
                    text = stringResource(
                        R.string.zm_subscription_description_2_501873
                    ),
                    modifier = Modifier.padding(
                        start = normalMargin, top = 0.dp,
                        end = 0.dp, bottom = 0.dp
                    ),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // show description 2
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(
                        start = normalMargin, top = normalMargin,
                        end = normalMargin, bottom = 0.dp
                    )
            ) {
                Image(
                    painter = painterResource(id = checkmarkId),
                    contentDescription = null,
                    modifier = Modifier.size(checkmarkSize).padding()
                )
                Text(
                    text = stringResource(
                        R.string.zm_subscription_description_3_501873
                    ),
                    modifier = Modifier.padding(
                        start = normalMargin, top = 0.dp,
                        end = 0.dp, bottom = 0.dp
                    ),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // show description 3
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(
                        start = normalMargin, top = normalMargin,
                        end = normalMargin, bottom = 0.dp
                    )
            ) {
                Image(
                    painter = painterResource(id = checkmarkId),
                    contentDescription = null,
                    modifier = Modifier.size(checkmarkSize).padding()
                )
                Text(
                    text = stringResource(
                        R.string.zm_subscription_description_4_501873
                    ),
                    modifier = Modifier.padding(
                        start = normalMargin, top = 0.dp,
                        end = 0.dp, bottom = 0.dp
                    ),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // show description 4
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(
                        start = normalMargin, top = normalMargin,
                        end = normalMargin, bottom = normalMargin
                    )
            ) {
                Image(
                    painter = painterResource(id = checkmarkId),
                    contentDescription = null,
                    modifier = Modifier.size(checkmarkSize).padding()
                )
                Text(
                    text = stringResource(
                        R.string.zm_subscription_description_5_501873
                    ),
                    modifier = Modifier.padding(
                        start = normalMargin, top = 0.dp,
                        end = 0.dp, bottom = 0.dp
                    ),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        // title bar with "Select"
        val barMargin = dimensionResource(id = R.dimen.zm_share_toolbar_margin)
        val outUnderlineColor = R.color.zm_v1_gray_400

        // hair line
        Divider(
            modifier = Modifier.constrainAs(titleBar) {
                // The hairlines are offset by barMargin from the same guideline that holds the
                // caption's top, so they sit lower than the caption's top edge.
                top.linkTo(topMaxHeight, margin = barMargin)
                start.linkTo(parent.start, margin = bigMargin)
                // This line ends at the caption's start, so changing the caption's text or width
                // changes the hairline's length.
                end.linkTo(monthlyBar.start, margin = normalMargin)
            },
            thickness = 1.dp,
            color = colorResource(id = outUnderlineColor)
        )
        Text(
            text = stringResource(id = R.string.zm_subscription_select_378649),
            modifier = Modifier.constrainAs(monthlyBar) {
                // Both hairlines hang off the caption's edges, so it must stay centered for them
                // to match in length.
                centerHorizontallyTo(parent)
                top.linkTo(topMaxHeight)
            },
            style = MaterialTheme.typography.bodyMedium,
            color = colorResource(id = R.color.zm_v1_gray_B400),
            textAlign = TextAlign.Center
        )

        // hair line
        Divider(
            modifier = Modifier.constrainAs(annualBar) {
                top.linkTo(topMaxHeight, margin = barMargin)
                start.linkTo(monthlyBar.end, margin = normalMargin)
                end.linkTo(parent.end, margin = bigMargin)
            },
            thickness = 1.dp,
            color = colorResource(id = outUnderlineColor)
        )

        Surface(
            modifier = Modifier.constrainAs(bottomSurface) {
                // Starts under the caption, so the detail content is pushed down if the caption
                // grows.
                top.linkTo(monthlyBar.bottom)
                bottom.linkTo(parent.bottom)
            },
            color = MaterialTheme.colorScheme.background
        ) {
            SubscriptionDetailContent(
                onUiStateChanged = onUiStateChanged,
                onCallApi = onCallApi,
                modifier = modifier,
                bigMargin = bigMargin,
                onMonthlyClicked = onMonthlyClicked,
                onAnnualClicked = onAnnualClicked,
                onSubscribeClicked = onSubscribeClicked
            )
        }

        val context = LocalContext.current
        // Chooses the footer variant from whether either count is above zero. Reading the state
        // here rebuilds the footer whenever the counts change.
        val htmlContent = SubscriptionFooterText.build(
            context,
            onUiStateChanged.value.primaryCount() > 0
                || onUiStateChanged.value.secondaryCount() > 0
        )

        // footer text shown in a TextView so its links can be clicked
        AndroidView(
            modifier = Modifier.constrainAs(bottomBar) {
                // With a device height of 2400 and a UI height of 2000, the footer is inset by
                // bigMargin on both sides. If the UI height is the same or larger, it spans edge
                // to edge.
                val footerMargin = if (deviceScreenHeight > uiScreenHeight) bigMargin else 0.dp
                start.linkTo(parent.start, margin = footerMargin)
                end.linkTo(parent.end, margin = footerMargin)
                // Bottom-linked inside bottomSurface, so the footer overlays the detail content.
                // It is drawn later, so it stays on top.
                bottom.linkTo(bottomSurface.bottom, margin = normalMargin)
            },
            factory = ::TextView,
            update = { view ->
                view.movementMethod = LinkMovementMethod.getInstance()
                view.text = htmlContent
            }
        )

    }

}
