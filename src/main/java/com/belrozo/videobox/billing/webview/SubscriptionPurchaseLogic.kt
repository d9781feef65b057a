/*
 * Connects a hybrid subscription purchase web page to the native billing view model. On navigation
 * it creates the web view layout and requests the purchase page with client headers. Messages from
 * the page pass through interceptSinkJs into handleJsMessage, which picks a branch by functionName
 * to record analytics, select a plan or start a purchase. When the page reports its plan screen,
 * purchaseFlowActive is cleared and a SubscriptionStateCollector is launched to push plan, trial
 * or ineligibility notifications back as scripts run in the page. onCreate registers the class as
 * an in-app subscription listener and requests a sync, and onDestroy releases the controller and
 * unregisters.
 */
package com.belrozo.videobox.billing.webview

import android.content.Context
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.billing.PriceFormatter
import com.belrozo.videobox.ptapp.PTAppProtos
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.proguard.JsClient
import us.zoom.proguard.JsFilter
import us.zoom.proguard.JsResponse
import us.zoom.proguard.WebClientFactory
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.LanguageUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.DeviceUtils
import us.zoom.proguard.AccountManagerProvider
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.BaseUiCallbacks
import us.zoom.proguard.MeetingItemSource
import us.zoom.proguard.InAppSubscriptionListener
import us.zoom.proguard.BillingController
import us.zoom.proguard.UniteViewModel
import us.zoom.proguard.SubscriptionEventTracker
import us.zoom.proguard.PurchaseCallback
import us.zoom.proguard.SubscriptionPurchaseUi
import us.zoom.proguard.JsCallbackFormatter
import us.zoom.proguard.PurchaseSuccessDialogCallback
import us.zoom.unite.logic.DefaultUniteLogic
import us.zoom.unite.logic.UniteBaseLogic.UniteWebViewClient
import us.zoom.unite.logic.UniteBaseLogic2
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.videomeetings.R

/**
 * 处理订阅购买流程中的网页和 JavaScript 通信。
 */
public class SubscriptionPurchaseLogic constructor(
    fragment: SubscriptionPurchaseWebviewFragment,
    var purchaseSuccessDialogCallback: PurchaseSuccessDialogCallback,
    var fromLocation: Int
) :DefaultUniteLogic<SubscriptionPurchaseWebviewFragment> (fragment, SubscriptionPurchaseUi(fragment, UniteBaseUi.Builder(fragment).setViewContent (UniteBaseUi.Builder.ViewContent() .setTitleId(R.string.zm_subscription_title_378649)))),
    InAppSubscriptionListener {

    /**
     * TAG is also used by the nested PurchaseWebViewClient for its log lines.
     */
    companion object {
        private const val TAG = "SubscriptionPurchaseLogic"
        private const val WEBVIEW_NAME = "webview"
    }

    /**
     * Looked up in onCreate and stays null if the locator has no service, in which case the
     * listener is neither added nor removed.
     */
    private var mainService: IMainService? = null
    private var zoomSignService: IZmSignService? = null
    /**
     * Public and not assigned inside this class; whatever it holds, including null, is handed to
     * the view model for purchases and subscription updates, and released in onDestroy.
     */
    var controller: BillingController? = null

    // Set once the plan info has been sent to the page; cleared when the plan screen is shown again.
    internal var purchaseFlowActive: Boolean = false

    /**
     * Stays empty until the page sends event_pageVersion, so plan selections or purchase taps that
     * arrive earlier are tracked with an empty context.
     */
    private var eventContext = ""
    /**
     * Created on first access and scoped to the attached fragment, so every branch here reads and
     * updates the same state for the fragment's lifetime.
     */
    private val viewModel by lazy { ViewModelProvider(mAttachedFragment).get(MeetingItemSource::class.java) }

    /**
     * 处理来自 JavaScript 的消息。
     *
     * @param jsMsg 来自 JavaScript 的消息。
     * @return 如果消息已被处理，返回 true；否则，返回 false。
     */
    private fun handleJsMessage(jsMsg: String?): Boolean {
        // Null or empty messages are reported as unhandled, leaving them to the default filter.
        if (StringUtils.isEmpty(jsMsg)) {
            return false
        }
        val json: JSONObject
        try {
            // getString throws JSONException when functionName is missing, which the catch below
            // turns into false.
            json = JSONObject(jsMsg!!)
            val functionName = json.getString("functionName")
            Logger2.debug(TAG, "PurchaseLogic jsonObject is %s", jsMsg)
            // Null when the message has no params object; only the event_pageVersion branch reads
            // it.
            val params = json.optJSONObject("params")
            // Function names not listed here fall through to the final false, so the base handling
            // still sees them.
            when (functionName) {
                "event_pageVersion" -> {
                    // A missing params object or eventContext key both give an empty string.
                    val event = params?.optString("eventContext", "") ?: ""
                    // Read from the current state snapshot, so a page version reported before the
                    // trial days load counts as not eligible.
                    val freeTrialEligible = viewModel.state.value.annualFreeTrialDays > 0
                            || viewModel.state.value.monthlyFreeTrialDays > 0
                    // For example, annualFreeTrialDays 7 and an event of "v3" give "free_trial
                    // webview v3"; the result is reused for plan selection and purchase tracking.
                    eventContext = (if (freeTrialEligible) "free_trial" else "no_free_trail") + " webview " + event
                    SubscriptionEventTracker.trackPageVersion(fromLocation, freeTrialEligible, eventContext)
                    return true
                }

                "event_annualPlanSelected" -> {
                    Logger2.debug(TAG, "event_annualPlanSelected")
                    // true selects the annual plan and false, in the branch below, the monthly
                    // plan.
                    viewModel.onPlanSelected(true, eventContext)
                    return true
                }

                "event_monthlyPlanSelected" -> {
                    Logger2.debug(TAG, "event_monthlyPlanSelected")
                    viewModel.onPlanSelected(false, eventContext)
                    return true
                }

                "event_planMessagingScreenDisplayed" -> {
                    // Clearing the flag lets the collector send plan data again on the next
                    // emission that is not loading.
                    purchaseFlowActive = false
                    // Each time this screen is reported, another collector is launched on the view
                    // model state.
                    sendUpdatesFromViewModel()
                    return true
                }

                "purchaseButtonTapped" -> {
                    // Tracking happens before the purchase starts, so the tap is recorded even if
                    // the purchase later fails or is cancelled.
                    SubscriptionEventTracker.trackEvent(139, eventContext, "404")
                    // Every outcome ends with notifyPurchaseFinished so the page learns the flow
                    // is over; success first shows the success dialog, and failure first shows the
                    // error.
                    viewModel.purchase(controller, object : PurchaseCallback {
                        override fun onSuccess() {
                            purchaseSuccessDialogCallback.showPurchaseSuccessDialog()
                            notifyPurchaseFinished()
                        }

                        override fun onFailure(errorMessage: String) {
                            viewModel.showPurchaseError(errorMessage)
                            notifyPurchaseFinished()
                        }

                        override fun onCancel() {
                            notifyPurchaseFinished()
                        }
                    })
                    return true
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON is logged and reported as unhandled rather than thrown.
            Logger2.error(TAG, "handleJsMsgForSubscriptionPurchase => json error:", e.message)
            return false
        }
        return false
    }

    private fun sendNavigateRequest() {
        // Returns without navigating when the fragment has no arguments bundle or is not attached
        // to a context.
        val args = mAttachedFragment.arguments ?: return
        if (mAttachedFragment.context == null) {
            return
        }
        // May be null; the zak header then carries an empty string.
        val zak = AccountManagerProvider.getInstance().getAccountManager().getDigitalSignageZak()
        var url = ""
        url = androidx.appcompat.widget.a.l(
            DeviceUtils.getBaseUrl(),
            PriceFormatter.getPurchasePath()
        )

        val navigateParam = ZmHybridProtos.NavigateParam.newBuilder()
        navigateParam.url = url
        // The page receives these headers with its first request: client version, token, OS, form
        // factor, timezone and language.
        val builder = ZmHybridProtos.HttpsHeaders.newBuilder()
        builder.putHeaders("clientVersion", AppUtils2.getVersionName())
        builder.putHeaders("zak", if (zak != null) zak else "")
        builder.putHeaders("deviceOs", "android")
        builder.putHeaders(
            "deviceType",
            if (ZmDeviceUtils.isTabletNew() ) "tablet" else "phone"
        )
        // Sends the device's default timezone ID, not an offset.
        builder.putHeaders("timezone", TimeZone.getDefault().id)
        // The same language value is sent under two header names.
        builder.putHeaders("globalLang", LanguageUtils.getLanguage())
        builder.putHeaders(
            "_zm_lang",
            LanguageUtils.getLanguage()
        )
        navigateParam.setHeaders(builder.build())
        navigateParam.headers = navigateParam.headers
        // Navigation goes through the unite view model rather than loading the URL on the WebView
        // directly.
        getUniteViewModel().navigate(navigateParam.build())
    }

    private fun sendUpdatesFromViewModel() {
        // The collector runs until viewModelScope is cancelled, and each call adds another one.
        viewModel.viewModelScope.launch {
            viewModel.state.collect(SubscriptionStateCollector(this@SubscriptionPurchaseLogic))
        }
    }

    override fun createJsClient(): JsClient {
        // The client is bound to this fragment's safe web view wrapper, which is also the one
        // onbackpressed navigates.
        return JsClient.Builder().setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment).build()
    }

    override fun getUniteName(): String {
        return "PurchaseWebview"
    }

    override fun interceptSinkJs(request: ZmJsRequest): JsFilter.FilterResult {
        Logger2.debug(TAG, "request.getJsonMsg(): " + request.jsCallMessage)
        // A true result marks the message as consumed by this class; false passes it on.
        return if (handleJsMessage(request.jsCallMessage)) {
            Logger2.debug(TAG, "handled js")
            JsFilter.FilterResult(true, (null))
        } else {
            JsFilter.FilterResult(false, (null))
        }
    }

    /**
     * The web client used by this page, created through getNewWebClient.
     */
    class PurchaseWebViewClient(
        logic: UniteBaseLogic2<*>,
        ui: BaseUiCallbacks
    ) : UniteWebViewClient(logic, ui, false) {

        /**
         * Returning false lets the WebView load every link itself instead of handing it to the
         * app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = false

        /**
         * Base handling runs before the log line.
         */
        override fun onPageStart(view: WebView, url: String, bitmap: android.graphics.Bitmap?) {
            super.onPageStart(view, url, bitmap)
            Logger2.debug(
                TAG,
                "onPageStarted() called with: view = [$view], url = [$url], favicon = [$bitmap]"
            )
        }

        /**
         * Delegates only to the base client.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }

    /**
     * The listener is registered before the sync request, so it is already in place if the sync
     * produces an update.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        zoomSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
        if (mainService != null) {
            mainService?.addInAppSubscriptionListener(this)
        }
        if (zoomSignService != null) {
            val loginApp = zoomSignService?.loginApp
            if (loginApp != null) {
                loginApp.syncInAppSubscription()
            }
        }
    }

    /**
     * Mirrors onCreate: the controller is released and the listener is removed if the main service
     * was found.
     */
    override fun onDestroy() {
        super.onDestroy()
        controller?.release()
        if (mainService != null) {
            mainService?.removeInAppSubscriptionListener(this)
        }
    }

    /**
     * The layout is created first, then the purchase page is requested.
     */
    override fun executeBusinessForNavigate() {
        createAndInitWebViewLayout()
        sendNavigateRequest()
    }

    //接收订阅信息回调
    override fun onInAppSubscriptionUpdate(appBilling: PTAppProtos.InAppBilling) {
        Logger2.info(TAG, "appBilling:$appBilling")
        // Updates are dropped while the fragment has no context, since the view model call needs
        // one.
        val context: Context? = fragment.context
        if (context != null) {
            viewModel.handleInAppSubscriptionUpdate(context, controller, appBilling)
        }
    }

    /**
     * Push notifications are ignored here.
     */
    override fun onInAppBillingPushNotification(appBillingPush: PTAppProtos.InAppBillingPush) {
    }

    /**
     * Posts a purchaseFinished notification with an empty jsCallId and no returnCode; if building
     * the JSON fails, the error is reported and nothing is sent.
     */
    fun notifyPurchaseFinished() {
        val responseBuilder = JsResponse.Builder()
        try {
            val responseJson = JSONObject()
            responseJson.put("jsCallId", "")
            val json = JSONObject()
            json.put("notification", "purchaseFinished")
            responseJson.put("result", json)
            val jsResponse = responseJson.toString()
            responseBuilder.setScript(JsCallbackFormatter.format(jsResponse))
            val response = responseBuilder.build()
            postMsgToJs(response)
        } catch (e: JSONException) {
            ErrorReporter.report(
                e.toString()
            )
        }
    }

    /**
     * Scripts that are null or empty are skipped; any other script is evaluated in the page
     * through the unite view model.
     */
    private fun postMsgToJs(response: JsResponse) {
        val resultJson: String? = response.script
        // A null script is logged as the text "null".
        Logger2.info(TAG, "postMsgToJs: response:%s", resultJson.toString())
        if (!StringUtils.isEmpty(resultJson)) {
            Logger2.debug(TAG, "postMsgToJs, js is not empty")
            val uniteViewModel: UniteViewModel = getUniteViewModel()
            uniteViewModel.evaluateJs(resultJson!!)
        }
    }

    /**
     * canFreeTrial is true if either plan has trial days; for example, monthly 0 and annual 14
     * give true, the same rule event_pageVersion uses.
     */
    fun sendFreeTrialStatus() {
        val responseBuilder = JsResponse.Builder()

        try {
            val responseJson = JSONObject()
            responseJson.put("jsCallId", "")
            responseJson.put("returnCode", 0)
            val json = JSONObject()
            val freeTrialEligible = viewModel.state.value.monthlyFreeTrialDays > 0
                    || viewModel.state.value.annualFreeTrialDays > 0
            val param = JSONObject()
            param.put("canFreeTrial", freeTrialEligible)
            json.put("notification", "freeTrialStatusUpdated")
            json.put("params", param)
            responseJson.put("result", json)
            val jsResponse = responseJson.toString()
            responseBuilder.setScript(JsCallbackFormatter.format(jsResponse))
            val response = responseBuilder.build()
            postMsgToJs(response)
        } catch (e: JSONException) {
            ErrorReporter.report(
                e.toString()
            )
        }
    }

    /**
     * Sends a proNotEligible notification with no params; the collector sends it instead of plan
     * info.
     */
    fun sendProNotEligible() {
        val responseBuilder = JsResponse.Builder()
        try {
            val responseJson = JSONObject()
            responseJson.put("jsCallId", "")
            responseJson.put("returnCode", 0)
            val json = JSONObject()
            json.put("notification", "proNotEligible")
            responseJson.put("result", json)
            val jsResponse = responseJson.toString()
            responseBuilder.setScript(JsCallbackFormatter.format(jsResponse))
            val response = responseBuilder.build()
            postMsgToJs(response)
        } catch (e: JSONException) {
            ErrorReporter.report(
                e.toString()
            )
        }
    }

    /**
     * Prices are converted to Float and currency is copied from the current state; trial
     * availability is sent separately by sendFreeTrialStatus.
     */
    fun sendPlanInfo() {
        val responseBuilder = JsResponse.Builder()
        try {
            val responseJson = JSONObject()
            responseJson.put("jsCallId", "")
            responseJson.put("returnCode", 0)
            val json = JSONObject()
            val planInfoParams = JSONObject()
            planInfoParams.put("annualPrice", viewModel.state.value.annualPrice.toFloat())
            planInfoParams.put("monthlyPrice", viewModel.state.value.monthlyPrice.toFloat())
            planInfoParams.put("annualFreeTrialDay", 0)
            planInfoParams.put("monthlyFreeTrialDay", 0)
            planInfoParams.put("currency", viewModel.state.value.currency)
            json.put("notification", "planInfoUpdated")
            json.put("params", planInfoParams)
            responseJson.put("result", json)
            val jsResponse = responseJson.toString()
            responseBuilder.setScript(JsCallbackFormatter.format(jsResponse))
            val response = responseBuilder.build()
            postMsgToJs(response)
        } catch (e: JSONException) {
            ErrorReporter.report(
                e.toString()
            )
        }
    }

    /**
     * Supplies PurchaseWebViewClient, built with this logic and its UI, as the page's web client.
     */
    override fun getNewWebClient(): WebClientFactory {
        return PurchaseWebViewClient(this, mUi)
    }

    /**
     * Goes back in the web history when possible, otherwise dismisses the UI; it always returns
     * true, so back presses never reach the caller's default handling.
     */
    fun onbackpressed(): Boolean {
        val webView = safeWebViewWrapper.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            mUi.dismiss()
        }
        return true
    }
}
