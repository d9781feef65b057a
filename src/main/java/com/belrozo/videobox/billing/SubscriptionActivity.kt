/*
 * Sets up the plan screen and feeds it from the core. In onCreate the activity gets its view
 * model, a web view controller and the main service, registers itself for subscription reports,
 * and composes a screen whose buttons call back into the view model. Subscribe reads the view
 * model's current state and hands the purchase to the view model with the controller and a result
 * callback. A report from the core either hands the purchase to the server's web page or goes on
 * to the view model. onDestroy undoes the listener registration and releases the controller.
 */
package com.belrozo.videobox.billing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.billing.enums.EventFromLocation
import com.belrozo.videobox.billing.webview.SubscriptionPurchaseWebviewFragment
import com.belrozo.videobox.ptapp.PTAppProtos
import us.zoom.annotation.ZmRoute
import us.zoom.module.api.IMainService
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.InAppSubscriptionListener
import us.zoom.proguard.MeetingItemSource
import us.zoom.proguard.PurchaseCallback
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.SubscriptionClickTracker
import us.zoom.proguard.SubscriptionEventTracker
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.WebViewController
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.videomeetings.R

/**
 * The plan screen (router path /zsignin/activity/subscriptionplan): the monthly and the yearly
 * plan the server offers the account, with the store's prices and trials, and the purchase of the
 * chosen one. Whether anything is purchased is the server's answer (InAppBilling), never decided
 * here.
 */
@ZmRoute(group = "zsignin", path = "/zsignin/activity/subscriptionplan")
class SubscriptionActivity : ZMActivity(), InAppSubscriptionListener {
    /**
     * Holds the plan and price state the composed screen collects, and carries out loading, plan
     * choice and purchase.
     */
    private lateinit var viewModel: MeetingItemSource
    private var controller: WebViewController? = null
    /**
     * Kept so onDestroy removes the listener from the same service it was added to; stays null if
     * no main service is registered, and then no reports arrive.
     */
    private var mainService: IMainService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MeetingItemSource::class.java)
        controller = WebViewController(this)
        mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        // Registered only after viewModel is set, because an incoming report reads the lateinit
        // viewModel and would throw if it came first.
        mainService?.addInAppSubscriptionListener(this)
        // An intent without the extra counts as coming from EventFromLocation.UNKNOWN.
        val from = intent.getIntExtra(FROM_LOCATION_KEY, EventFromLocation.UNKNOWN.eventSource)
        SubscriptionEventTracker.trackPageVersion(from, false, "native")
        setContent {
            SubscriptionDetailScreenB(
                onUiStateChanged = viewModel.state.collectAsState(),
                onCallApi = { viewModel.load() },
                onAnnualClicked = { viewModel.onPlanSelected(true, "native") },
                onMonthlyClicked = { viewModel.onPlanSelected(false, "native") },
                onSubscribeClicked = { subscribe() },
                onBackPressed = { finish() }
            )
        }
    }

    override fun onDestroy() {
        // The listener is removed before the controller is released, so no report is handled with
        // a released controller.
        mainService?.removeInAppSubscriptionListener(this)
        controller?.release()
        super.onDestroy()
    }

    private fun subscribe() {
        val state = viewModel.state.value
        // Records whether the chosen plan offers a trial: annual selected with annualFreeTrialDays
        // 7 gives true, monthly selected with monthlyFreeTrialDays 0 gives false.
        SubscriptionClickTracker.trackClick(
            if (state.isAnnualSelected) state.annualFreeTrialDays > 0 else state.monthlyFreeTrialDays > 0
        )
        viewModel.purchase(controller, object : PurchaseCallback {
            override fun onSuccess() {
                // Closing the dialog with OK also finishes the plan screen.
                ZmAlertDialog.Builder(this@SubscriptionActivity)
                    .setTitle(R.string.zm_subscription_success_dialog_title_287238)
                    .setMessage(R.string.zm_subscription_success_dialog_message_287238)
                    .setPositiveButton(R.string.zm_btn_ok) { _, _ -> finish() }
                    .show()
            }

            override fun onFailure(errorMessage: String) {
                // The error goes into the view model's state for the screen, and a generic toast
                // is shown as well.
                viewModel.showPurchaseError(errorMessage)
                ToastUtils.showToast(R.string.zm_subscription_error_message_287238)
            }
        })
    }

    override fun onInAppSubscriptionUpdate(inAppBilling: PTAppProtos.InAppBilling?) {
        // The server's web purchase page, when it names one, takes the purchase over with this screen's arguments.
        val purchaseUrl = inAppBilling?.purchaseH5URL
        // An empty URL counts as none, so only a named page takes over.
        if (!purchaseUrl.isNullOrEmpty()) {
            // Passes this screen's extras on (upgrade flag, source, dialog flag), or an empty
            // Bundle when it has none, then closes this screen.
            SubscriptionPurchaseWebviewFragment.launch(this, intent.extras ?: Bundle(), purchaseUrl)
            finish()
            return
        }
        // A null report is ignored.
        if (inAppBilling != null) {
            viewModel.handleInAppSubscriptionUpdate(this, controller, inAppBilling)
        }
    }

    override fun onInAppBillingPushNotification(push: PTAppProtos.InAppBillingPush?) {
        // Pushes of the subscription or billing type make the signed-in app refresh its billing
        // state; other types are only logged.
        if (push != null) PriceFormatter.processPush(push)
    }

    companion object {
        private const val ARG_KEY = "ARG_SUBSCRIPTION_SHOW_AS_DIALOG"
        private const val UPGRADE_KEY = "ARG_SUBSCRIPTION_IS_UPGRADE"
        private const val FROM_LOCATION_KEY = "FROM_LOCATION_KEY"

        /** Extra: the plan screen is shown over another screen (false opens it full screen). */
        @JvmStatic
        fun getArgKey(): String = ARG_KEY

        /** Extra: the account already has a plan and changes it. */
        @JvmStatic
        fun getUpgradeKey(): String = UPGRADE_KEY

        @JvmStatic
        fun start(isUpgrade: Boolean, from: EventFromLocation) {
            // Without an application context nothing starts, and the caller is not told.
            val context: Context = AppContextHolder.getContext() ?: return
            val intent = Intent(context, SubscriptionActivity::class.java)
            // NEW_TASK is required because the launch uses the application context, not an
            // activity; REORDER_TO_FRONT brings a running plan screen forward instead of stacking
            // another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra(UPGRADE_KEY, isUpgrade)
            intent.putExtra(FROM_LOCATION_KEY, from.eventSource)
            // Screens started here always open full screen.
            intent.putExtra(ARG_KEY, false)
            context.startActivity(intent)
        }
    }
}
