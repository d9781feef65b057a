/*
 * Drives the launcher screen of ZappLauncherFragment: it picks the first page from the fragment's
 * start page info, loads the launcher web app, and can open an invited app or a detail page on top
 * of it. Events reach it from the common view model as LiveData events and listener callbacks, and
 * from the callback, external and title-bar view models as flows, which are collected while the
 * view is STARTED. A typical path is openStartPage, then openLauncherPage asks the UI view model
 * to show the launcher, then onOpenZappLauncherPage loads the launcher URL. After that it reopens
 * any pending detail URL. Mutable fields such as launchingSilently, detailUrl and invitedAppId
 * carry intent between these steps. onCreateView must run before the launcher event so that
 * detailUrl and the listener are in place, and onDestroy undoes those registrations.
 */
package us.zoom.zapp.fragment

import android.content.ComponentCallbacks2
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.proguard.AicConfigCallback
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.ZappAuthHelper
import us.zoom.proguard.ZappCommonViewModel
import us.zoom.proguard.ZappNavigator
import us.zoom.proguard.ZappPageLoader
import us.zoom.proguard.ZappStartPageInfoProvider
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.proguard.ZappUiUtils
import us.zoom.proguard.ZappWebView
import us.zoom.proguard.workWithNavigationItem
import us.zoom.unify.webview.UnifyWebView
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.AppsContainerLayout
import us.zoom.zapp.viewmodel.ZappCallBackViewModel
import us.zoom.zapp.viewmodel.ZappExternalViewModel

/**
 * Registered as a ZappCommonCallback in onCreateView and removed in onDestroy, so overrides such
 * as onZappContextChanged and onAppClosed only fire between those two calls.
 */
class ZappLauncherComponent(
    fragment: ZappLauncherFragment
) : ZappBaseComponent<ZappLauncherFragment>(fragment), ZappCommonViewModel.ZappCommonCallback {

    companion object {
        private const val TAG = "ZappLauncherComponent"

        private const val KEY_IS_SILENT = "isSilent"
        private const val VALUE_TRUE = "true"

        /**
         * Joined as "error:need_restart" and loaded in place of the launcher when the context
         * carries an empty home URL.
         */
        private const val VALUE_ERROR = "error"
        private const val VALUE_NEED_RESTART = "need_restart"
    }

    /**
     * Set by openLauncherPageSilent and reset by onOpenZappLauncherPage right after it loads the
     * silent URL, so only the next launcher load gets the isSilent parameter.
     */
    private var launchingSilently = false

    /**
     * Copied from the start page info in onCreateView, then opened by onOpenZappLauncherPage after
     * the launcher and set to null, so it opens once; a failed authorization also clears it.
     */
    private var detailUrl: String? = null

    /**
     * Headers sent with detailUrl; an empty map is used when this is null.
     */
    private var httpHeaders: HashMap<String, String>? = null

    /**
     * Follows launcherVisibleFlow only while the view is at least STARTED.
     */
    private var isLauncherVisible = false

    /**
     * The fragment itself supplies the start page info, and the field initializers below read it
     * when the component is constructed.
     */
    private val startPageProvider: ZappStartPageInfoProvider = fragment

    // for Lazy Initialization. don't access directly.
    private val startPageType = lazy(LazyThreadSafetyMode.NONE) {
        // Evaluated on the first getStartPageType call and cached; LazyThreadSafetyMode.NONE does
        // no locking, and later changes to the start page info are not seen.
        startPageProvider.getStartPageInfo()?.startPageType
    }

    /**
     * A non-empty value makes onOpenZappLauncherPage open this app after the launcher; a failed
     * authorization sets it back to null.
     */
    private var invitedAppId: String? = startPageProvider.getStartPageInfo()?.invitedAppId

    /**
     * Passed as the state to ZappAuthHelper.requestAuthorize, with an empty string when null;
     * cleared on a failed authorization.
     */
    private var invitationState: String? = startPageProvider.getStartPageInfo()?.invitationState

    /**
     * Refreshes the title bar when the AIC configuration changes; the isAdded check drops
     * callbacks that arrive while the fragment is detached.
     */
    private val aicConfigCallback = AicConfigCallback {
        if (fragment.isAdded) {
            getZappTitleBarViewModel()?.refreshTitleBar()
        }
    }

    /**
     * Undoes onCreateView's listener and config callback registrations, and also unregisters the
     * UI context that showAicPage may have registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        getZappCommonViewModel().removeListener(this)
        ServiceLocator2.getInstance().getService<IChatAicService>(IChatAicService::class.java)?.let {
            it.unregisterAicUIContext()
            it.unregisterAicConfigCallback(aicConfigCallback)
        }
    }

    private fun getStartPageType(): ZappStartPageType? = startPageType.value

    /**
     * Each collector is cancelled when the view falls below STARTED and restarted when it returns;
     * the context flow and the detail flow both end in showDetailPageByZappContext.
     */
    private fun initCallBackViewModelObserver() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ZappCallBackViewModel.getInstance(appInst).zappContextFlow.collect {
                    showDetailPageByZappContext(it)
                }
            }
        }

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ZappCallBackViewModel.getInstance(appInst).authorizeResultFlow.collect {
                    onAuthResultReceived(it)
                }
            }
        }

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ZappCallBackViewModel.getInstance(appInst).detailContextFlow.collect {
                    showDetailPageByZappContext(it)
                }
            }
        }
    }

    /**
     * observe common view model data.
     */
    private fun initCommonViewModelObserver() {
        // Events are tied to the view lifecycle owner, so they stop with the view; the method
        // references are bound to this component, not to the view model receiver.
        with(getZappCommonViewModel()) {
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            getOpenLauncherEvent().observeEvent(
                viewLifecycleOwner, this@ZappLauncherComponent::onOpenZappLauncherPage
            )

            getAuthInfoEvent().observeEvent(
                viewLifecycleOwner, this@ZappLauncherComponent::handleAuthInfo
            )
        }
    }

    private fun initExternalViewModelObserver() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ZappExternalViewModel.getInstance(appInst).launcherVisibleFlow.collect {
                    isLauncherVisible = it
                }
            }
        }
    }

    /**
     * Runs once per view from observeViewModels; each call adds four sets of observers and
     * collectors.
     */
    private fun initObservers() {
        initCommonViewModelObserver()
        initCallBackViewModelObserver()
        initExternalViewModelObserver()
        initTitleBarViewModelObserver()
    }

    private fun initTitleBarViewModelObserver() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When the title bar view model or its flow is null, nothing is collected and
                // title bar actions go unhandled until the next STARTED cycle.
                getZappTitleBarViewModel()?.titleBarActionFlow?.collect {
                    onTitleBarAction(it)
                }
            }
        }
    }

    /**
     * The loaded state is kept per appInst in the external view model, so it outlives this
     * component.
     */
    private fun isWebViewLoaded() = ZappExternalViewModel.getInstance(appInst).isLauncherLoaded()

    /**
     * True only when an active web view exists, its app id differs from the displayed layout's,
     * and its load failed; any missing piece gives false.
     */
    private fun shouldReloadWebView(): Boolean {

        val componentData = componentData ?: return false

        val activeWebView = componentData.getActiveWebView() ?: return false
        val currentAppId = activeWebView.getAppId()

        if (currentAppId == componentData.getDisplayedLayout()?.getAppId()) return false

        return activeWebView.getLoadState().isFailed()
    }

    /**
     * Opens the app directly when the manager already holds it, opens it through the UI view model
     * once the launcher is loaded, and otherwise loads the launcher first; does nothing without an
     * invitedAppId.
     */
    private fun openInvitedAppPage() {
        Logger2.i(TAG, "openInvitedAppPage")
        val invitedAppId = invitedAppId ?: return
        showPage { _, manager ->
            if (manager.hasApp(invitedAppId)) {
                fragment.activity?.let {
                    ZappNavigator.openApp(it, invitedAppId)
                }
            } else if (isWebViewLoaded()) {
                getZappUIViewModel()?.openApp(invitedAppId)
            } else {
                openLauncherPage()
            }
        }
        // Runs right after showPage is called, whichever branch is chosen.
        hideProgressBar()
        handler.removeCallbacks(runnable)
    }

    private fun openLauncherPage() {
        Logger2.i(TAG, "openLauncherPage")
        val viewModel = getZappCommonViewModel()
        getZappUIViewModel()?.showLauncher(viewModel)
    }

    /**
     * The flag is only read when the launcher-open event reaches onOpenZappLauncherPage.
     */
    private fun openLauncherPageSilent() {
        Logger2.i(TAG, "openLauncherPageSilent")
        launchingSilently = true
        val viewModel = getZappCommonViewModel()
        getZappUIViewModel()?.showLauncher(viewModel)
    }

    /**
     * The ZappTabSource context is registered before the page is shown and removed in onDestroy;
     * without the service nothing happens.
     */
    private fun showAicPage() {
        val aicService = ServiceLocator2.getInstance().getService<IChatAicService>(IChatAicService::class.java)

        aicService?.registerAicUIContext(ZappTabSource())

        fragment.activity?.let { aicService?.showAicPlusPage(it) }
    }

    /**
     * Null contexts are ignored; the proto header map is copied into a HashMap because
     * showDetailPage takes one, and the pending context is cleared after the page is requested.
     */
    private fun showDetailPageByZappContext(zappContext: ZappProtos.ZappContext?) {
        zappContext?.let {
            Logger2.i(TAG, "showDetailPageByZappContext + ${zappContext.appId}")
            val id = zappContext.appId

            val homeUrl = zappContext.homeUrl

            val httpsHeadersMap = zappContext.httpsHeadersMap

            val newMap = HashMap<String, String>()
            newMap.putAll(httpsHeadersMap)
            showDetailPage(id, homeUrl, newMap)
            getZappExternalViewModel()?.clearPendingContext()
        }
    }

    /**
     * Posts the base runnable with a 10-second delay; each path that finishes the start page
     * removes it again, while openLauncherPage leaves it for onOpenZappLauncherPage to remove.
     */
    fun openStartPage() {

        handler.postDelayed(runnable, 10000L)

        when (getStartPageType()) {
            ZappStartPageType.LAUNCHER_PAGE -> {
                try {
                    val manager = componentData
                    if (manager != null) {
                        val layout = manager.getDisplayedLayout()
                        val zappWebView = layout?.zappWebView
                        // the displayed launcher is not ready yet, so load the launcher page
                        if (layout == null || zappWebView == null || !zappWebView.isPageLoaded()) {
                            openLauncherPage()
                            return
                        }
                        manager.showLayout(layout)
                    }
                } catch (e: Throwable) {
                    hideProgressBar()
                    handler.removeCallbacks(runnable)
                    throw e
                }
                hideProgressBar()
                handler.removeCallbacks(runnable)
            }

            ZappStartPageType.INVITED_APP_PAGE -> {
                startPageProvider.getStartPageInfo()?.let { info ->
                    val appId: String = info.invitedAppId ?: return
                    val homeUrl: String = info.detailUrl ?: return
                    val httpsHeadersMap: HashMap<String, String> = info.httpsHeaders ?: HashMap()
                    showDetailPage(appId, homeUrl, httpsHeadersMap)
                    hideLoadingView()
                    handler.removeCallbacks(runnable)
                }
            }

            else -> {
                Logger2.e(
                    TAG,
                    "Error! Doesn't have startPageType info!"
                )
            }

        }
    }

    fun stopLoading() {
        onDismissLauncher()
    }

    override fun onAppClosed(appId: String) {
        // Falls back to the launcher only when the closed app is the one currently displayed.
        showPage { _, manager ->
            val currentAppId = manager.getDisplayedLayout()?.zappWebView?.getAppId()
            if (appId == currentAppId) {
                openLauncherPage()
            }
        }
    }

    override fun hideProgressBar() {
        workWithNavigationItem(getNavigationHost(), "endProgressBar") {
            setProgress(100)
        }
    }

    /**
     * When handleUrl returns true, false is returned so the WebView loads the URL itself; when it
     * returns false, the navigation is cancelled and the launcher is reloaded silently with
     * isSilent=true.
     */
    override fun shouldOverrideUrlLoading(webView: UnifyWebView, url: WebResourceRequest): Boolean {
        val targetUrl: String = url.url.toString()
        Logger2.i(TAG, "shouldOverrideUrlLoading: $targetUrl")

        return when (handleUrl(webView, targetUrl)) {
            true -> {
                false
            }

            false -> {
                openLauncherPageSilent()
                true
            }
        }
    }

    override fun onLauncherClosed() {}

    override fun onRestoreWindow() {
        ZappUiUtils.resetWindow(fragment.activity)
    }

    override fun onResume() {
        super.onResume()
        // The window is reset unless the instance is in floating mode.
        if (!ZappNavigator.isFloatingMode(appInst)) {
            ZappUiUtils.resetWindow(fragment.activity)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    // Once per view (the base starts it from onStart): a restart must not add the observers again.
    override fun observeViewModels() {
        initObservers()
    }

    /**
     * Mirrors the page load progress on the navigation item; hideProgressBar finishes it by
     * setting 100.
     */
    override fun onProgressChanged(webView: UnifyWebView, progress: Int) {
        workWithNavigationItem(getNavigationHost(), "onProgressChanged") {
            setProgress(progress)
        }
    }

    override fun onRefreshRequested() {
        val zappContext = getZappExternalViewModel()?.getLauncherContext() ?: return
        val appId = zappContext.appId ?: return
        showPage { _, manager ->
            val uri = Uri.parse(zappContext.homeUrl)
            val requestPath = Uri.Builder().scheme(uri.scheme).authority(uri.authority).path(uri.path).build()
                .toString()
            val currentUri = manager.getDisplayedLayout()?.zappWebView?.getCurrentUrl()?.let { Uri.parse(it) }
            if (currentUri != null) {
                val currentPath = Uri.Builder().scheme(currentUri.scheme).authority(currentUri.authority)
                    .path(currentUri.path).build().toString()
                if (currentPath == requestPath) {
                    openLauncherPage()
                } else {
                    ZappPageLoader.loadUrl(manager, appId, currentUri.toString(), zappContext.httpsHeadersMap)
                }
            }
        }
    }

    fun onTrimMemory(level: Int) {
        // Levels other than RUNNING_CRITICAL and COMPLETE go to componentData; at those two levels
        // only the conference instance releases its window, and only once.
        if (level != ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL && level != ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            componentData?.onTrimMemory(level)
        } else {
            val activity = fragment.activity
            if (appInst == ZappAppInst.CONF_INST && activity != null && !ZappUiUtils.isWindowReleased(activity)) {
                ZappUiUtils.releaseWindow(activity)
            }
        }
    }

    override fun onDisplayedAppChanged(appInfo: AppsContainerLayout, filledMeta: AppsContainerLayout?) {
        getLoadingView()?.visibility = View.GONE
        // A null app id becomes an empty string, so the comparison below fails unless the launcher
        // id is also empty.
        val myAppId = appInfo.getAppId() ?: ""
        val launcherId = getZappExternalViewModel()?.getLauncherContext()?.appId
        Logger2.i(TAG, "onDisplayedAppChanged: isLauncher=${myAppId == launcherId}")

        // Only when the newly displayed layout is the launcher are the navigation item bound and
        // the web view listener moved from the previous layout to the new one.
        val launcherMetaValid = myAppId == getZappExternalViewModel()?.getLauncherContext()?.appId

        if (launcherMetaValid) {
            getLoadingView()?.visibility = View.GONE

            appInfo.zappWebView?.bindNavigationItem(getNavigationHost())

            //disconnect old data from our component
            filledMeta?.zappWebView?.removeWebViewListener(this)

            //connect component to received data
            appInfo.zappWebView?.addWebViewListener(this)
        }

    }

    override fun onAttachViewModel(sceneViewModel: ViewModelProvider) {
        super.onAttachViewModel(sceneViewModel)
        // This component's common view model serves as the SDK's default callback UI while
        // attached; detach clears it before calling super.
        appInst.sdkService().setDefaultCommonCallbackUI(getZappCommonViewModel())
    }

    override fun onDetachViewModel(sceneViewModel: ViewModelProvider) {
        appInst.sdkService().setDefaultCommonCallbackUI(null)
        super.onDetachViewModel(sceneViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The AIC callback is registered before the view is created; onDestroy unregisters it.
        ServiceLocator2.getInstance().getService<IChatAicService>(IChatAicService::class.java)?.let {
            it.registerAicConfigCallback(aicConfigCallback)
        }

        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Captured here so onOpenZappLauncherPage can open the detail page after the launcher
        // loads.
        detailUrl = startPageProvider.getStartPageInfo()?.detailUrl
        httpHeaders = startPageProvider.getStartPageInfo()?.httpsHeaders

        getZappCommonViewModel().addListener(this)

        return view
    }

    /**
     * Removes the runnable first, then stores the context in both the common and external view
     * models; loadInstallUrl, showDetailPage and onRefreshRequested later read the launcher app id
     * from the external view model.
     */
    private fun onOpenZappLauncherPage(zappContext: ZappProtos.ZappContext) {

        handler.removeCallbacks(runnable)
        hideLoadingView()

        Logger2.i(TAG, "onOpenZappLauncherPage, Id: ${zappContext.appId}. detailUrl=${detailUrl}")

        getZappCommonViewModel().setLauncherContext(zappContext)

        getZappCommonViewModel().setHttpsHeaders(zappContext.httpsHeadersMap)

        ZappExternalViewModel.getInstance(appInst).setLauncherContext(zappContext)

        var webView: ZappWebView? = null

        // An empty home URL loads the error page under the launcher's app id and returns before
        // tracking and the detail page.
        if (zappContext.homeUrl.isEmpty()) {
            Logger2.i(TAG, "onOpenZappLauncherPage launcher home url is empty.")
            showPage { _, manager ->
                ZappPageLoader.loadUrl(
                    manager,
                    zappContext.appId,
                    "$VALUE_ERROR:$VALUE_NEED_RESTART",
                    zappContext.httpsHeadersMap
                )
            }
            return
        }

        // Loads the launcher and then asks the UI view model to open the invited app on top of it.
        if (!(invitedAppId.isNullOrEmpty())) {
            Logger2.i(TAG, "Invitation page($invitedAppId) is openning...")
            showPage { _, manager ->
                webView = manager.loadApp(zappContext.appId, zappContext.homeUrl, zappContext.httpsHeadersMap)
            }
            invitedAppId?.let {
                getZappUIViewModel()?.openApp(it)
            }
        } else {
            if (launchingSilently) {
                Logger2.i(TAG, "open launcher page silently")
                val uri = Uri.parse(zappContext.homeUrl).buildUpon()
                    .appendQueryParameter(KEY_IS_SILENT, VALUE_TRUE)
                    .build()

                showPage { _, manager ->
                    webView = manager.loadApp(zappContext.appId, uri.toString(), zappContext.httpsHeadersMap)
                }
                launchingSilently = false
            } else {
                Logger2.i(TAG, "Launcher page is openning...")
                showPage { _, manager ->
                    webView = ZappPageLoader.loadUrl(
                        manager,
                        zappContext.appId,
                        zappContext.homeUrl,
                        zappContext.httpsHeadersMap
                    )
                }
            }
        }

        // webView holds whatever a showPage lambda assigned; it stays null when no lambda ran
        // before this point.
        getZappCommonViewModel().getTracker().trackAppOpened(
            zappContext.appId,
            zappContext.displayName,
            webView?.getWebviewId(),
            getEntrySource(),
            zappContext.homeUrl,
            zappContext.launchMode,
            zappContext.approvalState
        )

        //load detail page again, after reload zapp launcher page.
        if (!TextUtils.isEmpty(detailUrl)) {
            val url = detailUrl
            url?.let {
                val headers = httpHeaders ?: HashMap()
                showPage { _, manager ->
                    ZappPageLoader.openPage(manager, 0, zappContext.appId, it, headers)
                }
                detailUrl = null
            }
        }

    }

    /**
     * Ignores null, disabled and errored contexts; a non-blank home URL opens the app, otherwise a
     * non-blank install URL starts the authorize-then-install flow.
     */
    override fun onZappContextChanged(zappContext: ZappProtos.ZappContext?) {
        hideLoadingView()
        when {
            zappContext == null -> return
            zappContext.isDisabled || zappContext.errorCode != 0 -> return
            else -> {
                Logger2.i(TAG, "onZappContextChanged id: ${zappContext.appId}.")
            }
        }
        val homeUrl = zappContext.homeUrl
        if (!homeUrl.isNullOrBlank()) {

            fragment.activity?.let {
                ZappNavigator.openApp(
                    it, zappContext.appId, zappContext.homeUrl
                )
            }

        } else {
            val homeUrl1 = zappContext.homeUrl
            if (homeUrl1.isNullOrBlank() && !zappContext.installUrl.isNullOrBlank()) {
                loadInstallUrl(zappContext.launchMode, zappContext.installUrl)
            } else {
                Logger2.w(TAG, "homeUrl and installUrl are both empty.")
            }
        }
    }

    /**
     * Does nothing without componentData; pending auth is cleared before the result is checked.
     */
    private fun onAuthResultReceived(zappAuthResult: ZappProtos.ZappAuthorizeResult) {
        val s = zappAuthResult.state
        val url = zappAuthResult.targetUrl
        val redirectUrl = zappAuthResult.redirectUri
        Logger2.e(TAG, "onAuthResultReceived state = $s, url = $url, redirectUrl = $redirectUrl")

        val componentData = componentData ?: return

        componentData.clearPendingAuth()

        // A failure clears the invitation and detail state so the launcher reopens without them.
        if (!zappAuthResult.result) {
            Logger2.e(TAG, "onAuthResultReceived result failed: state = ${zappAuthResult.state}, reason: ${zappAuthResult.reason}}")
            invitedAppId = null
            invitationState = null
            detailUrl = null
            openLauncherPage()
            return
        }

        fragment.activity?.let {
            ZappNavigator.openApp(
                it, zappAuthResult.appId
            )
        }
    }

    private fun handleAuthInfo(zappAuthInfo: ZappProtos.ZappAuthInfo) {
        loadInstallUrl(zappAuthInfo.launchMode, zappAuthInfo.installUrl)
    }

    /**
     * Close and Back both dismiss the launcher; any other action is ignored.
     */
    private fun onTitleBarAction(action: ZappTitleBarAction) {

        Logger2.i(TAG, "Handle title bar action: $action.")

        when (action) {
            ZappTitleBarAction.Close, ZappTitleBarAction.Back -> {
                onDismissLauncher()
            }

            ZappTitleBarAction.ShowAic -> {
                showAicPage()
            }

            else -> {

            }
        }
    }

    /**
     * Resets the launcher state, then opens the launcher; failures are reported only when logging
     * is enabled and never propagate, and the result is always false.
     */
    override fun onWebViewReady(webView: WebView): Boolean {
        runCatching {
            ZappCallBackViewModel.getInstance(appInst).getLauncherState().reset()
            openLauncherPage()
        }.onFailure { e ->
            if (AppUtils2.isLogEnabled()) {
                ErrorReporter.report(e)
            }
        }
        return false
    }

    /**
     * Skips disabled contexts and those with an empty home URL.
     */
    private fun showHomePageByZappContext(zappContext: ZappProtos.ZappContext) {

        Logger2.i(TAG, "showHomePageByZappContext id:${zappContext.appId}.")

        if (zappContext.isDisabled) return

        if (zappContext.homeUrl.isEmpty()) return

        fragment.activity?.let {
            ZappNavigator.openApp(
                it, zappContext.appId, zappContext.homeUrl
            )
        }
    }

    /**
     * Needs a launcher app id from the external view model; the install page loads under that id,
     * and only inside the authorization callback.
     */
    private fun loadInstallUrl(launchMode: Int, installUrl: String) {

        Logger2.i(TAG, "loadInstallUrl launchMode: $launchMode, installUrl: $installUrl.")
        val viewModel = getZappExternalViewModel() ?: return
        val appId: String = viewModel.getLauncherContext()?.appId ?: return

        showPage { commonViewModel, manager ->
            ZappAuthHelper.requestAuthorize(fragment, invitationState ?: "") {
                ZappPageLoader.loadInstallPage(commonViewModel, manager, fragment, appId, launchMode, installUrl)
            }
        }
    }

    /**
     * appId only appears in the log; the page opens under the launcher's app id, and nothing
     * happens until a launcher context has been stored.
     */
    private fun showDetailPage(appId: String, homeUrl: String, httpHeaders: HashMap<String, String>) {
        Logger2.i(TAG, "showDetailPageByZappContext id:$appId.")

        val viewModel = getZappExternalViewModel() ?: return

        val zappContext = viewModel.getLauncherContext() ?: return
        val launcherAppId = zappContext.appId ?: return

        showPage { _, manager ->
            ZappPageLoader.openPage(manager, 0, launcherAppId, homeUrl, httpHeaders)
        }

    }

}
