/*
 * Composable content for a subscription screen that reads state.value on each recomposition, so a
 * change in the State switches the branch shown. The callbacks are only forwarded. onDismiss goes
 * to showLoadingContent, the three button callbacks go to selectPlans together with the State
 * itself, and the error branch uses none of them.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

private class SubscriptionDetailContent(
    private val state: State<SubscriptionUiState>,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val padding: Dp,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val onTertiary: () -> Unit,
) : @Composable () -> Unit {
    // Shows a loading indicator, an error message or the plan selection, depending on the state.
    @Composable
    override fun invoke() {
        // The order of checks matters. Loading is tested before error, so a state that reports
        // both shows the loading view, and anything that is neither falls through to plan
        // selection.
        when {
            // The Column is not emitted here; it is handed as a lambda to showLoadingContent,
            // which decides where to place it.
            state.value.isLoading() -> showLoadingContent(
                loadingContent = {
                    Column(
                        modifier = modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            progress = 0.5f,
                            color = MaterialTheme.colorScheme.primaryContainer
                        )
                    }
                },
                onDismiss = onDismiss
            )

            state.value.isError() -> {
                // The padding value is applied only in this branch; the loading column uses the
                // modifier without it.
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .padding(padding),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The message comes from string resources, so its wording follows the app's
                    // resource configuration.
                    Text(
                        text = stringResource(R.string.zm_subscription_error_message_287238),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            else -> selectPlans(
                state = state,
                onPrimary = onPrimary,
                onSecondary = onSecondary,
                onTertiary = onTertiary
            )
        }
    }
}
