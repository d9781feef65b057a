/*
 * Keeps the subscription screens' state in one StateFlow and moves it through a chain of steps.
 * load asks the login app to sync. handleInAppSubscriptionUpdate takes the core's answer, picks
 * the monthly and yearly product IDs and queries the store through BillingController.
 * applyProducts then folds the store's prices and trials into the state, and purchase later buys
 * the selected product for the stored account. Each change goes through update, so concurrent
 * writers do not drop each other's fields.
 */
package us.zoom.proguard

import android.content.Context
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.ProductDetails
import com.belrozo.videobox.ptapp.PTAppProtos
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The plan screens' model: the plans the server offers the account (InAppBilling's available
 * subscriptions, monthly = cycle 1, yearly = cycle 12), their prices and trials from the store,
 * the chosen plan, and the purchase of it.
 */
class MeetingItemSource : ViewModel() {
    /**
     * Starts in the loading state, so the screen shows progress until the plans or an error
     * arrive.
     */
    private val _state = MutableStateFlow(SubscriptionUiState(isLoading = true))
    val state: StateFlow<SubscriptionUiState> = _state

    /**
     * This flag is set before the login app is looked up, so later calls return at once, even when
     * the first attempt ended in an error.
     */
    private var loadRequested = false

    /** Asks the core for the account's plans once; the answer comes as handleInAppSubscriptionUpdate. */
    fun load() {
        if (loadRequested) return
        loadRequested = true
        val loginApp = SignServiceHelper.getInstance().findLoginApp()
        if (loginApp == null) {
            _state.update { it.copy(isLoading = false, isError = true) }
            return
        }
        loginApp.syncInAppSubscription()
    }

    fun onPlanSelected(annual: Boolean, eventContext: String) {
        // The tracker gets 1 for the annual plan and 0 for the monthly one.
        SubscriptionEventTracker.trackEvent(if (annual) 1 else 0, eventContext, "plan_selected")
        _state.update { it.copy(isAnnualSelected = annual) }
    }

    fun showPurchaseError(message: String) {
        _state.update { it.copy(purchaseError = message) }
    }

    fun handleInAppSubscriptionUpdate(context: Context, controller: BillingController?, appBilling: PTAppProtos.InAppBilling) {
        var monthly = ""
        var yearly = ""
        // Only cycles 1 and 12 are kept, and any other cycle is ignored. When several
        // subscriptions share a cycle, the last one in the list wins.
        for (subscription in appBilling.availableSubscriptionList) {
            when (subscription.billingCycle) {
                1 -> monthly = subscription.subscriptionId
                12 -> yearly = subscription.subscriptionId
            }
        }
        val accountId = appBilling.obfuscatedAccountId
        // The store may not sell to this account (no plans offered, or no account to bind to).
        if (!appBilling.isInAppBillingAvailable || (monthly.isEmpty() && yearly.isEmpty()) || accountId.isNullOrEmpty()) {
            _state.update { it.copy(isLoading = false, isProNotEligible = true) }
            return
        }
        // The product IDs and account are stored before the controller check, so they stay in the
        // state even when the controller is missing.
        _state.update { it.copy(monthlyProductId = monthly, yearlyProductId = yearly, accountId = accountId) }
        if (controller == null) {
            _state.update { it.copy(isLoading = false, isError = true) }
            return
        }
        // Empty IDs are dropped. For example, when only a yearly plan with ID y12 is offered, the
        // store is asked for listOf(y12) alone.
        controller.queryProducts(listOf(monthly, yearly).filter { it.isNotEmpty() }, object : ProductCallback {
            override fun onProductsLoaded(products: List<ProductDetails>) {
                applyProducts(controller, products)
            }

            override fun onError(message: String) {
                Logger2.warn(TAG, "products: $message")
                _state.update { it.copy(isLoading = false, isError = true) }
            }
        })
    }

    private fun applyProducts(controller: BillingController, products: List<ProductDetails>) {
        // Both IDs are matched against the state as it is when the update runs. A product that
        // matches neither ID is skipped, and the currency comes from whichever matched product is
        // applied last.
        _state.update { state ->
            var next = state.copy(isLoading = false, isError = false)
            for (details in products) {
                if (details.productId == state.monthlyProductId) {
                    next = next.copy(
                        proPlusMonthlyPrice = controller.formattedPrice(details),
                        monthlyPriceValue = controller.priceValue(details),
                        proMonthlyFreeTrialDaysLeft = controller.freeTrialDays(details),
                        currency = controller.currencyCode(details)
                    )
                } else if (details.productId == state.yearlyProductId) {
                    next = next.copy(
                        proPlusYearlyPrice = controller.formattedPrice(details),
                        yearlyPriceValue = controller.priceValue(details),
                        proYearlyFreeTrialDaysLeft = controller.freeTrialDays(details),
                        currency = controller.currencyCode(details)
                    )
                }
            }
            next
        }
    }

    /** Buys the chosen plan for the account; nothing is bought without a controller or a plan. */
    fun purchase(controller: BillingController?, callback: PurchaseCallback) {
        val current = _state.value
        val productId = current.selectedProductId
        // Reports failure through the callback instead of throwing, so the caller handles a
        // missing controller, plan or account like any other purchase failure.
        if (controller == null || productId.isEmpty() || current.accountId.isEmpty()) {
            callback.onFailure("no plan to purchase")
            return
        }
        controller.purchase(productId, current.accountId, callback)
    }

    companion object {
        private const val TAG = "MeetingItemSource"
    }
}
