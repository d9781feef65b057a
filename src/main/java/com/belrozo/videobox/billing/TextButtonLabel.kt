/*
 * Renders the label of a subscription button from the current UI state. showFreeTrial picks which
 * trial count is read: the primary count when true and the secondary count when false. A positive
 * count fills the trial string with that number, and any other count shows the upgrade string.
 * Because state.value is read during composition, the label recomposes whenever the state changes.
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

/**
 * 按钮文字：试用天数大于 0 时显示免费试用，否则显示立即升级
 */
internal class TextButtonLabel(private val showFreeTrial: Boolean, private val state: State<SubscriptionUiState>) {
    @Composable
    fun RowScope.TextButtonContent() {
        Text(
            text = if (showFreeTrial) {
                if (state.value.primaryFreeTrialDays() > 0) {
                    stringResource(
                        R.string.zm_subscription_start_free_trial_501873,
                        state.value.primaryFreeTrialDays()
                    )
                } else {
                    stringResource(R.string.zm_subscription_upgrade_now_501873)
                }
            } else {
                if (state.value.secondaryFreeTrialDays() > 0) {
                    stringResource(
                        R.string.zm_subscription_start_free_trial_501873,
                        state.value.secondaryFreeTrialDays()
                    )
                } else {
                    stringResource(R.string.zm_subscription_upgrade_now_501873)
                }
            },
            color = colorResource(id = R.color.zm_v1_white),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
