/*
 * Builds the long-press menu for a chat-list entry and carries out whichever entry is picked.
 * buildContextMenu returns ContextMenuItem objects, each tagged with an integer action code. The
 * UI later passes that code back to onMenuAction, which sends it to the hide, star, read-state,
 * mute, open or jump handler. Navigation and toasts are handed to postReaction as UiReaction
 * values, while the first-mute hint and the pin selection go out through LiveData. Adding a
 * contact to a custom group is a round trip: action 1 emits a jump, and the picked group arrives
 * later through onActivityResult.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.menu

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.AbstractDataStoreViewModel
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatListDataStore
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.ChatLogHelper
import us.zoom.proguard.ChatMenuTracker
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.ContextMenuItem
import us.zoom.proguard.E2EManager
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageInputBuilder
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.MyNoteUtils
import us.zoom.proguard.PinSessionHelper
import us.zoom.proguard.SessionHiddenEvent
import us.zoom.proguard.ShareSpaceHelper
import us.zoom.proguard.SharedSpaceChatListItem
import us.zoom.proguard.SharedSpaceTarget
import us.zoom.proguard.TeamChatViewModel
import us.zoom.proguard.UiReaction
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.dataflow.CommJumpAction
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.zmsg.model.MMZoomBuddyGroup
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.getStringRes

/**
 * The dataStore argument is used only to build dataStoreHelper, which removes hidden sessions from
 * the list. chatViewModel is told after a hide succeeds, and deepLinkViewModel serves both the
 * copy-link entry and the open-session path.
 */
class CSLBizvMenuViewModel(
    dataStore: ChatListDataStore,
    private val deepLinkViewModel: DeepLinkViewModel,
    private val chatViewModel: TeamChatViewModel
) : ViewModel(), IZMViewModel {

    companion object {
        private const val TAG = "CSL_BizvMenuViewModel"
        /**
         * Intent extra key read in handleCustomGroupResult to recover the buddy whose group was
         * chosen.
         */
        private const val CUSTOM_GROUP_BUDDY_EXTRA = "EXTRA_BUDDY_IN_CUSTOM_GROUP"
    }

    // 命令事件流
    private val _commandEventsFlow = MutableSharedFlow<UiReaction>()
    /**
     * The same flow is also exposed as commandEvents with its mutable type, so holders of that
     * property can emit into it too. It is created with no replay, so a reaction emitted while
     * nothing collects is not kept for later collectors.
     */
    override val reactionFlow: SharedFlow<UiReaction> = _commandEventsFlow

    // 数据存储帮助类
    private val dataStoreHelper = AbstractDataStoreViewModel(dataStore)

    // 首次静音信号
    private val _firstMuteSignal = MutableLiveData<Unit>()
    /**
     * Posted only by toggleMute, only when muting, and only while the ZM_MM_FIRST_MUTE_GROUP
     * preference reads true (its default).
     */
    val firstMuteSignalLive: LiveData<Unit> = _firstMuteSignal

    // 选中的会话
    private val _selectedSession = MutableLiveData<ChatListItem2>()
    /**
     * Fed by action 2, the pin entry. Pinning itself is not done in this class; the item is only
     * published here.
     */
    val selectedSessionLive: LiveData<ChatListItem2> = _selectedSession

    // 命令事件
    val commandEvents: MutableSharedFlow<UiReaction> = _commandEventsFlow


    /**
     * Both registration hooks do nothing because this model keeps no per-instance state.
     */
    override fun registerInst(inst: MessengerInstance) = Unit

    override fun unregisterInst(inst: MessengerInstance) = Unit

    // 构建上下文菜单
    fun buildContextMenu(
        fragment: Fragment,
        inst: MessengerInstance,
        item: ChatListItem2,
        allowHide: Boolean = true
    ): List<ContextMenuItem>? {
        // Returns null rather than an empty list when there is no messenger, before web sign-on,
        // or for the my-note session, so callers can tell "no menu" apart from "menu with no
        // entries".
        val messengerInst = inst.getZoomMessenger() ?: return null
        if (!inst.isWebSignedOn()) {
            Logger2.e(TAG, "showContextMenu before web sign on, ignore")
            return null
        }
        if (MyNoteUtils.isMyNoteSession(item.sessionId, inst)) {
            return null
        }
        // Entries are appended in this fixed order: copy link, hide, the conditional block, mute,
        // then shared-space jumps.
        return buildList {
            addCopyLinkItem(fragment,inst, deepLinkViewModel, this, item)
            if (allowHide) addHideItem(this, item)
            // Restricted and special sessions skip read state, pin, star and add-to-group. They
            // can still get copy link, mute and shared-space entries, and hide too when not
            // special.
            if(!item.isRestricted() && !item.isSpecialSession()){
                addMarkUnreadItem(this, messengerInst, item)
                addPinItem(this, item)
                addStarItem(this, messengerInst, item)
                addToGroupItem(this, inst, messengerInst, item)
            }
            addMuteItem(this, item)
            addSharedSpaceItems(this, messengerInst, item)
        }
    }

    // 处理菜单操作
    fun onMenuAction(inst: MessengerInstance, actionCode: Int, item: ChatListItem2) {
        // Each code must match the one assigned in the add*Item helpers: 0 hide, 1 add to group, 2
        // pin, 3/4 star/unstar, 5/6 read/unread, 7 mute, 10–12 shared-space jumps. No builder in
        // this class emits 8 or 9. Any code outside these cases is ignored.
        when (actionCode) {
            0 -> hideSession(inst, item) // 隐藏会话
            1 -> selectCustomGroup(item) // 选择自定义群组
            2 -> postSelectedSession(item) // 发布选中的会话
            3 -> updateStarSession(inst, item, true) // 添加星标
            4 -> updateStarSession(inst, item, false) // 取消星标
            5 -> setReadState(inst, item, true) // 标记为已读
            6 -> setReadState(inst, item, false) // 标记为未读
            7 -> toggleMute(inst, item) // 切换静音状态
            in 8..9 -> openChatSession(inst, item) // 打开聊天会话
            in 10..12 -> dispatchJumpAction(inst, actionCode, item) // 分发跳转操作
        }
    }

    // 处理Activity结果
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only request code 104 with RESULT_OK is acted on. Cancelled or other results are
        // dropped.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            handleCustomGroupResult(intent)
        }
    }

    // 选择自定义群组
    private fun selectCustomGroup(item: ChatListItem2) {
        // Only the session id travels with the jump. The chosen group comes back through
        // onActivityResult as intent extras.
        postReaction(UiReaction.Jump(CommJumpAction.SelectCustomGroup, item.sessionId))
    }

    // 设置阅读状态
    fun setReadState(inst: MessengerInstance, item: ChatListItem2, read: Boolean) {
        // Does nothing if the messenger or session is missing. Marking read clears both
        // marked-unread flags and the unread counter and then refreshes. Marking unread only flags
        // the last eligible message and skips the refresh.
        inst.getZoomMessenger()?.getSessionById(item.sessionId)?.let { session ->
            if (read) {
                session.clearAllMarkedUnreadMessage()
                session.cleanUnreadMessageCount(true)
                refreshUnread(inst, item)
            } else {
                session.getLastMessageForMarkAsUnread()?.let { msg ->
                    session.markMessageAsUnread(msg.messageXMPPGuid)
                }
            }
        }
    }

    // 刷新未读状态
    private fun refreshUnread(inst: MessengerInstance, item: ChatListItem2) {
        MessageInputBuilder.refreshSession(inst, item.sessionId)
    }

    // 切换静音状态
    private fun toggleMute(inst: MessengerInstance, item: ChatListItem2) {
        // With no notification setting manager, nothing happens at all, including tracking.
        ChatInputFactory.getInstance().getNotificationSettingMgr()?.let { manager ->
            val wasMuted = item.isMuted()
            val isMuted = !wasMuted
            if (!wasMuted) {
                ChatMenuTracker.trackMute(inst, 108, 87)
            } else {
                ChatMenuTracker.trackUnmute(inst, 108, 150)
            }
            val success = manager.setMuteSession(item.sessionId, isMuted)
            Logger2.e(TAG, "set mute from $wasMuted to $isMuted success: $success")
            // The muted flag is re-read from the manager instead of being set to isMuted, so if
            // setMuteSession fails the item still shows the real state.
            item.setMuted(manager.isMutedSession(item.sessionId))
            // Unmuting zeroes the item's local unread count. For example, going from muted to
            // unmuted with 5 unread sets the count to 0.
            if (wasMuted) {
                item.setUnreadCount(0)
            }
            // The hint signal fires only on a mute, never on an unmute.
            if (!wasMuted && PreferenceUtil.readBooleanValue("ZM_MM_FIRST_MUTE_GROUP", true)) {
                _firstMuteSignal.postValue(Unit)
            }
            // The refresh runs only when the item actually ended up muted after the re-read.
            if (item.isMuted()) {
                refreshUnread(inst, item)
            }
        }
    }

    // 隐藏会话
    private fun hideSession(inst: MessengerInstance, item: ChatListItem2) {
        // The server-side hide must succeed first. Removal from the local list then happens
        // asynchronously, so refreshUnread runs before the list entry is gone.
        if (E2EManager.hideSession(inst, item.sessionId, true)) {
            hideSessionAsync(item.sessionId) {
                chatViewModel.onSessionHidden(item.sessionId)
            }
            refreshUnread(inst, item)
        } else {
            Logger2.w(TAG, "try hide session ${item.sessionId} return failed!")
        }
    }

    // 异步隐藏会话
    private fun hideSessionAsync(sessionId: String?, postHiddenBlock: (() -> Unit)? = null) {
        // A null or blank id does nothing, and no SessionHiddenEvent is posted.
        if (!sessionId.isNullOrBlank()) {
            viewModelScope.launch {
                // Removal waits 100 ms. Because the coroutine runs in viewModelScope, clearing the
                // ViewModel during the wait cancels both the removal and the event.
                delay(100)
                // The chatViewModel callback runs only when the data store actually removed the
                // session. SessionHiddenEvent is posted either way.
                if (dataStoreHelper.removeSession(sessionId)) {
                    postHiddenBlock?.invoke()
                }
                ZmEventBus.getInstance().post(SessionHiddenEvent(sessionId))
            }
        }
    }

    // 打开聊天会话
    private fun openChatSession(inst: MessengerInstance, item: ChatListItem2) {
        val messenger = inst.getZoomMessenger() ?: return
        val sessionId = item.sessionId
        // The session lookup is only an existence check. If the session is unknown, no jump is
        // made.
        messenger.getSessionById(sessionId) ?: return
        // Open preparation runs before the jump, and deepLinkViewModel is notified only after it.
        ChatLogHelper.prepareForOpen(inst, true)
        DeepLinkViewHelper.jumpToSession(AppContextHolder.getContext(), sessionId, "", 0L, inst)
        deepLinkViewModel.onSessionOpened()
    }

    // 更新星标会话
    private fun updateStarSession(inst: MessengerInstance, item: ChatListItem2, isStar: Boolean) {
        val sessionId = item.sessionId
        // A missing messenger counts as failure, so no toast and no undo are offered.
        val success = inst.getZoomMessenger()?.starSessionSetStar(sessionId, isStar) ?: false
        if (success) {
            val toastMsgRes = if (isStar) {
                R.string.zm_im_chatlist_op_star_toast_881992
            } else {
                R.string.zm_im_chatlist_op_unstar_toast_881992
            }
            // 撤销操作恢复原来的星标状态
            val toastText = UiReaction.Toast(getStringRes(toastMsgRes), 0, 1,
                R.string.zm_bnt_undo,
                View.OnClickListener {
                    // Undo looks up the messenger again at click time and applies the opposite
                    // star state. Its result is not checked, and no second toast is shown.
                    inst.getZoomMessenger()?.starSessionSetStar(sessionId, !isStar)
                })
            postReaction(toastText)
        }
    }

    private fun dispatchJumpAction(inst: MessengerInstance, action: Int, item: ChatListItem2) {
        val messenger = inst.getZoomMessenger() ?: return
        // For a shared-space item, only action 10 does anything, jumping to the item's own
        // session. Actions 11 and 12 return silently.
        if (item.isSharedSpace()) {
            if (action == 10) {
                val event = UiReaction.Jump(CommJumpAction.GroupChat, item.sessionId)
                postReaction(event)
            }
            return
        }
        // Any other item needs the shared-space extension with an attached space. Otherwise every
        // jump code is ignored.
        val ext = item as? SharedSpaceChatListItem ?: return
        val bets = ext.getSharedSpace() ?: return

        when (action) {
            10 -> {
                val assistantJid = bets.getSessionId()
                postReaction(UiReaction.Jump(CommJumpAction.GroupChat, assistantJid))
            }

            // The shared-space helper is only checked for existence. Without it, "view members"
            // does nothing.
            11 -> messenger.getSharedSpaceHelper()?.let {
                val assistantJid = bets.getSessionId()
                postReaction(UiReaction.Jump(CommJumpAction.SessionMembers, assistantJid))
            }

            12 -> {
                // The channels jump needs both the space id and its name, not a session id.
                val assistantJid = SharedSpaceTarget(bets.getSpaceId(), bets.getSpaceName())
                postReaction(UiReaction.Jump(CommJumpAction.SharedSpaceChannels, assistantJid))
            }

            else -> Unit
        }
    }

    // 处理自定义群组结果
    private fun handleCustomGroupResult(intent: Intent?) {
        if (intent != null) {
            // Both extras must be present. The messenger comes from ZoomMessengerHolder because no
            // instance is passed along with the activity result.
            val metaInfo = intent.getSerializableExtra(CUSTOM_GROUP_BUDDY_EXTRA) as ZmBuddyMetaInfo?
            val customGroup = intent.getSerializableExtra("RESULT_GROUP") as MMZoomBuddyGroup?
            if (metaInfo != null && customGroup != null) {
                val messenger = ZoomMessengerHolder.getInstance().getZoomMessenger()
                if (messenger != null) {
                    val listOf = listOf(metaInfo.getJid())
                    messenger.addBuddyToPersonalBuddyGroup(listOf, customGroup.getXmppGroupID())
                }
            }
        }
    }

    /**
     * Special sessions never get hide. One-to-one chats always get it, and groups get it only when
     * writable, labelled by channel versus multi-user chat. A read-only group gets no hide entry.
     */
    private fun addHideItem(result: MutableList<ContextMenuItem>, item: ChatListItem2) {
        if (item.isSpecialSession()) return
        when {
            !item.isGroup() -> addMenuItem(result, R.string.zm_mm_lbl_hide_chat_224680, 0)
            !item.isReadOnly() -> {
                val hideText = if (item.isChannel()) {
                    R.string.zm_mm_lbl_hide_channel_chat_224680
                } else {
                    R.string.zm_mm_lbl_hide_muc_chat_224680
                }
                addMenuItem(result, hideText, 0)
            }
        }
    }

    /**
     * Pin is offered only for writable one-to-one chats the pin helper approves. Its label comes
     * from that helper, not from a string resource.
     */
    private fun addPinItem(result: MutableList<ContextMenuItem>, item: ChatListItem2) {
        if (!item.isGroup() && !item.isReadOnly()) {
            val helper = PinSessionHelper.getInstance()
            if (helper.canShowPinItem(item)) {
                result.add(ContextMenuItem(helper.getPinItemLabel(item), 2))
            }
        }
    }

    /**
     * The current starred state picks unstar (4) or star (3). The label is channel or chat for
     * groups, bot for robot buddies, and contact otherwise. For example, an unstarred one-to-one
     * robot gets the star-bot label with code 3.
     */
    private fun addStarItem(
        result: MutableList<ContextMenuItem>,
        messenger: ZoomMessenger,
        item: ChatListItem2
    ) {
        if (item.isSharedSpace()) return
        if (messenger.isStarSession(item.sessionId)) {
            var unstarRes = R.string.zm_msg_unstar_contact_68451
            if (item.isGroup()) {
                unstarRes = if (item.isChannel()) R.string.zm_msg_unstar_channel_78010 else R.string.zm_msg_unstar_chat_78010
            } else {
                item.getBuddyMetaInfo()?.let { metaInfo ->
                    if (metaInfo.getIsRobot()) {
                        unstarRes = R.string.zm_msg_unstar_bot_419005
                    }
                }
            }
            addMenuItem(result, unstarRes, 4)
        } else {
            var starRes = R.string.zm_msg_star_contact_68451
            if (item.isGroup()) {
                starRes = if (item.isChannel()) R.string.zm_msg_star_channel_78010 else R.string.zm_msg_star_chat_78010
            } else {
                item.getBuddyMetaInfo()?.let { metaInfo ->
                    if (metaInfo.getIsRobot()) {
                        starRes = R.string.zm_msg_star_bot_419005
                    }
                }
            }
            addMenuItem(result, starRes, 3)
        }
    }

    private fun addSharedSpaceItems(
        result: MutableList<ContextMenuItem>,
        messenger: ZoomMessenger,
        item: ChatListItem2
    ) {
        // A shared-space item gets a single jump entry, and only while the shared-space feature is
        // enabled.
        if (item.isSharedSpace()) {
            val enabled = ShareSpaceHelper.isFeatureEnabled(messenger)
            if (enabled) {
                addMenuItem(result, R.string.zm_btn_jump, 10)
            }
            return
        }
        // Items with an attached space get all three jump codes, matching the cases in
        // dispatchJumpAction.
        val ext = item as? SharedSpaceChatListItem ?: return
        if (ext.getSharedSpace() != null) {
            addMenuItem(result, R.string.zm_btn_jump, 10)
            addMenuItem(result, R.string.zm_shared_spaces_menu_item_view_members_681587, 11)
            addMenuItem(result, R.string.zm_shared_spaces_menu_item_view_channels_681587, 12)
        }
    }

    /**
     * The label string is resolved when the menu is built, not when it is shown.
     */
    private fun addMenuItem(result: MutableList<ContextMenuItem>, @StringRes resId: Int, action: Int) {
        result.add(
            ContextMenuItem(
                AppContextHolder.getString(resId),
                action
            )
        )
    }

    private fun addCopyLinkItem(
        fragment: Fragment,
        inst: MessengerInstance,
        deepLinkViewModel: DeepLinkViewModel,
        result: MutableList<ContextMenuItem>,
        item: ChatListItem2
    ) {
        val menuText = if (item.isChannel()) {
            R.string.zm_msg_copy_channel_link_735876
        } else {
            R.string.zm_msg_copy_chat_link_735876
        }
        // The helper may return null, for instance when there is no activity. The entry is added
        // only if a link can also be copied for this session.
        DeepLinkViewHelper.createCopyLinkItem(menuText, fragment.activity, deepLinkViewModel)?.let { menuItem ->
            if (MessageInputBuilder.canCopyLink(item, inst)) {
                result.add(menuItem)
            }
        }
    }

    private fun addToGroupItem(
        result: MutableList<ContextMenuItem>,
        inst: MessengerInstance,
        messenger: ZoomMessenger,
        item: ChatListItem2
    ) {
        // Offered only for writable one-to-one chats.
        if (item.isChannel() || item.isGroup() || item.isReadOnly()) {
            return
        }
        // The buddy must be found and be one of the user's contacts. An unknown buddy counts as
        // false.
        val isAgentPC = inst.getBuddySyncInstance().getBuddyByJid(item.sessionId, false)?.isMyContact() ?: false
        if (!isAgentPC) {
            return
        }
        val groups = inst.getBuddySyncInstance().getPersonalGroups()
        if (CollectionUtils.isEmpty(groups)) {
            return
        }
        // Offered only when personal groups exist and the personal-group option equals 1.
        if (messenger.personalGroupGetOption() == 1) {
            addMenuItem(result, R.string.zm_msg_add_contact_group_68451, 1)
        }
    }

    private fun addMuteItem(result: MutableList<ContextMenuItem>, item: ChatListItem2) {
        // Mute is offered only for writable groups. The label follows the current muted state and
        // whether the group is a channel.
        if (item.isGroup() && !item.isReadOnly()) {
            val muteTextRes = if (item.isMuted()) {
                if (item.isChannel()) R.string.zm_msg_unmute_channel_140278 else R.string.zm_msg_unmute_muc_140278
            } else {
                if (item.isChannel()) R.string.zm_msg_mute_channel_140278 else R.string.zm_msg_mute_muc_1017557
            }
            addMenuItem(result, muteTextRes, 7)
        }
    }

    private fun addMarkUnreadItem(
        result: MutableList<ContextMenuItem>,
        messenger: ZoomMessenger,
        item: ChatListItem2
    ) {
        // No read-state entry at all while the connection is not good, or for read-only sessions.
        if (!messenger.isConnectionGood()) return
        if (item.isReadOnly()) {
            return
        }
        messenger.getSessionById(item.sessionId)?.let { session ->
            if (session.getTotalUnreadMessageCount() <= 0 && session.getMarkUnreadMessageCount() <= 0) {
                val lastMsg = session.getLastMessageForMarkAsUnread()
                if (lastMsg != null) {
                    val state = lastMsg.messageState
                    if (!lastMsg.isE2EMessage || state == 7 || state == 2) {
                        addMenuItem(result, R.string.zm_mm_lbl_mark_as_unread_95574, 6)
                    }
                }
            } else {
                addMenuItem(result, R.string.zm_mm_lbl_mark_as_read_95574, 5)
            }
        }
    }

    private fun postSelectedSession(item: ChatListItem2) {
        // postValue works from any thread. Several rapid posts before the main thread runs deliver
        // only the latest item.
        _selectedSession.postValue(item)
    }

}
