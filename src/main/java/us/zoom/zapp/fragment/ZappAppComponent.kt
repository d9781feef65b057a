package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ActionSheetAction
import us.zoom.proguard.ZappOpenAppResult
import us.zoom.proguard.ZappPageState
import us.zoom.proguard.ZappTitleBarAction
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo
import java.io.File
import kotlinx.coroutines.launch
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.InviteSourceHelper
import us.zoom.proguard.ZappActionAppInfo
import us.zoom.proguard.ZappActionSheetItem
import us.zoom.proguard.ZappCommonViewModel
import us.zoom.proguard.ZappInviteHelper
import us.zoom.proguard.ZappLog
import us.zoom.proguard.ZappMoreMenuAction
import us.zoom.proguard.ZappOpenAppAction
import us.zoom.proguard.ZappSendAppHelper
import us.zoom.proguard.ZappServiceProvider
import us.zoom.proguard.ZappShareAction
import us.zoom.proguard.ZappStartArguments
import us.zoom.proguard.ZappTitleBarState
import us.zoom.proguard.ZappTitleBarStyle
import us.zoom.proguard.ZappToast
import us.zoom.proguard.ZappUploadEvent
import us.zoom.proguard.ZappVerifyUrlResult
import us.zoom.proguard.ZappWebViewLoader
import us.zoom.proguard.ZappWindowHelper
import us.zoom.proguard.ZmActivityStarter
import us.zoom.proguard.ZmFileProviderHelper
import us.zoom.proguard.ZmServiceRegistry
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.unify.webview.UnifyWebView
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.actionsheet.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.jni.common.CommonZapp
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.AppsContainerLayout
import us.zoom.zmsg.model.ZmBuddyMetaInfo

private suspend fun ZappAppComponent.collectActionSheetViewModel() {
    // A missing view model or flow means nothing is collected for this pass.
    val actionSheetViewModel = getActionSheetViewModel() ?: return
    val f = actionSheetViewModel.getActionSheetActionFlow() ?: return
    // collect only returns when its coroutine is cancelled, which repeatOnLifecycle does when the
    // lifecycle drops below the requested state.
    f.collect(ActionSheetActionCollector(this))
}

private suspend fun ZappAppComponent.collectCallBackViewModel() {
    val callBackViewModel = getCallBackViewModel() ?: return
    val f = callBackViewModel.getCloseZappFlow() ?: return
    f.collect(CloseZappCollector(this))
}

// Re-collects the close requests each time the fragment's view lifecycle reaches the given state.
private suspend fun Fragment.launchCallBackObserver(component: ZappAppComponent, mainActiveState: Lifecycle.State) {
    // Reading viewLifecycleOwner throws before the fragment's view exists, so this must run after
    // the view is created. The call suspends until that view lifecycle is destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        component.collectCallBackViewModel()
    }
}

// Re-collects the action sheet actions each time the fragment's view lifecycle reaches the given state.
private suspend fun Fragment.launchActionSheetObserver(component: ZappAppComponent, mainActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        component.collectActionSheetViewModel()
    }
}

/**
 * Adapts a lambda to a LiveData Observer and passes null values through unchanged.
 */
private class FunctionObserver<T>(private val function: (T?) -> Unit): Observer<T?> {
    override fun onChanged(data: T?) {
        function.invoke(data)
    }
}

/**
 * Each collector forwards every emitted value to the matching handler on the component, in
 * emission order.
 */
private class InvitationPageCollector(val manager: ZappAppComponent) : FlowCollector<String> {
    override suspend fun emit(appId: String) {
        manager.onInvitationPageShouldShow(appId)
    }
}

private class CloseZappCollector(val manager: ZappAppComponent) : FlowCollector<String> {
    override suspend fun emit(appId: String) {
        manager.closeZapp(appId)
    }
}

private class ActionSheetActionCollector(val manager: ZappAppComponent) : FlowCollector<ActionSheetAction> {
    override suspend fun emit(action: ActionSheetAction) {
        manager.onHandleActionSheetAction(action)
    }
}

private class PageStateCollector(val manager: ZappAppComponent) : FlowCollector<ZappPageState> {
    override suspend fun emit(action: ZappPageState) {
        manager.onZappPageStateChanged(action)
    }
}

private class DownloadedIconCollector(val manager: ZappAppComponent) : FlowCollector<Pair<String, String?>> {
    override suspend fun emit(action: Pair<String, String?>) {
        manager.onDownloadedIconReceived(action)
    }
}

private class TitleBarActionCollector(val manager: ZappAppComponent) : FlowCollector<ZappTitleBarAction> {
    override suspend fun emit(action: ZappTitleBarAction) {
        manager.onHandleTitleBarAction(action)
    }
}

private class ZappOpenRequestCollector(val manager: ZappAppComponent) : FlowCollector<ZappOpenAppResult> {
    override suspend fun emit(valueInfo: ZappOpenAppResult) {
        manager.onZappOpenRequestReceived(valueInfo)
    }
}

/**
 * Binds the Zapp fragment to its UI, title bar, action sheet and callback view models, and routes
 * their actions and events.
 */
class ZappAppComponent(fragment: ZappAppFragment) : ZappBaseComponent<ZappAppFragment>(fragment), ZappCommonViewModel.Listener {
    companion object {
        private const val TAG = "ZappAppComponent"
    }

    private var actionSheetViewModel: ZappActionSheetViewModel? = null
    private val commonZapp: CommonZapp?

    init {
        // May be null when no helper is available. Every use of commonZapp is null-safe.
        val zappContext = ZappServiceProvider.get(appInst).getCommonZappHelper()
        commonZapp = zappContext?.getCommonZapp()
    }

    override fun initViewModel() {
        super.initViewModel()
        ZappLog.info(TAG, "initViewModel2: ${getTitleBarViewModel()}")
        actionSheetViewModel = ZappActionSheetViewModel.getInstance(appInst)
    }

    private fun getMeetingService(): IZmMeetingService? {
        return ZmServiceRegistry.getInstance().getService(IZmMeetingService::class.java)
    }

    fun createContainerLayout(): ViewGroup? {
        return containerLayout
    }

    private fun handleStringPair(event: Pair<String, String>) {
        val key = event.first
        val value = event.second
        val zappUIViewModel = getUiViewModel()
        zappUIViewModel?.onStringPairReceived(key, value)
    }

    override fun observeViewModels() {
        initUIViewModelOberver()
        initCommonViewModelObserver()
        initTitleBarViewModelObserver()
        initActionSheetViewModelObserver()
        initCallBackViewModelObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getEventDispatcher().removeListener(this)
    }

    private fun initActionSheetViewModelObserver() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // actions are handled only while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                actionSheetViewModel?.actionFlow?.collect { handleActionSheetAction(it) }
            }
        }
    }

    private fun initCallBackViewModelObserver() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getCallBackViewModel()?.openAppResultFlow?.collect { handleZappOpenRequest(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getCallBackViewModel()?.stringPairFlow?.collect { handleStringPair(it) }
            }
        }
        // Collected from CREATED rather than STARTED, so close requests are still handled while
        // the view is stopped, for example when another activity covers it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                getCallBackViewModel()?.closeAppRequestFlow?.collect { onCloseAppRequested(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getCallBackViewModel()?.inviteAppIdFlow?.collect { refreshAppId(it) }
            }
        }
    }

    private fun initCommonViewModelObserver() {
        val opener = getCommonViewModel()
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        opener.getVerifyUrlResultEvent().observeEvent(viewLifecycleOwner, ::handleVerifyUrlResult)
    }

    private fun initTitleBarViewModelObserver() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getTitleBarViewModel()?.actionFlow?.collect { handleTitleBarAction(it) }
            }
        }
    }

    private fun initUIViewModelOberver() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getUiViewModel()?.titleBarStateFlow?.collect { updateTitleBarState(it) }
            }
        }
    }

    private fun openAppByAppIdWith(name: String, homeUrl: String) {
        val context = fragment.context
        // The toast shows only when copyText reports success.
        val isLinkValid = ZmMimeTypeUtils.copyText(context, homeUrl as CharSequence)
        if (isLinkValid) {
            ZappToast.show(context?.getString(R.string.zm_zapp_link_copied_tip_341906, name), 0)
        }
    }

    // Releases the web view of the app that is currently shown.
    private fun releaseCurrentWebView(appId: String) {
        runWithManager { logic, manager ->
            releaseWebView()
        }
    }

    private fun handleZappOpenRequest(it: ZappOpenAppResult) {
        ZappLog.info(TAG, "onZappOpenRequestReceived action:${it.getAction()}.")
        handleJsAppAction(it)
    }

    private fun onCloseAppRequested(appId: String) {
        // Routed through action 2, the same path a JS close uses.
        handleJsAppAction(ZappOpenAppResult(appId, 2))
    }

    private fun handleTitleBarAction(action: ZappTitleBarAction) {
        ZappLog.info(TAG, "Handle title bar action: $action.")
        when (action) {
            // Finish also notifies the UI model and returns early. Close notifies it before
            // finishing.
            ZappTitleBarAction.Finish -> {
                finishApp()
                val zappUIViewModel = getUiViewModel()
                zappUIViewModel?.onAppFinished()
                return
            }
            ZappTitleBarAction.Close -> closeApp()
            ZappTitleBarAction.SentApps -> showSentAppActions()
            ZappTitleBarAction.MoreMenu -> showMoreMenu()
            ZappTitleBarAction.OpenedApps -> showOpenedAppList()
            else -> Unit
        }
    }

    private fun openAppByAppId(appId: String, url: String?) {
        ZappLog.info(TAG, "openAppByAppId: $appId, $url")
        val pendingRunningZappContext = getExternalViewModel()
        // A pending context takes priority over the given appId and url, which are then ignored.
        // It is cleared after use so it is applied only once.
        if (pendingRunningZappContext?.getPendingZappContext() != null) {
            val pendingZappContext = getExternalViewModel()
            onZappContextChanged(pendingZappContext?.getPendingZappContext())
            val pendingRunningZappContext2 = getExternalViewModel()
            pendingRunningZappContext2?.setPendingZappContext(null as ZappProtos.ZappContext?)
            return
        }
        runWithManager { _, manager ->
            if (ZappWebViewLoader.isAppOpened(manager, appId)) {
                ZappLog.info(TAG, "Open opened zapp from cache.")
                fragment.requestTitleFocus()
                commonZapp?.triggerJsEventOnRunningContextChange(appId)
                hideLoadingView()
                handler.removeCallbacks(loadingTimeoutRunnable)
            } else {
                val commonViewModel = getCommonViewModel()
                // A null url leaves any existing home URL in place.
                if (url != null) {
                    getUiViewModel()?.setHomeUrl(appId, url)
                }
                getUiViewModel()?.openApp(appId, commonViewModel)
            }
        }
    }

    private fun handleActionSheetAction(action: ZappActionSheetItem) {
        ZappLog.info(TAG, "Handle action sheet action: $action.")
        when (action) {
            is ZappShareAction -> handleSheetItemAction(action)
            is ZappMoreMenuAction -> handleMoreMenuAction(action)
            is ZappOpenAppAction -> handleOpenAppAction(action)
            else -> Unit
        }
    }

    private fun handleSheetItemAction(action: ZappShareAction) {
        val appName = action.getAppItem().getAppName()
        val iconPath = action.getAppItem().getIconPath()
        val homeUrl = action.getAppItem().getHomeUrl()
        when (action) {
            is ZappShareAction.Invite -> handleBackAction()
            is ZappShareAction.CopyLink -> openAppByAppIdWith(appName, homeUrl)
            is ZappShareAction.Share -> shareApp(appName, homeUrl, iconPath)
        }
    }

    private fun loadHomeUrlByZappContext(zappContext: ZappProtos.ZappContext) {
        ZappLog.info(TAG, "loadHomeUrlByZappContext id: ${zappContext.getAppId()}.")
        runWithManager { commonViewModel, manager ->
            val zappUIViewModel = getUiViewModel()
            zappUIViewModel?.updateZappContext(zappContext)
            // Open purposes 2 and 5 bypass the cache and always reload the web view, even when the
            // app is already open.
            val forceReload = zappContext.getOpenPurpose() == 2
            val forceRefresh = zappContext.getOpenPurpose() == 5
            val appId = zappContext.getAppId()
            if (ZappWebViewLoader.isAppOpened(manager, appId) && !forceReload && !forceRefresh) {
                ZappLog.info(TAG, "Load home url from cache.")
                commonZapp?.triggerJsEventOnRunningContextChange(zappContext.getAppId())
            } else {
                ZappWebViewLoader.loadZappContext(commonViewModel, manager, fragment, zappContext, appInst)
            }
        }
    }

    private fun shareApp(appName: String, homeUrl: String, iconPath: String) {
        val context = fragment.context ?: return
        // A blank icon path shares text only. FileProvider.getUriForFile throws
        // IllegalArgumentException for files outside its configured paths.
        val uriForFile: Uri? = if (iconPath.isNotBlank()) {
            FileProvider.getUriForFile(context, ZmFileProviderHelper.getAuthority(context), File(iconPath))
        } else {
            null
        }
        val intent = Intent()
        intent.setType("text/html")
        intent.setAction(Intent.ACTION_SEND)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Intent.EXTRA_TEXT, homeUrl)
        intent.putExtra(Intent.EXTRA_TITLE, appName)
        if (uriForFile != null) {
            intent.setData(uriForFile)
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // A null chooser title leaves the platform default in place.
        ZmActivityStarter.startActivity(context, Intent.createChooser(intent, null))
    }

    override fun releaseWebViewDirect(appId: String) {
        runWithManager { _, manager ->
            manager.getWebView(appId)?.release()
        }
    }

    fun handleArguments(arguments: Bundle?) {
        var zappAppId: String?
        if (arguments != null) {
            val bundleZappStartArguments = arguments.getParcelable<Parcelable>("ZAPP_START_ARGUMENTS")
            if ((bundleZappStartArguments as? ZappStartArguments) != null) {
                // The appId is read from getZappArguments(), not from the parcelable. The
                // parcelable only has to be a ZappStartArguments under this key.
                zappAppId = getZappArguments().startPageInfo.getAppId()
                if (zappAppId != null) {
                    openAppByAppId(zappAppId, getZappArguments().startPageInfo.getHomeUrl())
                }
            }
        }
    }

    private fun handleMoreMenuAction(action: ZappMoreMenuAction) {
        when (action) {
            is ZappMoreMenuAction.StartMeeting -> startMeetingFromZapp()
            is ZappMoreMenuAction.Refresh -> releaseCurrentWebView(action.getAppInfo().getAppId())
            is ZappMoreMenuAction.NotifyCallback -> {
                val zappCallBackViewModel = getCallBackViewModel()
                zappCallBackViewModel?.sendCallback(appInst, action.getAppInfo().getAppId())
            }
            is ZappMoreMenuAction.OpenOnZoomRooms -> openAppOnZoomRooms(action.getAppInfo())
            else -> Unit
        }
    }

    private fun handleJsAppAction(result: ZappOpenAppResult) {
        ZappLog.info(TAG, "handleJsAppAction action:${result.getAction()}.")
        when (result.getAction()) {
            1 -> fragment.requestTitleFocus()
            // The activity finishes only when the closed app is the one currently shown. The app
            // is removed from the UI model either way.
            2 -> {
                runWithManager { logic, manager ->
                    val currentAppId = manager.getCurrentLayout()?.getAppId()
                    if (result.getAppId() == currentAppId) {
                        fragment.activity?.finish()
                    }
                }
                val zappUIViewModel = getUiViewModel()
                zappUIViewModel?.removeApp(result.getAppId(), null)
            }
            3 -> {
                val zappUIViewModel = getUiViewModel()
                zappUIViewModel?.onJsCloseApp()
            }
        }
    }

    private fun openAppOnZoomRooms(appInfo: ZappActionAppInfo) {
        val meetingService = ZmServiceRegistry.getInstance().getService(IZmMeetingService::class.java)
        meetingService?.openZoomAppOnZR(appInfo.getAppId(), appInfo.getAppName(), getZappSource(), appInfo.getLaunchUrl(), true)
    }

    private fun handleOpenAppAction(action: ZappOpenAppAction) {
        openAppByAppId(action.getAppItem().getAppId(), action.getAppItem().getHomeUrl())
    }

    private fun handleVerifyUrlResult(event: ZappVerifyUrlResult) {
        // Both appId and URL are required. Results that are not verified are logged and dropped.
        val appId: String?
        appId = event.getAppId()
        if (appId == null) return
        val redirectUrl = event.getUrl()
        if (redirectUrl == null) return
        val verifyOk = event.isVerifyOk()
        val url = redirectUrl
        ZappLog.info(TAG, "onZappVerifyUrlResultFetched: appId:$appId, url:$url. verifyOk: ${event.isVerifyOk()}")
        if (verifyOk) {
            loadVerifiedUrl(appId, url)
        }
    }

    override fun onZappContextChanged(zappContext: ZappProtos.ZappContext?) {
        // Runs before the null check, so a null context still resets the component.
        prepareForZappContext()
        if (zappContext == null) return
        val activity = fragment.activity as? ZMActivity ?: return
        val externalViewModel = getExternalViewModel()
        // With no external view model the check is skipped and the context is accepted.
        if (externalViewModel != null && !externalViewModel.checkZappContext(activity, zappContext)) {
            return
        }
        ZappLog.info(TAG, "onZappContextChanged id: ${zappContext.getAppId()}.")
        val homeUrl = zappContext.getHomeUrl()
        // A home URL wins. With only an install URL the activity is finished. With neither, only a
        // warning is logged and the page stays.
        if (!homeUrl.isNullOrBlank()) {
            loadHomeUrlByZappContext(zappContext)
            return
        }
        val installUrl = zappContext.getInstallUrl()
        if (installUrl.isNullOrBlank()) {
            ZappLog.warn(TAG, "homeUrl and installUrl are both empty.")
            return
        }
        fragment.activity?.finish()
    }

    private fun loadVerifiedUrl(appId: String, url: String) {
        ZappLog.info(TAG, "Load verified url: $url.")
        // Without request headers nothing is loaded.
        val headers = getCommonViewModel().getRequestHeaders() ?: return
        runWithManager { _, manager ->
            ZappWebViewLoader.loadUrl(manager, 1, appId, url, headers)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Added here and removed in onDestroyView, so the listener is registered only while a view
        // exists.
        getEventDispatcher().addListener(this)
        val zappAppId = getZappArguments().startPageInfo.getAppId()
        if (zappAppId == null) {
            return view
        }
        // The start app opens as soon as the view exists. Without an app id only the view is
        // returned.
        openAppByAppId(zappAppId, getZappArguments().startPageInfo.getHomeUrl())
        return view
    }

    fun onUploadEvent(uploadEvent: ZappUploadEvent) {
        val manager = webViewManager
        manager?.onUploadEvent(uploadEvent)
    }

    fun updatePersonList(personList: List<ZmBuddyMetaInfo>) {
        val zappUIViewModel = getUiViewModel()
        if (zappUIViewModel != null) {
            zappUIViewModel.sendAppToBuddies(personList)
            // An empty list sends nothing visible: showInvitedCountToast ignores counts of 0 or
            // less.
            val invitedCount = personList.size
            showInvitedCountToast(invitedCount)
        }
    }

    fun sendAppInConf(info: ConfSelectedBuddyInfo) {
        ZappLog.info(TAG, "sendAppInConf")
        val nameValue = info.getNameValue()
        if (nameValue == null) return
        val zappAppInfo = getUiViewModel()?.getCurrentAppInfo()
        val appName = zappAppInfo?.getAppName()
        if (appName == null) return
        // Sending and the toast happen only after the user confirms.
        ZappSendAppHelper.confirmSend(fragment, appName, nameValue) {
            val zappUIViewModel = getUiViewModel()
            if (zappUIViewModel != null) {
                zappUIViewModel.sendAppInConf(info)
                // All selected shows the "everyone" toast. Otherwise a count of 1 is shown.
                showSendResultToast(info.isAllSelected())
            }
        }
    }

    private fun updateTitleBarState(event: ZappTitleBarState) {
        val zappTitleBarViewModel = getTitleBarViewModel()
        zappTitleBarViewModel?.updateState(event, false)
        // Any open action sheet is dismissed on each title bar state change, so it never lists
        // items from an old state.
        actionSheetViewModel?.dismiss()
    }

    override fun shouldOverrideUrlLoading(view: UnifyWebView, request: WebResourceRequest): Boolean {
        val urlStr = request.getUrl().toString()
        // Returning true cancels the WebView navigation, so any URL that canLoadUrl rejects is
        // blocked.
        return !canLoadUrl(view, urlStr)
    }

    private fun showSendResultToast(isEveryOne: Boolean) {
        if (isEveryOne) {
            val context = fragment.context
            if (context != null) {
                val text = context.getString(R.string.zm_zapp_invitation_sent_to_everyone_toast_341906)
                if (text != null) {
                    ZappToast.show(text, 0)
                }
            }
            return
        }
        showInvitedCountToast(1)
    }

    private fun showInvitedCountToast(count: Int) {
        if (count > 0) {
            val resources = fragment.context?.resources
            // The count is both the plural selector and the format argument. For example, 3 picks
            // the plural form for 3 and shows "3".
            val quantityString = resources?.getQuantityString(R.plurals.zm_zapp_invitation_sent_toast_341906, count, count)
            if (quantityString != null) {
                ZappToast.show(quantityString, 0)
            }
        }
    }

    override fun onLayoutChanged(layout: AppsContainerLayout, oldLayout: AppsContainerLayout?) {
        val appId = layout.getAppId()
        if (appId == null) return
        val info = getExternalViewModel()?.getRunningZappContext()
        val zappId = info?.getAppId()
        // Only reacts when the shown app differs from the running context. The listener moves from
        // the old web view to the new one, so callbacks come only from the visible app.
        if (appId != zappId) {
            val zappWebView = oldLayout?.getZappWebView()
            zappWebView?.removeListener(this)
            val zappWebView2 = layout.getZappWebView()
            zappWebView2?.setZappArguments(getZappArguments())
            val zappWebView3 = layout.getZappWebView()
            zappWebView3?.addListener(this)
            val actionLayout = getPlaceholderView()
            actionLayout?.setVisibility(View.GONE)
            getUiViewModel()?.onAppSwitched(appId)
            val manager = webViewManager
            // The JS open event fires only for apps the manager does not already consider open, so
            // switching back to an open app does not re-announce it.
            if (manager != null && !manager.isAppAlreadyOpen(appId)) {
                val iCommonZappService = ZappServiceProvider.get(appInst).getCommonZappService()
                iCommonZappService?.triggerJsEventOpenCloseApp(appId, layout.getWebviewId(), true)
            }
        }
    }

    private fun closeApp() {
        val zappUIViewModel = getUiViewModel()
        zappUIViewModel?.onCloseClicked()
        finishApp()
    }

    private fun refreshPTLauncherTitlebarStyle() {
        ZappLog.info(TAG, "[refreshPTLauncherTitlebarStyle]")
        val zappUIViewModel = getUiViewModel()
        val card = zappUIViewModel?.getTitleBarState()
        if (card == null) return
        // Only the PTLauncher style is refreshed. Other styles are left unchanged.
        if (card.getStyle() != ZappTitleBarStyle.PTLauncher) return
        val zappTitleBarViewModel = getTitleBarViewModel()
        zappTitleBarViewModel?.applyPTLauncherStyle()
    }

    private fun handleBackAction() {
        val zappUIViewModel = getUiViewModel()
        zappUIViewModel?.onInviteClicked()
        // The invite sheet item records the click and then opens the invite UI.
        openZappActivity()
    }

    private fun showMoreMenu() {
        val actions = getUiViewModel()?.getMoreMenuActions(appInst == ZappAppInst.CONF_INST)
        val sheetViewModel = actionSheetViewModel
        // A null or empty list, or a missing sheet view model, shows nothing and logs an error.
        if (!actions.isNullOrEmpty() && sheetViewModel != null) {
            sheetViewModel.showActions(actions)
            return
        }
        ZappLog.error(TAG, "More menu action list is null, can't show it.")
    }

    private fun showOpenedAppList() {
        // The invited page lists invited apps. Every other page lists opened apps.
        val isInvitedPage = getZappArguments().startPageInfo.getPageType() == ZappStartPageType.INVITED_APP_PAGE
        val uiViewModel = getUiViewModel()
        val apps = if (isInvitedPage) uiViewModel?.getInvitedAppActions() else uiViewModel?.getOpenedAppActions()
        val sheetViewModel = actionSheetViewModel
        if (!apps.isNullOrEmpty() && sheetViewModel != null) {
            sheetViewModel.showAppList(apps)
            return
        }
        ZappLog.error(TAG, "Opened app list is null, can't show it.")
    }

    private fun openZappActivity() {
        // In a meeting, the conference invite is shown. Otherwise the general invite is shown with
        // the app name, or an empty name when unknown.
        if (appInst == ZappAppInst.CONF_INST) {
            ZappInviteHelper.showConfInvite(fragment)
            return
        }
        val appName = getUiViewModel()?.getCurrentAppInfo()?.getAppName() ?: ""
        ZappInviteHelper.showInvite(fragment, appName, InviteSourceHelper.getSource(fragment))
    }

    private fun showSentAppActions() {
        val actions = getUiViewModel()?.getSentAppActions(appInst == ZappAppInst.CONF_INST)
        val sheetViewModel = actionSheetViewModel
        if (!actions.isNullOrEmpty() && sheetViewModel != null) {
            sheetViewModel.showActions(actions)
            return
        }
        ZappLog.error(TAG, "Sent app action list is null, can't show it.")
    }

    private fun startMeetingFromZapp() {
        ZappLog.info(TAG, "startMeeting.")
        val zappUIViewModel = getUiViewModel()
        val card = zappUIViewModel?.getTitleBarState()
        val meetingInfo = card?.getAppInfo()
        // The current app's id and name are passed on, or empty strings when there is no title bar
        // state.
        val meetingNo = meetingInfo?.getAppId() ?: ""
        val zappUIViewModel2 = getUiViewModel()
        val card2 = zappUIViewModel2?.getTitleBarState()
        val meetingInfo2 = card2?.getAppInfo()
        val userName = meetingInfo2?.getAppName() ?: ""
        val meetingService = getMeetingService()
        meetingService?.writeZappOpenedInfo(meetingNo, userName)
        val meetingService2 = getMeetingService()
        // requireActivity throws IllegalStateException if the fragment is not attached.
        meetingService2?.startMeetingForZapp(fragment.requireActivity(), meetingNo)
    }

    private fun refreshAppId(appId: String) {
        val zappUIViewModel = getUiViewModel()
        // The invite state must be prepared before the invite UI opens.
        zappUIViewModel?.prepareInvite(appId)
        openZappActivity()
    }

    override fun releaseWebView() {
        val webViewWrapperManager = webViewManager
        webViewWrapperManager?.getCurrentWebView()?.release()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the window style survives other screens changing it.
        ZappWindowHelper.applyWindowStyle(fragment.activity)
    }
}
