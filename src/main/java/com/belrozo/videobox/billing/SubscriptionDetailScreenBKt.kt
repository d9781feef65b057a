/*
 * Builds a Compose subscription screen with a top bar, an annual/monthly plan switch with a
 * discount badge and a subscribe button, plus previews that feed it fixed states.
 * SubscriptionDetailScreenB reads everything from one State<SubscriptionUiState> and passes the
 * same State down to SelectPlansB, so the title, the switch and the button all render from the
 * same snapshot of plan choice, prices and trial days. User taps never change that State here;
 * they only leave through the callbacks, so the switch flips only once the caller updates the
 * State. onCallApi travels through LoadingContent, which invokes it right after emitting the plan
 * selector.
 */
@file:JvmName("SubscriptionDetailScreenBKt")

package com.belrozo.videobox.billing

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.ContentScaffold
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

// Shows the content and then fires the load callback on every composition.
@Composable
private fun LoadingContent(
    content: @Composable () -> Unit,
    onLoad: () -> Unit,
) {
    content()
    // Runs after content(), so the selector is already emitted when the callback fires; it is a
    // plain call, not a keyed side effect, so nothing limits how often it runs.
    onLoad()
}

/**
 * Which half of the pill is highlighted comes only from isAnnualSelected. The highlighted half is
 * a plain Column with no click handler, so tapping the current plan does nothing, and tapping the
 * other half only calls onAnnualClicked or onMonthlyClicked.
 */
@Composable
fun SelectPlansB(
    onUiStateChanged: State<SubscriptionUiState>,
    onMonthlyClicked: () -> Unit,
    onAnnualClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(id = R.dimen.zm_margin_medium))
            .semantics {
                contentDescription = ""
            }
    ) {
        // The two references let the badge be placed relative to the switch's end edge instead of
        // the parent alone.
        val (switchRef, discountRef) = createRefs()
        val marginLargest = dimensionResource(id = R.dimen.zm_margin_largest)
        val marginNormal = dimensionResource(id = R.dimen.zm_margin_normal)
        // The percentage from getAnnualDiscountPercent is the format argument, and "%" is appended
        // after formatting; if it yields 17 the badge shows the formatted resource text followed
        // by "%". The !! means a null result throws during composition, so the monthly and yearly
        // price values must let it return something.
        val discount = stringResource(
            R.string.zm_subscription_btn_pro_discount_287238,
            getAnnualDiscountPercent(
                onUiStateChanged.value.monthlyPriceValue,
                onUiStateChanged.value.yearlyPriceValue
            )!!
        ) + "%"
        val isAnnualSelected = onUiStateChanged.value.isAnnualSelected
        // Vertical guideline at half the layout's width; it is only used as the badge's start
        // anchor.
        val halfGuideline = createGuidelineFromStart(0.5f)
        val marginSmall = dimensionResource(id = R.dimen.zm_margin_small)
        // Joins the plain annual text, a space and the discount so screen readers hear the saving
        // together with the annual option, since the badge itself is hidden from accessibility.
        val annualLabel = stringResource(R.string.zm_subscription_annual_501873) + " " + discount
        val selectedDescription = stringResource(R.string.zm_accessibility_icon_item_selected_19247)
        val unselectedDescription = stringResource(R.string.zm_accessibility_icon_item_unselected_151495)

        // Both branches keep annual on the left and monthly on the right; only which half is the
        // colored, non-clickable Column swaps. Each branch repeats the same switchRef constraints
        // so the badge anchors identically in either state.
        if (isAnnualSelected) {
            Row(
                modifier = Modifier
                    .constrainAs(switchRef) {
                        top.linkTo(parent.top, marginLargest)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clip(RoundedCornerShape(50))
                    .background(Color.LightGray)
            ) {
                // fillMaxWidth(0.5f) takes half of the Row; the TextButton after it uses
                // fillMaxWidth(), and because Row hands each child the width still left, it gets
                // the other half.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .height(dimensionResource(id = R.dimen.zm_text_normal_height))
                        .fillMaxWidth(0.5f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // semantics (not clearAndSetSemantics) keeps the Text's own content while
                    // adding annualLabel and the selected state, so the discount is also read when
                    // annual is the current plan.
                    Text(
                        text = stringResource(R.string.zm_subscription_annual_501873),
                        modifier = Modifier.semantics {
                            contentDescription = annualLabel
                            stateDescription = selectedDescription
                        },
                        color = colorResource(R.color.zm_v1_white),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // Only a state is added here; the monthly Text inside stays the spoken label.
                TextButton(
                    onClick = onMonthlyClicked,
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.zm_text_normal_height))
                        .fillMaxWidth()
                        .background(Color.Transparent)
                        .semantics {
                            // Marks monthly as the unselected option for screen readers while
                            // annual is highlighted.
                            stateDescription = unselectedDescription
                        },
                    enabled = true
                ) {
                    Text(
                        text = stringResource(R.string.zm_subscription_monthly_501873),
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        } else {
            Row(
                modifier = Modifier
                    .constrainAs(switchRef) {
                        top.linkTo(parent.top, marginLargest)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clip(RoundedCornerShape(50))
                    .background(Color.LightGray)
            ) {
                // Same half-width split as the annual-selected branch, but here the clickable part
                // is on the left.
                TextButton(
                    onClick = onAnnualClicked,
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.zm_text_normal_height))
                        .fillMaxWidth(0.5f)
                        .background(Color.Transparent)
                        .clearAndSetSemantics {
                            contentDescription = annualLabel
                            stateDescription = unselectedDescription
                        },
                    enabled = true
                ) {
                    Text(
                        text = stringResource(R.string.zm_subscription_annual_501873),
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // fillMaxWidth() here fills whatever width the half-width annual button left in
                // the Row.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .height(dimensionResource(id = R.dimen.zm_text_normal_height))
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.zm_subscription_monthly_501873),
                        modifier = Modifier.semantics {
                            // No contentDescription is set, so the visible monthly text is read,
                            // followed by the selected state.
                            stateDescription = selectedDescription
                        },
                        color = colorResource(R.color.zm_v1_white),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }

        // Annual discount badge over the plan switch
        Row(
            modifier = Modifier
                .constrainAs(discountRef) {
                    // Subtracting marginNormal from the switch's top offset raises the badge's top
                    // edge marginNormal above the switch's top edge.
                    top.linkTo(parent.top, marginLargest - marginNormal)
                    // The badge spans from the center guideline to marginNormal short of the
                    // switch's end; its width is not fillToConstraints, so ConstraintLayout
                    // centers it within that span.
                    start.linkTo(halfGuideline)
                    end.linkTo(switchRef.end, marginNormal)
                }
                .clip(RoundedCornerShape(marginSmall))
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
                .clearAndSetSemantics {},
            horizontalArrangement = Arrangement.Center
        ) {
            // Both this Text and its Row clear semantics, so the percentage is heard only through
            // annualLabel and not a second time. One line with ellipsis keeps longer translated
            // text inside the 18dp-high box.
            Text(
                text = discount,
                modifier = Modifier.clearAndSetSemantics {},
                color = colorResource(R.color.zm_v2_annual_save_txt_color),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Stacks a fixed top bar over a scrollable area holding the plan selector and the subscribe
 * button. The caller's modifier is applied only to the column around the selector, ahead of its
 * constrainAs, not to the whole screen.
 */
@Composable
fun SubscriptionDetailScreenB(
    onUiStateChanged: State<SubscriptionUiState>,
    onCallApi: () -> Unit,
    onAnnualClicked: () -> Unit,
    onMonthlyClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // True if either plan has trial days left, regardless of which plan is selected; with yearly
    // 30 and monthly 0 it is true even while monthly is chosen.
    val isEligibleForFreeTrial = onUiStateChanged.value.proYearlyFreeTrialDaysLeft > 0 ||
        onUiStateChanged.value.proMonthlyFreeTrialDaysLeft > 0
    val marginNormal = dimensionResource(id = R.dimen.zm_margin_normal)
    val margin32 = dimensionResource(id = R.dimen.zm_margin_32dp)
    val marginLargest = dimensionResource(id = R.dimen.zm_margin_largest)
    // Used both as the bar's height and as the title's end padding.
    val topBarHeight = dimensionResource(id = R.dimen.zm_view_height_40dp)

    ContentScaffold.Content {
        Surface(
            color = MaterialTheme.colorScheme.background
        ) {
            // Read inside the Surface content so the title below follows the currently selected
            // plan.
            val isAnnualSelected = onUiStateChanged.value.isAnnualSelected
            Column {
                Row(
                    modifier = Modifier
                        .height(topBarHeight)
                        .fillMaxWidth()
                        .background(colorResource(R.color.zm_v1_gray_F500)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onBackPressed) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = colorResource(R.color.zm_v1_white)
                        )
                    }
                    // End padding matches the back button so the title stays centered
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 0.dp, top = 0.dp, end = topBarHeight),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Unlike the button, the title checks only the selected plan's trial days:
                        // yearly 30, monthly 0 and monthly selected gives the plain subscription
                        // title, while the button still shows the free-trial text.
                        val title = if (isAnnualSelected) {
                            if (onUiStateChanged.value.proYearlyFreeTrialDaysLeft > 0) {
                                stringResource(R.string.zm_subscription_plan_free_trial_738041)
                            } else {
                                stringResource(R.string.zm_subscription_title_378649)
                            }
                        } else {
                            if (onUiStateChanged.value.proMonthlyFreeTrialDaysLeft > 0) {
                                stringResource(R.string.zm_subscription_plan_free_trial_738041)
                            } else {
                                stringResource(R.string.zm_subscription_title_378649)
                            }
                        }
                        Text(
                            text = title,
                            color = colorResource(R.color.zm_v1_white),
                            fontSize = 18.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                // Only this part scrolls; the top bar above stays fixed, which matters on short
                // screens such as the Nexus 5 previews.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState())
                ) {
                    ConstraintLayout(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // The button's top is linked to plansRef.bottom, so its position follows
                        // however tall the selector measures.
                        val (plansRef, subscribeRef) = createRefs()
                        // The caller's modifier is chained before constrainAs, so any size or
                        // padding it carries is applied together with the width constraint below.
                        Column(
                            modifier = modifier.constrainAs(plansRef) {
                                top.linkTo(parent.top, marginNormal)
                                start.linkTo(parent.start, marginLargest)
                                end.linkTo(parent.end, marginLargest)
                                // fillToConstraints makes the selector as wide as the space
                                // between the two marginLargest insets.
                                width = Dimension.fillToConstraints
                            }
                        ) {
                            // onCallApi becomes LoadingContent's onLoad, so it is invoked from
                            // composition right after SelectPlansB is emitted, not from a click.
                            LoadingContent(
                                content = {
                                    SelectPlansB(
                                        onUiStateChanged = onUiStateChanged,
                                        onMonthlyClicked = onMonthlyClicked,
                                        onAnnualClicked = onAnnualClicked,
                                        onSubscribeClicked = onSubscribeClicked
                                    )
                                },
                                onLoad = onCallApi
                            )
                        }
                        Button(
                            onClick = onSubscribeClicked,
                            modifier = Modifier.constrainAs(subscribeRef) {
                                // margin32 sets the gap below the selector; the horizontal insets
                                // match the selector so both share the same width.
                                top.linkTo(plansRef.bottom, margin32)
                                start.linkTo(parent.start, marginLargest)
                                end.linkTo(parent.end, marginLargest)
                                width = Dimension.fillToConstraints
                            }
                        ) {
                            Text(
                                text = if (isEligibleForFreeTrial) {
                                    stringResource(R.string.zm_subscription_plan_free_trial_738041)
                                } else {
                                    stringResource(R.string.zm_subscription_title_378649)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Previews wrap a fixed SubscriptionUiState in a MutableStateFlow and collect it to get the State
 * the screen needs; every callback is a no-op, so taps never change what is shown.
 */
@Preview(showBackground = true)
@Composable
fun LoadingScreenB() {
    // Only isLoading is set; all other fields, including prices and trial days, keep their
    // defaults.
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                isLoading = true
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}

@Preview(showBackground = true)
@Composable
fun SelectPlanScreenB() {
    // Both trial counts are 0, so the title and the button both use the plain subscription text.
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                signInName = "$",
                proPlusMonthlyPrice = "$9.99",
                proMonthlyFreeTrialDaysLeft = 0,
                proPlusYearlyPrice = "$99.99",
                proYearlyFreeTrialDaysLeft = 0
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}

@Preview(showBackground = true)
@Composable
fun SelectPlanScreenHasFreeTrialB() {
    // Monthly 7 and yearly 30 make isEligibleForFreeTrial true, so the button shows the free-trial
    // text; the title also does, because the selected plan has trial days either way.
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                signInName = "$",
                proPlusMonthlyPrice = "$9.99",
                proMonthlyFreeTrialDaysLeft = 7,
                proPlusYearlyPrice = "$99.99",
                proYearlyFreeTrialDaysLeft = 30
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SelectPlanScreenDarkB() {
    // Renders in night mode with the trial counts left at their defaults.
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                signInName = "$",
                proPlusMonthlyPrice = "$9.99",
                proPlusYearlyPrice = "$99.99"
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}

@Preview(showBackground = true)
@Composable
fun ErrorScreenB() {
    // Only isError is set; the rest of the state keeps its defaults.
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                isError = true
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}

@Preview(device = "id:Nexus 5", name = "NEXUS_5", showBackground = true)
@Composable
fun SelectPlanSmallScreenB() {
    // Same state as SelectPlanScreenB, rendered on the Nexus 5 device size to check the layout on
    // a small screen.
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                signInName = "$",
                proPlusMonthlyPrice = "$9.99",
                proMonthlyFreeTrialDaysLeft = 0,
                proPlusYearlyPrice = "$99.99",
                proYearlyFreeTrialDaysLeft = 0
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}

@Preview(device = "id:Nexus 5", name = "NEXUS_5", showBackground = true)
@Composable
fun ErrorSmallScreenB() {
    // Same state as ErrorScreenB, on the Nexus 5 device size.
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                isError = true
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}
