/*
 * Base for message-list pages. It inflates a shared layout with a top bar, a header, an empty
 * view, a refresh view, a filter bar and a recycler view, then drives them from view-scoped flows
 * (emptyState, loadingState, bottomProgressflagDynamic, filterState, isScrollBottom). Messenger,
 * shared-space, template and normal-message listeners and the event bus are registered in
 * onViewCreated and removed in onDestroyView, so their callbacks reach the page only while its
 * view exists. Most callbacks end in the ListBizContext.onMessageUpdate extension, which rebuilds
 * one item or removes it. Subclasses supply the list, the list context and the title, and override
 * the open hooks. Row actions go through an action controller that initMenuConfig builds once.
 */
package us.zoom.zmsg.fragment.comm

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import org.greenrobot.eventbus.Subscribe
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.module.api.chat.IIMJumpService
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AppContextBuilder
import us.zoom.proguard.AppSettingsOpener
import us.zoom.proguard.BuddyNameUtils
import us.zoom.proguard.ChannelSessionUtils
import us.zoom.proguard.ChatEvent
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.ContextMenuExtension
import us.zoom.proguard.ContextMenuExtensionBase
import us.zoom.proguard.ContextMenuItem
import us.zoom.proguard.DebugPreviewHelper
import us.zoom.proguard.DeepLinkProvider
import us.zoom.proguard.DeepLinkRepository
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.ExtensionBase
import us.zoom.proguard.ComponentScope
import us.zoom.proguard.FileActionEvent
import us.zoom.proguard.FileExtension
import us.zoom.proguard.FileExtensionBase
import us.zoom.proguard.FileMenuItem
import us.zoom.proguard.FilterChangedEvent
import us.zoom.proguard.FilterEntry
import us.zoom.proguard.FilterViewModel2
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.JoinPreviewEvent
import us.zoom.proguard.LinkClickEvent
import us.zoom.proguard.LinkExtension
import us.zoom.proguard.LinkExtensionBase
import us.zoom.proguard.LinkShareEvent
import us.zoom.proguard.ListBizContextAware
import us.zoom.proguard.ListBizContextBuilder
import us.zoom.proguard.ListItemData
import us.zoom.proguard.MessageActionAware
import us.zoom.proguard.MessageForwardHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageActionController
import us.zoom.proguard.MessageActionParams
import us.zoom.proguard.MessageJumpEvent
import us.zoom.proguard.LinkPreviewProvider
import us.zoom.proguard.MessageListHelper
import us.zoom.proguard.MessageMenuHost
import us.zoom.proguard.MessageRefreshEvent
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.MessengerUtils
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.ScrollToTopFragment
import us.zoom.proguard.ReminderConfigProvider
import us.zoom.proguard.ReminderDataSourceProvider
import us.zoom.proguard.ReminderViewModel
import us.zoom.proguard.ReminderViewModelFactory
import us.zoom.proguard.ServiceHub
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ShareSpaceHelper
import us.zoom.proguard.ListRefreshEvent
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TabControlViewModel
import us.zoom.proguard.TopBarBinding
import us.zoom.proguard.UiEvent
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.ZoomLinkHandler
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.LayoutZmFragmentCommMsgListBinding
import us.zoom.videomeetings.databinding.ZmFragmentCommMsgListBinding
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog
import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment
import us.zoom.proguard.MessageBinder
import us.zoom.proguard.MessageEvent3
import us.zoom.proguard.MessageRenderer
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.list.FilterTopBarController
import us.zoom.zmsg.list.MMListFilterBar
import us.zoom.zmsg.list.unread.MergedUnreadViewModel
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI
import us.zoom.proguard.ChatMessage
import us.zoom.zmsg.util.ListFileStatusHelper
import us.zoom.zmsg.util.collectInViewScope
import us.zoom.zmsg.util.fragmentViewModel
import us.zoom.uicommon.track.PageTracker
import us.zoom.zmsg.util.launchInViewScope
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView

/**
 * Rows report their actions to this page as their OnMessageActionListener; onMessageItemAction
 * hands each one to messageViewListener. The scroll-to-top contract is met by
 * notifyScrollToTheTop.
 */
abstract class MMCommMsgListFragment : MMCommonMsgFragment(), AbsMessageView.OnMessageActionListener,
    ScrollToTopFragment, PageTracker {

    companion object {

        /**
         * Used as the file-status helper's tag only when the runtime class has no simple name, as
         * with an anonymous subclass.
         */
        private const val TAG = "MMCommMsgListFragment"
    }

    /**
     * When true, the star button sends action 54 for a starred message and 51 otherwise. When
     * false, it sends 42 only for a pinned message. The same flag goes to the controller builder
     * through withMultiplePinReceivers.
     */
    open val isMultiplePinReceivers: Boolean = false

    /**
     * Passed to activateTab in onViewCreated, to deactivateTab in onDestroyView and to
     * handleBackPressed in onTopBarDismiss; the same key must be used for all three calls.
     */
    open val mergedUnreadKey: String? = null

    /**
     * Read only in onCreateView to pick which generated binding TopBarBinding wraps. Changing it
     * afterwards takes effect only when the view is created again.
     */
    open val useLegacyLayout: Boolean = false

    /**
     * When false, initSwipeRefresh disables the refresh view outright and installs no refresh
     * listener.
     */
    open val isSwipeDownEnabled: Boolean = false

    /**
     * Set in onCreateView. notifyScrollToTheTop and clearRootBackground check isInitialized
     * because they can be called before a view exists. Every other use assumes the view has been
     * created.
     */
    lateinit var binding: TopBarBinding

    /**
     * Null selects the default header layout. initHeader looks up its title, back and close views
     * with nullable calls, so a custom header may leave out any of them.
     */
    open val headerLayoutId: Int? = null

    /**
     * Set once per view by initHeader from the inflated header stub.
     */
    lateinit var headerView: View

    /**
     * Applied in initEmptyView only when the inflated empty layout's root is itself a TextView.
     */
    open val emptyTextResId: Int? = null

    /**
     * Null selects the default empty-view layout; the inflated root starts hidden until emptyState
     * emits true.
     */
    open val emptyLayoutId: Int? = null

    /**
     * Shown and hidden only by the emptyState collector in initStateFlow. The accessibility code
     * posts the refresh runnable to it and sends focus events through it.
     */
    lateinit var emptyView: View

    /**
     * Filled by bindEmptyTextView. The default fills it only when the empty root is a TextView, so
     * pages with a composite empty layout override that method to find their text view.
     */
    var emptyTextView: TextView? = null

    var emptySubTextView: TextView? = null

    /**
     * Passed to the filter top-bar controller when initTopBarFilter runs in onViewCreated. A value
     * assigned after that bind is not picked up.
     */
    var topBar: ZMPrismDefaultTopBar? = null

    /**
     * When false, initFilterBar returns at once and the filter bar is left as inflated.
     */
    open val isFilterBarEnabled: Boolean = false

    /**
     * Feeds the filter menu's groups, the bar's checked option and visibility, the cancel button's
     * reset and isFilterApplied. With null, the filter button opens no menu, because
     * showFilterMenu returns on null items.
     */
    open val filterSource: FilterViewModel2<ChatMessageItem>? = null

    /**
     * Created only when ListFileStatusHelper.isEnabled allows it. It is attached in onCreateView,
     * registered in onResume, has its sink removed in onPause and is detached in onDestroyView.
     */
    private var fileStatusHelper: ListFileStatusHelper? = null

    /**
     * Scopes event handling. JoinPreviewEvent and FileActionEvent are checked against it, and
     * withTopPinMessage and the share-link navigation read it.
     */
    var currentSessionId: String? = null

    /**
     * Starts true. Each change to true triggers updateVisibleBotCards, and together with
     * filterState it decides whether the filter bar is drawn as activated.
     */
    val isScrollBottom: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Combined with isScrollBottom in initFilterBar: the bar is activated only while both are
     * true.
     */
    val filterState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Observed by initHeader. True shows the close button and hides the back button; false does
     * the reverse.
     */
    private val isInMultiMessageContainer = MutableLiveData<Boolean>()

    /**
     * Receives GIF-download and preview-picture results from the listeners. It is also the first
     * entry of getExtMessageHelpers, so bindListLoaders binds it to the page.
     */
    val enhancePreviewHelper = DebugPreviewHelper(messengerInst)

    /**
     * Lazily built on the first read, which is normally bindListLoaders through
     * getExtMessageHelpers; later reads return the same instance.
     */
    open val messageViewHelper: MessageListHelper by lazy { MessageListHelper(messengerInst) }

    /**
     * Scoped to the activity, so every page in the same activity shares one instance. Because it
     * uses requireActivity, the first read must happen while the fragment is attached, or it
     * throws.
     */
    val reminderViewModel: ReminderViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ReminderViewModelFactory(
                ReminderDataSourceProvider.get(messengerInst),
                ReminderConfigProvider.get(messengerInst)
            )
        )[ReminderViewModel::class.java]
    }

    /** The pages set it while their list is empty: the empty view shows. */
    val emptyState = MutableStateFlow(false)

    /** The pages set it while they load: the refresh view spins. */
    val loadingState = MutableStateFlow(false)

    /** The chat whose messages the page lists (from its arguments; null: the messages of every chat). */
    var chatSessionId: String? = null

    /** Whether the page's rows show their messages inline (the bookmarks pages say so). */
    open fun isInlineEnabled(): Boolean = false

    /** Whether the page is loading more rows at the end of its list: the list's load-more footer shows meanwhile. */
    val bottomProgressflagDynamic: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * A shared flow with no replay. Each emit from onFocusEmptyView is seen only by the collector
     * started in initAnnouncementFlow. That collector debounces by 1000 ms, so three quick emits
     * send a single focus event 1 s after the last one.
     */
    private var focusEmptyViewFlow = MutableSharedFlow<Boolean>()

    /**
     * Nullable; onTopBarDismiss falls back to dismiss when it is null.
     */
    val tabControlViewModel: TabControlViewModel? by fragmentViewModel<TabControlViewModel>()

    /**
     * Nullable; activateTab and deactivateTab are skipped when it is null.
     */
    val mergedUnreadViewModel: MergedUnreadViewModel? by fragmentViewModel<MergedUnreadViewModel>()

    /**
     * Routes top-bar filter and sort choices to onFilterChanged and onSortChanged, and reads
     * getFilterToolbarConfig when it builds the toolbar. Its isShowSubTopBar result decides
     * whether initFilterBar hides the inline filter bar.
     */
    private val filterTopBarController = object : FilterTopBarController<String, ChatMessageItem>() {
        override fun onFilterSelected(filter: FilterChangedEvent<ChatMessageItem>) {
            this@MMCommMsgListFragment.onFilterChanged(filter)
        }

        override fun onSortSelected(sort: ListRefreshEvent<ChatMessageItem>) {
            this@MMCommMsgListFragment.onSortChanged(sort)
        }

        override fun getToolbarConfig(): ToolbarConfig? = getFilterToolbarConfig()
    }

    /**
     * Added to the messenger's listener manager in onViewCreated and removed in onDestroyView.
     * Each callback either calls an open hook on the page or rebuilds, refreshes or removes
     * entries through the list context.
     */
    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun E2E_MessageStateUpdate(sessionID: String?, messageID: String?, newState: Int) {
            onE2EMessageStateUpdate(sessionID, messageID, newState)
        }

        override fun Indicate_DownloadGIFFromGiphyResultIml(
            result: Int,
            reqID: String?,
            url: String?,
            localPath: String?,
            sessionID: String?,
            giphyID: String?
        ) {
            // Checks the whole current list, so any row waiting on this GIF can be redrawn
            // whichever session it belongs to.
            enhancePreviewHelper.onGiphyDownloaded(getMessageList(), result, sessionID, giphyID)
        }

        override fun Indicate_EditMessageResultIml(
            actionOwner: String?,
            sessionId: String?,
            guid: String?,
            msgTime: Long,
            serverTime: Long,
            result: Boolean,
            messengerInst: MessengerInstance
        ) {
            // The edit's result flag is not checked. With the default onlyUpdate=false, the item
            // is rebuilt even if the list does not hold it, and removed if it can no longer be
            // built.
            getListContext().onMessageUpdate(sessionId, guid)
        }

        override fun Indicate_RevokeMessageResult(
            actionOwner: String?,
            sessionId: String?,
            guid: String?,
            recallMsgId: String?,
            svr: Long,
            threadSvr: Long,
            result: Boolean,
            fileIds: List<String>?,
            extras: Bundle?,
            messengerInst: MessengerInstance
        ) {
            // threadSvr reaches the hook; the default implementation ignores it and removes the
            // message by session id and guid.
            onMessageRevoked(sessionId, guid, threadSvr)
        }

        // Flattens the message guids of every session in the map into one list. For example,
        // sessions carrying two and one message infos give three guids. A null map or info list
        // still calls onMarkUnreadUpdate, with an empty list.
        override fun Notify_ChatSessionMarkUnreadUpdate(map: IMProtos.SessionMessageInfoMap?) {
            val list = ArrayList<String>()
            if (map != null) {
                val infosList = map.infosList
                if (infosList != null) {
                    for (info in infosList) {
                        for (messageInfo in info.infoList.infoListList) {
                            list.add(messageInfo.guid)
                        }
                    }
                }
            }
            onMarkUnreadUpdate(list)
        }

        override fun Notify_FetchHistoryMessagesByIDExpress(
            requestId: String?,
            sessionId: String?,
            msgIdList: List<String>?
        ) {
            // Passes the ids through unchanged; onHistoryMessagesFetched skips null or empty
            // sessions, lists and ids.
            onHistoryMessagesFetched(sessionId, msgIdList)
        }

        override fun Notify_MarkSessionsAsRead(sessionList: List<String>?) {
            // A null session list is dropped here, so onSessionsRead always receives a non-null
            // list.
            onSessionsRead(sessionList ?: return)
        }

        override fun Notify_MarkUnreadOrReadDone(sessionId: String, messageID: String) {
            // Asks the list context to refresh the single message with the flag false;
            // onMessageRefresh makes the same call with true.
            getListContext().refreshMessage(sessionId, messageID, false)
        }

        override fun Notify_RefreshLinkUnfurlings(data: IMProtos.zMsgInfoForLinkUnfurling) {
            refreshLinkUnfurlings(data)
        }

        // Uses the same hook as Notify_MarkSessionsAsRead, so subclasses handle both with one
        // override.
        override fun Notify_SessionUnreadMsgCountUpdate(sessionList: List<String>) {
            onSessionsRead(sessionList)
        }

        override fun On_DestroyGroup(info: IMProtos.ReducedGroupCallBackInfo) {
            val listContext = getListContext()
            // Removes the destroyed group together with all its subgroups from the list in one
            // call. Unlike On_NotifyGroupDestroyV2, no result code is checked here.
            val list = CollectionUtils.union(info.groupID, info.subGroupsList)
            listContext.removeSessions(list)
        }

        override fun On_NotifyGroupDestroyV2(callBackInfo: IMProtos.GroupCallBackInfo?) {
            // Only a zero result removes the group and its subgroups; any other code, or a null
            // info, leaves the list as it is.
            if (callBackInfo != null && callBackInfo.result == 0) {
                val listContext = getListContext()
                val list = CollectionUtils.union(callBackInfo.groupID, callBackInfo.subGroupsList)
                listContext.removeSessions(list)
            }
        }

        override fun confirm_PreviewAttachmentDownloaded(sessionId: String?, messageId: String?, result: Int) {
            // onlyUpdate=true: only a message already in the list is rebuilt, so a download for a
            // message that is not shown adds nothing.
            getListContext().onMessageUpdate(sessionId, messageId, true)
        }

        override fun indicate_BuddyBlockedByIB(jids: List<String>?) {
            // A null or empty jid list never reaches the list context.
            if (!jids.isNullOrEmpty()) {
                getListContext().onBuddiesBlocked(jids)
            }
        }

        override fun notify_ChatSessionResetUnreadCount(sessionId: String?) {
            // A null session id is dropped before the hook runs.
            onSessionUnreadUpdate(sessionId ?: return)
        }

        override fun onConfirmFileDownloaded(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {
            this@MMCommMsgListFragment.onConfirmFileDownloaded(sessionId, messageId, fileIndex, result)
        }

        override fun onConfirmPreviewPicFileDownloaded(
            sessionId: String?,
            messageId: String?,
            fileIndex: Long,
            result: Int
        ) {
            this@MMCommMsgListFragment.onConfirmPreviewPicFileDownloaded(sessionId, messageId, fileIndex, result)
        }

        override fun onConfirm_MessageSent(sessionId: String?, messageId: String?, result: Int) {
            onMessageSent(sessionId, messageId, result)
        }

        override fun onGroupAction(
            result: Int,
            action: GroupAction?,
            messageId: String?,
            messengerInst: MessengerInstance
        ) {
            // The result code is not checked; a null action is dropped, and handleGroupAction
            // decides from the action's own fields.
            handleGroupAction(action ?: return)
        }

        override fun onIndicateInfoUpdatedWithJID(jid: String?) {
            // Rebuilds the sender name and avatar on every listed item from this jid; see
            // updateSenderInfo for the early exits.
            updateSenderInfo(jid, getMessageList())
        }

        override fun onIndicateMessageReceived(sessionId: String?, senderJid: String?, messageId: String?): Boolean {
            // Null ids become empty strings before resolution. The hook receives the resolved
            // message id and its return value is handed back to the caller; the default returns
            // false.
            return onMessageReceived(
                sessionId,
                CommMsgIdResolver.resolve(messengerInst, sessionId ?: "", messageId ?: "")
            )
        }

        override fun onNotify_ChatSessionUnreadUpdate(sessionId: String?) {
            onSessionUnreadUpdate(sessionId ?: return)
        }

        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            val listContext = getListContext()
            // A null session id is dropped; otherwise the whole session is refreshed rather than a
            // single message.
            listContext.refreshSession(sessionId ?: return)
        }

        override fun onNotify_MUCGroupInfoUpdatedImpl(groupID: String?) {
            val listContext = getListContext()
            // The group id is refreshed as a session id, so every listed message in that group can
            // pick up new group info.
            listContext.refreshSession(groupID ?: return)
        }
    }

    /**
     * Added in onViewCreated and removed in onDestroyView. A property update redraws every listed
     * message whose session belongs to the updated shared space; the result code is not checked.
     */
    private val sharedSpacesCallback = object : SharedSpaceHelperUI.SharedSpacesUICallback {
        override fun NotifySharedSpacePropertyUpdate(result: Int, info: IMProtos.SharedSpacesResultInfo?) {
            if (info != null) {
                val sharedSpaceID = info.sharedSpaceID
                val sharedSpacesName = info.propertyInfo.sharedSpacesName
                Logger2.info(
                    getLogTag(),
                    "NotifySharedSpacePropertyUpdate updatedSharedSpaceId=$sharedSpaceID updatedName$sharedSpacesName"
                )
                // Maps the shared-space id to its session id, so listed messages can be matched by
                // their sessionId.
                val sharedSpaceSessionId = ShareSpaceHelper.getSessionId(messengerInst.zoomMessenger, sharedSpaceID)
                val messages = getMessageList().filter { StringUtils.isSameString(sharedSpaceSessionId, it.sessionId) }
                for (message in messages) {
                    // Each match gets a full, non-incremental update so that it picks up the new
                    // shared-space name.
                    getListContext().updateMessage(message, false)
                }
            }
        }
    }

    /**
     * Added in onViewCreated and removed in onDestroyView.
     */
    private val normalMessageListener = object : ZoomNormalMessageSinkUI.SimpleZoomNormalMessageSinkUIListener() {
        override fun Indicate_OnFetchOriginalMessage(
            errorCode: Int,
            timeStamp: Long,
            sessionId: String?,
            messageId: String?
        ) {
            // A non-zero error code leaves the row untouched; only a successful fetch rebuilds it.
            if (errorCode != 0) {
                return
            }
            // onlyUpdate=true: the original message is rebuilt only if its row is already in the
            // list.
            getListContext().onMessageUpdate(sessionId, messageId, true)
        }
    }

    /**
     * Handles results from interactive message templates. Successful commands rebuild the listed
     * message. Failed date-picker, radio-button and time-picker commands instead mark that control
     * failed and redraw the row.
     */
    private val templateListener = object : ZoomMessageTemplateUI.SimpleZoomMessageTemplateUIListener() {
        override fun Notify_EditRobotMessage(sessionID: String?, messageID: String?) {
            getListContext().onMessageUpdate(sessionID, messageID, true)
        }

        override fun Notify_RevokeRobotMessage(
            sessionID: String?,
            messageID: String?,
            threadID: String?,
            insertMsgID: String?
        ) {
            if (sessionID != null && messageID != null) {
                // Needs both ids; a robot message revoke with either id missing changes nothing.
                getListContext().removeMessage(sessionID, messageID)
            }
        }

        override fun Notify_SelectCommandResponse(isSuccess: Boolean, param: IMProtos.SelectParam?) {
            // The success flag is not checked. A null param sends empty ids on, which pass
            // onMessageUpdate's null check and go to findMessage.
            val messageId: String
            val sessionId: String
            if (param != null) {
                messageId = param.messageId
                sessionId = param.sessionId
            } else {
                messageId = ""
                sessionId = ""
            }
            getListContext().onMessageUpdate(sessionId, messageId, true)
        }

        override fun notifyCheckBoxsCommandResponse(
            sessionID: String?,
            messageID: String?,
            actionId: String?,
            reqId: String?,
            isSuccess: Boolean
        ) {
            if (isSuccess) {
                // A failed checkbox command leaves the row as it is, with no failed marker.
                getListContext().onMessageUpdate(sessionID, messageID, true)
            }
        }

        override fun notifyDatepickerCommandResponse(
            sessionID: String?,
            messageID: String?,
            actionId: String?,
            reqId: String?,
            isSuccess: Boolean
        ) {
            // On success, the row is rebuilt only if it is listed. On failure, the date picker
            // named by actionId is marked failed and the same item is redrawn incrementally. A
            // missing message, template or picker stops this silently.
            if (isSuccess) {
                getListContext().onMessageUpdate(sessionID, messageID, true)
                return
            }
            if (sessionID != null && messageID != null) {
                val chatMessageItem = getListContext().findMessage(sessionID, messageID) ?: return
                val messageTemplate = chatMessageItem.messageTemplate ?: return
                val datePicker = messageTemplate.findDatePicker(actionId) ?: return
                datePicker.setFailed(true)
                getListContext().updateMessage(chatMessageItem, true)
            }
        }

        override fun notifyRadioButtonCommandResponse(
            sessionID: String?,
            messageID: String?,
            actionId: String?,
            reqId: String?,
            isSuccess: Boolean
        ) {
            // Same pattern as the date picker: success rebuilds the row, failure marks only the
            // radio group named by actionId as failed.
            if (isSuccess) {
                getListContext().onMessageUpdate(sessionID, messageID, true)
                return
            }
            if (sessionID != null && messageID != null) {
                val chatMessageItem = getListContext().findMessage(sessionID, messageID) ?: return
                val messageTemplate = chatMessageItem.messageTemplate ?: return
                val radioButtonGroup = messageTemplate.findRadioButtonGroup(actionId) ?: return
                radioButtonGroup.setFailed(true)
                getListContext().updateMessage(chatMessageItem, true)
            }
        }

        override fun notifyTextAreaCommandResponse(
            sessionID: String?,
            messageID: String?,
            actionId: String?,
            reqId: String?,
            isSuccess: Boolean
        ) {
            // Rebuilds the row whether or not the command succeeded.
            getListContext().onMessageUpdate(sessionID, messageID, true)
        }

        override fun notifyTimepickerCommandResponse(
            sessionID: String?,
            messageID: String?,
            actionId: String?,
            reqId: String?,
            isSuccess: Boolean
        ) {
            // Same pattern as the date picker, applied to the time picker named by actionId.
            if (isSuccess) {
                getListContext().onMessageUpdate(sessionID, messageID, true)
                return
            }
            if (sessionID != null && messageID != null) {
                val chatMessageItem = getListContext().findMessage(sessionID, messageID) ?: return
                val messageTemplate = chatMessageItem.messageTemplate ?: return
                val timePicker = messageTemplate.findTimePicker(actionId) ?: return
                timePicker.setFailed(true)
                getListContext().updateMessage(chatMessageItem, true)
            }
        }

        override fun notify_EditLinkUnfuringMessage(sessionID: String?, messageID: String?) {
            // Looks up the callback's message to read its linkMsgID. The rebuild then targets that
            // message, not the callback's own id. Any missing messenger, session or message stops
            // it.
            val zoomMessenger = messengerInst.zoomMessenger ?: return
            val session = zoomMessenger.getSessionById(sessionID) ?: return
            val message = session.getMessageByXMPPGuid(messageID) ?: return
            val linkMsgID = message.linkMsgID
            getListContext().onMessageUpdate(sessionID, linkMsgID, true)
        }

        // Removes the message named by the callback message's linkMsgID. A missing messenger,
        // session, message or link id leaves the list unchanged.
        override fun notify_RevokeLinkUnfuringMessage(sessionID: String?, messageID: String?) {
            val zoomMessenger = messengerInst.zoomMessenger ?: return
            val session = zoomMessenger.getSessionById(sessionID) ?: return
            val message = session.getMessageByXMPPGuid(messageID) ?: return
            val linkMsgID = message.linkMsgID
            if (sessionID != null && linkMsgID != null) {
                getListContext().removeMessage(sessionID, linkMsgID)
            }
        }
    }

    /**
     * Starts at construction time, so the first refresh can run only once 10 s have passed since
     * the fragment object was created.
     */
    private var lastEmptyRefreshTime = SystemClock.elapsedRealtime()

    /**
     * Interval in milliseconds, compared against elapsedRealtime differences.
     */
    private val emptyRefreshInterval = 10000L

    // Refreshes the empty state at most once per interval.
    private val emptyRefreshRunnable = Runnable {
        val now = SystemClock.elapsedRealtime()
        // A run that is too early is dropped and not posted again. For example, with the last
        // refresh at 0 s, a run at 4 s does nothing and a run at 11 s refreshes and moves the mark
        // to 11 s.
        if (now - lastEmptyRefreshTime < emptyRefreshInterval) {
            return@Runnable
        }
        lastEmptyRefreshTime = now
        onEmptyStateRefresh()
    }

    open fun onFilterChanged(filter: FilterChangedEvent<ChatMessageItem>?) {}

    open fun onSortChanged(sort: ListRefreshEvent<ChatMessageItem>?) {}

    open fun onEmptyViewShown(view: View) {}

    /**
     * Consulted by onHistoryMessagesFetched for each built item; false skips both the file
     * download and the row update.
     */
    open fun shouldRefreshFetchedMessage(messageItem: ChatMessageItem): Boolean = true

    private fun showSuspiciousLinkDialog(text: String?, realLink: String?) {
        // A detached page has no fragment manager, so the dialog is silently skipped.
        val fragmentManager = fragmentManager ?: return
        getNavContext().getChatNavigator().showSuspiciousLinkDialog(fragmentManager, text, realLink)
    }

    /**
     * Fetched from the provider on every call rather than cached; onLinkClick asks for it twice
     * per click.
     */
    private fun getDeepLinkHandler(): DeepLinkRepository = DeepLinkProvider.getInstance().getRepository(messengerInst)

    private fun onEmptyViewVisible(view: View) {
        // Runs on each emptyState switch to true: the page hook first, then the accessibility
        // focus request.
        onEmptyViewShown(view)
        onFocusEmptyView()
    }

    override fun onMessageRemoved(item: ChatMessageItem) {
        val listContext = getListContext()
        val sessionId = StringUtils.safeString(item.sessionId)
        // Keyed by the server message id, not messageId; an item without a server id is left in
        // the list.
        val messageXmppId = item.serverMessageId ?: return
        listContext.removeMessage(sessionId, messageXmppId)
    }

    open fun showRemindMeSheet(messageItem: ChatMessageItem) {
        // Nothing happens when no jump service is registered.
        ServiceLocator.getService(IIMJumpService::class.java)?.openRemindMeSheet(this, reminderViewModel, messageItem)
    }

    open fun onSessionsRead(sessionIds: List<String>) {}

    open fun onMessageReceived(sessionId: String?, messageId: String?): Boolean {
        getListContext().onMessageUpdate(sessionId, messageId)
        // Rebuilds the row with onlyUpdate=false, so a newly received message is built even if it
        // is not yet listed; false is returned to the caller.
        return false
    }

    override fun onChatEvent(event: UiEvent<ChatEvent>) {}

    /**
     * Refreshes the name and avatar of every listed item sent by jid. An empty jid, no messenger,
     * an unknown buddy or an empty list each return before any item changes.
     */
    fun updateSenderInfo(jid: String?, messageList: List<ChatMessageItem>) {
        if (StringUtils.isEmpty(jid)) {
            return
        }
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        val buddyWithJID = zoomMessenger.getBuddyWithJID(jid) ?: return
        if (CollectionUtils.isEmpty(messageList)) {
            return
        }
        for (item in messageList) {
            if (StringUtils.isSameString(item.senderJid, jid)) {
                // A non-custom sender from an external contact also gets the buddy-sync entry for
                // the item's session as a second name source; every other match passes null there.
                // Both paths use the contacts cache name for the buddy's phone number.
                if (!item.isCustomSender && item.isFromExternalContact()) {
                    item.senderName = BuddyNameUtils.getDisplayName(
                        buddyWithJID,
                        messengerInst.getBuddySyncInstance().getBuddyByJid(item.sessionId, true),
                        ServiceHub.getInstance().getContactsCacheManager().lookupName(buddyWithJID.phoneNumber)
                    )
                } else {
                    item.senderName = BuddyNameUtils.getDisplayName(
                        buddyWithJID,
                        null,
                        ServiceHub.getInstance().getContactsCacheManager().lookupName(buddyWithJID.phoneNumber)
                    )
                }
                item.fromContact?.setAvatarPath(buddyWithJID.localPicturePath)
                // Each matching item is pushed back with an incremental update after its name and
                // avatar path are set.
                updateMessageItem(item, true)
            }
        }
    }

    open fun onE2EMessageStateUpdate(sessionID: String?, messageID: String?, newState: Int) {
        // onlyUpdate=true: only listed messages are rebuilt; newState itself is not used here.
        getListContext().onMessageUpdate(sessionID, messageID, true)
    }

    fun createDeleteMessageConfirmDialog(messageId: String?, sessionId: String?): DeleteMessageConfirmDialog {
        // The chat navigator builds the dialog; initMenuConfig passes this method to the
        // controller builder as its delete-dialog factory.
        return getNavContext().getChatNavigator().createDeleteMessageConfirmDialog(messageId, sessionId)
    }

    private fun onFilterCleared(view: View) {
        resetEmptyState()
    }

    open fun onMessageRevoked(sessionId: String?, guid: String?, threadSvr: Long) {
        val listContext = getListContext()
        // The list context is fetched before the null check, so getListContext runs even when both
        // ids are null.
        if (sessionId == null || guid == null) {
            return
        }
        listContext.removeMessage(sessionId, guid)
    }

    open fun bindEmptyTextView(emptyView: View) {
        val view = emptyView as? TextView
        if (view != null) {
            emptyTextView = view
        }
    }

    /**
     * Null until initMenuConfig builds the controller during onViewCreated.
     */
    override fun getMessageActionController(): MessageActionController? = actionController

    fun onMessageSent(sessionId: String?, messageId: String?, result: Int) {
        // Only result 0 is considered. The list updates only when the stored message's state is 2,
        // and then with onlyUpdate=false, so the sent message can be added if missing.
        if (result == 0) {
            val zoomMessenger = messengerInst.zoomMessenger ?: return
            val session = zoomMessenger.getSessionById(sessionId) ?: return
            val message = session.getMessageById(messageId) ?: return
            if (message.messageState == 2) {
                getListContext().onMessageUpdate(sessionId, messageId)
            }
        }
    }

    override fun findMessageItem(sessionId: String?, messageId: String?): ChatMessageItem? {
        val listContext = getListContext()
        // Both ids must be present; the list context is queried only for a full pair.
        if (sessionId == null) {
            return null
        }
        if (messageId == null) {
            return null
        }
        return listContext.findMessage(sessionId, messageId)
    }

    /**
     * For each non-empty id, builds an item from the messenger. An accepted item gets its file
     * download started, unless one was already requested, and is then pushed as a full update. A
     * detached page, with no context, stops before any id is handled.
     */
    open fun onHistoryMessagesFetched(sessionId: String?, msgIdList: List<String>?) {
        if (sessionId.isNullOrEmpty() || msgIdList.isNullOrEmpty()) {
            return
        }
        val context = context ?: return
        for (id in msgIdList) {
            if (StringUtils.isEmpty(id)) {
                continue
            }
            val item = getListContext().buildMessageItem(sessionId, id)
            if (item != null && shouldRefreshFetchedMessage(item)) {
                // isDownloadRequested prevents a second download when the same id is fetched
                // again.
                if (!item.isDownloadRequested) {
                    MessengerUtils.downloadMessageFile(
                        context, messengerInst, sessionId, id,
                        item.fileIndex, item.getDownloadFileId(), item.getDownloadFileType()
                    )
                }
                updateMessageItem(item, false)
            }
        }
    }

    /**
     * Starts a preview download for each unfurled link of the message named by linkMsgId, then
     * rebuilds that message. A missing messenger, session or message stops this before any
     * download.
     */
    private fun refreshLinkUnfurlings(data: IMProtos.zMsgInfoForLinkUnfurling) {
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        val session = zoomMessenger.getSessionById(data.sessionId) ?: return
        val message = session.getMessageById(data.linkMsgId) ?: return
        val linkUnfurlings = message.linkUnfurlings
        if (linkUnfurlings != null) {
            for (link in linkUnfurlings) {
                MessengerUtils.downloadLinkPreview(context, messengerInst, data.sessionId, link, 0L)
            }
        }
        getListContext().onMessageUpdate(data.sessionId, data.linkMsgId)
    }

    private fun onFilterButtonClick(bar: MMListFilterBar) {
        // The button is made checkable and checked only while the menu is open; the dismiss
        // listener clears both.
        bar.btnFilter.setCheckable(true)
        bar.btnFilter.setChecked(true)
        val btnFilter = bar.btnFilter
        val source = filterSource
        // Builds up to two menu groups, the available filters and the current selection, and drops
        // whichever is null. With both null the list is empty and no menu shows.
        showFilterMenu(
            btnFilter,
            if (source != null) listOfNotNull(source.getFilters(), source.getSelected()) else null,
            ActionMenu.Callback { option -> filterSource?.addItem(option) },
            PopupWindow.OnDismissListener {
                bar.btnFilter.setChecked(false)
                bar.btnFilter.setCheckable(false)
            }
        )
    }

    /**
     * Inflates the header stub once per view, wires back and close to closeFragment, and starts
     * observing isInMultiMessageContainer. The first value is set only after the observer is
     * registered.
     */
    open fun initHeader(binding: TopBarBinding) {
        val header = binding.topBarStub.run {
            // Falls back to the default header layout when headerLayoutId is null.
            layoutResource = headerLayoutId ?: R.layout.zm_fragment_comm_msg_list_header
            inflate()
        }
        headerView = header
        val titleTextView = headerView.findViewById<TextView>(R.id.cml_tv_title)
        val btnBack = headerView.findViewById<ImageButton>(R.id.cml_btn_back)
        val btnClose = headerView.findViewById<Button>(R.id.cml_btn_close)
        titleTextView?.setText(getTitleResId())
        btnBack?.setOnClickListener { closeFragment() }
        btnClose?.setOnClickListener { closeFragment() }
        isInMultiMessageContainer.observe(viewLifecycleOwner) { isLandscape ->
            updateHeaderButtons(btnBack, btnClose, isLandscape)
        }
        headerView.setBackgroundColor(resources.getColor(R.color.zm_white, null))
        titleTextView?.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
        btnBack?.setImageDrawable(resources.getDrawable(R.drawable.zm_ic_back_tablet, null))
        // The first value comes from orientation alone. In landscape the close button shows and
        // the back button hides; onConfigurationChanged later also requires a tablet.
        isInMultiMessageContainer.value =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        DisplayUtils.setStatusBarColor(context, resources.getColor(R.color.zm_white, null))
    }

    private fun updateHeaderButtons(btnBack: ImageButton?, btnClose: Button?, isLandscape: Boolean) {
        // Exactly one of the two buttons is visible for any value.
        btnBack?.visibility = if (!isLandscape) View.VISIBLE else View.GONE
        btnClose?.visibility = if (isLandscape) View.VISIBLE else View.GONE
    }

    private fun ViewGroup.LayoutParams.centerInParent() {
        val params = this as? RelativeLayout.LayoutParams
        if (params != null) {
            params.removeRule(RelativeLayout.ALIGN_LEFT)
            params.removeRule(RelativeLayout.ALIGN_START)
            params.removeRule(RelativeLayout.LEFT_OF)
            params.removeRule(RelativeLayout.START_OF)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
        }
    }

    private fun onLoadMore(layout: RefreshLayout) {
        if (onPullToRefresh() != 0) {
            layout.finishLoadMore()
        }
    }

    /**
     * Shown in the child fragment manager, so it goes away with this page.
     */
    override fun showGroupPreview(sessionId: String, linkId: String, groupInfo: IMProtos.PrevewGroupInfo) {
        IMWelcomeToZoomShareLinkFragment.show(childFragmentManager, sessionId, linkId, groupInfo)
    }

    override fun updateMessageItem(item: ChatMessageItem, incrementUpdate: Boolean) {
        // Every direct item update goes through the list context.
        getListContext().updateMessage(item, incrementUpdate)
    }

    override fun createMessageItem(message: ChatMessage): ChatMessageItem? {
        return getListContext().createMessageItem(message)
    }

    override fun onMessageItemAction(action: MessageItemAction?, data: MessageActionParams): Boolean {
        // Returns whatever messageViewListener returns, which tells the row whether the action was
        // consumed.
        return messageViewListener.onMessageAction(action, data)
    }

    @Subscribe
    open fun onJumpToMessage(event: MessageJumpEvent) {
        if (isAdded && isResumed) {
            val sessionId = event.message.sessionId
            if (ChannelSessionUtils.isGroupSession(StringUtils.safeString(sessionId), messengerInst)) {
                messengerInst.zoomMessenger?.refreshGroupInfo(sessionId)
            }
            val navigationService = ServiceHub.getInstance().getMessageActions()
            navigationService.commonMsgListItemJumpToMessage(requireActivity(), event.message, false)
        }
    }

    @Subscribe
    fun onJoinPreview(event: JoinPreviewEvent) {
        // Only a page that is added and resumed shows the join sheet.
        if (isAdded && isResumed) {
            val sessionId = currentSessionId
            // With a current session id set, the event proceeds only when that id equals the
            // message's session id. With none set, every event proceeds.
            if (!sessionId.isNullOrEmpty() && currentSessionId != event.message?.sessionId) {
                return
            }
            ServiceHub.getInstance().getMessageActions().showJoinPublicChannelByPreview(this, event.previewInfo)
        }
    }

    @Subscribe
    open fun onShareLink(event: LinkShareEvent) {
        // Needs an added, resumed page and a non-empty link; the share opens for currentSessionId,
        // which may be null.
        if (isAdded && isResumed) {
            val link = event.link
            if (!TextUtils.isEmpty(link)) {
                getNavContext().getChatNavigator().openShareLink(this, currentSessionId, link)
            }
        }
    }

    @Subscribe
    open fun onLinkClick(event: LinkClickEvent?) {
        // Only the first added, resumed subscriber handles an event, because it sets handled at
        // the end. A suspicious link shows the warning dialog while the stored reminder flag is
        // false.
        if (isAdded && isResumed && event != null && !event.handled) {
            val zoomMessenger = messengerInst.zoomMessenger ?: return
            val suspiciousWhenOpenLink = zoomMessenger.isSuspiciousWhenOpenLink(event.link, event.text)
            val reminded = PreferenceUtil.readBooleanValue(
                AppContextBuilder.buildKey("FTE_SUSPICIOUS_LINK_REMIND", messengerInst),
                false
            )
            if (suspiciousWhenOpenLink && !reminded) {
                showSuspiciousLinkDialog(event.text, event.link)
            } else if (getDeepLinkHandler().isZoomLink(event.link)) {
                getDeepLinkHandler().handleDeepLink(event.link)
            } else if (!ZoomLinkHandler.handleChatLink(messengerInst, event.link) &&
                !ZoomLinkHandler.handleMeetingLink(event.link) &&
                !ZoomLinkHandler.handleWebinarLink(event.link) &&
                !ZoomLinkHandler.handlePhoneLink(event.link) &&
                !ZoomLinkHandler.handleDocsLink(event.link) &&
                !ZoomLinkHandler.handleWhiteboardLink(event.link) &&
                !ZoomLinkHandler.handleWfmLink(event.link) &&
                !ZoomLinkHandler.handleZraLink(event.link) &&
                !ZoomLinkHandler.handleClipsLink(event.link)
            ) {
                AppSettingsOpener.openUrl(context, event.link)
            }
            // Marked handled whichever branch ran, including when only the warning dialog was
            // shown.
            event.handled = true
        }
    }

    @Subscribe
    fun onMessageRefresh(event: MessageRefreshEvent?) {
        // Unlike the other subscribers, this one needs only isAdded, so a paused page still
        // refreshes its rows.
        if (isAdded && event != null) {
            getListContext().refreshMessage(event.sessionId, event.messageId, true)
        }
    }

    /**
     * Returns at once when either id is null, or when onlyUpdate is set and the list lacks the
     * message; && binds tighter than ||. Otherwise it rebuilds the item, updates it
     * non-incrementally, or removes the message when it cannot be built. Example: onlyUpdate=true
     * with an unlisted id does nothing.
     */
    fun ListBizContext.onMessageUpdate(sessionId: String?, msgId: String?, onlyUpdate: Boolean = false) {
        if (sessionId == null || msgId == null || onlyUpdate && findMessage(sessionId, msgId) == null) {
            return
        }
        val item = buildMessageItem(sessionId, msgId)
        if (item != null) {
            updateMessage(item, false)
            return
        }
        removeMessage(sessionId, msgId)
    }

    open fun handleGroupAction(action: GroupAction) {
        val groupId = action.groupId ?: return
        val actionType = action.actionType
        if (actionType != 4) {
            if (actionType == 5) {
                val zoomMessenger = messengerInst.zoomMessenger ?: return
                val myself = zoomMessenger.myself ?: return
                if (StringUtils.isSameString(myself.jid, action.actionOwnerId)) {
                    val listContext = getListContext()
                    listContext.removeSessions(CollectionUtils.union(groupId, action.subGroupIds))
                }
            }
        } else if (action.isMeInBuddies) {
            val listContext = getListContext()
            listContext.removeSessions(CollectionUtils.union(groupId, action.subGroupIds))
        }
        if (action.isMucTransferred) {
            val listContext = getListContext()
            val transferredGroupId = action.groupId
            if (transferredGroupId != null) {
                listContext.refreshSession(transferredGroupId)
            }
        }
    }

    /**
     * Runs block only when the messenger, the current session and its top pin all exist; otherwise
     * block is never called.
     */
    fun withTopPinMessage(block: (IMProtos.PinMessageInfo) -> Unit) {
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        val session = zoomMessenger.findSessionById(currentSessionId) ?: return
        val topPinMessage = session.topPinMessage ?: return
        block(topPinMessage)
    }

    @Subscribe
    fun onFileAction(event: FileActionEvent) {
        val sessionId = event.sessionId
        val messageId = event.messageId
        val actionType = event.actionType
        // Only action types 1, 2 and 3 for the current session pass. The match uses
        // isSameStringStrict against currentSessionId.
        if (!StringUtils.isSameStringStrict(sessionId, currentSessionId) ||
            actionType != 1 && actionType != 2 && actionType != 3
        ) {
            return
        }
        // onlyUpdate=true: a file action for a message that is not listed adds nothing.
        getListContext().onMessageUpdate(sessionId, messageId, true)
    }

    fun showFilterMenu(
        anchor: View,
        items: List<List<FilterEntry>>?,
        listener: ActionMenu.Callback?,
        dismissListener: PopupWindow.OnDismissListener?
    ) {
        // Null or empty groups, or a detached page, show no menu at all.
        if (items.isNullOrEmpty()) {
            return
        }
        val activity = activity ?: return
        ActionMenu.show(activity, anchor) {
            setItems(items)
            setGravity(Gravity.END)
            // Anchored to the end side with a 4 dp offset on both axes; the menu closes when an
            // item is picked.
            setHorizontalOffset(DisplayUtils.dip2px(4f))
            setVerticalOffset(DisplayUtils.dip2px(4f))
            setDismissOnItemClick(true)
            setShowDividers(true)
            setOnMenuItemClickListener(listener)
            if (dismissListener != null) {
                setOnDismissListener(dismissListener)
            }
        }
    }

    private fun getMenuItems(activity: FragmentActivity, message: ChatMessageItem?): ArrayList<ContextMenuItem> {
        // isTopPinMessage is passed by reference so the provider can test each message.
        // isFromDeepLink is null when no deep-link view model exists.
        val menuProvider = getNavContext().getMenuProvider(this as MessageMenuHost)
        val model = getDeepLinkViewModel()
        return menuProvider.getMenuItems(activity, message, model?.isFromDeepLink(), ::isTopPinMessage, context)
    }

    override fun getFileMenuItems(
        message: ChatMessageItem,
        activity: FragmentActivity?,
        file: MMZoomFile
    ): List<FileMenuItem> {
        // Uses the same menu provider as getMenuItems, with this page as its menu host.
        return getNavContext().getMenuProvider(this as MessageMenuHost).getFileMenuItems(message, activity, file)
    }

    private fun initAnnouncementFlow() {
        // Works only while touch exploration is on. Each emptyState true, with the empty view not
        // GONE, posts the throttled refresh runnable 1 s later.
        collectInViewScope(emptyState) { show ->
            if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
                if (show && emptyView.visibility != View.GONE) {
                    emptyView.postDelayed(emptyRefreshRunnable, 1000L)
                }
            }
        }
        launchInViewScope {
            // Collects in the view scope for the life of the view; each debounced value moves
            // accessibility focus to the empty view.
            focusEmptyViewFlow.debounce(1000L).collect {
                emptyView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    private fun bindListLoaders() {
        // One view-scoped scope is shared by all helpers. Those that are ListBizContextAware also
        // receive the list context, so getListContext must work by onViewCreated.
        val extensionContext = ComponentScope(viewLifecycleOwner, null)
        for (loader in getExtMessageHelpers()) {
            loader.bind(this, extensionContext)
            if (loader is ListBizContextAware) {
                loader.bindListContext(getListContext())
            }
        }
    }

    private fun initEmptyView() {
        // Inflates the empty stub once per view, with the default layout when emptyLayoutId is
        // null.
        val view = binding.emptyStub.run {
            layoutResource = emptyLayoutId ?: R.layout.zm_default_empty_view
            inflate()
        }
        view.visibility = View.GONE
        emptyView = view
        val textView = emptyView as? TextView
        if (textView != null) {
            val textResId = emptyTextResId ?: return
            textView.setText(textResId)
        }
        bindEmptyTextView(emptyView)
    }

    private fun initFilterBar() {
        if (!isFilterBarEnabled) {
            return
        }
        // When the filter lives in the top bar, the inline bar is hidden and none of its listeners
        // are installed.
        if (isFilterInTopBar()) {
            binding.filterBar.visibility = View.GONE
            return
        }
        val bar = binding.filterBar
        bar.visibility = View.VISIBLE
        bar.btnFilter.setCheckable(false)
        bar.btnFilter.setOnClickListener { onFilterButtonClick(bar) }
        // The cancel button resets the source's filter; the live-data observers below then update
        // the checked option and the bar's visibility.
        bar.setCancelListener { filterSource?.resetFilter() }
        val source = filterSource
        if (source != null) {
            source.getFilterLiveData().observe(viewLifecycleOwner) { filter ->
                binding.filterBar.setCheckedOption(filter?.optionId())
            }
            source.getFilterBarVisible().observe(viewLifecycleOwner) { visible ->
                binding.filterBar.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
        launchInViewScope {
            // Activated only when both flags are true. For example, a set filter while the user
            // has scrolled away from the bottom leaves the bar inactive.
            combine(filterState, isScrollBottom) { filterActive, scrollBottom ->
                filterActive && scrollBottom
            }.collect { active ->
                binding.filterBar.isActivated = active
            }
        }
    }

    private fun initFileStatusHelper() {
        if (ListFileStatusHelper.isEnabled(messengerInst)) {
            val provider = object : ListFileStatusHelper.TriggerRequestFileStateListener {
                override fun getVisibleItems(
                    start: Int,
                    end: Int,
                    force: Boolean
                ): Pair<*, *> {
                    // Delegates to the adapter only if it implements RequestFileStateCallback.
                    // Otherwise it reports (empty, false).
                    val recyclerView = binding.recyclerView
                    if (recyclerView.adapter is ListFileStatusHelper.RequestFileStateCallback) {
                        return (recyclerView.adapter as ListFileStatusHelper.RequestFileStateCallback)
                            .getVisibleItems(start, end, force)
                    }
                    // An adapter without the callback reports no visible items and a false flag.
                    return Pair(ArrayList<ZMsgProtos.ZVisibleMsgItem>(), false)
                }

                override fun onFileStateUpdated(items: MutableList<ZMsgProtos.MsgFileInfo>?, result: Boolean) {
                    val recyclerView = binding.recyclerView
                    if (recyclerView.adapter is ListFileStatusHelper.RequestFileStateCallback) {
                        val channel = recyclerView.adapter as ListFileStatusHelper.RequestFileStateCallback
                        // Results with result=false are dropped, and so are all results when the
                        // adapter lacks the callback.
                        if (result) {
                            channel.onFileStateUpdated(items)
                        }
                    }
                }
            }
            val tag = this::class.simpleName ?: TAG
            // Created with a 500 ms interval. When the feature is off, fileStatusHelper stays null
            // and the attach below does nothing.
            fileStatusHelper = ListFileStatusHelper(messengerInst, provider, 500L, tag)
        }
        fileStatusHelper?.attach(binding.recyclerView)
    }

    private fun initSwipeRefresh() {
        val view = binding.refreshView
        // With swipe-down off, the refresh view is disabled and no listener is set.
        if (!isSwipeDownEnabled) {
            view.isEnabled = false
            return
        }
        if (view is SwipeRefreshLayout) {
            view.setDistanceToTriggerSync(360)
            view.setOnRefreshListener {
                // A non-zero result from onPullToRefresh stops the spinner at once. Zero leaves it
                // spinning until loadingState goes false or stopRefreshing runs.
                if (onPullToRefresh() != 0) {
                    view.isRefreshing = false
                }
            }
        }
    }

    private fun initStateFlow() {
        // Starts the four view-scoped collectors. Because a StateFlow skips equal values,
        // onEmptyViewVisible runs on the initial value when it is true and then on each change
        // from false to true.
        launchInViewScope {
            emptyState.collect { isEmpty ->
                emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
                if (isEmpty) {
                    onEmptyViewVisible(emptyView)
                }
            }
        }
        launchInViewScope {
            // Only a SwipeRefreshLayout follows loadingState; other refresh views ignore it.
            loadingState.collect { loading ->
                (binding.refreshView as? SwipeRefreshLayout)?.isRefreshing = loading
            }
        }
        launchInViewScope {
            bottomProgressflagDynamic.collect { loading ->
                val layout = binding.refreshView as? RefreshLayout ?: return@collect
                if (loading) {
                    layout.autoLoadMoreAnimationOnly()
                } else {
                    layout.finishLoadMore()
                }
            }
        }
        launchInViewScope {
            isScrollBottom.collect { atBottom ->
                if (atBottom) {
                    updateVisibleBotCards()
                }
            }
        }
    }

    // Star or pin toggle triggered from the star button of a message.
    private fun onClickStarEmoji(message: ChatMessageItem?) {
        if (message != null) {
            // For example, with multiple pin receivers a starred message sends 54. Without them a
            // pinned message sends 42, and an unpinned one yields 0, so nothing is dispatched.
            val menuAction: Int = if (isMultiplePinReceivers) {
                if (message.isStarred) 54 else 51
            } else if (message.isPinned) {
                42
            } else {
                0
            }
            if (menuAction != 0) {
                // The running flag is set before dispatch so the row can reflect the pending
                // action.
                message.isMenuActionRunning = true
                actionController?.onAction(this, menuAction, message)
            }
        }
    }

    private fun initTopBarFilter() {
        // Binds the controller to the top bar and filter source. Its menus reuse showFilterMenu,
        // and its dismiss goes through onTopBarDismiss.
        filterTopBarController.bind(this, topBar, filterSource, object : FilterTopBarController.MenuHost {
            override fun showMenuList(
                anchor: View,
                items: List<List<FilterEntry>>?,
                listener: ActionMenu.Callback,
                dismissListener: PopupWindow.OnDismissListener?
            ) {
                showFilterMenu(anchor, items, listener, dismissListener)
            }

            override fun onDismiss() {
                onTopBarDismiss()
            }
        })
    }

    private fun forwardMessage(msg: ChatMessageItem) {
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        // Uses request code 117, which onActivityResult matches to forward the message to the
        // picked chats.
        MessageForwardHelper.showForwardPicker(this, zoomMessenger, msg, 117)
    }

    /** The chats picked for [forwardMessage]'s message (request 117) get it, with the note typed on the picker. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 117 && resultCode == Activity.RESULT_OK && data != null) {
            MessageForwardHelper.forwardPicked(activity, this, data)
        }
    }

    private fun onFocusEmptyView() {
        // Emits only under touch exploration; the emit runs in the view scope and reaches the
        // debounced collector.
        if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
            launchInViewScope {
                focusEmptyViewFlow.emit(true)
            }
        }
    }

    private fun releaseFileStatusHelper() {
        // Detaches from the current recycler view; the helper object itself is kept.
        fileStatusHelper?.detach(binding.recyclerView)
    }

    private fun resetEmptyState() {
        val source = filterSource ?: return
        val data = source.getFilterLiveData()
        if (data != null && data.value == null) {
            emptyState.value = false
        }
    }

    private fun isFilterInTopBar(): Boolean = filterTopBarController.isShowSubTopBar()

    /**
     * Fed to the controller builder's withJumpCondition. It is private and returns false, so
     * subclasses cannot turn it on.
     */
    private fun isJumpEnabled(): Boolean = false

    fun stopRefreshing() {
        val view = binding.refreshView
        // Only a SwipeRefreshLayout is stopped; a load-more layout is left to
        // bottomProgressflagDynamic.
        if (view is SwipeRefreshLayout) {
            view.isRefreshing = false
        }
    }

    open fun closeFragment() {
        // On tablets the page does not finish itself. It posts a close route result to the
        // fragment manager of type 1, and if that manager is null, nothing closes. On other
        // devices it finishes.
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val fragmentManager = getFragmentManagerByType(1)
            if (fragmentManager != null) {
                val result = Bundle()
                result.putString("route_action", "fragment_route_close")
                fragmentManager.setFragmentResult("tablet_chats_fragment_route", result)
            }
            return
        }
        finishFragment(true)
    }

    open fun getExtMessageHelpers(): ArrayList<MessageActionAware> {
        // Builds a new list on each call in a fixed order: preview helper, message-view helper,
        // then the optional link-preview helper. bindListLoaders and getExtension both rely on
        // this order.
        val helpers = arrayListOf<MessageActionAware>(enhancePreviewHelper, messageViewHelper)
        getMessengerHelper()?.let { helpers.add(it) }
        return helpers
    }

    /** The page's link-preview helper (its rows' preview requests' answers redraw them); none by default. */
    open fun getMessengerHelper(): LinkPreviewProvider? = null

    /** The page's extension of this class: one of its registered message components or message helpers; null for none. */
    fun getExtension(clazz: Class<*>): Any? =
        actionRegistry.componentStore().actionComponents().values.firstOrNull { clazz.isInstance(it) }
            ?: getExtMessageHelpers().firstOrNull { clazz.isInstance(it) }

    override fun getFileActionExtension(): ExtensionBase {
        return object : ExtensionBase() {
            override fun onAction(
                fragment: Fragment,
                bus: AbsMessageView.OnMessageActionListener,
                action: MessageItemAction,
                data: ListItemData
            ): Boolean {
                // Only the star-click action reaches this extension; it toggles star or pin and
                // then returns false.
                onClickStarEmoji(data.getMessage())
                return false
            }

            override fun getSupportedActions(): List<MessageItemAction> {
                return listOf(MessageItemAction.MessageItemClickStar)
            }
        }
    }

    override fun createFileExtension(): FileExtension {
        // File rows get a non-search, non-thread extension whose message list is getMessageList.
        // Jumps ignore null messages and go through jumpToMessage.
        return object : FileExtensionBase(this) {
            override fun isSearchMode(): Boolean = false

            override fun onJumpToMessage(message: ChatMessageItem?) {
                if (message == null) {
                    return
                }
                jumpToMessage(message)
            }

            override fun getMessages(): List<ChatMessageItem> = getMessageList()

            override fun isThreadMode(): Boolean = false
        }
    }

    /**
     * The rows currently shown; sender updates, GIF results and shared-space updates all scan this
     * list.
     */
    abstract fun getMessageList(): List<ChatMessageItem>

    /**
     * The single entry point for finding, building, updating and removing rows; called from most
     * callbacks and hooks.
     */
    abstract fun getListContext(): ListBizContext

    override fun createContextMenuExtension(): ContextMenuExtension {
        // Captures the controller when the extension is created, so it should run after
        // initMenuConfig.
        val controller = actionController
        val menuConfig = getMessageMenuConfig()
        return object : ContextMenuExtensionBase(this, controller, menuConfig) {
            // Every context menu comes from the page's menu provider through getMenuItems.
            override fun getMenuItems(activity: FragmentActivity, message: ChatMessageItem?): ArrayList<ContextMenuItem> {
                return this@MMCommMsgListFragment.getMenuItems(activity, message)
            }
        }
    }

    override fun onRequestFailed(errCode: Int) {}

    open fun onScrollStateChanged(newState: Int) {
        // Visible bot cards refresh only when scrolling settles, not on every scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateVisibleBotCards()
        }
    }

    abstract fun getTitleResId(): Int

    override fun createLinkExtension(): LinkExtension {
        // Link clicks on rows do nothing here; links open through the LinkClickEvent subscriber
        // instead.
        return object : LinkExtensionBase(this) {
            override fun onLinkClick(messageXMPPId: String?) {}

            override fun getMessages(): List<ChatMessageItem>? = null
        }
    }

    open fun getFilterToolbarConfig(): ToolbarConfig? = null

    /**
     * Supplies the pin provider in initMenuConfig; null by default.
     */
    open fun getTopPinMessage(): IMProtos.PinMessageInfo? = null

    override fun dismiss() {
        // Same route as closeFragment: tablets post the close result, and other devices finish the
        // fragment.
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val fragmentManager = getFragmentManagerByType(1)
            if (fragmentManager != null) {
                val result = Bundle()
                result.putString("route_action", "fragment_route_close")
                fragmentManager.setFragmentResult("tablet_chats_fragment_route", result)
            }
            return
        }
        finishFragment(true)
    }

    open fun initMenu() {
        // Turns on the menu's filter config. Each addExclusion pairs a list of action ids with a
        // set of ids. The ids 51 and 54, the values onClickStarEmoji sends, are hidden from the
        // menu along with 75. An extra item with id 297 labelled as jump to message is appended.
        val filterConfig = getMessageMenuConfig().getFilterConfig()
        filterConfig.setEnabled(true)
        filterConfig.addExclusion(listOf(0, 1, 35, 34), setOf(18, 21))
        filterConfig.addExclusion(listOf(60, 59), setOf(18, 21))
        filterConfig.addExclusion(listOf(10, 11), setOf(9, 19, 57))
        filterConfig.addExclusion(listOf(4, 5, 27, 28), setOf(9, 27, 30))
        filterConfig.addExclusion(listOf(2, 57, 3, 56), setOf(9))
        filterConfig.addExclusion(listOf(33, 32), setOf(27, 30))
        filterConfig.getHiddenActions().add(51)
        filterConfig.getHiddenActions().add(54)
        filterConfig.getHiddenActions().add(75)
        filterConfig.getExtraItemProviders().add { _ ->
            ContextMenuItem(getString(R.string.zm_mm_jump_to_message_210513), 297)
        }
    }

    /**
     * Matches by server-side time, not by id. The item counts as the top pin only when its own
     * session's top-pin message has the same svrTime.
     */
    fun isTopPinMessage(messageItem: ChatMessageItem?): Boolean {
        if (messageItem == null) {
            return false
        }
        val zoomMessenger = messengerInst.zoomMessenger
        var info: IMProtos.PinMessageInfo? = null
        val session = zoomMessenger?.getSessionById(messageItem.sessionId)
        if (session != null) {
            info = session.topPinMessage
        }
        if (info != null) {
            val message = info.message
            if (message != null && messageItem.serverSideTime == message.svrTime) {
                return true
            }
        }
        return false
    }

    @CallSuper
    open fun initMessageView() {
        initMenu()
        initMenuConfig()
    }

    open fun jumpToMessage(msg: ChatMessageItem) {
        // For a group session, group info is refreshed before the jump opens through the
        // message-actions service.
        if (ChannelSessionUtils.isGroupSession(StringUtils.safeString(msg.sessionId), messengerInst)) {
            messengerInst.zoomMessenger?.refreshGroupInfo(msg.sessionId)
        }
        val navigationService = ServiceHub.getInstance().getMessageActions()
        navigationService.commonMsgListItemJumpToMessage(requireActivity(), msg, false)
    }

    fun isFilterApplied(): Boolean {
        // False when there is no filter source.
        return filterSource?.isFilterSet() ?: false
    }

    override fun notifyScrollToTheTop() {
        // A no-op before onCreateView has run.
        if (::binding.isInitialized) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Unlike initHeader, this also requires a tablet, so on phones a rotation always shows the
        // back button.
        isInMultiMessageContainer.value = ZmDeviceUtils.isTabletNew(context) &&
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    open fun onConfirmFileDownloaded(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {
        // Null ids become empty strings before resolution; the resolved id is used both to find
        // the item and for the callback.
        val resolvedId = CommMsgIdResolver.resolve(messengerInst, sessionId ?: "", messageId ?: "")
        val extension = findComponent(FileExtension::class.java)
        // Only a registered FileExtension component is told; the item passed may be null when the
        // message is not listed.
        if (extension is FileExtension) {
            extension.onFileDownloaded(findMessageItem(sessionId, resolvedId), sessionId, resolvedId, fileIndex, result)
        }
    }

    open fun onConfirmPreviewPicFileDownloaded(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {
        // Same id resolution as file downloads, then the preview helper redraws the rows waiting
        // on the picture.
        enhancePreviewHelper.onPreviewPicDownloaded(
            sessionId,
            CommMsgIdResolver.resolve(messengerInst, sessionId ?: "", messageId ?: ""),
            result
        )
    }

    override fun getFragment(): Fragment = this

    // MMCommonMsgFragment's steps for the list pages (none of them implements these)

    override val fragmentTitle: String?
        get() = context?.getString(getTitleResId())

    /** The list's views are made in onCreateView and wired in onViewCreated; nothing more to set up here. */
    override fun setupViews() {}

    /** Back online: the rows are drawn again (their messages' states may have changed). */
    override fun onConnected() {
        // Redraws every row, and only while the view exists.
        if (view != null) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onConnectResult(errCode: Int) {}

    override fun createMessageRenderer(): MessageRenderer = NoActionComponent()

    override fun createMessageBinder(): MessageBinder = NoActionComponent()

    /** The rows route their actions to the page (onMessageItemAction), so the list's components handle none. */
    private class NoActionComponent : MessageRenderer, MessageBinder {
        override fun actions(): Set<MessageItemAction> = emptySet()

        override fun handleAction(fragment: MMCommonMsgFragment, listener: AbsMessageView.OnMessageActionListener,
            action: MessageItemAction, event: MessageEvent3): Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for fragment results before the page-created hook runs.
        FragmentResultHelper.register(this, getFragmentResultTargetId())
        onPageCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        onPageEnd()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before the init steps, which all read it. Header, empty view,
        // refresh view, file-status helper and accessibility flows are set up in that order.
        binding = if (useLegacyLayout) {
            TopBarBinding(null, LayoutZmFragmentCommMsgListBinding.inflate(inflater, container, false))
        } else {
            TopBarBinding(ZmFragmentCommMsgListBinding.inflate(inflater, container, false), null)
        }
        initHeader(binding)
        initEmptyView()
        initSwipeRefresh()
        initFileStatusHelper()
        initAnnouncementFlow()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes onViewCreated's registrations for this view. The tab is deactivated, the bus
        // subscription and all four listeners are removed, and the file-status helper is detached.
        mergedUnreadViewModel?.deactivateTab(mergedUnreadKey)
        ZmEventBus.getInstance().unregister(this)
        messengerInst.getMessengerUIListenerMgr().removeListener(messengerListener)
        messengerInst.getSharedSpaceHelperUI().removeListener(sharedSpacesCallback)
        messengerInst.getMessageTemplateUI().removeListener(templateListener)
        messengerInst.getNormalMessageSinkUI().removeListener(normalMessageListener)
        releaseFileStatusHelper()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume's register; the helper stays attached across pause and resume.
        fileStatusHelper?.removeDocumentViewSink()
        onPagePause()
    }

    override fun onResume() {
        super.onResume()
        fileStatusHelper?.register()
        onPageResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super<MMCommonMsgFragment> picks the base class's implementation by name. The order is
        // top-bar filter, tab activation and the scroll listener, then the flows, helpers, menu
        // config and filter bar. Only after that are the bus and listeners registered, so
        // callbacks never see an unbuilt controller. The subclass hook onViewCreated(view) runs
        // last.
        super<MMCommonMsgFragment>.onViewCreated(view, savedInstanceState)
        initTopBarFilter()
        mergedUnreadViewModel?.activateTab(mergedUnreadKey)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                this@MMCommMsgListFragment.onScrollStateChanged(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        initStateFlow()
        bindListLoaders()
        initMessageView()
        initFilterBar()
        ZmEventBus.getInstance().register(this)
        messengerInst.getMessengerUIListenerMgr().addListener(messengerListener)
        messengerInst.getSharedSpaceHelperUI().addListener(sharedSpacesCallback)
        messengerInst.getMessageTemplateUI().addListener(templateListener)
        messengerInst.getNormalMessageSinkUI().addListener(normalMessageListener)
        onViewCreated(view)
    }

    open fun onEmptyStateRefresh() {}

    /**
     * With a view model and a key, handleBackPressed can consume the close. With a view model but a null
     * key, this returns without dismissing.
     */
    open fun onTopBarDismiss() {
        val viewModel = tabControlViewModel
        if (viewModel != null) {
            val key = mergedUnreadKey ?: return
            if (viewModel.handleBackPressed(key)) {
                return
            }
        }
        dismiss()
    }

    open fun onSessionUnreadUpdate(sessionId: String) {}

    /**
     * Zero means the refresh keeps spinning; any other value stops the swipe or load-more spinner
     * at once.
     */
    open fun onPullToRefresh(): Int = 0

    override fun initMenuConfig() {
        // Builds the controller only once. Later calls, including those from a recreated view,
        // keep the first controller and its captured callbacks.
        if (actionController != null) {
            return
        }
        val builder = ListBizContextBuilder(this)
        // Enables the standard row actions and routes delete dialogs, remind-me, jumps, pin
        // queries and forwarding back to this page. The state and dismiss callbacks do nothing.
        builder.withCopy().withQuote().withReaction().withStar().withPin()
            .withDeleteDialog { messageId: String?, sessionId: String? ->
                createDeleteMessageConfirmDialog(messageId, sessionId)
            }
            .withShare()
            .withJumpCondition { isJumpEnabled() }
            .withEdit().withRemindMe().withMarkUnread().withThreadReply()
            .onRemindMe { showRemindMeSheet(it) }
            .withMultiplePinReceivers(isMultiplePinReceivers)
            .onJumpToMessage { jumpToMessage(it) }
            .withPinProviders(::getTopPinMessage, ::isFilterApplied)
            .withTopPinHandler(::withTopPinMessage)
            .onForward { forwardMessage(it) }
            .withStateCallbacks({ _, _ -> }, { _, _ -> })
            .withDismissCallback { _ -> }
        actionController = builder.build()
    }

    // Asks the messenger to refresh bot message cards that are currently visible.
    fun updateVisibleBotCards() {
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        val map = HashMap<String, MutableSet<String>>()
        val adapter = binding.recyclerView.adapter
        val layoutManager = binding.recyclerView.layoutManager
        // Needs a LinearLayoutManager and a MessageListAdapter; with anything else the map stays
        // empty and no request is sent.
        if (layoutManager is LinearLayoutManager && adapter is MessageListAdapter) {
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            // -1 means no item is visible, as in an empty list.
            if (first == -1 || last == -1) {
                return
            }
            for (position in first..last) {
                val item = adapter.getItem(position) ?: continue
                val sessionId = item.sessionId
                val messageId = item.messageId
                if (!sessionId.isNullOrEmpty() && !messageId.isNullOrEmpty()) {
                    // Groups visible message ids by session. For example, visible rows A/m1, A/m2,
                    // B/m3 and one row with no ids give A:{m1, m2} and B:{m3}.
                    if (map.containsKey(sessionId) && !map[sessionId].isNullOrEmpty()) {
                        map[sessionId]?.add(messageId)
                    } else {
                        val set = HashSet<String>()
                        set.add(messageId)
                        map[sessionId] = set
                    }
                }
            }
        }
        if (map.isNotEmpty()) {
            for (sessionId in map.keys) {
                val set = map[sessionId]
                // Sends one request per session, each with 1 and that session's ids.
                zoomMessenger.updateBotMessageCard(sessionId, 1, set?.toList())
            }
        }
    }

    open fun onMarkUnreadUpdate(messageIds: List<String>) {}

    override fun onListInitialized() {}

    fun clearRootBackground() {
        // Only clears the background once a view exists and the root actually has one.
        if (::binding.isInitialized && binding.root.background != null) {
            binding.root.background = null
        }
    }
}
