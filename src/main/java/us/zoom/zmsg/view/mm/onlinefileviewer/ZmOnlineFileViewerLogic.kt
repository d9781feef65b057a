/*
 * Runs the in-app viewer for a chat file by hosting a document-preview mini app in a reusable web
 * view, and handles the share, delete and refresh actions around it. onCreateView reads the
 * fragment arguments and message flags, then posts navigateAndRefresh to the main looper. That
 * either reuses the web view already registered under the unite name or opens the preview app with
 * the message, session and thread ids. Tags stored on the web view carry the last file id and a
 * load-success marker between visits, so a reused view of the same file is shown without
 * reloading. Deletion events from the messenger close the viewer through one guarded dialog.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.proguard.ViewLifecycleLogic
import us.zoom.proguard.WebViewReuseManager
import us.zoom.proguard.JsClient
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.JsFilter
import us.zoom.proguard.WebClientFactory
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ServiceHub
import us.zoom.proguard.AccountManagerProvider
import us.zoom.proguard.FileUtils
import us.zoom.proguard.ChatContext2
import us.zoom.proguard.NavContext
import us.zoom.proguard.MessageInputBuilder
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment
import us.zoom.proguard.ChannelSessionUtils
import us.zoom.proguard.BaseUiCallbacks
import us.zoom.proguard.ExtraHeaderProvider
import us.zoom.proguard.ZmOpenAppParam
import us.zoom.proguard.MiniAppLauncher
import us.zoom.proguard.FileForwardHelper
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager
import us.zoom.unite.reuse.ReuseUniteController
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.logic.UniteBaseLogic2
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.videomeetings.R
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomFile
import us.zoom.proguard.ChatMessage
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr
import us.zoom.uicommon.dialog.ZmAlertDialog

/**
 * Builds its controller with the progress bar shown and the title hidden; the reuse flag and the
 * unite name decide whether the web view is shared with later viewers.
 */
class ZmOnlineFileViewerLogic(
    fragment: ZmOnlineFileViewerFragment,
    reuse: Boolean,
    webviewUniteName: String
) : ViewLifecycleLogic<ZmOnlineFileViewerFragment>(
    fragment,
    OnlineFileViewerController(
        fragment,
        UniteBaseUi.Builder(fragment)
            .setViewVisible(
                UniteBaseUi.Builder.ViewVisible()
                    .setProgressBarShow(true)
                    .setTitleShow(false)
            )
    ),
    reuse
) {

    companion object {
        private const val TAG = "ZmOnlineFileViewer"
        /**
         * Sent as the value of parameter key 1 when a new preview app is opened.
         */
        private const val DOCUMENT_PREVIEW_TYPE = "documentPreview"
    }

    private var fileId: String? = null
    private var sessionId: String? = null
    private var messageXmppId: String? = null
    private var messageId: String? = null
    private var threadId: String? = null
    /**
     * Index of the file within its message; it is used together with sessionId and messageXmppId
     * to look up the file and its transfer info.
     */
    private var fileIndex: Long = 0
    private var messageIsAutoSave: Boolean = false
    private var appId: String? = null
    private var homeUrl: String? = null
    private var isForwardedMsg: Boolean = false
    private var isE2eMessage: Boolean = false
    private var isSpecialMessage: Boolean = false
    /**
     * Created in onCreateView; any use before that throws, because it is lateinit.
     */
    private lateinit var handler: Handler
    /**
     * Keeps at most one "file deleted" dialog on screen when both deletion callbacks fire for the
     * same file.
     */
    private var deleteDialogShown: Boolean = false

    /**
     * An empty value makes getUniteName fall back to the reuse manager's default name.
     */
    private var webviewUniteName : String? = null

    /**
     * Preset to true here and overwritten by the "isGroup" argument, which also defaults to true;
     * it picks 12 versus 11 in the open-app parameters.
     */
    private var isGroup : Boolean = false

    init {
        this.webviewUniteName = webviewUniteName
        isGroup = true
    }

    /**
     * Calls super first, then hands the fragment the ids plus a file path id that is only
     * non-empty for a downloaded file. A toast and the error page are independent: a failed result
     * with a marketplace message shows both.
     */
    override fun onOpenApp(result: ZappProtos.OpenAppResult) {
        super.onOpenApp(result)
        val filePathId = this.getFilePathId()
        this.mAttachedFragment.setAppContext(
            this.appId, this.homeUrl, this.sessionId, this.messageXmppId,
            this.messageId, this.threadId, this.fileIndex, this.fileId, filePathId
        )
        Logger2.info(TAG, "onOpenApp, " + result.getAppId())
        val errorCode = result.getErrorCode()
        val marketplaceErrorMsg = result.getMarketplaceErrorMsg()
        if (errorCode != 0 && !TextUtils.isEmpty(marketplaceErrorMsg)) {
            ToastUtils.show(marketplaceErrorMsg)
        }
        if (!result.getBSuccess()) {
            Logger2.error(TAG, "onOpenApp, error, code:" + result.getErrorCode() + ",appId:" + result.getAppId())
            showErrorPage(result.getErrorCode())
        }
    }

    /**
     * When the fragment has no arguments every field keeps its default, and appId stays null, so
     * executeBusinessForNavigate opens no app. Otherwise a missing app id or home URL becomes an
     * empty string rather than null.
     */
    private fun loadArguments() {
        val args = this.mAttachedFragment.getArguments()
        if (args == null) return
        this.isGroup = args.getBoolean("isGroup", true)
        this.fileId = args.getString("fileID")
        this.sessionId = args.getString("sessionID")
        this.messageXmppId = args.getString("messageXmppID")
        this.messageId = args.getString("messageID")
        this.threadId = args.getString("threadId")
        this.fileIndex = args.getLong("fileIndex")
        this.messageIsAutoSave = args.getBoolean("messageIsAutoSave", false)
        this.appId = args.getString("x9325_key_app_id") ?: ""
        this.homeUrl = args.getString("x9325_key_home_url") ?: ""
        this.isForwardedMsg = args.getBoolean("isForwardedMsg", false)
    }

    /**
     * True when the transfer state is 1, 2 or 3, or when the message state is 6 together with
     * transfer state 18. In those cases the Share item is hidden. Both lookups return a fallback
     * (0 or -1) when data is missing, so this returns false then.
     */
    private fun isTransferBlocked(): Boolean {
        val downloadState = this.getFileTransferState()
        val msgState = this.getMessageState(this.sessionId, this.messageXmppId)
        return downloadState == 1 || downloadState == 2 || downloadState == 3 || (msgState == 6 && downloadState == 18)
    }

    override fun createHeaderProvider(): ExtraHeaderProvider? {
        return ZakHeaderProvider(this)
    }

    override fun getModuleType(): Int {
        return 22
    }

    /**
     * Comes from the "x9325_key_home_url" argument and is empty when that argument is absent.
     */
    override fun getHomeUrl(): String? = this.homeUrl

    override fun getTag(): String {
        return TAG
    }

    /**
     * The !! cannot fail here, because an empty or null name returns the default first.
     */
    override fun getUniteName(): String {
        if (TextUtils.isEmpty(this.webviewUniteName)) {
            return WebViewReuseManager.Companion.getDefaultUniteName()
        }
        return this.webviewUniteName!!
    }

    override fun getNewWebClient(): WebClientFactory? {
        return ZmOnlineFileViewerWebClient(this, this.mUi)
    }

    /**
     * Looked up freshly on each read from session, XMPP id, index and file id, so callers that use
     * it twice make two lookups.
     */
    val zoomFile: MMZoomFile?
        get() {
            val instance = this.mAttachedFragment.messengerInst
            return instance.getZoomFile(this.sessionId, this.messageXmppId, this.fileIndex, this.fileId)
        }


    /**
     * Returns null when the messenger, the file or the current user is missing; otherwise the list
     * always ends with Refresh (code 3). Share (code 2) and Delete (code 1) come before it. Delete
     * carries the destructive text color.
     */
    val menuItems: List<OnlineFileViewerController.FileViewerMenuItem>?
        get() {
            val action = ArrayList<OnlineFileViewerController.FileViewerMenuItem>()

            val messengerInstance = this.mAttachedFragment.messengerInst
            val messenger = messengerInstance.zoomMessenger ?: return null

            val file = zoomFile ?: return null
            val me = messenger.myself ?: return null
            // These defaults apply when there is no session. Then Delete depends only on
            // ownership, the time limit and the other flags below.
            var isActiveReadonly = true
            var isBlocked = false
            var isDoNotDisturbExclusively = true
            var isNoteMessage = false
            var isShareDisabledMessage = false
            val sessionBuddy = if (StringUtils.isEmptyOrNull(sessionId)) null else messenger.getSessionById(sessionId)
            if (sessionBuddy != null) {
                // This local isGroup comes from the session and shadows the field; only the field
                // feeds the open-app parameters.
                val isGroup = sessionBuddy.isGroup
                val msg = sessionBuddy.getMessageById(this.messageId)
                if (msg != null) {
                    isShareDisabledMessage = msg.isSharedMessage
                    isNoteMessage = msg.messageType == 14
                }
                isDoNotDisturbExclusively = this.mAttachedFragment.chatOption.getSessionOption(sessionId, isGroup).isDeleteFileEnabled()
                // One-to-one chats additionally need the peer to exist with account status 0 and
                // not be blocked before Delete is allowed.
                if (!isGroup) {
                    val buddy = messenger.getBuddyWithJID(sessionId)
                    isActiveReadonly = buddy != null && buddy.getAccountStatus() == 0
                    isBlocked = messenger.blockUserIsBlocked(sessionId!!)
                }
            }

            // Delete also requires that the file's owner JID equals the current user's JID.
            // Example: someone else's file in an active one-to-one chat still gets no Delete.
            val isDeleteEnabled = isActiveReadonly && !isBlocked &&
                    TextUtils.equals(me.jid, file.getOwnerJid()) &&
                    isDoNotDisturbExclusively
            val isNotSharedOnPages = (messenger.e2eGetMyOption() == 2)
            val isStickerExt = messengerInstance.isFileActionRestricted()
            val isStickerShare = messengerInstance.getFileType(file.getFileExt(), "") == 7
            val isDispatchPhoneChannel = ChannelSessionUtils.isRestrictedSession(messengerInstance, sessionId)
            // Share appears only when getFileType returns 7 for the file's extension and every
            // restriction flag is false, including the transfer-state check.
            if (!isSpecialMessage && !isNotSharedOnPages && !isE2eMessage && !isStickerExt &&
                !isNoteMessage && !this.isTransferBlocked() && isStickerShare && !isDispatchPhoneChannel
            ) {
                action.add(OnlineFileViewerController.FileViewerMenuItem(this.mAttachedFragment.getString(R.string.zm_btn_share), 2))
            }

            // The time limit is measured from the file's timestamp. Forwarded or shared messages
            // and files carrying a forwarded-message action never get Delete.
            if (
                ChannelSessionUtils.isWithinDeleteTimeLimit(file.timeStamp, messenger) &&
                !isSpecialMessage && !isStickerExt && !StringUtils.isEmptyOrNull(this.fileId) &&
                !isNoteMessage && !isDispatchPhoneChannel && !isForwardedMsg &&
                !isShareDisabledMessage && isDeleteEnabled && !file.containForwardedMsgAction()
            ) {
                action.add(
                    OnlineFileViewerController.FileViewerMenuItem(
                        this.mAttachedFragment.getString(R.string.zm_btn_delete),
                        1,
                        this.mAttachedFragment.getResources().getColor(R.color.zm_v2_txt_desctructive)
                    )
                )
            }

            action.add(OnlineFileViewerController.FileViewerMenuItem(this.mAttachedFragment.getString(R.string.zm_btn_refresh), 3))
            return action
        }

    /**
     * Reloads the viewer through releaseAndNavigate instead of closing it; it is the action run
     * from the error page.
     */
    fun exitViewer() {
        this.releaseAndNavigate()
    }

    /**
     * Must run after the view exists, which is why onCreateView posts it. updateUi then sets the
     * title and the more button from the current file data.
     */
    private fun navigateAndRefresh() {
        this.executeBusinessForNavigate()
        this.updateUi()
    }

    /**
     * With forceClean the current page is blanked and its cache and history are dropped before the
     * error page shows. Callers in this class pass only the error code, so the page content stays.
     */
    fun showErrorPage(errorCode: Int, forceClean: Boolean = false) {
        if (forceClean) {
            this.safeWebView?.let { web ->
                web.loadUrl("about:blank")
                web.clearCache(true)
                web.clearHistory()
            }
        }
        this.mUi.hideProgress()
        this.mUi.showErrorPage(
            ZmHybridProtos.ShowErrorPageParam.newBuilder().setTitle(mAttachedFragment.getString(R.string.zm_mm_channel_email_create_error_dialog_title_649232))
                .setErrorInfo(mAttachedFragment.getString(R.string.zm_mm_hybridsdk_error_page_info_786939))
                .setErrorCode(errorCode)
                .build(),
            Runnable { exitViewer() }
        )
    }

    /**
     * Does nothing unless the UI is the OnlineFileViewerController. The more button is shown only
     * when menuItems is non-null and non-empty, which in practice means the messenger, file and
     * user were all found.
     */
    private fun updateUi() {
        val ownUiRaw = this.mUi
        if (ownUiRaw !is OnlineFileViewerController) return
        val ownUi = ownUiRaw

        val file = zoomFile
        if (file != null) {
            ownUi.setTopBarTitle(file.getFileName() ?: "")
        }

        val menuItems = this.menuItems
        val hasItems = !(menuItems.isNullOrEmpty())
        ownUi.setMoreButtonVisible(hasItems)
    }

    /**
     * Looks the message up by XMPP GUID, not by message id, and returns 0 for any missing input or
     * lookup.
     */
    private fun getMessageState(sessionID: String?, messageID: String?): Int {
        if (StringUtils.isEmptyOrNull(messageID) || StringUtils.isEmptyOrNull(sessionID)) return 0
        val messenger = this.mAttachedFragment.messengerInst.zoomMessenger ?: return 0
        val sessionBuddy = messenger.getSessionById(sessionID) ?: return 0
        val msg = sessionBuddy.getMessageByXMPPGuid(messageID) ?: return 0
        return msg.messageState
    }

    /**
     * When message forwarding is disabled, the share navigator sends the file by id with an empty
     * second id, a null extra and 0. Otherwise FileForwardHelper forwards a one-element list with
     * the note. Both paths return silently without a file id, messenger or activity.
     */
    fun shareFile(
        navContext: NavContext,
        chatUiContext: ChatContext2,
        sharees: ArrayList<String>,
        note: CharSequence?
    ) {
        if (this.fileId.isNullOrEmpty()) return
        val messenger = this.mAttachedFragment.messengerInst.zoomMessenger ?: return
        val activity = this.mAttachedFragment.activity ?: return

        if (!messenger.isForwardMessageEnabled()) {
            val navigator = navContext.getShareNavigator()
            navigator.shareFile(
                this.mAttachedFragment.parentFragmentManager,
                sharees,
                this.fileId, "",
                this.messageXmppId, this.sessionId,
                note?.toString(), null, 0
            )
        } else if (!StringUtils.isEmptyOrNull(this.fileId)) {
            FileForwardHelper.forwardFiles(activity, chatUiContext, listOf(this.fileId), note, sharees)
        }
    }

    /**
     * A failed load adds no marker and leaves the tag as it was. executeBusinessForNavigate clears
     * the tag on each reuse, so only a success since the last navigation counts.
     */
    fun markLoadState(success: Boolean) {
        if (!success) return
        this.safeWebView?.setTag(
            R.id.onlineDocumentViewerLoadState,
            Any()
        )
    }

    /**
     * Compares the message id, not the XMPP id, against the deleted message.
     */
    fun onMessageDeleted(sessionId: String?, messageId: String?) {
        if (this.sessionId == sessionId && messageId == this.messageId) {
            showFileDeletedDialog()
        }
    }

    /**
     * Only action codes 1 and 2 for the same file id open the dialog; other codes are ignored.
     */
    fun onFileActionResult(fileId: String?, actionCmd: Int) {
        if (this.fileId != fileId) return
        if (actionCmd == 1 || actionCmd == 2) {
            showFileDeletedDialog()
        }
    }

    /**
     * Without both an XMPP id and a session id the file is found by web file id. Otherwise it is
     * found by message position. The returned object is released by the callers through
     * destroyFileObject or initWithZoomFileAndDestroyZoomFile.
     */
    private fun findZoomFile(mgr: MMFileContentMgr?): ZoomFile? {
        if (mgr == null) return null
        return if (StringUtils.isEmptyOrNull(this.messageXmppId) || StringUtils.isEmptyOrNull(this.sessionId)) {
            mgr.getFileWithWebFileID(this.fileId)
        } else {
            mgr.getFileWithMsgIDAndFileIndex(this.sessionId, this.messageXmppId, this.fileIndex)
        }
    }

    /**
     * A null result from the manager does nothing. Success sets the activity result to -1 with
     * action 1, the web id and the request id, then dismisses the viewer. A failure with error
     * code 40115 shows no toast, unlike every other failure.
     */
    private fun deleteFile(file: MMZoomFile?) {
        if (file == null) return
        val mgr = this.mAttachedFragment.messengerInst.getFileContentMgr() ?: return

        val info = mgr.deleteFile(file, this.sessionId)
        if (info != null) {
            if (info.getResult()) {
                val activity = this.mAttachedFragment.activity
                if (activity == null) return
                val intent = Intent()
                intent.putExtra("action", 1)
                intent.putExtra("zoomFileWebId", file.getWebID())
                intent.putExtra("reqId", info.getReqId())
                activity.setResult(-1, intent)
                this.mUi.dismiss()
            } else if (info.getErrorCode().toInt() != 40115) {
                MessageInputBuilder.showErrorToast(this.mAttachedFragment.context, -1L, false)
            }
        }
    }

    /**
     * Must run before the menu is built, because isE2eMessage and isSpecialMessage (message type
     * 19) both hide Share and Delete. They stay false when the message cannot be found.
     */
    private fun updateMessageFlags() {
        if (StringUtils.isEmptyOrNull(this.messageXmppId) || StringUtils.isEmptyOrNull(this.sessionId)) return
        val messenger = this.mAttachedFragment.messengerInst.zoomMessenger ?: return
        val sessionBuddy = messenger.getSessionById(this.sessionId) ?: return
        val msg = sessionBuddy.getMessageByXMPPGuid(this.messageXmppId) ?: return
        this.isE2eMessage = msg.isE2EMessage
        this.isSpecialMessage = msg.messageType == 19
    }

    /**
     * Only writes log lines about which web view instances the reuse manager, the wrapper and the
     * fragment hold. It changes no state.
     */
    private fun logWebViewState() {
        val guid = this.safeWebViewWrapper.webViewId
        val currentWebView: WebView? = this.safeWebView
        val currentUrl = currentWebView?.getUrl()
        val uniteName = getUniteName()
        val wrapper = ReuseUniteSafeWebViewManager.getInstance().getWebView(uniteName)
        val controller = wrapper?.getController()
        Logger2.info(TAG, "debugWebview ====> start")
        Logger2.info(
            TAG, "debugWebview : " +
                    "appid=" + this.appId + ",guid = " + guid + ", url=" + currentUrl + ", uniteName=" + uniteName
        )
        Logger2.info(
            TAG, "debugWebview : " +
                    "wrapper[unite/current] " + controller.toString() + " / " + this.safeWebViewWrapper
        )
        val webviewFromManager = if (controller != null) controller.getWebView() else null
        val webviewFromGuid = if (this.safeWebViewWrapper != null) this.safeWebViewWrapper.getWebView() else null
        val webviewFromFragment = safeWebView
        Logger2.info(
            TAG,
            "debugWebview : webview[unite/current] $webviewFromManager / $webviewFromGuid / $webviewFromFragment"
        )
        val webviewFromManagerAgain = if (controller != null) controller.getWebView() else null
        val webviewFromGuidAgain = if (this.safeWebViewWrapper != null) this.safeWebViewWrapper.getWebView() else null
        val webviewFromFragmentAgain = safeWebView
        Logger2.info(
            TAG,
            "debugWebview : webview[unite/current] $webviewFromManagerAgain / $webviewFromGuidAgain / $webviewFromFragmentAgain"
        )
        Logger2.info(
            TAG, "debugWebview : " +
                    "webview reused =  " + (controller == this.safeWebViewWrapper)
        )
        Logger2.info(TAG, "debugWebview ====> end")
    }

    /**
     * Shows progress, drops the web view stored under the unite name and resets reuse, then
     * navigates again. The removal happens first so that the reuse lookup in
     * executeBusinessForNavigate runs against the updated manager.
     */
    private fun releaseAndNavigate() {
        this.mUi.showProgress()
        val manager2 = ReuseUniteSafeWebViewManager.getInstance()
        val uniteName = getUniteName()
        manager2.removeWebView(uniteName)
        this.manager.resetReusing()
        this.executeBusinessForNavigate()
    }

    /**
     * Returns an empty string unless the file id and message id exist, the file is found and
     * downloaded with a local path, and the web view's sink registers that path. The logging still
     * reads the file, so destroyFileObject must stay after it.
     */
    private fun getFilePathId(): String {
        var pathId = ""
        if (this.fileId.isNullOrEmpty() || this.messageId.isNullOrEmpty()) {
            return pathId
        }
        val mgr = this.mAttachedFragment.messengerInst.getFileContentMgr() ?: return pathId
        val file = this.findZoomFile(mgr)
        if (file == null) {
            return pathId
        }

        if (file.isFileDownloaded()) {
            val local = file.getLocalPath()
            if (!local.isNullOrEmpty()) {
                val wrapper = this.safeWebViewWrapper
                val unite = wrapper.getSink()
                if (unite != null) {
                    val registeredId = unite.onRegisterFilePathId(1, file.getLocalPath())
                    if (registeredId != null) pathId = registeredId
                }
            }
        }
        Logger2.info(
            TAG, "getFilePathId" +
                    ", fileId = " + this.fileId +
                    ", zoomFile: isFileDownloaded= " + file.isFileDownloaded() +
                    ", " + file.getLocalPath() +
                    ",  " + file.getPreviewPath() +
                    ",  " + file.getPicturePreviewPath() +
                    ", pathId=" + pathId
        )
        mgr.destroyFileObject(file)
        return pathId
    }

    /**
     * Needs both session id and message id; it uses the message id, unlike getMessageState.
     */
    private fun findFileTransferInfo(): ChatMessage.FileTransferInfo? {
        if (StringUtils.isEmptyOrNull(this.sessionId) || StringUtils.isEmptyOrNull(this.messageId)) return null
        val messenger = this.mAttachedFragment.messengerInst.zoomMessenger ?: return null
        val sessionBuddy = messenger.getSessionById(this.sessionId) ?: return null
        val msg = sessionBuddy.getMessageById(this.messageId) ?: return null
        return msg.getFileTransferInfo(this.fileIndex)
    }

    /**
     * The message's transfer info wins. The file's own state is the fallback, and -1 means neither
     * was found.
     */
    private fun getFileTransferState(): Int {
        val transferInfo = findFileTransferInfo()
        if (transferInfo != null) {
            return transferInfo.state
        }
        val file = zoomFile
        return file?.getFileTransferState() ?: -1
    }

    /**
     * The flag is cleared only from the OK button, after the viewer is dismissed. The dialog
     * cannot be cancelled, so OK is the only way out.
     */
    private fun showFileDeletedDialog() {
        if (this.deleteDialogShown) return
        this.deleteDialogShown = true
        val activity = this.mAttachedFragment.activity ?: return

        ZmAlertDialog.AlertDialogBuilder(activity)
            .setMessage(R.string.zm_msg_file_has_been_deleted_239318)
            .setPositiveButton(
                R.string.zm_btn_ok,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    this.mUi.dismiss()
                    this.deleteDialogShown = false
                }
            )
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /**
     * Without a message id the file is deleted by file id. With a session it is deleted directly;
     * without one, a confirmation dialog shows the name shortened to 30 characters first. With a
     * message id the message item decides how to delete.
     */
    fun startDeleteFlow() {
        val mgr = this.mAttachedFragment.messengerInst.getFileContentMgr() ?: return

        if (TextUtils.isEmpty(this.messageId)) {
            if (StringUtils.isEmptyOrNull(this.fileId)) return
            val file = findZoomFile(mgr)
            if (file == null) return
            // After this call only mmFile is used; the raw ZoomFile is not touched again.
            val mmFile = MMZoomFile.initWithZoomFileAndDestroyZoomFile(
                file, mgr, this.mAttachedFragment.messengerInst
            )
            if (!TextUtils.isEmpty(this.sessionId)) {
                this.deleteFile(mmFile)
                return
            }
            val displayName = FileUtils.shortenFileName(mmFile.fileName, 30) ?: ""
            val confirmation = this.mAttachedFragment.getString(R.string.zm_msg_delete_file_confirm, displayName)
            if (this.mAttachedFragment.activity == null) return

            ZmAlertDialog.AlertDialogBuilder(this.mAttachedFragment.activity!!)
                .setTitle(confirmation)
                .setMessage(R.string.zm_msg_delete_file_warning_59554)
                .setNegativeButton(R.string.zm_btn_cancel, DialogInterface.OnClickListener { _, _ -> })
                .setPositiveButton(
                    R.string.zm_btn_delete,
                    DialogInterface.OnClickListener { _, _ -> this.deleteFile(mmFile) }
                )
                .create()
                .show()
            return
        }

        val messenger = this.mAttachedFragment.messengerInst.zoomMessenger ?: return
        val sessionBuddy = messenger.getSessionById(this.sessionId) ?: return
        val msg = sessionBuddy.getMessageById(this.messageId) ?: return
        val me = messenger.myself ?: return

        val isSelf = StringUtils.isSameString(msg.getSenderID(), me.jid)
        val item = ChatMessageItem.create(
            this.mAttachedFragment.messengerInst,
            this.mAttachedFragment.navContext,
            msg,
            this.sessionId,
            messenger,
            sessionBuddy.isGroup(),
            isSelf,
            this.mAttachedFragment.activity,
            ZmBuddyMetaInfo.fromZoomBuddy(sessionBuddy.getSessionBuddy(), this.mAttachedFragment.messengerInst),
            mgr
        )
        // Message type 17 deletes just the file at fileIndex through the chat file helper. Any
        // other type deletes the whole message. The viewer is dismissed only when the delete
        // reports success.
        if (msg.messageType == 17) {
            val chatFileAssist = this.mAttachedFragment.navContext.getChatFileAssist()
            val info = chatFileAssist.deleteFile(item, this.fileIndex.toInt())
            if (info != null && info.getResult()) {
                this.mUi.dismiss()
            }
        } else if (item != null) {
            if (item.deleteMessage(this.mAttachedFragment.activity)) {
                this.mUi.dismiss()
            }
        }
    }

    /**
     * The client is tied to this logic's web view wrapper and fragment, so JS calls from the page
     * reach this viewer.
     */
    override fun createJsClient(): JsClient {
        val manager = ServiceHub.AccountHelper.getInstance().getHybridService()
        return manager.createJsClientBuilder()
            .setWrapper(this.safeWebViewWrapper)
            .setFragment(this.mAttachedFragment)
            .build()
    }

    /**
     * Stops early without a launch context or a launcher session for this web view id. The
     * previous file id is read before the new one is written to the tag, which makes the same-file
     * comparison possible.
     */
    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()

        val sourceUrl = this.getLaunchContext()
        if (sourceUrl == null) {
            return
        }

        val launcher = MiniAppLauncher.Session.getSessionManager().getSession(this.safeWebViewWrapper.webViewId)
        this.launcherSession = launcher
        if (launcher == null) {
            return
        }

        val currentUrl = this.safeWebView?.getUrl()
        Logger2.info(TAG, "executeBusinessForNavigate => fileId=" + this.fileId + " url: " + currentUrl)

        this.logWebViewState()
        val previousFileId = this.safeWebView?.getTag(R.id.onlineDocumentViewerFileId) as? String ?: ""
        this.safeWebView?.setTag(R.id.onlineDocumentViewerFileId, this.fileId)

        val wrapper = ReuseUniteSafeWebViewManager.getInstance().getWebView(this.getUniteName())
        // Reuse path: a stored wrapper with a real page loaded. The load marker is read and
        // cleared in one step. For example, the same file that loaded successfully last time is
        // only rebound. A different file, or a failed load, is bound again, blanked and refreshed
        // with progress shown.
        if (wrapper != null && !StringUtils.isEmptyOrNull(currentUrl) && "about:blank" != currentUrl) {
            val state = this.safeWebView?.getTag(R.id.onlineDocumentViewerLoadState)
            this.safeWebView?.setTag(R.id.onlineDocumentViewerLoadState, null)
            val lastTimeLoadSuccessfully = state != null
            Logger2.info(TAG, "executeBusinessForNavigate => lastTimeLoadSuccessfully: $lastTimeLoadSuccessfully")

            if (lastTimeLoadSuccessfully && previousFileId == this.fileId) {
                this.mUi.hideProgress()
                launcher.bind(sourceUrl)
                return
            }

            launcher.bind(sourceUrl)
            this.mUi.showProgress()
            this.safeWebView?.loadUrl("about:blank")
            launcher.refresh(0)
            return
        }

        // Reached when no reusable page exists, for example after releaseAndNavigate or on first
        // open.
        Logger2.info(TAG, "executeBusinessForNavigate => open new document viewer app")

        // Keys: 3 message id, 2 session id, 4 thread id, 1 preview type
        val params = LinkedHashMap<Int, String>()
        params[3] = this.messageId ?: ""
        params[2] = this.sessionId ?: ""
        params[4] = this.threadId ?: ""
        params[1] = DOCUMENT_PREVIEW_TYPE

        val appDescriptor = this.appId?.let {
            // The integer keys become strings, giving for example {"3": messageId, "2": sessionId,
            // "4": threadId, "1": "documentPreview"} in that insertion order. Missing ids are sent
            // as empty strings.
            ZmOpenAppParam(it, 0, if (this.isGroup) 12 else 11, extraParas = params.mapKeys { e -> e.key.toString() })
        }

        if (appDescriptor != null) {
            launcher.openApp(appDescriptor, sourceUrl)
        }
    }

    /**
     * When a reused wrapper exists, its cache and history are cleared before the offline entry URL
     * loads, so earlier pages do not remain in its history.
     */
    override fun executeBusinessForOfflineLocalNavigate(offlineInfo: UniteBaseLogic.OfflineNavigateInfo) {
        Logger2.info(TAG, "offline url = " + offlineInfo.getOfflineApp().getEntryUrl())
        val wrapper = ReuseUniteSafeWebViewManager.getInstance().getWebView(getUniteName())
        if (wrapper != null) {
            this.safeWebView?.clearCache(true)
            this.safeWebView?.clearHistory()
        }
        super.executeBusinessForOfflineLocalNavigate(offlineInfo)
    }

    /**
     * Only logs the request fields and returns whatever the base filter decides.
     */
    override fun interceptSinkJs(jsRequest: ZmJsRequest): JsFilter.FilterResult {
        val function = jsRequest.getJsCallMessage()
        val data = jsRequest.getDataType()
        val dataType = jsRequest.getWebViewId()
        val appId = jsRequest.getAppId()
        val webViewId = jsRequest.getCurrentUrl()
        Logger2.info(TAG, "interceptSinkJs,request msg:$function,dataType:$data,webViewId:$dataType,appId:$appId,curUrl:$webViewId")
        return super.interceptSinkJs(jsRequest)
    }

    /**
     * Marks the wrapper reusable only when it is a ReuseUniteController; other wrapper types are
     * left unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wrapper = this.safeWebViewWrapper as? ReuseUniteController
        wrapper?.setReusable(true)
    }

    /**
     * Arguments and message flags are loaded before the base view is created. The handler exists
     * before the post, and navigation is posted so it runs after this method returns the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.handler = Handler(Looper.getMainLooper())
        this.loadArguments()
        this.updateMessageFlags()
        val view = super.onCreateView(inflater, container, savedInstanceState)
        this.handler.post { navigateAndRefresh() }
        return view
    }

    /**
     * When no file id was passed, it is taken from the file's web id and stored in the field, so
     * later calls reuse it. The file object is released before the picker opens. Only its type,
     * third-party storage flag and the notes setting are carried over.
     */
    fun startShareFlow() {
        if (StringUtils.isEmptyOrNull(this.fileId)) {
            val file = zoomFile
            if (file == null) return
            this.fileId = file.getWebID()
            if (StringUtils.isEmptyOrNull(this.fileId)) return
        }

        val mgr = this.mAttachedFragment.messengerInst.getFileContentMgr() ?: return
        val fileObj = mgr.getFileWithWebFileID(this.fileId) ?: return
        val messenger = this.mAttachedFragment.messengerInst.zoomMessenger ?: return

        val isWhiteboardPreview = (fileObj.getFileType() == 7)
        val integration = fileObj.getFileIntegrationShareInfo()
        val hasThirdParty = integration?.getThirdFileStorage() == true
        // External invites are allowed only when the file type is not 7 and the file is not in
        // third-party storage.
        val canExternalInvite = !isWhiteboardPreview && !hasThirdParty

        val shareToNotesEnabled = messenger.isEnableMyNotes()
        mgr.destroyFileObject(fileObj)

        MMSelectSessionAndBuddyFragment.show(
            this.mAttachedFragment,
            Bundle(),
            false,
            false,
            shareToNotesEnabled,
            messenger.isForwardMessageEnabled(),
            0,
            isWhiteboardPreview,
            131,
            canExternalInvite,
            false,
            this.sessionId,
            this.messageXmppId,
            this.fileId
        )
    }

    // Adds the digital signage zak header to web requests when available.
    class ZakHeaderProvider(targetObj: ViewLifecycleLogic<*>) : ViewLifecycleLogic.BaseHeaderProvider(targetObj) {

        /**
         * Returns an empty map when the current account has no digital signage zak, so no header
         * is added.
         */
        override fun getExtraRequestHeaderMap(): Map<String, String> {
            val headers = LinkedHashMap<String, String>()
            val zak = AccountManagerProvider.getInstance().getCurrentAccount().getDigitalSignageZak()
            if (zak != null) {
                headers.put("zak", zak)
            }
            return headers
        }
    }

    /**
     * Adds logging around the base web client and turns main-frame load errors into the viewer's
     * error page.
     */
    class ZmOnlineFileViewerWebClient(logic: UniteBaseLogic2<*>, ui: BaseUiCallbacks) :
        UniteBaseLogic.UniteWebViewClient(logic, ui) {

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Errors from subresources are only logged. Main-frame errors show the error page
            // unless the code is -1.
            super.onReceivedError(view, request, error)
            val isForMainFrame = request?.isForMainFrame() == true
            Logger2.error(TAG, "onReceivedError, code: ${error?.getErrorCode()}, isForMainFrame=$isForMainFrame message: ${error?.getDescription()}")

            if (isForMainFrame) {
                val code = error?.getErrorCode() ?: -6 // ERROR_CONNECT
                if (code != -1) { // ERROR_UNKNOWN
                    val logic = this.mLogic
                    if (logic is ZmOnlineFileViewerLogic) {
                        logic.showErrorPage(code)
                    }
                }
            }
        }

        /**
         * Only logs the request and leaves the response to the base client.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            val method = request.getMethod()
            val isForMainFrame = request.isForMainFrame()
            val url = request.getUrl()

            Logger2.info(TAG, "shouldOverrideUrlLoading, method: $method, isForMainFrame: $isForMainFrame, url: $url")
            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Only logs the URL; whether loading is overridden is decided by the base client.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.getUrl()
            Logger2.info(TAG, "shouldOverrideUrlLoading, url: $url")
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
