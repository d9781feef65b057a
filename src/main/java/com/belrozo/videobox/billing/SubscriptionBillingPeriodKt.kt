/*
 * Builds a subscription plan picker screen in Compose. selectPlans resolves two accessibility
 * strings and places a full-size, padded ConstraintLayout on a themed Surface inside
 * ContentScaffold. It then forwards the UI state, those strings and three click callbacks
 * unchanged to SelectPlansContent. The two previews call selectPlans with the same fixed sample
 * state, one in the default mode and one in night mode.
 */
package com.belrozo.videobox.billing

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.ContentScaffold
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * The state comes in as a Compose State rather than a flow, so reading its value during
 * composition lets recomposition follow changes. The caller owns all click handling, since the
 * callbacks are only passed through.
 */
@Composable
fun selectPlans(
    onUiStateChanged: State<SubscriptionUiState>,
    onAnnualClicked: () -> Unit,
    onMonthlyClicked: () -> Unit,
    onSubscribeClicked: () -> Unit
) {
    // Both labels are resolved here during composition and handed down as plain strings, so they
    // follow the current configuration's locale.
    val selectedDescription = stringResource(
        id = R.string.zm_accessibility_icon_item_selected_19247
    )
    val unselectedDescription = stringResource(
        id = R.string.zm_accessibility_icon_item_unselected_151495
    )

    ContentScaffold {
        Surface(color = MaterialTheme.colorScheme.background) {
            // The layout fills the available space and insets its content by the medium margin on
            // every side.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(R.dimen.zm_margin_medium))
            ) {
                SelectPlansContent(
                    state = onUiStateChanged,
                    selectedDescription = selectedDescription,
                    unSelectedDescription = unselectedDescription,
                    onAnnualClicked = onAnnualClicked,
                    onMonthlyClicked = onMonthlyClicked,
                    onSubscribeClicked = onSubscribeClicked,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SelectPlanBottomSheetPreview() {
    // The flow is never emitted to again, so collectAsState yields a State that keeps this one
    // sample value. Fields not named fall back to the constructor's defaults.
    selectPlans(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                priceSymbol = "$",
                annualMonthlyPrice = "$9.99",
                annualMonthlyPriceDecimalInt = 0,
                annualTotalPrice = "$99.99",
                annualTotalPriceDecimalInt = 0,
            )
        ).collectAsState(),
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {}
    )
}

@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun SelectPlanBottomSheetDarkPreview() {
    // This repeats the light preview's sample data under night uiMode, so dark colors can be
    // checked side by side.
    selectPlans(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                priceSymbol = "$",
                annualMonthlyPrice = "$9.99",
                annualMonthlyPriceDecimalInt = 0,
                annualTotalPrice = "$99.99",
                annualTotalPriceDecimalInt = 0,
            )
        ).collectAsState(),
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {}
    )
}
