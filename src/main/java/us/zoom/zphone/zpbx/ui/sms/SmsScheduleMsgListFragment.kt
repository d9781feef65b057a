/*
 * Shows scheduled SMS messages, for one session or for all sessions, in a paged, pull-to-refresh
 * list whose data lives in SmsScheduleMsgViewModel. When the view is created the fragment
 * registers with the event bus, the SIP message manager, the data service, the module listener and
 * the main service, and it removes those registrations in onDestroyView. Their callbacks forward
 * load, sync, create, update and delete results to the view model or trigger a sync. A long press
 * opens a menu (copy, edit time, edit text, send now, delete) filtered by a per-item
 * SessionEngageInfo. Blocked actions post an explanatory dialog, and results post toasts, both as
 * event tasks. Send-now and delete track one in-flight request through pendingRequestId, while
 * edits track the affected schedule through scheduleId, so the matching callback can dismiss the
 * waiting dialog and report the outcome.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import org.greenrobot.eventbus.Subscribe
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.module.api.IMainService
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.FragmentUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageOperationHelper
import us.zoom.proguard.PTUIListener
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.SessionModel2
import us.zoom.proguard.SmsScheduleMsgEvent
import us.zoom.proguard.SmsSessionParams
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.view.ZMButton
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI
import us.zoom.zphone.zpbx.ui.PBXSMSActivity

class SmsScheduleMsgListFragment : ZMDialogFragment(),
    SmsScheduleMsgListAdapter.Listener, View.OnClickListener {

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: SmsScheduleMsgListAdapter? = null
    private var emptyLayout: LinearLayout? = null
    private var sortButton: ZMButton? = null
    private var isShowingDialog = false
    private var constraintLayout: ConstraintLayout? = null
    private var layoutManager: LinearLayoutManager? = null
    private var backButton: ImageButton? = null

    /**
     * Session the list was opened for. Null or empty means it was opened without one, which hides
     * the sort button and marks sessions opened from here as coming from the all-sessions list.
     */
    private var sessionId: String? = null

    /**
     * Update handed in through the arguments; checkNeedToRequestUpdate submits it on resume and
     * then sets it back to null, so it is submitted at most once.
     */
    private var updateInfo: SmsScheduleMessageItem.ScheduleMessageInfo? = null
    /**
     * Schedule currently being edited or updated. Set when an edit or picker is opened or an
     * update is submitted, and cleared by the matching update-done, failed-file-update or
     * upload-timeout callback.
     */
    private var scheduleId: String? = null
    /**
     * Request id of the in-flight send-now or delete. A non-empty value blocks new send or delete
     * requests, and the result callbacks act only when their req_id equals it, resetting it to
     * empty.
     */
    private var pendingRequestId: String? = null
    /**
     * Holds the last scroll state reported by scrollListener.
     */
    private var softType = 0

    /**
     * Assigned in observeViewModel during onViewCreated; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scheduleViewModel: SmsScheduleMsgViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so the same adapter is reattached if the view is
        // recreated.
        adapter = SmsScheduleMsgListAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_pbx_sms_fragment_schedule_msg_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting the adapter to null unregisters the old RecyclerView from the adapter, which
        // outlives the view.
        recyclerView?.setAdapter(null)
        // The six service and event-bus registrations made in onViewCreated are undone here, so a
        // recreated view does not register a second time.
        ZmEventBus.getInstance().unregister(this)
        CmmSIPMessageManager.getInstance().removeScheduleListener(scheduleServiceSink)
        CmmSIPMessageManager.getInstance().removeScheduleDataStorageListener(scheduleDataSink)
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        IPBXModuleListenerUI.getInstance().removeListener(moduleStatusListener)
        val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        mainService?.removePTUIListener(ptAppListener)
        // Removes any queued MSG_REFRESH_LIST so a delayed sync cannot fire after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Each resume rebinds the session id and reloads, then submits any update passed in the
        // arguments.
        requestScheduleList()
        checkNeedToRequestUpdate()
    }

    override fun onStart() {
        super.onStart()
        // Each start queues one sync 1500 ms later, unless one is already waiting.
        scheduleDelayedRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backButton = view.findViewById(R.id.btnBack)

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.recyclerview)
        emptyLayout = view.findViewById(R.id.empty_layout)
        sortButton = view.findViewById(R.id.sort_button)

        layoutManager = LinearLayoutManager(activity)

        recyclerView?.setAdapter(adapter)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.addOnScrollListener(scrollListener)
        adapter?.setListener(this)

        backButton?.setOnClickListener(this)

        // Both values come from the Bundle built by showWithUpdateInfo; a missing key or another
        // type leaves the field null.
        arguments?.getString("sessionID").let {
            sessionId = it
        }
        arguments?.getSerializable(EXTRA_UPDATE_INFO).let {
            updateInfo = it as? SmsScheduleMessageItem.ScheduleMessageInfo
        }
        observeViewModel()

        setupEmptyViewAndButtons()

        // Registration comes after observeViewModel because nearly every callback below forwards
        // straight into scheduleViewModel.
        ZmEventBus.getInstance().register(this)
        CmmSIPMessageManager.getInstance().addScheduleListener(scheduleServiceSink)
        CmmSIPMessageManager.getInstance().addScheduleDataStorageListener(scheduleDataSink)
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        IPBXModuleListenerUI.getInstance().addListener(moduleStatusListener)
        val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        mainService?.addPTUIListener(ptAppListener)
    }

    companion object {
        private const val TAG = "SmsScheduleMsgListFragment"

        private const val EXTRA_UPDATE_INFO = "smsScheduleMessageUpdateInfo"
        const val EXTRA_COPY_LABEL = "smsScheduleMessageCopyLabel"

        /**
         * Menu action ids stored in each BaseMenuItem and dispatched on by handleMenuAction.
         */
        private const val ACTION_COPY = 0
        private const val ACTION_EDIT_TIME = 1
        private const val ACTION_EDIT_MESSAGE = 2
        private const val ACTION_SEND_NOW = 3
        private const val ACTION_DELETE = 4

        private const val SOFT_TYPE_CURRENT = 1
        private const val SOFT_TYPE_ALL = 2
        private const val SOFT_TYPE_UNKNOWN = 3

        /**
         * The delayed-refresh message code and its delay; scheduleDelayedRefresh posts the
         * message, and the handler turns it into refreshList.
         */
        private const val MSG_REFRESH_LIST = 1001
        private const val REFRESH_DELAY_MS = 1500L

        @JvmStatic
        fun applyScheduleList(fragment: SmsScheduleMsgListFragment, list: List<SmsScheduleMessageItem>) {
            Logger2.info(TAG, "SmsScheduleMsgViewModel scheduleListLiveData item size: %d", list.size)
            fragment.adapter?.setItems(list)
        }

        @JvmStatic
        fun lambdaBindRefreshing(fragment: SmsScheduleMsgListFragment, isRefreshing: Boolean) {
            fragment.swipeRefreshLayout?.isRefreshing = isRefreshing
        }

        @JvmStatic
        fun updateEmptyVisibility(fragment: SmsScheduleMsgListFragment, isEmpty: Boolean) {
            // When empty, the whole swipe layout is hidden, so pull-to-refresh is unavailable
            // while the empty view shows.
            if (isEmpty) {
                fragment.emptyLayout?.visibility = View.VISIBLE
                fragment.swipeRefreshLayout?.visibility = View.GONE
            } else {
                fragment.emptyLayout?.visibility = View.GONE
                fragment.swipeRefreshLayout?.visibility = View.VISIBLE
            }
        }

        private fun showSoftTypeMenuFor(fragment: SmsScheduleMsgListFragment, ignored: View?) {
            fragment.showSoftTypeMenu()
        }

        @JvmStatic
        fun softTypeSelected(fragment: SmsScheduleMsgListFragment, view: View?, pos: Int) {
            // All passes an empty session id to switchSession, while Current passes the fragment's
            // own sessionId; the sort button text is changed to match the choice.
            when (SmsScheduleMsgViewModel.SoftType.fromValue(pos)) {
                SmsScheduleMsgViewModel.SoftType.All -> {
                    fragment.sortButton?.text = fragment.getString(R.string.zm_sip_sms_schedule_msg_list_siwtch_all_session_647297)
                    fragment.scheduleViewModel.switchSession("")
                }
                SmsScheduleMsgViewModel.SoftType.Current -> {
                    fragment.sortButton?.text = fragment.getString(R.string.zm_sip_sms_schedule_msg_list_siwtch_current_session_new_647297)
                    fragment.scheduleViewModel.switchSession(fragment.sessionId)
                }
            }
        }

        @JvmStatic
        fun lambdaRefresh(fragment: SmsScheduleMsgListFragment) {
            // Pull-to-refresh calls reloadItems, whereas the delayed, login, app-event and
            // storage-loaded refreshes go through refreshList and requestSyncNewMessages.
            fragment.scheduleViewModel.reloadItems()
        }

        private fun confirmDelete(fragment: SmsScheduleMsgListFragment, item: SmsScheduleMessageItem, ignored1: DialogInterface?, ignored2: Int) {
            fragment.deleteScheduleMessages(item)
        }

        private fun menuItemSelected(fragment: SmsScheduleMsgListFragment, item: SmsScheduleMessageItem, menu: MessageOperationHelper<BaseMenuItem>, ignored: View?, pos: Int) {
            // The tapped position is resolved to the built menu item, and its action id is used,
            // not the position; a missing item passes -1.
            val selected = menu.getItem(pos) as BaseMenuItem?
            fragment.handleMenuAction(item, selected?.action ?: -1)
        }

        @JvmStatic
        fun show(fragment: Fragment?, sessionID: String?) {
            showWithUpdateInfo(fragment, sessionID, null)
        }

        @JvmStatic
        fun showWithUpdateInfo(
            fragment: Fragment?,
            sessionId: String?,
            info: SmsScheduleMessageItem.ScheduleMessageInfo?
        ) {
            // With no host fragment there is nothing to launch from, so nothing happens.
            if (fragment == null) return
            Bundle().apply {
                putString("sessionID", sessionId)
                putSerializable(EXTRA_UPDATE_INFO, info)
            }.also {
                // Launches this fragment by class name inside SimpleActivity, with the Bundle as
                // its arguments.
                SimpleActivity.show(
                    fragment,
                    SmsScheduleMsgListFragment::class.java.name,
                    it,
                    0,
                    false,
                    true
                )
            }
        }
    }

    /**
     * Per-item permission snapshot built by buildEngageInfo from the session's engagement state
     * and the item's sender. The three derived flags decide which menu items appear and whether an
     * action runs or instead explains why it cannot.
     */
    data class SessionEngageInfo(
        val isEngagedByMyself: Boolean,
        val isEngagedByOther: Boolean,
        val isDelegateSession: Boolean,
        val isDelegateEngagedByOther: Boolean,
        val isDelegateEngagedByMyself: Boolean,
        val isCreatedByMyself: Boolean,
        val isTeamSession: Boolean
    ) {

        /**
         * A plain session is always editable. A team session also needs the message created by me
         * and the session engaged by me, and a delegate session needs it engaged by me. Example:
         * for a team session created by me and engaged by nobody, canEdit is false but
         * canShowEditMenu is true, so the edit items appear and a tap shows the need-to-reply
         * dialog.
         */
        val canEdit: Boolean
            get() = (!isTeamSession && !isDelegateSession)
                || (isTeamSession && isCreatedByMyself && isEngagedByMyself)
                || (isDelegateSession && isDelegateEngagedByMyself)

        /**
         * Looser than canEdit: it only requires that no other user has engaged the session, so a
         * session engaged by nobody still offers the edit items.
         */
        val canShowEditMenu: Boolean
            get() = (!isTeamSession && !isDelegateSession)
                || (isTeamSession && isCreatedByMyself && !isEngagedByOther)
                || (isDelegateSession && !isDelegateEngagedByOther)

        /**
         * Unlike the edit flags, sending does not require the message to be created by me; it is
         * blocked only when another user has engaged the team or delegate session.
         */
        val canSendNow: Boolean
            get() = (!isTeamSession && !isDelegateSession)
                || (isTeamSession && !isEngagedByOther)
                || (isDelegateSession && !isDelegateEngagedByOther)

        /**
         * Compares all seven flags, and hashCode combines the same seven with a multiplier of 31,
         * so equal values hash equally.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SmsScheduleMsgListFragment.SessionEngageInfo) return false

            if (isEngagedByMyself != other.isEngagedByMyself) return false
            if (isEngagedByOther != other.isEngagedByOther) return false
            if (isDelegateSession != other.isDelegateSession) return false
            if (isDelegateEngagedByOther != other.isDelegateEngagedByOther) return false
            if (isDelegateEngagedByMyself != other.isDelegateEngagedByMyself) return false
            if (isCreatedByMyself != other.isCreatedByMyself) return false
            return isTeamSession == other.isTeamSession
        }

        override fun hashCode(): Int {
            var result = isEngagedByMyself.hashCode()
            result = 31 * result + isEngagedByOther.hashCode()
            result = 31 * result + isDelegateSession.hashCode()
            result = 31 * result + isDelegateEngagedByOther.hashCode()
            result = 31 * result + isDelegateEngagedByMyself.hashCode()
            result = 31 * result + isCreatedByMyself.hashCode()
            result = 31 * result + isTeamSession.hashCode()
            return result
        }

        override fun toString(): String {
            return "SessionEngageInfo(isEngagedByMyself=${isEngagedByMyself}, isEngagedByOther=${isEngagedByOther}, isDelegateSession=${isDelegateSession}, isDelegateEngagedByOther=${isDelegateEngagedByOther}, isDelegateEngagedByMyself=${isDelegateEngagedByMyself}, isCreatedByMyself=${isCreatedByMyself}, isTeamSession=${isTeamSession})"
        }
    }

    /**
     * Without a session proto from the manager, all engagement and delegate flags stay false, so
     * only the created-by-me and team flags can be set.
     */
    private fun buildEngageInfo(item: SmsScheduleMessageItem): SessionEngageInfo {
        val myJid = CmmSIPMessageManager.getInstance().myJid
        var isDelegateEngagedByOtherFlag = false
        var isDelegateSessionFlag = false
        var isDelegateEngagedByMyselfFlag = false
        var isTeamSessionFlag = false
        var isEngagedByOtherFlag = false
        var isEngagedByMyselfFlag = false
        var isCurrent = false
        val webSession = CmmSIPMessageManager.getInstance().getSessionProto(item.sessionId)

        if (webSession != null) {
            val sessionModel = SessionModel2.fromProto(webSession)
            val engaged = sessionModel.getEngagedSession()

            // A missing engagement yields 0 and counts as expired, as does an expiration at or
            // before now. Example: an expiration 1000 ms ahead gives 1000 > 0, so the engagement
            // is live.
            val isExpired = (engaged?.expirationTime
                ?.minus(CmmTime.currentTimeMillis())
                ?: 0L) <= 0L

            val engagedExtension = if (engaged != null && !isExpired) {
                engaged.extension
            } else {
                null
            }

            // Only a live engagement yields a jid; an expired one leaves both engaged flags false.
            val engagedJid = engagedExtension?.jid

            isEngagedByMyselfFlag =
                engagedJid != null && StringUtils.isSameString(engagedJid, myJid)

            isEngagedByOtherFlag =
                engagedJid != null && !StringUtils.isEqualIgnoreCase(engagedJid, myJid)

            // Delegate flags are computed only for a boss's session the user handles as a delegate
            // (FeatureToggle.isValidBoss). Otherwise the session is not treated as a delegate session.
            if (FeatureToggle.isValidBoss(sessionModel.getBoss())) {
                isDelegateSessionFlag = true

                // Unlike the flags above, the delegate flags do not check expirationTime; any
                // engagement with an extension jid counts.
                val delegateEngagedInfo = sessionModel.getEngagedSession()
                val delegateEngagedExt = delegateEngagedInfo?.extension
                val delegateEngagedJid = delegateEngagedExt?.jid

                isDelegateEngagedByOtherFlag =
                    delegateEngagedInfo != null &&
                        delegateEngagedExt != null &&
                        delegateEngagedJid != null &&
                        !StringUtils.isSameString(delegateEngagedJid, myJid)

                val engagedInfo = sessionModel.getEngagedSession()
                val engagedExt = engagedInfo?.extension
                val engagedExtJid = engagedExt?.jid

                isDelegateEngagedByMyselfFlag =
                    engagedInfo != null &&
                        engagedExt != null &&
                        engagedExtJid != null &&
                        StringUtils.isSameString(engagedExtJid, myJid)
            }
        }

        // The created-by-me flag comes from the item's sender, not from the session, so it is
        // computed even when no session proto exists.
        isCurrent = StringUtils.isSameString(myJid, item.fromContact?.jid)

        val ext = item.forward
        // A forward level of 2 or 3 marks the item as a team session; any other level, or no
        // forward, leaves it false.
        isTeamSessionFlag = when {
            ext?.level == 2 -> true
            ext?.level == 3 -> true
            else -> false
        }

        return SessionEngageInfo(
            isEngagedByMyselfFlag,
            isEngagedByOtherFlag,
            isDelegateSessionFlag,
            isDelegateEngagedByOtherFlag,
            isDelegateEngagedByMyselfFlag,
            isCurrent,
            isTeamSessionFlag
        )
    }

    private fun copyMessageText(item: SmsScheduleMessageItem?) {
        // Returns early when detached, because getString and the toast both need a host.
        if (!isAdded) return
        // Copying is blocked by the restriction policy
        if (FeatureToggle.isSmsCopyRestricted() && item != null) {
            val title = getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328)
            val msgStr = getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328)
            val positive = getString(R.string.zm_btn_ok)
            showConfirmFor(item, title, msgStr, positive, null, "copyText", -1)
            return
        }
        // An item without text copies nothing and shows no toast.
        val data = item?.text ?: return

        // Success posts a toast with code 0 and failure with -1; the code is passed on to the
        // toast dialog.
        if (ZmMimeTypeUtils.copyText(context, EXTRA_COPY_LABEL, data, null, null, false)) {
            showToast(getString(R.string.zm_sip_sms_schedule_msg_copy_success_647297), 0, "copyText")
        } else {
            showToast(getString(R.string.zm_sip_sms_schedule_msg_copy_fail_647297), -1, "copyText")
        }
    }

    private fun deleteScheduleMessages(item: SmsScheduleMessageItem?) {
        if (!isAdded) return
        // Only one send-now or delete may be pending. A second request is ignored until a result
        // callback resets pendingRequestId.
        if (!pendingRequestId.isNullOrEmpty()) return
        // A null item or schedule id still calls the manager, with an empty list.
        val numbers = item?.scheduleId?.let { listOf(it) } ?: emptyList()
        pendingRequestId = CmmSIPMessageManager.getInstance()
            .deleteScheduleMessages(numbers)
        // A null or empty id means no request was issued, so failure is reported at once, no
        // waiting dialog appears, and pendingRequestId stays empty so the user can try again.
        if (pendingRequestId.isNullOrEmpty()) {
            showToast(getString(R.string.zm_sip_sms_schedule_msg_delete_fail_647297), -1, "sendNowSchedule")
            return
        }
        showWaitingDialog()
    }

    private fun sendNowSchedule(item: SmsScheduleMessageItem) {
        if (!isAdded) return
        if (!pendingRequestId.isNullOrEmpty()) return
        // The item is converted into the info form the manager takes; the outcome arrives in
        // onSendRequestDone, matched on this id.
        pendingRequestId = CmmSIPMessageManager.getInstance()
            .sendScheduleMessageNow(SmsScheduleMessageItem.toScheduleMessageInfo(item))

        if (pendingRequestId.isNullOrEmpty()) {
            showToast(getString(R.string.zm_sip_sms_schedule_msg_send_fail_647297), -1, "sendNowSchedule")
            return
        }
        showWaitingDialog()
    }

    private fun showItemContextMenu(item: SmsScheduleMessageItem?) {
        if (!isAdded || item == null) return
        // Items without a schedule id get no menu at all, not even copy.
        if (item.scheduleId.isNullOrEmpty()) return
        val ctx = context ?: return
        val info = buildEngageInfo(item)

        val menu = MessageOperationHelper<BaseMenuItem>(requireContext(), ZoomMessengerHolder.getInstance()).apply {
            // Copy is offered only for non-empty text, delete is added whenever the menu is shown,
            // and the edit and send-now items depend on the engagement flags. Example: a delegate
            // session engaged by another user shows only copy and delete.
            item.text?.takeIf { it.isNotEmpty() }?.let { text ->
                add(
                    BaseMenuItem(
                        ACTION_COPY,
                        getString(R.string.zm_scheduled_message_menu_copy_858379),
                        ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary),
                        R.drawable.zm_menu_icon_copy
                    )
                )
            }

            if (info.canShowEditMenu) {
                val textColor = ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary)
                add(
                    BaseMenuItem(
                        ACTION_EDIT_TIME,
                        getString(R.string.zm_scheduled_message_menu_edit_scheduled_time_479453),
                        textColor,
                        R.drawable.zm_schedule_menu_edit_time
                    )
                )
                add(
                    BaseMenuItem(
                        ACTION_EDIT_MESSAGE,
                        getString(R.string.zm_scheduled_message_menu_edit_message_479453),
                        textColor,
                        R.drawable.zm_schedule_menu_edit_message
                    )
                )
            }

            if (info.canSendNow) {
                add(
                    BaseMenuItem(
                        ACTION_SEND_NOW,
                        getString(R.string.zm_scheduled_message_menu_send_now_479453),
                        ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary),
                        R.drawable.zm_schedule_menu_send_now
                    )
                )
            }
            add(
                BaseMenuItem(
                    ACTION_DELETE,
                    getString(R.string.zm_scheduled_message_menu_delete_schedule_479453),
                    ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_desctructive),
                    R.drawable.zm_schedule_menu_delete
                )
            )
        }

        // The position the dialog reports indexes into this menu, and menuItemSelected resolves it
        // to the item's action id.
        SimpleContextMenuDialog.builder(ctx)
            .setAdapter(menu) { view, position ->
                menuItemSelected(this, item, menu, view, position)
            }
            .build()
            .showDialog(getFragmentManagerByType(1))
    }

    @Subscribe
    fun onMessageEvent(data: SmsScheduleMsgEvent) {
    }

    override fun onItemCountChanged(count: Int, total: Int) {
    }

    private fun showWaitingDialog() {
        val fm = FragmentUtils.getFragmentManager(this) ?: return
        val dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        // The dialog is cancelable, so the user can close it before the result arrives;
        // pendingRequestId or scheduleId stays set either way.
        dialog.isCancelable = true
        // Shown under the tag that dismissWaitingDialog looks up.
        dialog.show(fm, "WaitingDialog")
    }

    /**
     * Returns whether a waiting dialog was found and dismissed. Dismissing with state loss allows
     * this to run from callbacks after the state has been saved.
     */
    private fun dismissWaitingDialog(): Boolean {
        val fm = FragmentUtils.getFragmentManager(this) ?: return false
        val waiting = fm.findFragmentByTag("WaitingDialog")
        if (waiting is ZMDialogFragment) {
            waiting.dismissAllowingStateLoss()
            return true
        }
        return false
    }

    /**
     * Both helpers return NO_POSITION while there is no layout manager.
     */
    private fun findFirstVisibleItem(): Int =
        layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

    private fun findLastVisibleItem(): Int =
        layoutManager?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            softType = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstPos = findFirstVisibleItem()
            val lastPos = findLastVisibleItem()

            // Paging needs the list scrolled past its first item, so a list that fits on screen
            // with position 0 visible never pages from here. Example: with 10 items and positions
            // 3 to 9 visible, lastPos + 1 equals 10, so loadMore runs if isNotInCall is true.
            if(firstPos > 0) {
                val itemCount = adapter?.itemCount ?: return
                // Load the next page once the last item is visible
                if(lastPos + 1 == itemCount) {
                    if(scheduleViewModel.isNotInCall()) {
                        scheduleViewModel.loadMore()
                    }
                }
            }
        }
    }

    private fun showSoftTypeMenu() {
        val activity = activity ?: return
        val menu = MessageOperationHelper<BaseMenuItem>(requireContext(), ZoomMessengerHolder.getInstance()).apply {
            // Items use the SoftType values as their action ids, with Current first and All
            // second; the selection handler receives the tapped position.
            add(
                BaseMenuItem(
                    SmsScheduleMsgViewModel.SoftType.Current.value,
                    getString(R.string.zm_sip_sms_schedule_msg_list_siwtch_current_session_new_647297)
                )
            )
            add(
                BaseMenuItem(
                    SmsScheduleMsgViewModel.SoftType.All.value,
                    getString(R.string.zm_sip_sms_schedule_msg_list_siwtch_all_session_647297)
                )
            )
        }

        SimpleContextMenuDialog.builder(activity)
            .setAdapter(menu) { view, position ->
                softTypeSelected(this, view, position)
            }
            .build()
            .showDialog(getFragmentManagerByType(1))
    }

    /**
     * The handler runs on the main looper, so the delayed refresh happens on the UI thread; only
     * MSG_REFRESH_LIST is acted on.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_REFRESH_LIST) {
                refreshList()
            }
        }
    }

    private val moduleStatusListener: IPBXModuleListenerUI.ModuleListenerAdapter = object : IPBXModuleListenerUI.ModuleListenerAdapter() {
        override fun onZPNSLoginStatus(previous_status: Int, now_status: Int) {
            // Only a login status of 1 triggers a sync; other transitions are ignored.
            if (now_status == 1) {
                refreshList()
            }
        }
    }

    private val ptAppListener: PTUIListener = object : PTUIListener {
        override fun onPTAppEvent(type: Int, result: Long) {
            // Only app event type 0 triggers a sync; the other callbacks do nothing.
            if (type == 0) {
                refreshList()
            }
        }

        override fun onPTAppCustomEvent(type: Int, result: Long) {
        }

        override fun onDataNetworkStatusChanged(status: Boolean) {
        }
    }

    private val dataServiceListener: IDataServiceListenerUI.IDataServiceListener =
        object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
            override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
                super.OnPBXFeatureOptionsChanged(changedBits)
                // Close the list when the scheduled SMS option gets turned off
                if (!changedBits.isNullOrEmpty() &&
                    FeatureFlags2.hasFeatureOption(changedBits, 186) &&
                    !FeatureFlags2.isScheduleSmsEnabled()
                ) {
                    // The list closes without passing a result.
                    finishFragment(false)
                }
            }
        }

    private val scheduleDataSink = object : IPBXScheduleMessageDataStorageSinkUI.DefaultScheduleMessageLoadedListener() {
        // When storage finishes loading, the view model refreshes its items and a sync of new
        // messages is also requested.
        override fun onScheduleMessageLoaded() {
            scheduleViewModel.refresh()
            refreshList()
        }
    }

    private val scheduleServiceSink: IPBXScheduleMessageServiceEventSinkUI.IScheduleMessageServiceListener =
        object : IPBXScheduleMessageServiceEventSinkUI.SimpleScheduleMessageServiceListener() {
            // Load and old-id results are forwarded with their req_id unchanged; this fragment
            // does no matching for them.
            override fun onLoadRequestDone(result: Int, req_id: String?) {
                scheduleViewModel.onLoadRequestDone(result, req_id)
            }

            override fun onOldIdsRequestDone(result: Int, req_id: String?, old_ids: List<String>?) {
                scheduleViewModel.onOldIdsRequestDone(result, req_id, old_ids)
            }

            override fun onScheduleMessageCreated(
                result: Int,
                req_id: String?,
                schedule_id: String?,
                sms_session_id: String?
            ) {
                // Failed creations are dropped, while the local-created callback below forwards
                // without any result check.
                if (result == 0) {
                    scheduleViewModel.onScheduleMessageCreated(schedule_id, sms_session_id)
                }
            }

            override fun onScheduleMessagesRemoved(schedule_ids: List<String?>?) {
                // Null ids are removed before the view model sees them, and the same filtering is
                // applied to the sync and delete results.
                scheduleViewModel.onScheduleMessagesDeleted(schedule_ids?.filterNotNull())
            }

            override fun onScheduleFileUpdated(web_file: PhoneProtos.WebFileIndex?, result: Int) {
                // Only a failed file update for the schedule being edited ends the wait. A
                // successful one leaves scheduleId set, so onUpdateRequestDone can still report
                // the result.
                if (StringUtils.isSameString(scheduleId, web_file?.scheduleId) &&
                    result != 0
                ) {
                    dismissWaitingDialog()
                    scheduleId = null
                    activity?.let { act ->
                        act.getString(R.string.zm_sip_sms_schedule_msg_update_fail_647297).takeIf { !it.isNullOrEmpty() }
                            ?.let { msg ->
                                showToast(
                                    msg,
                                    result,
                                    "OnRequestDoneForUpdateScheduleMessage"
                                )
                            }
                    }
                }
            }

            override fun onScheduleFileTransferUploadTimeout(web_file: PhoneProtos.WebFileIndex?
            ) {
                // An upload timeout for the edited schedule always counts as failure and posts a
                // toast with code -1.
                if (StringUtils.isSameString(scheduleId, web_file?.scheduleId)) {
                    dismissWaitingDialog()
                    scheduleId = null
                    activity?.let { activity ->
                        activity.getString(R.string.zm_sip_sms_schedule_msg_update_fail_647297).takeIf { it.isNotEmpty() }
                            ?.let { text ->
                                showToast(
                                    text,
                                    -1,
                                    "OnScheduleFileTransferUploadTimeout"
                                )
                            }
                    }
                }
            }

            override fun onScheduleMessageCreatedLocal(
                schedule_id: String?,
                sms_session_id: String?
            ) {
                // Local create and update notifications reach the view model without a result
                // code.
                scheduleViewModel.onScheduleMessageCreated(schedule_id, sms_session_id)
            }

            override fun onScheduleMessageUpdatedLocal(
                schedule_id: String?,
                sms_session_id: String?
            ) {
                scheduleViewModel.onScheduleMessageUpdated(schedule_id, sms_session_id)
            }

            override fun onSyncRequestDone(
                result: Int,
                req_id: String?,
                new_ids: List<String?>?,
                mod_ids: List<String?>?,
                del_ids: List<String?>?
            ) {
                scheduleViewModel.onSyncRequestDone(result, req_id, new_ids?.filterNotNull(), mod_ids?.filterNotNull(), del_ids?.filterNotNull())
            }

            override fun onUpdateRequestDone(
                result: Int,
                req_id: String?,
                schedule_id: String?,
                sms_session_id: String?
            ) {
                // The match is on schedule id, not req_id, because checkNeedToRequestUpdate
                // records the schedule id and does not keep the request id it gets back.
                if (StringUtils.isSameString(scheduleId, schedule_id)) {
                    dismissWaitingDialog()
                    scheduleId = null
                    activity?.let { act ->
                        val msgId = if (result == 0) {
                            R.string.zm_sip_sms_schedule_msg_update_success_647297
                        } else {
                            R.string.zm_sip_sms_schedule_msg_update_fail_647297
                        }
                        act.getString(msgId)?.takeIf { it.isNotEmpty() }?.let { msg ->
                            showToast(msg, result, "OnRequestDoneForUpdateScheduleMessage")
                        }
                    }
                    // The view model is told only on success; a failed update still clears
                    // scheduleId and posts a failure toast.
                    if (result == 0) {
                        scheduleViewModel.onScheduleMessageUpdated(schedule_id, sms_session_id)
                    }
                }
            }

            override fun onDeleteRequestDone(result: Int, req_id: String?, schedule_ids: List<String?>?) {
                // Results for other requests are ignored. Resetting the id to empty lets send-now
                // and delete run again.
                if (StringUtils.isSameString(pendingRequestId, req_id)) {
                    pendingRequestId = ""
                    dismissWaitingDialog()
                    activity?.let { act ->
                        val msgId = if (result == 0) {
                            R.string.zm_sip_sms_schedule_msg_delete_success_647297
                        } else {
                            R.string.zm_sip_sms_schedule_msg_delete_fail_647297
                        }
                        act.getString(msgId)?.takeIf { it.isNotEmpty() }?.let { msg ->
                            showToast(msg, result, "OnRequestDoneForDeleteScheduleMessages")
                        }
                    }
                    // Deleted ids reach the view model only on success; onScheduleMessagesRemoved
                    // can also report removals separately.
                    if (result == 0) {
                        scheduleViewModel.onScheduleMessagesDeleted(schedule_ids?.filterNotNull())
                    }
                }
            }

            override fun onSendRequestDone(
                result: Int,
                req_id: String?,
                schedule_id: String?,
                sms_session_id: String?
            ) {
                // Unlike delete, a successful send does not update the view model here; the list
                // changes only through other callbacks such as removal or sync.
                if (StringUtils.isSameString(pendingRequestId, req_id)) {
                    pendingRequestId = ""
                    dismissWaitingDialog()
                    activity?.let { act ->
                        val msgId = if (result == 0) {
                            R.string.zm_sip_sms_schedule_msg_send_success_647297
                        } else {
                            R.string.zm_sip_sms_schedule_msg_send_fail_647297
                        }
                        act.getString(msgId)?.takeIf { it.isNotEmpty() }?.let { msg ->
                            showToast(msg, result, "OnRequestDoneForSendScheduleMessage")
                        }
                    }
                }
            }
        }

    // Error codes: 3 = not created by me, 2 = reply in the session first, 1 = another user is replying
    private fun handleEditMessage(
        item: SmsScheduleMessageItem,
        isEnableEdit: Boolean,
        info: SessionEngageInfo
    ) {
        // Returns early when detached. When editing is enabled, the session editor opens directly
        // and no dialog is built.
        if (!isAdded) return

        if (isEnableEdit) {
            openEditMessage(item)
            return
        }

        // Close is the default positive label; only the need-to-reply case replaces it with
        // go-to-session and adds Close as the negative button.
        var positiveBtnStr: String = getString(R.string.zm_btn_close)
        val title: String?
        val msg: String?
        val negativeStr: String?
        val errorCode: Int

        if (!info.isCreatedByMyself) {
            title = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_title_885542)
            msg = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_msg_885542)
            errorCode = 3
            negativeStr = null
        } else if ((!info.isTeamSession || !info.isEngagedByOther) && (!info.isDelegateSession || !info.isDelegateEngagedByOther)) {
            if ((info.isTeamSession && !info.isEngagedByMyself) || (info.isDelegateSession && !info.isDelegateEngagedByMyself)) {
                title = getString(R.string.zm_sip_sms_schedule_msg_list_item_need_to_reply_title_885542)
                msg = getString(R.string.zm_sip_sms_schedule_msg_list_item_need_to_reply_for_edit_msg_new_885542)
                positiveBtnStr = getString(R.string.zm_sip_sms_schedule_msg_list_item_need_to_reply_for_go_to_session_885542)
                negativeStr = getString(R.string.zm_btn_close)
                errorCode = 2
            } else {
                // No case applies, so msg stays null and the empty-message check below returns
                // without a dialog.
                errorCode = 0
                title = null
                msg = null
                negativeStr = null
            }
        } else {
            title = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_due_to_other_replying_title_885542)
            msg = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_msg_due_to_other_replying_885542)
            errorCode = 1
            negativeStr = null
        }

        if (StringUtils.isEmpty(msg)) return
        showConfirmFor(item, title, msg, positiveBtnStr, negativeStr, "ACTION_EDIT_MESSAGE", errorCode)
    }

    /**
     * Follows the same decision chain as handleEditMessage with time-specific messages; when
     * editing is enabled it opens the date-time picker instead of the session.
     */
    private fun handleEditTime(
        item: SmsScheduleMessageItem,
        isEnableEdit: Boolean,
        info: SessionEngageInfo
    ) {
        if (!isAdded) return

        if (isEnableEdit) {
            openDateTimePicker(item)
            return
        }

        var positiveBtnStr: String = getString(R.string.zm_btn_close)
        val title: String?
        val msg: String?
        val negativeStr: String?
        val errorCode: Int

        if (!info.isCreatedByMyself) {
            title = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_title_885542)
            msg = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_time_885542)
            errorCode = 3
            negativeStr = null
        } else if ((!info.isTeamSession || !info.isEngagedByOther) && (!info.isDelegateSession || !info.isDelegateEngagedByOther)) {
            if ((info.isTeamSession && !info.isEngagedByMyself) || (info.isDelegateSession && !info.isDelegateEngagedByMyself)) {
                title = getString(R.string.zm_sip_sms_schedule_msg_list_item_need_to_reply_title_885542)
                msg = getString(R.string.zm_sip_sms_schedule_msg_list_item_need_to_reply_for_edit_time_885542)
                positiveBtnStr = getString(R.string.zm_sip_sms_schedule_msg_list_item_need_to_reply_for_go_to_session_885542)
                negativeStr = getString(R.string.zm_btn_close)
                errorCode = 2
            } else {
                errorCode = 0
                title = null
                msg = null
                negativeStr = null
            }
        } else {
            title = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_due_to_other_replying_title_885542)
            msg = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_time_due_to_other_replying_885542)
            errorCode = 1
            negativeStr = null
        }

        if (StringUtils.isEmpty(msg)) return
        showConfirmFor(item, title, msg, positiveBtnStr, negativeStr, "ACTION_EDIT_SCHEDULED_TIME", errorCode)
    }

    private fun handleSendNow(
        item: SmsScheduleMessageItem,
        isEnableSendNow: Boolean,
        info: SessionEngageInfo
    ) {
        if (!isAdded) return

        if (isEnableSendNow) {
            sendNowSchedule(item)
            return
        }

        val positiveBtnStr = getString(R.string.zm_btn_close)
        val title: String?
        val msg: String?
        val errorCode: Int

        // Only another user's engagement blocks sending, so no created-by-me check is needed.
        // Example: a team session engaged by another user gets code 1 and a single Close button.
        if ((info.isTeamSession && info.isEngagedByOther) || (info.isDelegateSession && info.isDelegateEngagedByOther)) {
            title = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_due_to_other_replying_title_885542)
            msg = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_send_msg_due_to_other_replying_885542)
            errorCode = 1
        } else {
            title = null
            msg = null
            errorCode = 0
        }

        if (StringUtils.isEmpty(msg)) return
        showConfirmFor(item, title, msg, positiveBtnStr, null, "ACTION_SEND_NOW", errorCode)
    }

    private fun showConfirmFor(
        item: SmsScheduleMessageItem?,
        title: String?,
        msg: String?,
        positive: String?,
        negative: String?,
        tag: String,
        code: Int
    ) {
        // An empty message never produces a dialog.
        if (StringUtils.isEmpty(msg)) return
        // The dialog is posted as an EditConfirmDialogTask through the event task manager rather
        // than shown here; a null manager means no dialog.
        val eventTaskManager = getEventTaskManager()
        eventTaskManager?.post(
            EditConfirmDialogTask(
                tag,
                title,
                msg,
                positive,
                negative,
                this,
                item,
                code
            )
        )
    }

    private fun handleMenuAction(item: SmsScheduleMessageItem, which: Int) {
        // Engagement is recomputed when the item is tapped, not reused from when the menu was
        // built.
        val info = buildEngageInfo(item)
        // An action of -1 from a missing menu item matches no branch and does nothing.
        when (which) {
            ACTION_COPY -> copyMessageText(item)
            ACTION_EDIT_TIME -> handleEditTime(item, info.canEdit, info)
            ACTION_EDIT_MESSAGE -> handleEditMessage(item, info.canEdit, info)
            ACTION_SEND_NOW -> handleSendNow(item, info.canSendNow, info)
            ACTION_DELETE -> {
                // Delete always asks for confirmation first, on the front activity, and the
                // confirm button reaches deleteScheduleMessages through confirmDelete.
                DialogUtils.showConfirmDialog(
                    ZMActivity.getFrontActivity(),
                    null,
                    getString(R.string.zm_sip_sms_schedule_msg_delete_dialog_content_647297),
                    R.string.zm_scheduled_message_delete_schedule_button_479453,
                    R.string.zm_scheduled_message_delete_schedule_cancel_button_479453,
                    DialogInterface.OnClickListener { dialog, button ->
                        confirmDelete(this, item, dialog, button)
                    }
                )
            }
        }
    }

    private fun showToast(text: String?, code: Int, task: String?) {
        // Toasts go out as ToastMsgTask carrying the result code; nothing is shown when detached
        // or when the text is empty.
        if (!isAdded) return
        if (text.isNullOrEmpty()) return
        val taskManager = getEventTaskManager()
        taskManager?.post(ToastMsgTask(task, text, code, this))
    }

    private fun scheduleDelayedRefresh() {
        // At most one delayed refresh is queued at a time.
        if (handler.hasMessages(MSG_REFRESH_LIST)) return
        handler.sendEmptyMessageDelayed(MSG_REFRESH_LIST, REFRESH_DELAY_MS)
    }

    override fun onItemClick(scheduledMessageItem: SmsScheduleMessageItem?) {
        val item = scheduledMessageItem ?: return

        val info = buildEngageInfo(item)
        // A plain tap takes the message-edit path, with the same permission checks as the menu's
        // edit-message item.
        handleEditMessage(item, info.canEdit, info)
    }

    override fun onItemLongClick(scheduledMessageItem: SmsScheduleMessageItem?): Boolean {
        showItemContextMenu(scheduledMessageItem)
        // Always consumes the long press, even when no menu is shown.
        return true
    }

    // Opens the session when the user chose to reply there first (error code 2)
    internal fun handleErrorCode(item: SmsScheduleMessageItem?, errorCode: Int) {
        // Any code other than 2, or a missing item, only closes the dialog, and the session must
        // still exist in the manager for anything to happen.
        if (errorCode != 2 || item == null) return
        CmmSIPMessageManager.getInstance().getSession(item.sessionId) ?: return
        // isFromAllSessionList is true when this list was opened without a session.
        val isNew = StringUtils.isEmpty(sessionId)
        val arg = SmsSessionParams(
            sessionId = item.sessionId,
            isFromAllSessionList = isNew
        )
        // The session is opened, the result event posted and the list closed only when the host is
        // a ZMActivity.
        if (activity is ZMActivity) {
            PBXSMSActivity.showAsSession(activity as ZMActivity, arg)
            val data = SmsScheduleMsgEvent()
            data.setResult(true)
            ZmEventBus.getInstance().post(data)
            finishFragment(false)
        }
    }

    private fun openEditMessage(item: SmsScheduleMessageItem?) {
        if (!isAdded) return
        if (item == null) return
        if (item.scheduleId.isNullOrEmpty()) return
        if (activity !is ZMActivity) return
        scheduleId = item.scheduleId
        val session = CmmSIPMessageManager.getInstance().getSession(item.sessionId)
        val isNew = StringUtils.isEmpty(sessionId)
        // An existing session opens with the schedule id attached. Without one, a new session to
        // the item's recipients is started, carrying the same schedule id.
        if (session != null) {
            val arg = SmsSessionParams(
                sessionId = item.sessionId,
                scheduleId = item.scheduleId,
                isFromAllSessionList = isNew
            )
            PBXSMSActivity.showAsSession(activity as ZMActivity, arg)
        } else {
            val toNumbers = FeatureToggle.getPhoneNumbers(item.toContacts)
            val arg = SmsSessionParams(
                toNumbers = toNumbers,
                toPhoneNumber = item.toContact?.phoneNumber,
                scheduleId = item.scheduleId,
                isFromAllSessionList = isNew
            )
            PBXSMSActivity.showAsNewSession(activity as ZMActivity, arg)
        }
        // The posted event carries the schedule id being edited, and then this list closes.
        ZmEventBus.getInstance().post(SmsScheduleMsgEvent().apply {
            setScheduleId(item.scheduleId)
        })
        finishFragment(false)
    }

    private fun openDateTimePicker(item: SmsScheduleMessageItem) {
        if (!isAdded) return
        // The converted info must exist and carry a schedule id. scheduleId is then recorded so
        // later update callbacks for that schedule are matched.
        val extra = SmsScheduleMessageItem.toScheduleMessageInfo(item) ?: return
        if (extra.scheduleId.isNullOrEmpty()) return
        scheduleId = extra.scheduleId

        activity?.let { act ->
            SmsScheduledMsgDateTimePickerFragment.launch(act, extra)
        }
    }

    private fun refreshList() {
        if (!isAdded) return
        // The delayed, login, app-event and storage-loaded refreshes all arrive here and are
        // skipped while detached.
        scheduleViewModel.requestSyncNewMessages(false, 0)
    }

    private fun setupEmptyViewAndButtons() {
        emptyLayout?.contentDescription =
            getString(R.string.zm_scheduled_message_empty_title_479453) +
                    "\n" + getString(R.string.zm_sip_sms_schedule_msg_list_empty_hint_647297)
        // Without a session, the sort button is hidden and labelled all-sessions; with one, it is
        // shown and starts on current-session.
        val isSessionEmpty = sessionId.isNullOrEmpty()
        sortButton?.let {
            it.visibility = if (isSessionEmpty) View.GONE else View.VISIBLE
            it.text = getString(
                if (isSessionEmpty) R.string.zm_sip_sms_schedule_msg_list_siwtch_all_session_647297
                else R.string.zm_sip_sms_schedule_msg_list_siwtch_current_session_new_647297
            )
        }
        sortButton?.setOnClickListener { view ->
            showSoftTypeMenuFor(this, view)
        }
        swipeRefreshLayout?.setOnRefreshListener {
            lambdaRefresh(this)
        }
    }

    private fun observeViewModel() {
        // The view model is scoped to the fragment, so it survives view recreation, while the
        // observers are bound to viewLifecycleOwner and stop with the view.
        scheduleViewModel = ViewModelProvider(this).get(SmsScheduleMsgViewModel::class.java)
        scheduleViewModel.itemsLiveData.observe(viewLifecycleOwner) { list ->
            applyScheduleList(this, list)
        }
        scheduleViewModel.empty.observe(viewLifecycleOwner) { isEmpty ->
            updateEmptyVisibility(this, isEmpty)
        }
        scheduleViewModel.loading.observe(viewLifecycleOwner) { isRefreshing ->
            lambdaBindRefreshing(this, isRefreshing)
        }
    }

    private fun requestScheduleList() {
        // The session id is set before the reload, so the load uses the fragment's session.
        scheduleViewModel.setSessionId(sessionId)
        scheduleViewModel.reloadItems()
    }

    private fun checkNeedToRequestUpdate() {
        if (!isAdded) return
        // Runs at most once per handed-in update, because updateInfo is cleared at the end whether
        // or not the submission succeeded.
        val info = updateInfo ?: return
        if (info.scheduleId.isNullOrEmpty()) return
        val res = CmmSIPMessageManager.getInstance().updateScheduleMessage(updateInfo)
        // A non-empty request id means the update was issued. The wait is then tracked by
        // scheduleId, which onUpdateRequestDone and the file callbacks match.
        if (!res.isNullOrEmpty()) {
            showWaitingDialog()
            scheduleId = updateInfo!!.scheduleId
        } else {
            showToast(getString(R.string.zm_sip_sms_schedule_msg_update_fail_647297), -1, "checkNeedToRequestUpdate")
        }
        updateInfo = null
    }

    override fun onClick(v: View?) {
        val view = v ?: return
        // Only the back button is wired to this listener.
        if (view.id == R.id.btnBack) {
            finishFragment(false)
        }
    }
}
