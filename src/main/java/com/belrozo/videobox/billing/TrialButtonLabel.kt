/*
 * Renders the bold white label of a subscription button, choosing between a free-trial offer and
 * an upgrade prompt. The showFreeTrial flag picks which day count is read from the state. The
 * object acts as a RowScope composable lambda, so it can be passed directly as button content.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

internal class TrialButtonLabel(
    private val showFreeTrial: Boolean,
    private val planState: State<SubscriptionUiState>,
) : @Composable RowScope.() -> Unit {

    @Composable
    fun RowScope.Content() {
        // For example, showFreeTrial true with freeTrialDays 7 gives the free-trial string
        // formatted with 7, while freeTrialDays of 0 or below gives the upgrade string. With the
        // flag false, the same test uses trialDays instead.
        val btnText =
            if (showFreeTrial) {
                if (planState.value.freeTrialDays() > 0)
                    stringResource(
                        R.string.zm_subscription_start_free_trial_501873,
                        planState.value.freeTrialDays()
                    )
                else
                    stringResource(R.string.zm_subscription_upgrade_now_501873)
            }
            else {
                if (planState.value.trialDays() > 0)
                    stringResource(
                        R.string.zm_subscription_start_free_trial_501873,
                        planState.value.trialDays()
                    )
                else
                    stringResource(R.string.zm_subscription_upgrade_now_501873)
            }

        Text(
            text = btnText,
            color = colorResource(R.color.zm_v1_white),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Runs Content on the receiver the caller supplies.
     */
    @Composable
    override fun invoke(rowScope: RowScope) = rowScope.Content()

}
