/*
 * Chooses what the subscription screen shows from the current SubscriptionUiState: a loading
 * indicator, an error message, or plan selection. The object is itself a composable lambda, so
 * invoke just runs Content. Reading planState.value inside Content makes the choice recompose when
 * the state changes. The retry callback goes only to loadingContent, and the three action
 * callbacks go only to planSelectionContent.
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
import androidx.compose.ui.unit.dp
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

internal class SubscriptionStateContent(
    private val planState: State<SubscriptionUiState>,
    private val onRetry: () -> Unit,
    private val modifier: Modifier,
    private val horizontalPadding: Dp,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onTertiaryAction: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    fun Content() {
        // Loading is tested before error, so a state that reports both shows the loading branch.
        // Only a state with neither flag reaches plan selection.
        when {
            planState.value.isLoading() -> {
                // The indicator column is passed as a composable argument together with onRetry,
                // and how they are used lies inside loadingContent.
                loadingContent(
                    {
                        Column(
                            modifier = modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Determinate indicator held at half progress
                            CircularProgressIndicator(
                                progress = 0.5f,
                                color = MaterialTheme.colorScheme.primaryContainer
                            )
                        }
                    },
                    onRetry
                )
            }
            planState.value.hasError() -> {
                // Padding is applied only at start and end, so the message stays vertically
                // centred in the full height.
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .padding(
                            start = horizontalPadding,
                            top = 0.dp,
                            end = horizontalPadding,
                            bottom = 0.dp
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.zm_subscription_error_message_287238),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            else -> {
                // Receives the State holder rather than its value, so the callee reads the current
                // value itself.
                planSelectionContent(
                    planState,
                    onPrimaryAction,
                    onSecondaryAction,
                    onTertiaryAction
                )
            }
        }
    }

    /**
     * Lets the instance be passed wherever a composable lambda is expected.
     */
    @Composable
    override fun invoke() = Content()

}
