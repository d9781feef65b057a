/*
 * Shows the channels of one shared space as a list and keeps that list current while the screen is
 * open. onCreateView reads the space id and name from the arguments and registers four listeners,
 * which onDestroyView removes again. onViewCreated gets the activity-scoped view model and closes
 * the screen if shared spaces are disabled. onResume, and most messenger and shared-space
 * callbacks, call loadData, which reads the channel ids from the view model, turns them into list
 * items through addChannels and either fills the adapter or shows the empty view. On tablets a
 * click clears that row's count locally, and the back action passes the resulting flag to the view
 * model.
 */
package us.zoom.zimmsg.teamchat.sharedspaces

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import org.greenrobot.eventbus.Subscribe
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.ChatNavigator
import us.zoom.proguard.DividerDecoration
import us.zoom.proguard.DraftRepositoryProvider
import us.zoom.proguard.FilterViewModel2
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.SentMessagesState
import us.zoom.proguard.SharedSpaceChannelsViewModel
import us.zoom.proguard.SharedSpaceViewModelFactory
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TeamChatViewModel
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ZmEventBus
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMmNavigationSharedSpaceChannelsFragmentBinding
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.sharedspaces.SharedSpaceChannelsFragment
import us.zoom.zmsg.eventbus.ZMDraftEvent
import us.zoom.zmsg.list.AbsSecondaryFragment
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.IndividualChannelStatusUICallback
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup

/**
 * Serves as both the view click listener and the adapter item listener; it supplies no filter view
 * model.
 */
class IMShareSpaceChannelsFragment : AbsSecondaryFragment<String, SentMessagesState>(), View.OnClickListener, ChannelsAdapter.OnItemClickListener {
    companion object {
        private const val TAG: String = "MMSharedSpaceChannelsFragment"

        /**
         * Resolves the TeamChatViewModel from the host activity; requireActivity throws if the
         * fragment is not attached.
         */
        private fun obtainTeamChatViewModel(imShareSpaceChannelsFragment: IMShareSpaceChannelsFragment) = TeamChatViewModel.getInstance(imShareSpaceChannelsFragment.requireActivity())

        /**
         * Puts the id and name into a Bundle under the same keys that onCreateView reads, then
         * hands it to SimpleActivity.show; activity is forced with !!, so null throws.
         */
        fun launch(activity: ZMActivity?, sharedSpaceId: String, sharedSpaceName: String) {
            val args = Bundle().apply {
                putString("SHARED_SPACE_ID_KEY", sharedSpaceId)
                putString("SHARED_SPACE_NAME_KEY", sharedSpaceName)
            }
            SimpleActivity.show(activity!!, SharedSpaceChannelsFragment::class.java.getName(), args, 0, 0, false, 1)
        }
    }

    private var _binding: ZmMmNavigationSharedSpaceChannelsFragmentBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding; topBar reads through it.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so the activity is looked up only on first use, which is the back action in
     * onViewCreated.
     */
    private val teamChatViewModel by lazy { obtainTeamChatViewModel(this) }

    private var mSharedSpacesRecycleView: RecyclerView? = null
    private var mAdapter: ChannelsAdapter? = null
    private var mEmptyView: View? = null
    private var mSharedSpaceId: String? = null
    /**
     * Replaced in onCreateView by the name in the arguments, which may be null.
     */
    private var mTitleText: String? = ""
    private var mViewModel: SharedSpaceChannelsViewModel? = null
    /**
     * Set when a tablet click zeroes a row's count, and handed to the view model on back.
     */
    private var hasUnreadChange: Boolean = false

    /**
     * Message revokes, received messages and session updates each trigger a full reload of the
     * list.
     */
    private val mMessengerUIListener: IZoomMessengerUIListener =  object : SimpleZoomMessengerUIListener() {

        override fun Indicate_RevokeMessageResult(actionOwner: String?, sessionId: String?, guid: String?, recallMsgId: String?, svr: Long, threadSvr: Long
            , result: Boolean, fileIds: List<String?>?, extras: Bundle?, messengerInst: MessengerInstance
        ) {
            Logger2.i(TAG, "Indicate_RevokeMessageResult")
            loadData(mSharedSpaceId)
        }

        override fun onGroupAction(result: Int, action: GroupAction?, messageId: String?, messengerInst: MessengerInstance) {
            Logger2.i(TAG, "onGroupAction action?.actionType=" + action?.actionType + " action?.groupId=" + action?.groupId)
            // Only successful actions that carry a new group name update the matching row in place
            // without a reload.
            if (result != 0 || action == null || TextUtils.isEmpty(action.newGroupName)) {
                return
            }
            mAdapter?.renameChannel(action.groupId, action.newGroupName)
        }

        override fun onIndicateMessageReceived(sessionId: String?, senderJid: String?, messageId: String?): Boolean {
            Logger2.i(TAG, "onIndicateMessageReceived")
            loadData(mSharedSpaceId)
            // Returns the base class's result, so this override only adds the reload.
            return super.onIndicateMessageReceived(sessionId, senderJid, messageId)
        }

        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            Logger2.i(TAG, "onNotify_ChatSessionUpdate")
            loadData(mSharedSpaceId)
        }
    }

    private val mIndividualChannelStatusUICallback = object : IndividualChannelStatusUICallback.SimpleIndividualChannelStatusUIListener() {

        // Reloads only on a zero result that carries at least one new badge item.
        override fun NotifyIndividualChannelStatusUpdate(result: ZMsgProtos.IndividualChanStatusUpdatedResult) {
            if (result.getResult() == 0 && result.getNewBadgeItemInfosCount() > 0) {
                loadData(mSharedSpaceId)
            }
        }
    }

    /**
     * Registered in onCreateView and removed in onDestroyView; most callbacks below only log or do
     * nothing.
     */
    private var sharedSpacesUIListener: SharedSpaceHelperUI.SharedSpacesUICallback = object : SharedSpaceHelperUI.SharedSpacesUICallback {

        override fun NotiftySharedSpaceCreated(result: Int, info: IMProtos.SharedSpacesResultInfo?) {
        }

        override fun NotifyChannelsUpdateInSharedSpace(result: Int, updateInfo: IMProtos.SharedSpaceChannelUpdateInfo?) {
            // Updates for other shared spaces are ignored.
            if (updateInfo == null || updateInfo.sharedSpaceID != mSharedSpaceId) {
                return
            }
            Logger2.i(TAG, "NotifyChannelsUpdateInSharedSpace size=" + updateInfo.changedChannelIDsList.size)
            loadData(mSharedSpaceId)
        }

        override fun NotifyMembersUpdateInSharedSpace(result: Int, info: IMProtos.SharedSpaceMemberUpdateInfo?) {
        }

        override fun NotifySharedSpaceAssignMemberRole(result: Long, assignRoleinfo: IMProtos.SharedSpaceAssignRoleInfo?) {
            Logger2.i(TAG, "NotifySharedSpaceAssignMemberRole sharedSpaceId=" + assignRoleinfo?.sharedSpaceId)
        }

        override fun NotifySharedSpaceChannelDataUpdated(infos: IMProtos.SharedSpaceChannelDataUpdateInfo?, local: Boolean) {
            if (infos == null) {
                return
            }
            Logger2.i(TAG, "NotifySharedSpaceChannelDataUpdated size=" + infos.infosList.size)
            loadData(mSharedSpaceId)
        }

        override fun NotifySharedSpaceChannelSortDataReady(spaceIdList: List<String?>?) {
            // A null list still triggers a reload, while a list that lacks this space's id is
            // skipped.
            if (spaceIdList != null && !spaceIdList.contains(mSharedSpaceId))
                return
            loadData(mSharedSpaceId)
        }

        override fun NotifySharedSpaceChannelSortDataUpdated(updateInfo: IMProtos.SharedSpaceChannelSortDataInfo?) {
            // A null update or an empty sorted list causes no reload.
            if (updateInfo != null && updateInfo.sortedSharedSpaceList.isNotEmpty()) {
                loadData(mSharedSpaceId)
            }
        }

        override fun NotifySharedSpaceDataUpdated(infos: IMProtos.SharedSpaceDataUpatedInfo?, local: Boolean) {
        }

        override fun NotifySharedSpaceDeleted(result: Int, deleteInfo: IMProtos.SharedSpaceDeletedInfo?) {
            // Closes the screen when the deleted space id matches this one.
            if (StringUtils.isSameString(deleteInfo?.sharedSpaceID, mSharedSpaceId)) {
                dismiss()
            }
        }

        override fun NotifySharedSpaceMemberQuit(result: Long, quitInfo: IMProtos.SharedSpaceMemberQuitInfo?) {
            Logger2.i(TAG, "NotifySharedSpaceMemberQuit sharedSpaceId=" + quitInfo?.sharedSpaceID)
        }

        override fun NotifySharedSpaceMemeberDataUpdated(infos: IMProtos.SharedSpaceMemberDataUpdateInfo?, local: Boolean) {
        }

        override fun NotifySharedSpacePropertyUpdate(result: Int, propertyInfo: IMProtos.SharedSpacesResultInfo?) {
            if (propertyInfo == null) {
                return
            }
            Logger2.i(TAG, "NotifySharedSpacePropertyUpdate")
            // Writing the new name back into the arguments lets a re-created view, whose
            // onCreateView reads SHARED_SPACE_NAME_KEY, show the renamed title.
            val name = propertyInfo.propertyInfo.sharedSpacesName
            topBar?.setTitle(name)
            arguments?.putString("SHARED_SPACE_NAME_KEY", name)
        }

        override fun NotifySharedSpaceTranferToNewOwner(result: Long, tranferInfo: IMProtos.SharedSpaceTransferResultInfo?) {
            Logger2.i(TAG, "NotifySharedSpaceTransferToNewOwner sharedSpaceId=" + tranferInfo?.sharedSpaceID)
        }

    }

    /**
     * Fixed key that identifies this screen to the base fragment.
     */
    override val tabKey: String get() {
        return "IMShareSpaceChannelsFragment"
    }

    override val filterViewModel: FilterViewModel2<SentMessagesState>? get() {
        return null
    }

    override val topBar: ZMPrismDefaultTopBar? get() {
        return binding.topBar.root
    }

    /**
     * Top bar config whose position is set from the shared spaces title string resource.
     */
    override val topBarConfig: ToolbarConfig get() {
        return ToolbarConfig().apply {
            setPosition(R.string.zm_shared_spaces_title_525481)
        }
    }

    override fun notifyScrollToTheTop() {
        mSharedSpacesRecycleView?.scrollToPosition(0)
    }

    /**
     * Only the mucLayout id is handled; its tag must be a String session id, otherwise the cast
     * throws.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.mucLayout) {
            val sessionId = view.tag as String
            onClickChatItem(sessionId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment for fragment results under its result target id.
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ZmMmNavigationSharedSpaceChannelsFragmentBinding.inflate(inflater)
        mSharedSpacesRecycleView = binding.sharedSpacesChannelsRecyclerview
        mEmptyView = binding.emptySharedSpacesChannelsView

        // The adapter starts empty; loadData fills it on resume.
        mAdapter = ChannelsAdapter(ArrayList())
        mAdapter?.setOnItemClickListener(this)
        mSharedSpacesRecycleView?.adapter = mAdapter
        mSharedSpacesRecycleView?.apply {
            addItemDecoration(
                DividerDecoration(requireContext(), RecyclerView.VERTICAL, 56f).apply {
                    setDrawable(requireContext().getDrawable(R.drawable.zm_divider_0_5))
                }
            )
        }

        // The arguments are read again each time the view is created, so changes made by
        // NotifySharedSpacePropertyUpdate carry over.
        mSharedSpaceId = arguments?.getString("SHARED_SPACE_ID_KEY")
        mTitleText = arguments?.getString("SHARED_SPACE_NAME_KEY")

        // Each addListener and register here is paired with a removal in onDestroyView; without
        // those removals, callbacks would keep reaching this fragment after its view is gone.
        ZoomMessengerHolder.getInstance().getSharedSpaceHelperUI().addListener(sharedSpacesUIListener)
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(mMessengerUIListener)
        IndividualChannelStatusUICallback.getInstance().addListener(mIndividualChannelStatusUICallback)
        ZmEventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model's hold on the shared space is released before the listeners are removed.
        mViewModel?.releaseSharedSpace(mSharedSpaceId)
        ZoomMessengerHolder.getInstance().getSharedSpaceHelperUI().removeListener(sharedSpacesUIListener)
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(mMessengerUIListener)
        IndividualChannelStatusUICallback.getInstance().removeListener(mIndividualChannelStatusUICallback)
        ZmEventBus.getDefault().unregister(this)
    }

    /**
     * On tablets the row's count is set to 0 locally before navigating, and hasUnreadChange
     * records this. An IllegalArgumentException from navigation is only logged.
     */
    override fun onItemClick(item: ChatListItem2) {
        try {
            if (ZmDeviceUtils.isTabletNew()) {
                mAdapter?.updateChannelCount(item.getSessionId(), 0)
                hasUnreadChange = true
            }
            ChatNavigator.navigate(this, item.getSessionId(), null, false)
        } catch (e: IllegalArgumentException) {
            Logger2.e(TAG, "jump to chat session failed: ${e.message}")
        }
    }

    /**
     * Returns false, so long presses are not consumed.
     */
    override fun onItemLongClick(item: ChatListItem2): Boolean {
        return false
    }

    @Subscribe
    fun onMessageEvent(zmDraftEvent: ZMDraftEvent) {
        val eventType = zmDraftEvent.type
        if (eventType == ZMDraftEvent.EventType.UPDATE_CHAT_LIST || eventType === ZMDraftEvent.EventType.UPDATE_CHAT_LIST_FOR_DELETE) {
            if (isResumed) {
                val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
                zoomMessenger?.getSessionById(zmDraftEvent.sessionId)?.let {
                    ChatListItem2.fromSession(
                        it,
                        zoomMessenger,
                        context,
                        true,
                        ZoomMessengerHolder.getInstance(),
                        ChatInputFactory.getInstance()
                    )?.let { mAdapter?.updateChannel(it) }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, but only when the space id is non-empty.
        if (mSharedSpaceId != null && mSharedSpaceId.isNullOrEmpty().not()) {
            loadData(mSharedSpaceId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the host activity, so it outlives this fragment's view.
        mViewModel = ViewModelProvider(
            requireActivity(),
            SharedSpaceViewModelFactory(DraftRepositoryProvider.getRepository(ZoomMessengerHolder.getInstance()))
        ).get(SharedSpaceChannelsViewModel::class.java)

        // Compared with == false, so a null view model does not close the screen.
        if (mViewModel?.isSharedSpacesEnabled() == false) {
            ToastUtils.show(getString(R.string.zm_shared_spaces_disabled_525481), 1)
            dismiss()
            return
        }
        topBar?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            // Clears the team chat subpage and reports whether any unread count was cleared during
            // this visit.
            override fun onBack() {

                teamChatViewModel.setSubpage(null)
                mViewModel?.setUnreadChange(hasUnreadChange)
            }
        })

        mTitleText?.apply {
            topBar?.setTitle(this)
        }

    }

    /**
     * Does nothing for a null id. The sort type is set on the adapter before the items are handed
     * over. The empty view is shown in three cases: when there is no channel info, when the id
     * list is empty, and when no id resolves to an item. For example, 3 ids of which 1 has no
     * session give 2 rows.
     */
    private fun loadData(id: String?) {
        if (id == null) return
        mAdapter?.sortType = mViewModel?.getSortTypeOf(mSharedSpaceId)
        val channelsInSharedSpace = mViewModel?.getChannelListInfo(id)?.channelIDsList
        if (!channelsInSharedSpace.isNullOrEmpty()) {
            val items = addChannels(channelsInSharedSpace)
            if (items.isEmpty()) {
                mSharedSpacesRecycleView?.visibility = View.GONE
                mEmptyView?.visibility = View.VISIBLE
            } else {
                mAdapter?.setChannels(items, true)
                mSharedSpacesRecycleView?.visibility = View.VISIBLE
                mEmptyView?.visibility = View.GONE
            }
        } else {
            mSharedSpacesRecycleView?.visibility = View.GONE
            mEmptyView?.visibility = View.VISIBLE
        }
    }

    /**
     * Opens a group chat by its group id, or a one-to-one chat by its buddy. Any missing
     * messenger, session, group or group id is logged and ends the click.
     */
    private fun onClickChatItem(sessionId: String) {
        val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
        if (messenger == null) {
            Logger2.e(TAG, "onItemClick, cannot get messenger")
            return
        }
        val sessionById = messenger.getSessionById(sessionId)
        if (sessionById == null) {
            Logger2.e(TAG, "onItemClick, cannot get session")
            return
        }
        val zoomGroup: ZoomGroup?
        if (sessionById.isGroup) {
            zoomGroup = sessionById.getSessionGroup()
            if (zoomGroup == null) {
                Logger2.e(TAG, "onItemClick, cannot get group")
                return
            }
            val groupID = zoomGroup.getGroupID()
            if (StringUtils.isEmpty(groupID)) {
                Logger2.e(TAG, "onItemClick, group ID invalid")
                return
            } else {
                ChatNavigator.openChat(this, groupID, null, false)
                return
            }
        } else {
            var sessionBuddy: ZoomBuddy? = sessionById.sessionBuddy
            if (sessionBuddy == null) {
                // Fall back to the own account for a chat with oneself
                sessionBuddy = messenger.getMyself()
                if (sessionBuddy == null) {
                    return
                }
                if (!TextUtils.equals(sessionBuddy.getJid(), sessionById.sessionId)) {
                    Logger2.e(TAG, "onItemClick, cannot get session buddy")
                    return
                }
            }
            ChatNavigator.openChat(this, null, sessionBuddy, false)
            return
        }
    }

    /**
     * Keeps the order of the given ids and skips ids with no session or no item. When the
     * messenger is null it returns an empty list, which loadData shows as the empty view.
     */
    fun addChannels(channelsInSharedSpace: List<String>): ArrayList<ChatListItem2> {
        val chatListItems = arrayListOf<ChatListItem2>()
        val messenger = ZoomMessengerHolder.getInstance().zoomMessenger

        if ((messenger != null)) {
            channelsInSharedSpace.forEach{ sessionId ->
                messenger.getSessionById(sessionId)?.also {session ->
                    ChatListItem2.fromSession(
                        session, messenger,
                        context, true, ZoomMessengerHolder.getInstance(),  ChatInputFactory.getInstance()
                    )?.let { chatListItems.add(it) }
                }
            }
        }
        return chatListItems
    }
}
