/*
 * Maps chat navigation requests from other modules onto screens of the messaging feature, and is
 * registered as a service route. Most jump methods check tablet mode and choose between two
 * presentations. On tablets they use a dialog fragment, a contact or select-contacts service, or a
 * route bundle posted as a fragment result under "tablet_chats_fragment_route". On phones they use
 * a full-screen fragment or an activity. Messenger access goes through getters that re-read the
 * holder on every call, so a null messenger turns the dependent calls into no-ops. The chat module
 * is built on first request and then reused.
 */
package us.zoom.zimmsg.module

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.AppHelper
import com.belrozo.videobox.SimpleActivity

import us.zoom.annotation.ZmRoute
import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.chat.IIMJumpService
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ChatModule
import us.zoom.proguard.ChatNavigator
import us.zoom.proguard.ContextMenuHost
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.FolderNameValidator
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.IMChatModule
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ReminderViewModel
import us.zoom.proguard.ServiceHub
import us.zoom.proguard.ZmModule
import us.zoom.searchapp.TabSource
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.IMFakeSessionFragment
import us.zoom.zimmsg.chats.session.SelectCustomGroupFragment
import us.zoom.zimmsg.chats.tablet.MMCreateGroupDialogFragment
import us.zoom.zimmsg.chats.tablet.SelectCustomGroupDialogFragment
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment
import us.zoom.zimmsg.teamchat.drafts.IMDraftsFragment
import us.zoom.zimmsg.folder.MMFolderCreateDialogFragment
import us.zoom.zimmsg.folder.MMFolderCreateFragment
import us.zoom.zimmsg.search.IMSearchTabFragment
import us.zoom.zimmsg.sharedspaces.SharedSpaceChannelsFragment
import us.zoom.zimmsg.view.mm.IMRemindMeSheetFragment
import us.zoom.zimmsg.view.mm.MMCreateGroupFragment
import us.zoom.zimmsg.view.mm.MMJoinPublicGroupFragment
import us.zoom.zimmsg.view.mm.MMSessionMembersListFragment
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.findFragmentManager
import us.zoom.zmsg.view.mm.RemindMeSheetFragment

@ZmRoute(
    name = "IIMJumpService",
    path = "/zmsg/IIMJumpService",
    group = "videobox"
)
class ZmIMJumpService : IIMJumpService {

    companion object {

        private const val TAG = "ZmIMJumpService"

        /**
         * Key under which jumpToSelectCustomGroup stores the serialized buddy meta info in the
         * picker's args.
         */
        const val EXTRA_BUDDY_IN_CUSTOM_GROUP = "EXTRA_BUDDY_IN_CUSTOM_GROUP"

        /**
         * Passed as the first argument to fetchHistoryFromAllSessions in fetchAllSession.
         */
        const val FETCH_ALL_SESSION_PAGE_SIZE = 200L

        /**
         * Passed as the second argument to fetchHistoryFromAllSessions in fetchAllSession.
         */
        const val TOTAL_THREAD_COUNT_PER_SESSION = 1000L
    }

    /**
     * Re-reads ZoomMessengerHolder on each access; nothing is cached in this service.
     */
    private val msgInst: MessengerInstance
        get() = ZoomMessengerHolder.getInstance()

    private val zoomMessenger: ZoomMessenger?
        get() = msgInst.zoomMessenger

    /**
     * Holds the module built by createModule so later calls return the same instance.
     */
    private var chatModule: ChatModule? = null

    override fun createModule(mainboardType: ZmMainboardType): ZmModule {

        // The first caller's mainboardType decides the module; later calls return that instance
        // whatever type they pass.
        return (chatModule ?: IMChatModule(mainboardType).also { chatModule = it })
    }

    override fun getModuleName(): String {

        return TAG
    }

    override fun fetchAllSession(fragment: Fragment) {

        zoomMessenger.takeIf { it != null }?.apply {
            // The messenger and its normal message manager may each be null; either being null
            // makes this call do nothing.
            zoomNormalMessageMgr?.fetchHistoryFromAllSessions(FETCH_ALL_SESSION_PAGE_SIZE, TOTAL_THREAD_COUNT_PER_SESSION, 0L)
        }
    }

    override fun stopFetchAllSession() {

        zoomMessenger.takeIf { it != null }?.apply {
            zoomNormalMessageMgr?.stopFetchHistoryFromAllSessions()
        }
    }

    override fun <T> onMessageReceived(msg: MessageEvent<T>) {
    }

    override fun jumpToGroupChat(fragment: Fragment, sessionId: String?) {

        // A null id opens nothing; the id is passed as the session, with no buddy.
        sessionId.takeIf { it != null }?.let {
            ChatNavigator.openChat(fragment, it, null, false)
        }
    }

    override fun jumpToOneToOneChat(fragment: Fragment, sessionId: String?) {

        // The session id is resolved as a buddy JID, and the chat opens by buddy. An unknown JID
        // or a null messenger opens nothing.
        zoomMessenger?.getBuddyWithJID(sessionId)?.let {
            ChatNavigator.openChat(fragment, null, it, false)
        }
    }

    override fun jumpToCreateChannel(fragment: Fragment) {

        if (ZmDeviceUtils.inTabletMode(ZmBaseApplication.getAppContext())) {
            // The tablet dialog gets the fragment's result id so its result comes back to this
            // fragment; both branches use request code 106.
            MMCreateGroupDialogFragment.showCreateGroup(fragment.findFragmentManager(), FragmentResultHelper.getFragmentResultId(fragment), 106)
        } else {
            MMCreateGroupFragment.show(fragment, 106)
        }
    }

    override fun jumpToCreateFolder(fragment: Fragment) {

        // A fresh request code is generated on every call and used by whichever branch runs.
        val requestCode = FolderNameValidator.generateId()

        if (ZmDeviceUtils.inTabletMode(ZmBaseApplication.getAppContext())) {
            MMFolderCreateDialogFragment.show(fragment.findFragmentManager(), FragmentResultHelper.getFragmentResultId(fragment), requestCode, "", 0)
        } else {
            MMFolderCreateFragment.showFragment(fragment, requestCode, "", 0)
        }
    }

    override fun jumpToJoinChannel(fragment: Fragment) {

        if (ZmDeviceUtils.inTabletMode(ZmBaseApplication.getAppContext())) {
            val mgr = ServiceHub.getInstance().getContactDialogService()
            // On tablets, an unavailable contact-dialog service means nothing opens; there is no
            // fallback to the phone screen.
            if (mgr.isAvailable()) {
                val fragmentManager = fragment.findFragmentManager()
                val reqId = FragmentResultHelper.getFragmentResultId(fragment)
                mgr.openJoinPublicGroupDialogFragment(fragmentManager, reqId)
            }
        } else {
            MMJoinPublicGroupFragment.show(fragment, 107)
        }
    }

    private fun jumpToNativeSearch(fragment: Fragment) {
        // The bundle names IMSearchTabFragment as route target with action
        // "fragment_route_add_to_left", plus display flags. It is posted to the parent fragment
        // manager, so whichever listener is registered there for "tablet_chats_fragment_route"
        // receives it.
        val args = Bundle()
        AppHelper.putFragmentRoute(
            "route_classname",
            "route_action",
            "fragment_route_add_to_left",
            args,
            IMSearchTabFragment::class.java
        )
        args.putBoolean("arg_set_primary_navigation_fragment", false)
        args.putBoolean("tablet_fragment_show_animation", true)
        args.putBoolean("arg_hide_root_container", true)
        args.putBoolean("fragment_route_args_returnable", true)
        // parentFragmentManager throws IllegalStateException if the fragment is not attached.
        fragment.parentFragmentManager.setFragmentResult("tablet_chats_fragment_route", args)
    }

    override fun jumpToSearch(fragment: Fragment) {
        if (ZmDeviceUtils.inTabletMode()) {
            jumpToNativeSearch(fragment)
            return
        }
        val activity: FragmentActivity? = fragment.activity
        // Same lookup as the zoomMessenger getter; a null messenger and a null activity are passed
        // on as they are.
        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
        ChatNavigator.openSearch(
            activity,
            fragment,
            zoomMessenger,
            TabSource.MainTab.TEAM_CHAT
        )
    }

    override fun jumpToDraft(fragment: Fragment, startScheduleTab: Boolean) {

        // fragment.activity is null once the fragment is detached, and it is forwarded unchanged.
        IMDraftsFragment.show(fragment.activity, fragment.findFragmentManager(), startScheduleTab)
    }

    override fun jumpToInviteNewContact(fragment: Fragment, args: Bundle) {

        if (ZmDeviceUtils.inTabletMode(ZmBaseApplication.getAppContext())) {
            val mgr = ServiceHub.getInstance().getContactDialogService()
            if (mgr.isAvailable()) {
                // The caller's args are forwarded unchanged to either screen.
                mgr.openAddBuddySearchDialogFragment(fragment.findFragmentManager(), args)
            }
        } else {
            MMAddBuddySearchFragment.show(fragment, args)
        }
    }

    override fun jumpToSelectContacts(fragment: Fragment, args: Any?, resultData: Bundle?, requestCode: Int) {
        val accountComponent = ServiceHub.getInstance().getSelectContactsService()
        // When the select-contacts service reports no service, the call silently does nothing.
        if (accountComponent.hasService()) {
            accountComponent.showSelectContacts(fragment, args, resultData, FragmentResultHelper.getFragmentResultId(fragment), requestCode)
        }
    }

    override fun jumpToSelectRecentSessions(fragment: Fragment, args: Any) {
        val accountComponent = ServiceHub.getInstance().getSelectContactsService()
        if (accountComponent.hasService()) {
            accountComponent.showSelectRecentSessionAndBuddy(fragment, FragmentResultHelper.getFragmentResultId(fragment), args, 1, false)
        }
    }

    override fun jumpToSelectCustomGroup(fragment: Fragment, sessionId: String?) {
        // Inside the inner apply, getBuddyWithJID runs on the messenger. The buddy for the id is
        // wrapped as ZmBuddyMetaInfo and stored in the picker args under
        // EXTRA_BUDDY_IN_CUSTOM_GROUP.
        sessionId.takeIf { it != null }?.apply {
            zoomMessenger.takeIf { it != null }?.apply {
                val buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(getBuddyWithJID(sessionId), msgInst)
                val args = Bundle().apply {
                    this.putSerializable(EXTRA_BUDDY_IN_CUSTOM_GROUP, buddyMetaInfo)
                }
                val fragmentManager = fragment.findFragmentManager()
                // Phones get an activity-hosted picker. Tablets get a dialog only when a fragment
                // manager is found, otherwise nothing. Both use the same title string and request
                // code 104.
                if (!ZmDeviceUtils.inTabletMode(ZmBaseApplication.getAppContext())) {
                    SelectCustomGroupFragment.showAsActivity(fragment, AppContextHolder.getString(R.string.zm_msg_copy_contact_68451), args, 104, sessionId)
                } else if (fragmentManager != null) {
                    SelectCustomGroupDialogFragment.showSelectCustomGroupDialog(fragmentManager, AppContextHolder.getString(R.string.zm_msg_copy_contact_68451), args, sessionId, FragmentResultHelper.getFragmentResultId(fragment), 104)
                }
            }
        }
    }

    override fun jumpToSessionMembers(fragment: Fragment, sessionId: String?) {
        sessionId.takeIf { it != null }?.let {
            MMSessionMembersListFragment.show(fragment, it, 0, false)
        }
    }

    override fun jumpToSessionById(fragment: Fragment, sessionId: String?) {
        sessionId.takeIf { it != null }?.apply {
            // The messenger must be non-null even though navigate does not take it. Only
            // IllegalArgumentException is caught and logged; any other exception from navigate
            // propagates.
            zoomMessenger?.apply {
                try {
                    ChatNavigator.navigate(fragment, sessionId, null, false)
                } catch (e: IllegalArgumentException) {
                    Logger2.error(TAG, "jump to chat session failed: ${e.message}")
                }
            }
        }
    }

    override fun jumpToJoinConsentRequest(fragment: Fragment, args: Bundle) {
        // A detached fragment (null activity) makes this a no-op.
        fragment.activity?.apply {
            if (ZmDeviceUtils.inTabletMode(ZmBaseApplication.getAppContext())) {
                // On tablets the fragment must implement ContextMenuHost; otherwise a.D is called
                // with the method name and the method returns without navigating.
                val target = fragment as? ContextMenuHost ?: run {
                    com.google.android.gms.internal.mlkit_common.a.D("jumpToJoinConsentRequest")
                    return
                }
                // The caller's args bundle itself is modified, gaining the route keys and flags
                // before it is posted. Nothing happens if no manager is returned.
                target.getFragmentManagerByType(1)?.let { fm ->
                    AppHelper.putFragmentRoute("route_classname", "route_action", "fragment_route_open", args, IMFakeSessionFragment::class.java)
                    args.putBoolean("fragment_route_args_returnable", true)
                    args.putBoolean("fragment_route_args_clear_all_stack", true)
                    fm.setFragmentResult("tablet_chats_fragment_route", args)
                }
            } else if (this is ZMActivity) {
                SimpleActivity.show(this, IMFakeSessionFragment::class.java.name, args, 0, false)
            }
        }
    }

    override fun jumpToSharedSpaceChannels(fragment: Fragment, sharedSpaceId: String, sharedSpaceName: String) {
        fragment.activity?.let { activity ->
            if (activity !is ZMActivity || fragment !is ZMDialogFragment) {
                return
            }
            if (ZmDeviceUtils.inTabletMode()) {
                // Unlike jumpToJoinConsentRequest, this route sets
                // "fragment_route_args_clear_all_stack" to false. A null manager opens nothing.
                fragment.getFragmentManagerByType(1)?.let { fm ->
                    val bundle = com.google.android.gms.internal.mlkit_common.a.e(
                        "SHARED_SPACE_ID_KEY", sharedSpaceId, "SHARED_SPACE_NAME_KEY", sharedSpaceName
                    )
                    AppHelper.putFragmentRoute("route_classname", "route_action", "fragment_route_open", bundle, SharedSpaceChannelsFragment::class.java)
                    bundle.putBoolean("fragment_route_args_returnable", true)
                    bundle.putBoolean("fragment_route_args_clear_all_stack", false)
                    fm.setFragmentResult("tablet_chats_fragment_route", bundle)
                }
            } else {
                SharedSpaceChannelsFragment.show(activity, sharedSpaceId, sharedSpaceName)
            }
        }
    }

    override fun openRemindMeSheet(fragment: Fragment, reminderViewModel: Any, msg: Any) {
        // Unchecked casts: passing any other types throws ClassCastException.
        val vm = reminderViewModel as ReminderViewModel
        val msgItem = msg as ChatMessageItem
        // A message without a session id returns silently.
        val sessionId = msgItem.sessionId ?: return
        val ds = vm.getDataSource()
        val existingSize = ds.getReminders().size

        // The count covers every reminder in the data source, not just this session's. With a max
        // of 10, 9 reminders open the sheet, while 10 show the limit dialog.
        if (existingSize < ds.getMaxCount()) {
            val existingState = ds.getReminderType(sessionId, msgItem.serverSideTime)
            // The sheet starts from the type already stored for this session and server time, or 0
            // when none is stored.
            val state = existingState ?: 0

            val sheetFragment = IMRemindMeSheetFragment.FACTORY.newInstance(
                sessionId, msgItem.messageId, msgItem.serverSideTime, state, msgItem.isThread, RemindMeSheetFragment.Action.SET
            )
            // requireActivity throws IllegalStateException if the fragment is detached. The sheet
            // is shown on the activity's manager, not the fragment's.
            sheetFragment.show(fragment.requireActivity().supportFragmentManager, "RemindMeSheetFragment")
        } else {
            // The limit message is formatted with the data source's max count, read again here.
            val error = fragment.getString(R.string.zm_mm_reminders_max_limit_txt_285622, ds.getMaxCount())
            DialogUtils.showMessage(fragment.requireActivity(), error)
        }
    }
}
