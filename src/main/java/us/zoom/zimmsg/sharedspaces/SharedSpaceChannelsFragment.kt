/*
 * Shows the channels of one shared space as a list and keeps that list current while the screen is
 * open. The space ID and name come from the arguments bundle filled by the companion's show.
 * onCreateView reads them, binds the adapter, and registers three listeners plus the event bus;
 * onDestroyView removes all four, so callbacks only arrive while a view exists. Nearly every
 * callback, and onResume, funnels into showChannels, which asks the view model for the space's
 * channel IDs, turns each into a chat list item through the messenger and hands the whole list to
 * the adapter. Draft events instead replace a single row, and dismiss closes either the tablet
 * route or this fragment.
 */
package us.zoom.zimmsg.sharedspaces

import org.greenrobot.eventbus.Subscribe
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.confapp.qa.BundleBuilder
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.ChatNavigator
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.DraftRepositoryProvider
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.SharedSpaceViewModelFactory
import us.zoom.proguard.SharedSpaceChannelsViewModel
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ZmEventBus
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.eventbus.ZMDraftEvent
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.IndividualChannelStatusUICallback
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI

/**
 * Serves as its own click listener for the close and back buttons and as the adapter's item
 * listener, so taps on list rows arrive in onItemClick rather than onClick.
 */
class SharedSpaceChannelsFragment : ZMDialogFragment(), View.OnClickListener,
    ChatsListAdapter.OnItemClickListener {

    private var closeButton: Button? = null
    private var channelsRecyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var titleView: TextView? = null
    private var titleBar: View? = null
    /**
     * Obtained in onViewCreated with the activity as owner, so it is scoped to the hosting
     * activity rather than to this fragment. Until then it is null, and a callback that fires
     * earlier makes showChannels fall through to the empty view.
     */
    private var viewModel: SharedSpaceChannelsViewModel? = null
    /**
     * Set once from the arguments in onCreateView; callbacks compare incoming space IDs against
     * it, and while it is null showChannels returns at once.
     */
    private var sharedSpaceId: String? = null
    /**
     * Filled in full by showChannels through submitChannels, while onDraftEvent swaps single rows
     * with replaceChannel.
     */
    private var adapter: ChatsListAdapter? = null
    private var backButton: ImageButton? = null

    /**
     * Reacts to message revokes, group actions, new messages and session updates by rebuilding the
     * whole list rather than patching one row.
     */
    private val messengerUiListener: IZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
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
            Logger2.info(logTag, "Indicate_RevokeMessageResult")
            showChannels(sharedSpaceId)
        }

        override fun onGroupAction(
            result: Int,
            action: GroupAction?,
            messageId: String?,
            messengerInst: MessengerInstance
        ) {
            Logger2.info(logTag, "onGroupAction action?.actionType=" + action?.actionType + " action?.groupId=" + action?.groupId)
            // Any group action, including a rename, reloads the whole list so that titles and
            // removed channels stay current.
            showChannels(sharedSpaceId)
        }

        override fun onIndicateMessageReceived(
            sessionId: String?,
            senderJid: String?,
            messageId: String?
        ): Boolean {
            Logger2.info(logTag, "onIndicateMessageReceived")
            showChannels(sharedSpaceId)
            // Reloads first, then passes on whatever the base listener returns, so the reload does
            // not alter the reported result.
            return super.onIndicateMessageReceived(sessionId, senderJid, messageId)
        }

        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            Logger2.info(logTag, "onNotify_ChatSessionUpdate")
            showChannels(sharedSpaceId)
        }
    }

    /**
     * Reloads only when the update succeeded (result 0) and carries at least one new badge item; a
     * failed update, or one with no badge items, leaves the list as it is.
     */
    private val channelStatusListener = object :
        IndividualChannelStatusUICallback.SimpleIndividualChannelStatusUIListener() {
        override fun NotifyIndividualChannelStatusUpdate(result: ZMsgProtos.IndividualChanStatusUpdatedResult) {
            if (result.result == 0) {
                if (result.newBadgeItemInfosCount > 0) {
                    showChannels(sharedSpaceId)
                }
            }
        }
    }

    /**
     * Filters shared-space notifications to this space where the payload allows, then reloads the
     * list or updates the title; several callbacks only log or do nothing.
     */
    private var sharedSpaceUiCallback: SharedSpaceHelperUI.SharedSpacesUICallback = object : SharedSpaceHelperUI.SharedSpacesUICallback {
        override fun NotiftySharedSpaceCreated(error: Int, info: IMProtos.SharedSpacesResultInfo?) {

        }

        override fun NotifyChannelsUpdateInSharedSpace(
            errorCode: Int,
            sharedSpaceChannelUpdateInfo: IMProtos.SharedSpaceChannelUpdateInfo?
        ) {
            // Updates without info or for another space are dropped. The error code is not
            // consulted, so a failed update for this space still triggers a reload.
            if (sharedSpaceChannelUpdateInfo == null || sharedSpaceChannelUpdateInfo.sharedSpaceID != sharedSpaceId) {
                return
            }
            val changedChannelIDsCount = sharedSpaceChannelUpdateInfo.changedChannelIDsList.size
            Logger2.info(logTag, "NotifyChannelsUpdateInSharedSpace size=$changedChannelIDsCount")
            showChannels(sharedSpaceId)
        }

        override fun NotifyMembersUpdateInSharedSpace(
            errorCode: Int,
            sharedSpaceMemberUpdateInfo: IMProtos.SharedSpaceMemberUpdateInfo?
        ) { }

        override fun NotifySharedSpaceAssignMemberRole(
            errorCode: Long,
            assignRoleInfo: IMProtos.SharedSpaceAssignRoleInfo?
        ) {
            Logger2.info(logTag, "NotifySharedSpaceAssignMemberRole sharedSpaceId=${assignRoleInfo?.sharedSpaceId}")
        }

        override fun NotifySharedSpaceChannelDataUpdated(
            infos: IMProtos.SharedSpaceChannelDataUpdateInfo?,
            isLocal: Boolean
        ) {
            if (infos != null) {
                Logger2.info(logTag, "NotifySharedSpaceChannelDataUpdated size=${infos.infosList.size}")
                showChannels(sharedSpaceId)
            }
        }

        override fun NotifySharedSpaceChannelSortDataReady(space: MutableList<String?>?) {
            // A null list counts as applying to every space, so only a non-null list that lacks
            // this space's ID skips the reload.
            if (space != null && !space.contains(sharedSpaceId)) {
                return
            }
            Logger2.info(logTag, "NotifySharedSpaceChannelSortDataReady space=${titleView}")
            showChannels(sharedSpaceId)
        }

        override fun NotifySharedSpaceChannelSortDataUpdated(infos: IMProtos.SharedSpaceChannelSortDataInfo?) {
            if (infos != null) {
                val sortedSharedSpaceList: List<String> = infos.sortedSharedSpaceList
                // Any non-empty sorted list triggers a reload without checking whether it names
                // this space.
                if (sortedSharedSpaceList.size > 0) {
                    showChannels(sharedSpaceId)
                }
            }
        }

        override fun NotifySharedSpaceDataUpdated(
            infos: IMProtos.SharedSpaceDataUpatedInfo?,
            isPartial: Boolean
        ) { }

        override fun NotifySharedSpaceDeleted(
            errorCode: Int,
            sharedSpaceDeletedInfo: IMProtos.SharedSpaceDeletedInfo?
        ) {
            // When the deleted space's ID matches this one, the screen closes through dismiss,
            // which picks the tablet or phone path.
            if (StringUtils.isSameString(sharedSpaceDeletedInfo?.sharedSpaceID, sharedSpaceId)) {
                dismiss()
            }
        }

        override fun NotifySharedSpaceMemberQuit(
            errorCode: Long,
            sharedSpaceMemberQuitInfo: IMProtos.SharedSpaceMemberQuitInfo?
        ) {
            Logger2.info(logTag, "NotifySharedSpaceMemberQuit sharedSpaceId=${sharedSpaceMemberQuitInfo?.sharedSpaceID}")
        }

        override fun NotifySharedSpaceMemeberDataUpdated(
            infos: IMProtos.SharedSpaceMemberDataUpdateInfo?,
            isPartial: Boolean
        ) { }

        override fun NotifySharedSpacePropertyUpdate(
            errorCode: Int,
            sharedSpacesResultInfo: IMProtos.SharedSpacesResultInfo?
        ) {
            // Writing the new name back into the arguments means the next read of
            // SHARED_SPACE_NAME_KEY in onCreateView, such as after the view is recreated, shows
            // the new title.
            sharedSpacesResultInfo?.takeIf { StringUtils.isSameString(it.sharedSpaceID, sharedSpaceId) }?.let {
                Logger2.info(logTag, "NotifySharedSpacePropertyUpdate")
                val spaceName = it.propertyInfo.sharedSpacesName
                titleView?.text = spaceName
                arguments?.putString("SHARED_SPACE_NAME_KEY", spaceName)
            }
        }

        override fun NotifySharedSpaceTranferToNewOwner(
            errorCode: Long,
            sharedSpaceTransferResultInfo: IMProtos.SharedSpaceTransferResultInfo?
        ) {
            Logger2.info(logTag, "NotifySharedSpaceTransferToNewOwner sharedSpaceId=${sharedSpaceTransferResultInfo?.sharedSpaceID}")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment with FragmentResultHelper under the base class's
        // fragmentResultTargetId before any view exists.
        val requestCode = fragmentResultTargetId
        FragmentResultHelper.register(this, requestCode)
    }

    /**
     * Delivered by ZmEventBus between the register in onCreateView and the unregister in
     * onDestroyView. Only the two chat-list draft events are handled, and only while resumed; a
     * paused screen catches up through the full reload in onResume.
     */
    @Subscribe
    fun onDraftEvent(event: ZMDraftEvent) {
        if (event.type == ZMDraftEvent.EventType.UPDATE_CHAT_LIST ||
            event.type == ZMDraftEvent.EventType.UPDATE_CHAT_LIST_FOR_DELETE
        ) {
            if (isResumed) {
                ZoomMessengerHolder.getInstance().zoomMessenger?.let {
                    val sessionId = event.sessionId
                    val sessionById = it.getSessionById(sessionId)
                    if (sessionById != null) {
                        // Builds one fresh row for the session and swaps it in without a full
                        // reload. A missing messenger, session or item leaves the list untouched.
                        val chatListItem2 = ChatListItem2.fromSession(
                            sessionById, it, context, true, ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance()
                        )
                        if (chatListItem2 != null) {
                            adapter?.replaceChannel(chatListItem2)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.zm_mm_shared_space_channels_fragment,
            container,
            false
        )

        backButton = root.findViewById(R.id.btnBack)
        channelsRecyclerView = root.findViewById(R.id.shared_spaces_channels_recyclerview)
        emptyView = root.findViewById(R.id.empty_shared_spaces_channels_view)
        closeButton = root.findViewById(R.id.btnClose)
        titleBar = root.findViewById(R.id.panelTitleBar)
        titleView = root.findViewById(R.id.txtTitle)

        // Starts with an empty list; rows appear only once showChannels runs, at the latest in
        // onResume.
        adapter = ChatsListAdapter(ArrayList())
        adapter?.setOnItemClickListener(this)
        channelsRecyclerView?.adapter = adapter

        // Sets a white title bar, primary-colored title text, a black back icon and a white status
        // bar in code.
        titleBar?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.zm_white
            )
        )
        titleView?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.zm_v2_txt_primary
            )
        )

        backButton?.setImageResource(R.drawable.zm_ic_btn_back_black)

        DisplayUtils.setStatusBarColor(
            requireContext(),
            ContextCompat.getColor(requireContext(), R.color.zm_white)
        )

        // Tablets show the close button instead of the back button
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            closeButton?.visibility = View.VISIBLE
            backButton?.visibility = View.GONE
        }

        closeButton?.setOnClickListener(this)
        backButton?.setOnClickListener(this)

        // Uses the same keys that show writes and that NotifySharedSpacePropertyUpdate updates. A
        // missing ID leaves sharedSpaceId null, so showChannels never fills the list.
        sharedSpaceId = arguments?.getString("SHARED_SPACE_ID_KEY")
        titleView?.text = arguments?.getString("SHARED_SPACE_NAME_KEY")

        // Every registration here is undone in onDestroyView, so callbacks only arrive while this
        // view exists.
        ZoomMessengerHolder.getInstance().getSharedSpaceHelperUI().addListener(sharedSpaceUiCallback)
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.addListener(messengerUiListener)
        IndividualChannelStatusUICallback.getInstance().addListener(channelStatusListener)
        ZmEventBus.getDefault().register(this)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val zoomMessenger = ZoomMessengerHolder.getInstance()
        val draftRepository = DraftRepositoryProvider.getRepository(zoomMessenger)
        val factory = SharedSpaceViewModelFactory(draftRepository)
        viewModel = ViewModelProvider(this.requireActivity(), factory).get(SharedSpaceChannelsViewModel::class.java)

        viewModel?.let {
            // When shared spaces are turned off, the screen shows a long toast and closes at once.
            if (!it.isSharedSpacesEnabled()) {
                ToastUtils.show(getString(R.string.zm_shared_spaces_disabled_525481), Toast.LENGTH_LONG)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Hands the space ID back to the view model before the listeners are removed.
        viewModel?.releaseSharedSpace(sharedSpaceId)

        ZoomMessengerHolder.getInstance().getSharedSpaceHelperUI().removeListener(sharedSpaceUiCallback)
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.removeListener(messengerUiListener)
        IndividualChannelStatusUICallback.getInstance().removeListener(channelStatusListener)
        ZmEventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so changes missed while paused, such as draft events
        // onDraftEvent skipped, appear. A null or empty ID skips the reload.
        if (sharedSpaceId?.isNotEmpty() == true) {
            showChannels(sharedSpaceId)
        }
    }

    /**
     * Rebuilds the list for the given space. It first removes the adapter entry for the space's
     * own data, then reads the channel IDs. The empty view shows both when the view model returns
     * no IDs and when none of the IDs resolves to an item. For example, three IDs whose sessions
     * are all missing give an empty list and the empty view.
     */
    private fun showChannels(sharedSpaceId: String?) {
        sharedSpaceId ?: return

        adapter?.removeChannel(viewModel?.getSharedSpaceData(this.sharedSpaceId))

        val channelsInSharedSpace = viewModel?.getChannelListInfo(sharedSpaceId)?.channelIDsList
        if (channelsInSharedSpace.isNullOrEmpty()) {
            channelsRecyclerView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            val chatSessions = buildChatSessions(channelsInSharedSpace)
            if (chatSessions.isEmpty()) {
                channelsRecyclerView?.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
            } else {
                adapter?.submitChannels(chatSessions, true)
                channelsRecyclerView?.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
            }
        }
    }

    /**
     * Keeps the order of the given IDs and skips any ID with no session or no item; with no
     * messenger it returns an empty list. For example, IDs a, b and c where only b has no session
     * give items for a and c, in that order.
     */
    fun buildChatSessions(channelsInSharedSpace: List<String>): ArrayList<ChatListItem2> {
        val chatSessions = ArrayList<ChatListItem2>()

        ZoomMessengerHolder.getInstance().zoomMessenger?.let { zoomMessenger ->
            for (channelId in channelsInSharedSpace) {
                zoomMessenger.getSessionById(channelId)?.let {
                    ChatListItem2.fromSession(
                        it, zoomMessenger, context, true, ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance()
                    )
                }?.let {
                    chatSessions.add(it)
                }
            }
        }

        return chatSessions
    }

    /**
     * Opens the tapped session through ChatNavigator. An IllegalArgumentException from navigation
     * is logged and the screen stays open.
     */
    override fun onItemClick(item: ChatListItem2) {
        try {
            ChatNavigator.navigate(this, item.getSessionId(), null, false)
        } catch (ex: IllegalArgumentException) {
            Logger2.error(logTag, "jump to chat session failed: ${ex.message}")
            return
        }
    }

    /**
     * Returns false, so long presses are not consumed.
     */
    override fun onItemLongClick(item: ChatListItem2): Boolean {
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mucLayout -> {
                // The view's tag must hold the session ID as a String; a null or other tag makes
                // this cast throw.
                val sessionId = v.tag as String
                openSession(sessionId)
            }
            R.id.btnClose, R.id.btnBack -> dismiss()
        }
    }

    /**
     * Resolves the session to either a group ID or a buddy before opening the chat, logging and
     * returning at each missing piece. Group sessions need a non-empty group ID. For one-to-one
     * sessions with no buddy, the only fallback is the current user, accepted only when its JID
     * equals the session ID, which is the case of a chat with oneself.
     */
    private fun openSession(sessionId: String) {
        val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
        if (messenger == null) {
            Logger2.error(logTag, "onItemClick, cannot get messenger")
            return
        }
        val zoomChatSession = messenger.getSessionById(sessionId)
        if (zoomChatSession == null) {
            Logger2.error(logTag, "onItemClick, cannot get session")
            return
        }
        if (zoomChatSession.isGroup) {
            val zoomGroup = zoomChatSession.sessionGroup
            if (zoomGroup == null) {
                Logger2.error(logTag, "onItemClick, cannot get group")
                return
            }
            val groupId = zoomGroup.groupID
            if (StringUtils.isEmpty(groupId)) {
                Logger2.error(logTag, "onItemClick, group ID invalid")
                return
            }
            ChatNavigator.openChat(this, groupId, null, false)
            return
        }
        var buddy = zoomChatSession.sessionBuddy
        if (buddy == null) {
            // Without a current user there is nothing to open, so this returns without logging.
            buddy = messenger.myself ?: return
            if (!TextUtils.equals(buddy.jid, zoomChatSession.sessionId)) {
                Logger2.error(logTag, "onItemClick, cannot get session buddy")
                return
            }
        }
        ChatNavigator.openChat(this, null, buddy, false)
    }

    /**
     * Hides the keyboard first. On tablets it posts the fragment_route_close action under
     * tablet_chats_fragment_route to the fragment manager of type 1 and returns without finishing.
     * On other devices it calls finishFragment.
     */
    override fun dismiss() {
        KeyboardUtils.hideSoftKeyboard(activity, view)
        if (ZmDeviceUtils.isTabletNew(activity)) {
            getFragmentManagerByType(1)?.let {
                BundleBuilder.setFragmentResult(
                    it, "route_action", "fragment_route_close",
                    "tablet_chats_fragment_route"
                )
            }
            return
        }
        finishFragment(true)
    }

    companion object {
        private const val logTag = "MMSharedSpaceChannelsFragment"

        /**
         * Packs the ID and name under the keys onCreateView reads and opens this fragment in a
         * SimpleActivity. The activity must be non-null, or the !! throws.
         */
        fun show(activity: ZMActivity?, sharedSpaceId: String, sharedSpaceName: String) {

            val args = Bundle().apply {
                putString("SHARED_SPACE_ID_KEY", sharedSpaceId)
                putString("SHARED_SPACE_NAME_KEY", sharedSpaceName)
            }

            SimpleActivity.show(
                activity!!, SharedSpaceChannelsFragment::class.java.name, args,
                0, 0, false, 1
            )
        }
    }
}
