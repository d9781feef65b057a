/*
 * Hosts apps inside one fragment. It collects events from the action-sheet, title-bar, UI and
 * callback view models while the fragment's view is alive, and turns each event into an open,
 * close, share, invite or menu step. Opening an app goes through openAppByAppId or
 * onZappContextChanged. Both ask ZappPageLoader.isAppOpened whether the page manager already holds
 * the app: if it does, the cached page is reused and a JS event is fired; if not, a load starts
 * inside showPage. The component is a listener on the common view model from onCreateView until
 * onDestroyView.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import us.zoom.proguard.ZappOpenAppResult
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
import us.zoom.proguard.ZappActionAppInfo
import us.zoom.proguard.ZappActionSheetItem
import us.zoom.proguard.ZappCommonViewModel
import us.zoom.proguard.ZappInviteHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZappMoreMenuAction
import us.zoom.proguard.ZappOpenAppAction
import us.zoom.proguard.ZappSendAppHelper
import us.zoom.proguard.ZappCommonModuleManager
import us.zoom.proguard.ZappShareAction
import us.zoom.proguard.ZappStartPageInfo
import us.zoom.proguard.ZappTitleBarState
import us.zoom.proguard.ZappTitleBarStyle
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ZappFileChooserHost
import us.zoom.proguard.ZappVerifyUrlResult
import us.zoom.proguard.ZappUiUtils
import us.zoom.proguard.ZappPageLoader
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.ServiceLocator2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.unify.webview.UnifyWebView
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.actionsheet.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.jni.common.ICommonZapp
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.AppsContainerLayout
import us.zoom.zmsg.model.ZmBuddyMetaInfo

class ZappAppComponent(fragment: ZappAppFragment) : ZappBaseComponent<ZappAppFragment>(fragment), ZappCommonViewModel.ZappCommonCallback {
    companion object {
        private const val TAG = "ZappAppComponent"
    }

    /**
     * Set in initViewModel from ZappActionSheetViewModel.getInstance for this appInst. Every use
     * is null-safe, so any action-sheet call made before initViewModel does nothing.
     */
    private var actionSheetViewModel: ZappActionSheetViewModel? = null
    /**
     * Read once when the component is built. The cached-app paths in openAppByAppId and
     * loadHomeUrlByZappContext use it to fire the running-context-change JS event.
     * onDisplayedAppChanged instead fetches a fresh instance each time.
     */
    private val commonZapp: ICommonZapp?

    init {
        // May be null before the process's apps core started. Every use of commonZapp is null-safe.
        commonZapp = ZappCommonModuleManager.getInstance().getCommonZapp()
    }

    override fun initViewModel() {
        super.initViewModel()
        Logger2.info(TAG, "initViewModel2: ${getZappTitleBarViewModel()}")
        actionSheetViewModel = ZappActionSheetViewModel.getInstance(appInst)
    }

    private fun getMeetingService(): IZmMeetingService? {
        return ServiceLocator2.getInstance().getService<IZmMeetingService>(IZmMeetingService::class.java)
    }

    /**
     * Hands back the base component's existing containerLayout, which may be null; nothing is
     * built here.
     */
    fun createContainerLayout(): ViewGroup? {
        return containerLayout
    }

    /**
     * The pair's first element is the key and its second the value; the pair is dropped when there
     * is no UI view model.
     */
    private fun handleStringPair(event: Pair<String, String>) {
        val key = event.first
        val value = event.second
        val zappUIViewModel = getZappUIViewModel()
        zappUIViewModel?.onStringPairReceived(key, value)
    }

    /**
     * All of these observers bind to fragment.viewLifecycleOwner, which throws when the fragment
     * has no view, so this must run only after the view is created.
     */
    override fun observeViewModels() {
        initUIViewModelOberver()
        initCommonViewModelObserver()
        initTitleBarViewModelObserver()
        initActionSheetViewModelObserver()
        initCallBackViewModelObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the addListener call in onCreateView, so the common view model stops calling back
        // into a component whose view is gone.
        getZappCommonViewModel().removeListener(this)
    }

    private fun initActionSheetViewModelObserver() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view stops and starts a fresh
            // collect when it starts again. An event emitted while stopped reaches this collector
            // only if the flow buffers or replays it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                actionSheetViewModel?.actionFlow?.collect { handleActionSheetAction(it) }
            }
        }
    }

    private fun initCallBackViewModelObserver() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The callback view model is looked up again on each restart of the block; if it
                // is null, nothing is collected until the next start.
                getCallBackViewModel()?.openAppResultFlow?.collect { handleZappOpenRequest(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getCallBackViewModel()?.stringPairFlow?.collect { handleStringPair(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Uses CREATED rather than STARTED, so close requests are still handled while the view
            // is stopped but not yet destroyed.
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
        val opener = getZappCommonViewModel()
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // Bound to the view lifecycle like the flows; handleVerifyUrlResult loads a page only for
        // results that passed verification.
        opener.getVerifyUrlResultEvent().observeEvent(viewLifecycleOwner, ::handleVerifyUrlResult)
    }

    private fun initTitleBarViewModelObserver() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getZappTitleBarViewModel()?.titleBarActionFlow?.collect { handleTitleBarAction(it) }
            }
        }
    }

    private fun initUIViewModelOberver() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getZappUIViewModel()?.titleBarStateFlow?.collect { updateTitleBarState(it) }
            }
        }
    }

    private fun openAppByAppIdWith(name: String, homeUrl: String) {
        val context = fragment.context
        // The toast shows only when copyText returns true, and its text fills the app name into
        // the string resource.
        val isLinkValid = ZmMimeTypeUtils.copyText(context, homeUrl as CharSequence)
        if (isLinkValid) {
            ToastUtils.show(context?.getString(R.string.zm_zapp_link_copied_tip_341906, name), 0)
        }
    }

    // Releases the web view of the app that is currently shown.
    private fun releaseCurrentWebView(appId: String) {
        // Ignores both lambda arguments and calls releaseWebView, which releases the displayed
        // layout's web view; the Refresh menu item reaches this path.
        showPage { logic, manager ->
            releaseWebView()
        }
    }

    private fun handleZappOpenRequest(it: ZappOpenAppResult) {
        Logger2.info(TAG, "onZappOpenRequestReceived action:${it.getAction()}.")
        handleJsAppAction(it)
    }

    private fun onCloseAppRequested(appId: String) {
        // A close request becomes JS action 2. That action finishes the activity when the app is
        // the displayed one, and removes the app from the UI model in every case.
        handleJsAppAction(ZappOpenAppResult(appId, 2))
    }

    private fun handleTitleBarAction(action: ZappTitleBarAction) {
        Logger2.info(TAG, "Handle title bar action: $action.")
        when (action) {
            // Finish calls finishApp before notifying onAppFinished, while Close goes through
            // closeApp, which notifies onCloseClicked first and then calls finishApp.
            ZappTitleBarAction.Finish -> {
                finishApp()
                val zappUIViewModel = getZappUIViewModel()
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
        Logger2.info(TAG, "openAppByAppId: $appId, $url")
        val pendingRunningZappContext = getZappExternalViewModel()
        // A pending context takes priority over the requested appId and url. It is applied through
        // onZappContextChanged and then cleared, so it is consumed only once, and the requested
        // app is not opened on this call.
        if (pendingRunningZappContext?.getPendingZappContext() != null) {
            val pendingZappContext = getZappExternalViewModel()
            onZappContextChanged(pendingZappContext?.getPendingZappContext())
            val pendingRunningZappContext2 = getZappExternalViewModel()
            pendingRunningZappContext2?.setPendingZappContext(null as ZappProtos.ZappContext?)
            return
        }
        showPage { _, manager ->
            if (ZappPageLoader.isAppOpened(manager, appId)) {
                Logger2.info(TAG, "Open opened zapp from cache.")
                fragment.requestTitleFocus()
                commonZapp?.triggerJsEventOnRunningContextChange(appId)
                hideLoadingView()
                handler.removeCallbacks(runnable)
            } else {
                val commonViewModel = getZappCommonViewModel()
                // The home URL is stored only when the caller gives one. Otherwise openApp relies
                // on whatever home URL the UI model already holds for appId.
                if (url != null) {
                    getZappUIViewModel()?.setHomeUrl(appId, url)
                }
                getZappUIViewModel()?.openApp(appId, commonViewModel)
            }
        }
    }

    private fun handleActionSheetAction(action: ZappActionSheetItem) {
        Logger2.info(TAG, "Handle action sheet action: $action.")
        // Dispatches by the runtime type of the sheet item; item types other than these three are
        // ignored.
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
        // Invite goes through handleBackAction to the invite UI. CopyLink copies homeUrl to the
        // clipboard. Share opens a system chooser that carries the URL and, when there is one, the
        // icon file.
        when (action) {
            is ZappShareAction.Invite -> handleBackAction()
            is ZappShareAction.CopyLink -> openAppByAppIdWith(appName, homeUrl)
            is ZappShareAction.Share -> shareApp(appName, homeUrl, iconPath)
        }
    }

    private fun loadHomeUrlByZappContext(zappContext: ZappProtos.ZappContext) {
        Logger2.info(TAG, "loadHomeUrlByZappContext id: ${zappContext.getAppId()}.")
        // updateZappContext runs before the cache check, so the UI model holds the new context
        // whether the page is reused or loaded again.
        showPage { commonViewModel, manager ->
            val zappUIViewModel = getZappUIViewModel()
            zappUIViewModel?.updateZappContext(zappContext)
            // An open purpose of 2 or 5 skips the cache. For example, purpose 2 for an app that is
            // already opened calls loadZappContext again, while purpose 1 for the same app only
            // fires the JS context event.
            val forceReload = zappContext.getOpenPurpose() == 2
            val forceRefresh = zappContext.getOpenPurpose() == 5
            val appId = zappContext.getAppId()
            if (ZappPageLoader.isAppOpened(manager, appId) && !forceReload && !forceRefresh) {
                Logger2.info(TAG, "Load home url from cache.")
                commonZapp?.triggerJsEventOnRunningContextChange(zappContext.getAppId())
            } else {
                ZappPageLoader.loadZappContext(commonViewModel, manager, fragment, zappContext, appInst)
            }
        }
    }

    private fun shareApp(appName: String, homeUrl: String, iconPath: String) {
        // Returns without sharing when the fragment has no context, for example when it is
        // detached.
        val context = fragment.context ?: return
        // A blank icon path means no stream is attached. Otherwise the authority is the package
        // name plus ".fileprovider", and getUriForFile throws IllegalArgumentException when the
        // file lies outside that provider's configured paths.
        val uriForFile: Uri? = if (iconPath.isNotBlank()) {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(iconPath))
        } else {
            null
        }
        val intent = Intent()
        intent.setType("text/html")
        intent.setAction(Intent.ACTION_SEND)
        // The intent is started from a plain context, not only from an activity, so it carries
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Intent.EXTRA_TEXT, homeUrl)
        intent.putExtra(Intent.EXTRA_TITLE, appName)
        if (uriForFile != null) {
            // setDataAndType sets the same "text/html" type and adds the icon URI; the read grant
            // lets the receiving app open that URI.
            intent.setDataAndType(uriForFile, "text/html")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        ActivityLauncher.startActivity(context, Intent.createChooser(intent, null))
    }

    /**
     * Unlike releaseWebView, this targets the given appId, and it does nothing when the manager
     * holds no web view for that id.
     */
    override fun releaseWebViewDirect(appId: String) {
        showPage { _, manager ->
            manager.getWebView(appId)?.release()
        }
    }

    fun handleArguments(arguments: Bundle?) {
        var zappAppId: String?
        if (arguments != null) {
            // Anything stored under this key that is not a ZappStartPageInfo, or that has no app
            // id, is ignored and no app opens.
            val bundleZappStartArguments = arguments.getParcelable<Parcelable>("ZAPP_START_ARGUMENTS")
            val startPageInfo = bundleZappStartArguments as? ZappStartPageInfo
            if (startPageInfo != null) {
                // The app of the new arguments opens (a repeated start names another app).
                zappAppId = startPageInfo.getAppId()
                if (zappAppId != null) {
                    openAppByAppId(zappAppId, startPageInfo.getHomeUrl())
                }
            }
        }
    }

    private fun handleMoreMenuAction(action: ZappMoreMenuAction) {
        // Refresh releases the displayed web view. NotifyCallback sends the callback for this
        // appInst and the item's app id. Any other action type does nothing.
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
        Logger2.info(TAG, "handleJsAppAction action:${result.getAction()}.")
        // Known codes are 1 (focus the title), 2 (close an app) and 3 (forward to onJsCloseApp);
        // any other code is only logged.
        when (result.getAction()) {
            1 -> fragment.requestTitleFocus()
            2 -> {
                // The activity finishes only if the closed app is the displayed one. removeApp is
                // issued right after showPage is called either way, so closing app B while app A
                // is shown keeps the activity and drops B.
                showPage { logic, manager ->
                    val currentAppId = manager.getDisplayedLayout()?.getAppId()
                    if (result.getAppId() == currentAppId) {
                        fragment.activity?.finish()
                    }
                }
                val zappUIViewModel = getZappUIViewModel()
                zappUIViewModel?.removeApp(result.getAppId(), null)
            }
            3 -> {
                val zappUIViewModel = getZappUIViewModel()
                zappUIViewModel?.onJsCloseApp()
            }
        }
    }

    private fun openAppOnZoomRooms(appInfo: ZappActionAppInfo) {
        val meetingService = ServiceLocator2.getInstance().getService<IZmMeetingService>(IZmMeetingService::class.java)
        // Passes the app's id, name, entry source and launch URL with a true flag; nothing happens
        // when no meeting service is registered.
        meetingService?.openZoomAppOnZR(appInfo.getAppId(), appInfo.getAppName(), getEntrySource(), appInfo.getLaunchUrl(), true)
    }

    private fun handleOpenAppAction(action: ZappOpenAppAction) {
        openAppByAppId(action.getAppItem().getAppId(), action.getAppItem().getHomeUrl())
    }

    private fun handleVerifyUrlResult(event: ZappVerifyUrlResult) {
        val appId: String?
        appId = event.getAppId()
        // A result with no app id or no URL is dropped before logging. A result that failed
        // verification is logged but loads nothing.
        if (appId == null) return
        val redirectUrl = event.getUrl()
        if (redirectUrl == null) return
        val verifyOk = event.isVerifyOk()
        val url = redirectUrl
        Logger2.info(TAG, "onZappVerifyUrlResultFetched: appId:$appId, url:$url. verifyOk: ${event.isVerifyOk()}")
        if (verifyOk) {
            loadVerifiedUrl(appId, url)
        }
    }

    override fun onZappContextChanged(zappContext: ZappProtos.ZappContext?) {
        // prepareForZappContext runs even for a null context, before any of the checks below.
        prepareForZappContext()
        if (zappContext == null) return
        // Works only when the host activity is a ZMActivity, and the external view model's
        // checkZappContext can veto the context.
        val activity = fragment.activity as? ZMActivity ?: return
        val externalViewModel = getZappExternalViewModel()
        if (externalViewModel != null && !externalViewModel.checkZappContext(activity, zappContext)) {
            return
        }
        Logger2.info(TAG, "onZappContextChanged id: ${zappContext.getAppId()}.")
        val homeUrl = zappContext.getHomeUrl()
        // A home URL wins. With no home URL but a non-blank install URL, the activity finishes
        // instead; when both are blank, only a warning is logged. For example, an empty home URL
        // plus any install URL finishes the activity.
        if (!homeUrl.isNullOrBlank()) {
            loadHomeUrlByZappContext(zappContext)
            return
        }
        val installUrl = zappContext.getInstallUrl()
        if (installUrl.isNullOrBlank()) {
            Logger2.warn(TAG, "homeUrl and installUrl are both empty.")
            return
        }
        fragment.activity?.finish()
    }

    private fun loadVerifiedUrl(appId: String, url: String) {
        Logger2.info(TAG, "Load verified url: $url.")
        // Without request headers from the common view model, the verified URL is not loaded at
        // all.
        val headers = getZappCommonViewModel().getRequestHeaders() ?: return
        showPage { _, manager ->
            ZappPageLoader.openPage(manager, 1, appId, url, headers)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The listener is registered before the start app opens, so results raised while opening
        // reach this component.
        getZappCommonViewModel().addListener(this)
        val zappAppId = getStartPageInfo()?.getAppId()
        // Start info without an app id returns the view without opening anything.
        if (zappAppId == null) {
            return view
        }
        openAppByAppId(zappAppId, getStartPageInfo()?.getHomeUrl())
        return view
    }

    fun onUploadEvent(uploadEvent: ZappFileChooserHost) {
        // The upload event is dropped when there is no page manager in componentData.
        val manager = componentData
        manager?.onUploadEvent(uploadEvent)
    }

    fun updatePersonList(personList: List<ZmBuddyMetaInfo>) {
        val zappUIViewModel = getZappUIViewModel()
        if (zappUIViewModel != null) {
            // The toast count equals the list size, so an empty list is still sent but shows no
            // toast. When there is no UI view model, nothing is sent.
            zappUIViewModel.sendAppToBuddies(personList)
            val invitedCount = personList.size
            showInvitedCountToast(invitedCount)
        }
    }

    /**
     * Needs a name value and a current app name, and returns silently without either. The send and
     * its toast run in the block handed to confirmSend, which fetches the UI view model again.
     */
    fun sendAppInConf(info: ConfSelectedBuddyInfo) {
        Logger2.info(TAG, "sendAppInConf")
        val nameValue = info.getNameValue()
        if (nameValue == null) return
        val zappAppInfo = getZappUIViewModel()?.getCurrentAppInfo()
        val appName = zappAppInfo?.getAppName()
        if (appName == null) return
        ZappSendAppHelper.confirmSend(fragment, appName, nameValue) {
            val zappUIViewModel = getZappUIViewModel()
            if (zappUIViewModel != null) {
                zappUIViewModel.sendAppInConf(info)
                showSendResultToast(info.isAllSelected())
            }
        }
    }

    private fun updateTitleBarState(event: ZappTitleBarState) {
        val zappTitleBarViewModel = getZappTitleBarViewModel()
        // Each new state updates the title bar with a false flag and dismisses any open action
        // sheet, so a sheet built for the previous state is closed.
        zappTitleBarViewModel?.updateState(event, false)
        actionSheetViewModel?.dismiss()
    }

    override fun shouldOverrideUrlLoading(view: UnifyWebView, request: WebResourceRequest): Boolean {
        val urlStr = request.getUrl().toString()
        // Inverts handleUrl. When handleUrl returns true, false is returned and the web view loads
        // the URL itself; when it returns false, the load is cancelled.
        return !handleUrl(view, urlStr)
    }

    private fun showSendResultToast(isEveryOne: Boolean) {
        // Sending to everyone shows a fixed message; any other send counts as one invitation.
        if (isEveryOne) {
            val context = fragment.context
            if (context != null) {
                val text = context.getString(R.string.zm_zapp_invitation_sent_to_everyone_toast_341906)
                if (text != null) {
                    ToastUtils.show(text, 0)
                }
            }
            return
        }
        showInvitedCountToast(1)
    }

    private fun showInvitedCountToast(count: Int) {
        if (count > 0) {
            val resources = fragment.context?.resources
            // The count both selects the plural form and fills the number, so a count of 3 gives
            // the plural text containing 3; counts of zero or less show nothing.
            val quantityString = resources?.getQuantityString(R.plurals.zm_zapp_invitation_sent_toast_341906, count, count)
            if (quantityString != null) {
                ToastUtils.show(quantityString, 0)
            }
        }
    }

    override fun onDisplayedAppChanged(layout: AppsContainerLayout, oldLayout: AppsContainerLayout?) {
        val appId = layout.getAppId()
        if (appId == null) return
        val info = getZappExternalViewModel()?.getRunningZappContext()
        val zappId = info?.getAppId()
        // Nothing happens when the new layout has no app id or shows the app of the running
        // context. Otherwise the web-view listener moves from the old layout to the new one, and
        // the new web view gets the start page info.
        if (appId != zappId) {
            val zappWebView = oldLayout?.zappWebView
            zappWebView?.removeWebViewListener(this)
            val zappWebView2 = layout.zappWebView
            zappWebView2?.setStartPageInfo(getStartPageInfo())
            val zappWebView3 = layout.zappWebView
            zappWebView3?.addWebViewListener(this)
            val actionLayout = getLoadingView()
            actionLayout?.setVisibility(View.GONE)
            getZappUIViewModel()?.onAppSwitched(appId)
            val manager = componentData
            // The open event fires only when the manager reports the app as not already open and
            // the layout has a webviewId.
            if (manager != null && !manager.isAppAlreadyOpen(appId)) {
                val iCommonZappService = ZappCommonModuleManager.getInstance().getCommonZapp()
                layout.webviewId?.let { iCommonZappService?.triggerJsEventOpenCloseApp(appId, it, true) }
            }
        }
    }

    private fun closeApp() {
        val zappUIViewModel = getZappUIViewModel()
        // The UI model hears about the close before finishApp runs.
        zappUIViewModel?.onCloseClicked()
        finishApp()
    }

    private fun refreshPTLauncherTitlebarStyle() {
        Logger2.info(TAG, "[refreshPTLauncherTitlebarStyle]")
        val zappUIViewModel = getZappUIViewModel()
        val card = zappUIViewModel?.getTitleBarState()
        if (card == null) return
        // Applies the launcher style only when the current title bar state exists and already uses
        // PTLauncher.
        if (card.getStyle() != ZappTitleBarStyle.PTLauncher) return
        val zappTitleBarViewModel = getZappTitleBarViewModel()
        zappTitleBarViewModel?.applyPTLauncherStyle()
    }

    private fun handleBackAction() {
        val zappUIViewModel = getZappUIViewModel()
        zappUIViewModel?.onInviteClicked()
        openZappActivity()
    }

    private fun showMoreMenu() {
        // The flag tells the UI model whether this is the conference instance. A null or empty
        // list, or a missing sheet view model, only logs an error.
        val actions = getZappUIViewModel()?.getMoreMenuActions(appInst == ZappAppInst.CONF_INST)
        val sheetViewModel = actionSheetViewModel
        if (!actions.isNullOrEmpty() && sheetViewModel != null) {
            sheetViewModel.showActions(actions)
            return
        }
        Logger2.error(TAG, "More menu action list is null, can't show it.")
    }

    private fun showOpenedAppList() {
        // On the invited-app start page, the sheet lists invited apps; everywhere else it lists
        // opened apps.
        val isInvitedPage = getStartPageInfo()?.getStartPageType() == ZappStartPageType.INVITED_APP_PAGE
        val uiViewModel = getZappUIViewModel()
        val apps = if (isInvitedPage) uiViewModel?.getInvitedAppActions() else uiViewModel?.getOpenedAppActions()
        val sheetViewModel = actionSheetViewModel
        if (!apps.isNullOrEmpty() && sheetViewModel != null) {
            sheetViewModel.showAppList(apps)
            return
        }
        Logger2.error(TAG, "Opened app list is null, can't show it.")
    }

    private fun openZappActivity() {
        // The conference instance shows the conference invite. Every other instance shows the
        // general invite with the current app name, or "" when there is none.
        if (appInst == ZappAppInst.CONF_INST) {
            ZappInviteHelper.showConfInvite(fragment)
            return
        }
        val appName = getZappUIViewModel()?.getCurrentAppInfo()?.getAppName() ?: ""
        ZappInviteHelper.showInvite(fragment, appName, getEntrySource())
    }

    private fun showSentAppActions() {
        val actions = getZappUIViewModel()?.getSentAppActions(appInst == ZappAppInst.CONF_INST)
        val sheetViewModel = actionSheetViewModel
        if (!actions.isNullOrEmpty() && sheetViewModel != null) {
            sheetViewModel.showActions(actions)
            return
        }
        Logger2.error(TAG, "Sent app action list is null, can't show it.")
    }

    private fun startMeetingFromZapp() {
        Logger2.info(TAG, "startMeeting.")
        val zappUIViewModel = getZappUIViewModel()
        val card = zappUIViewModel?.getTitleBarState()
        val meetingInfo = card?.getAppInfo()
        // Both values come from the title bar state's app info, with "" when it is missing, and
        // they are written to the meeting service before the start call. requireActivity throws
        // IllegalStateException when the fragment is detached.
        val meetingNo = meetingInfo?.getAppId() ?: ""
        val zappUIViewModel2 = getZappUIViewModel()
        val card2 = zappUIViewModel2?.getTitleBarState()
        val meetingInfo2 = card2?.getAppInfo()
        val userName = meetingInfo2?.getAppName() ?: ""
        val meetingService = getMeetingService()
        meetingService?.writeZappOpenedInfo(meetingNo, userName)
        val meetingService2 = getMeetingService()
        meetingService2?.startMeetingForZapp(fragment.requireActivity(), meetingNo)
    }

    private fun refreshAppId(appId: String) {
        val zappUIViewModel = getZappUIViewModel()
        // The id comes from inviteAppIdFlow, and the invite is prepared for it before the invite
        // UI opens.
        zappUIViewModel?.prepareInvite(appId)
        openZappActivity()
    }

    override fun releaseWebView() {
        val webViewWrapperManager = componentData
        // Releases only the displayed layout's web view; other cached pages keep theirs.
        webViewWrapperManager?.getDisplayedLayout()?.zappWebView?.release()
    }

    override fun onResume() {
        super.onResume()
        // The window is reset after the base resume on every resume, not only the first.
        ZappUiUtils.resetWindow(fragment.activity)
    }
}
