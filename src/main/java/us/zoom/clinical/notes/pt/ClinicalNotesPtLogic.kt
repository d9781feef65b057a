/*
 * Hosts the clinical notes web page in a fragment and passes messages between that page, push
 * notifications and a meeting bridge. When the view is created, it registers for push note events,
 * observes the view model and starts the page lifecycle helper. Navigation then opens the lab app,
 * shows the container and installs a meeting callback. Scripts from the page go to the view
 * model's handler first, and native events reach the page through postMsgToJs. onDestroyView
 * undoes these registrations and releases the bridge only when no meeting is in progress, while
 * PtWebClient sends load failures to showErrorUi.
 */
package us.zoom.clinical.notes.pt

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.belrozo.videobox.AppHelper
import us.zoom.clinical.notes.ZmClinicalNoteServiceImpl
import us.zoom.hybrid.cookie.ZmCookieStore
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService
import us.zoom.proguard.AccountManagerProvider
import us.zoom.proguard.BaseUiCallbacks
import us.zoom.proguard.ClinicalJsMessages
import us.zoom.proguard.ClinicalMeetingBridge
import us.zoom.proguard.ClinicalMeetingCallback
import us.zoom.proguard.ClinicalNotesHelper
import us.zoom.proguard.ExtraHeaderProvider
import us.zoom.proguard.JsClient
import us.zoom.proguard.JsFilter
import us.zoom.proguard.JsInterfaceFactory
import us.zoom.proguard.JsResponse
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZmOpenAppParam
import us.zoom.proguard.PageLifecycleHelper
import us.zoom.proguard.SafeWebViewUtils
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.ViewLifecycleLogic
import us.zoom.proguard.WebClientFactory
import us.zoom.component.sdk.zappsdk.ZmAppSDKMgr
import us.zoom.proguard.ClinicalNoteFeature
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.unite.logic.UniteBaseLogic.UniteWebViewClient
import us.zoom.unite.logic.UniteBaseLogic2
import us.zoom.videomeetings.R
import us.zoom.zapp.protos.ZappProtos

@StabilityInferred(parameters = 0)
class ClinicalNotesPtLogic<F : Fragment>(
    fragment: F,
    ui: BaseUiCallbacks,
) : ViewLifecycleLogic<F>(fragment, ui), ZmClinicalNoteServiceImpl.PtZpnsListener {

    companion object {

        const val LOG_TAG = "ZmClinicalNotesPTLogic"

        @JvmStatic
        fun isLaunchFromMainTab(fragmentArgument: Bundle?): Boolean {
            // A null Bundle and a missing key both give false, because of the false default and
            // the `== true` comparison.
            return fragmentArgument?.getBoolean("is_launch_from_main_tab", false) == true
        }
    }

    /**
     * When this is non-null, onDestroyView removes the cookies stored under it from the default
     * cookie store.
     */
    private var cookieKey: String? = null

    /**
     * The provider is resolved on the first getViewModel call and is scoped to the attached
     * fragment, so every call returns the same view model.
     */
    private val viewModelLazy = lazy { ViewModelProvider(mAttachedFragment).get(ClinicalNotesViewModel::class.java) }

    /**
     * The helper's scripts go to the page through postMsgToJs, just like every other
     * native-to-page message.
     */
    private val pageLifecycleHelper = PageLifecycleHelper(
        object : PageLifecycleHelper.Callback {
            override fun postJs(js: JsResponse) {
                postMsgToJs(js)
            }

            override fun onEntranceClosed() {
                Logger2.e(LOG_TAG, "onEntranceClosed")
                // A page opened from the main tab stays in place, and any other launch dismisses
                // its screen when the entrance closes.
                if (isLaunchFromMainTab(mAttachedFragment.arguments).not()) {
                    mUi.dismiss()
                }
            }
        },
    )

    /**
     * After the base handling, the error view follows the result: a failure shows it with the
     * result's code and a success hides it. The web view then gets the tab title as its content
     * description.
     */
    override fun onOpenApp(result: ZappProtos.OpenAppResult) {
        super.onOpenApp(result)
        showErrorUi(show = result.bSuccess.not(), errorCode = result.errorCode)
        getSafeWebView()?.apply {
            contentDescription = ContextCompat.getString(
                context,
                R.string.zm_clinical_notes_tab_title_771655,
            )
        }
    }

    override fun createHeaderProvider(): ExtraHeaderProvider {
        return HeaderMapProvider(this)
    }

    override fun createJsClient(): JsClient {
        return JsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build()
    }

    /**
     * The order is: open the lab app, show the container, block gesture finishing, then install
     * the meeting callback, which stays until onDestroyView sets it to null.
     */
    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        Logger2.d(LOG_TAG, "executeBusinessForNavigate: ")
        openApp()
        showUi()
        disableFinishByGesture()
        // Ending a meeting forwards its data to the page and shows the container again, starting a
        // meeting hides the container, and data changes become page messages.
        ClinicalMeetingBridge.setCallback(object : ClinicalMeetingCallback {
            override fun onEndMeeting(data: String) {
                Logger2.d(LOG_TAG, "receive onEndMeeting")
                forwardRequest(data)
                showUi()
            }

            override fun onStartMeeting() {
                (mUi as? ClinicalNotesPtUi)?.hideContainer()
            }

            override fun onChangeMeetingData(data: String) {
                val js = ClinicalJsMessages.ToWeb.fromMeetingData(data)
                postMsgToJs(js)
            }
        })
    }

    override fun getNewWebClient(): WebClientFactory {
        return PtWebClient(this, mUi)
    }

    override fun getTag(): String {
        return getUniteName()
    }

    override fun getUniteName(): String {
        return LOG_TAG
    }

    override fun initWebSettingsPreNavigate(webView: ZmSafeWebView) {
        super.initWebSettingsPreNavigate(webView)
        val webSettings = webView.settings
        // enable js
        webSettings.javaScriptEnabled = true
        // Disable font scaling in WebView
        webSettings.textZoom = 100
        // The lambda builds its map from the fragment arguments, telling the page whether it was
        // opened from the main tab.
        webView.setJsInterface(
            JsInterfaceFactory.create {
                hashMapOf<String, Any>("isFromFirstPage" to isLaunchFromMainTab(mAttachedFragment.arguments))
            },
        )
    }

    override fun interceptSinkJs(request: ZmJsRequest): JsFilter.FilterResult {
        // The view model gets the first chance at each request; if it marks the request
        // intercepted, its response is returned, and otherwise the base filter decides.
        val jsSerializaitonResult = getViewModel().handleJs2(request)
        return if (jsSerializaitonResult.intercepted) {
            JsFilter.FilterResult(
                true,
                jsSerializaitonResult.response,
            )
        } else {
            super.interceptSinkJs(request)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The listener is registered only when the service resolves to ZmClinicalNoteServiceImpl;
        // with any other result, no push note events reach this logic.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (
            AppHelper.logAndGetService(
                "ZmClinicalNotesPTLogic",
                "onCreateView",
                arrayOf(),
                IZClinicalNoteService::class.java,
            ) as? ZmClinicalNoteServiceImpl
            )?.registerZPNSListener(this)

        // From the main tab, the web view is told to disallow touch interception by an enclosing
        // ViewPager; onDestroyView turns this back off.
        if (isFromMainTab()) {
            setDisallowIntercept(true)
        }

        // The observers are tied to the fragment's view lifecycle owner, so they stop with this
        // view.
        observeViewModel()
        pageLifecycleHelper.start(arrayListOf(145))
        return view
    }

    /**
     * Teardown mirrors onCreateView: it restores interception, destroys the web view and its keyed
     * cookies, clears the meeting callback, releases the helper and unregisters the push listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger2.e(LOG_TAG, "onDestroyView")
        if (isFromMainTab()) {
            setDisallowIntercept(false)
        }
        safeWebViewWrapper.getWebView()?.apply {
            SafeWebViewUtils.destroy(this)
            cookieKey?.apply {
                ZmCookieStore.Provider.getDefault().removeCookies(this)
            }
        }
        ClinicalMeetingBridge.setCallback(null)
        ClinicalMeetingBridge.detach()
        // While a meeting is running, the bridge is only detached, not released, so it outlives
        // this view.
        if (!ClinicalNotesHelper.isInMeeting()) {
            ClinicalMeetingBridge.release()
        }
        pageLifecycleHelper.release()
        (
            ServiceLocator2.getInstance().getService(IZClinicalNoteService::class.java) as? ZmClinicalNoteServiceImpl
            )?.unregisterZPNSListener()
    }

    /**
     * Meeting-start data is sent to the meeting, and each minimize signal first shows the
     * container and then tries to start a meeting.
     */
    private fun observeViewModel() {
        getViewModel().getMeetingStarted().observe(mAttachedFragment.viewLifecycleOwner) { data ->
            sendToMeeting(data)
        }
        getViewModel().getMinimizeWebValue().observe(mAttachedFragment.viewLifecycleOwner) {
            showUi()
            tryStartMeeting()
        }
    }

    private fun getViewModel() = viewModelLazy.value

    /**
     * 响应通知服务指令
     */
    override fun onPushNotifyClinicalNoteEvent(note_name: String, file_status: Int) {
        // Each push is passed to the page as a note event that carries the note name and file
        // status.
        Logger2.e(LOG_TAG, "onPushNotifyClinicalNoteEvent: file_status=$file_status")
        postMsgToJs(ClinicalJsMessages.ToWeb.noteEvent(note_name, file_status))
    }

    private fun disableFinishByGesture() {
        // Only a ZMActivity host offers the gesture switch, and other hosts are left unchanged.
        if (mAttachedFragment.activity is ZMActivity) {
            (mAttachedFragment.activity as? ZMActivity)?.disableFinishActivityByGesture(true)
        }
    }

    private fun tryStartMeeting() {
        Logger2.e(LOG_TAG, "reallyTryCallStartMeeting")
        // A meeting starts only when the view model has no pending requests; otherwise this call
        // does nothing.
        if (ClinicalNotesViewModel.pendingRequests().isEmpty()) {
            ClinicalMeetingBridge.startMeeting()
        }
    }

    /**
     * Nothing happens unless mUi is a ClinicalNotesPtUi. Retry calls openApp, whose result comes
     * back to onOpenApp and sets the error view again.
     */
    fun showErrorUi(show: Boolean, errorCode: Int) {
        (mUi as? ClinicalNotesPtUi)?.apply {
            if (show) {
                showErrorUi(errorCode) {
                    Logger2.e(LOG_TAG, "onOpenApp click retry")
                    openApp()
                }
            } else {
                hideErrorUi()
            }
        }
    }

    fun isFromMainTab(): Boolean {
        return isLaunchFromMainTab(mAttachedFragment.arguments)
    }

    private fun sendToMeeting(data: String) {
        // The page data is turned into a meeting message, and when that gives no script, the data
        // is dropped.
        val js = ClinicalJsMessages.ToMeeting
            .fromWeb(data)
            .toJsString()
        if (js != null) {
            ClinicalMeetingBridge.sendToMeeting(js)
        }
    }

    private fun forwardRequest(bridgeReq: String) {
        // The result of postMsgToJs is ignored, so a message that is not posted is lost without
        // notice.
        val js = ClinicalJsMessages.ToWeb.fromEndMeeting(bridgeReq)
        postMsgToJs(js)
    }

    private fun showUi() {
        (mUi as? ClinicalNotesPtUi)?.apply {
            showContainer()
        }
    }

    fun setDisallowIntercept(disallow: Boolean) {
        // true passes ViewPager as the class whose interception the web view disallows, and false
        // passes null instead.
        getSafeWebView()?.setRequestDisallowInterceptTouchEventOfView(if (disallow) ViewPager::class.java else null)
    }

    class HeaderMapProvider(logic: ViewLifecycleLogic<*>) : ViewLifecycleLogic.BaseHeaderProvider(logic) {
        override fun getExtraRequestHeaderMap(): Map<String, String> {
            // Every request gets the device type "mobile"; the zak header is added only when
            // getDigitalSignageZak returns a non-null value.
            val map = mutableMapOf<String, String>()
            map["x-zoom-app-device-type"] = "mobile"
            val zakToken = AccountManagerProvider.getInstance().getCurrentAccount().getDigitalSignageZak()
            if (zakToken != null) {
                map["zak"] = zakToken
            }
            Logger2.d(LOG_TAG, "getExtraRequestHeaderMap() called, map:$map")
            return map
        }
    }

    fun onPagePause() {
        Logger2.d(LOG_TAG, "onPagePause")
        pageLifecycleHelper.onPause()
    }

    /**
     * The page is told about the resume before the helper resumes, whereas pausing only reaches
     * the helper.
     */
    fun onPageResume() {
        Logger2.d(LOG_TAG, "onPageResume")
        val js = ClinicalJsMessages.ToWeb.pageResumed()
        postMsgToJs(js)
        pageLifecycleHelper.onResume()
    }

    /**
     * Opens the lab app at ClinicalNoteFeature.LAB_APP_INDEX with its home URL as the target. It
     * returns without doing anything when there is no open-app listener or app SDK native handle.
     */
    private fun openApp() {
        val listener = getOpenAppListener()
        listener ?: return
        val appNative = ZmAppSDKMgr.getAppSdkApi()?.getAppNative() ?: return
        val info = appNative.getAppInLabByIndex(ClinicalNoteFeature.LAB_APP_INDEX)
        Logger2.d(LOG_TAG, "openApp,[url:${info.homeUrl}], [appId:${info.appId}]")

        // Cookies are flushed to storage before the app opens.
        ZmCookieStore.Provider.getDefault().flush()

        val params = ZmOpenAppParam(
            appId = info.appId,
            action = 0,
            runningEnv = 0,
            openPurpose = "list",
            targetUrl = info.homeUrl,
        )

        appNative.openApp(info.appId, params)
    }

    /**
     * Returns true only when the script is non-null and non-empty and a unite view model exists.
     * An empty script, for example, returns false and nothing is evaluated.
     */
    fun postMsgToJs(js: JsResponse): Boolean {
        val strJs = js.script
        Logger2.d(LOG_TAG, "postMsgToJs() called with: js = $strJs nullableUniteViewModel=${getNullableUniteViewModel()}")

        var posted = false
        if (strJs != null && strJs.isNotEmpty() && getNullableUniteViewModel() != null) {
            getNullableUniteViewModel()?.evaluateJs(strJs)
            posted = true
        }
        return posted
    }

    /**
     * Logs page start and finish, and turns main-frame load failures and client error URLs into
     * the error view.
     */
    class PtWebClient(logic: UniteBaseLogic2<*>, ui: BaseUiCallbacks) : UniteWebViewClient(logic, ui) {
        override fun onPageFinished(view: WebView, url: String) {
            Logger2.e(LOG_TAG, "onPageFinished url=$url")
            super.onPageFinished(view, url)
        }

        override fun onPageStart(view: WebView, url: String, favicon: Bitmap?) {
            Logger2.e(LOG_TAG, "onPageStart url=$url")
            super.onPageStart(view, url, favicon)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            checkShowErrorUi(request, error?.errorCode)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            checkShowErrorUi(request, errorResponse?.statusCode)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            // A URL containing "/clinical/client/error" is handled here: its error code is parsed,
            // the error view is shown, and true stops the WebView from loading it. All other URLs
            // load normally.
            return if (url.contains("/clinical/client/error")) {
                val errorCode = ClinicalNotesHelper.parseErrorCode(url)
                (mLogic as? ClinicalNotesPtLogic<*>)?.showErrorUi(show = true, errorCode = errorCode)
                true
            } else {
                false
            }
        }

        /**
         * Only main-frame failures that have a code show the error view, so a failed subresource
         * is just logged. For HTTP errors the code is the status, so a 404 on the main document
         * shows the error view with 404.
         */
        private fun checkShowErrorUi(request: WebResourceRequest?, errorCode: Int?) {
            val uniteLogic = mLogic
            val url = request?.url
            val isForMainFrame = request?.isForMainFrame
            Logger2.w(LOG_TAG, "checkShowErrorUI url=$url isForMainFrame=$isForMainFrame errorCode=$errorCode")
            if (isForMainFrame == true && errorCode != null) {
                (uniteLogic as? ClinicalNotesPtLogic<*>)?.showErrorUi(show = true, errorCode = errorCode)
            }
        }
    }
}
