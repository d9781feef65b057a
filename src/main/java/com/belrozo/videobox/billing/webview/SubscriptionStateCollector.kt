/*
 * Collects subscription UI state for SubscriptionPurchaseLogic; once loading ends and no plan data
 * has been sent, it pushes either an ineligibility notice or plan info followed by free-trial
 * status.
 */
package com.belrozo.videobox.billing.webview

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.SubscriptionUiState

internal class SubscriptionStateCollector(private val logic:SubscriptionPurchaseLogic) : FlowCollector<SubscriptionUiState> {

    override suspend fun emit(value: SubscriptionUiState) {
        handleSubscriptionState(value)
    }

    private suspend fun SubscriptionStateCollector.handleSubscriptionState( state: SubscriptionUiState) {
        val loading = state.isLoading
        // An ineligible state leaves the flag false, so every later non-loading emission sends the
        // notice again.
        if (!loading && !logic.purchaseFlowActive) {
            val ineligible = state.isProNotEligible
            if (ineligible) {
                logic.sendProNotEligible()
                return
            }
            logic.sendPlanInfo()
            logic.sendFreeTrialStatus()
            logic.purchaseFlowActive = true
        }
    }
}
