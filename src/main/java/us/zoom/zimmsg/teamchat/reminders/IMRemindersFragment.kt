/*
 * Shows a list of message reminders for one filter type, opened through show() in a host activity,
 * with an optional notification session id and server time. When the view is created,
 * setupViewModel builds an MMRemindersViewModel. Its LiveData state goes to handleState, which
 * passes rows to a ReminderManager that is also the RecyclerView adapter. Flows from the view
 * model drive scrolling, toasts and an unavailable-messages dialog while the view is at least
 * STARTED. onResume and onPause add and remove this fragment as the refresh listener and refresh
 * the view model, and onCreate and onDestroy add and remove the argument session in the
 * messenger's outdated-message check.
 */
package us.zoom.zimmsg.teamchat.reminders

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.launch
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.LoadState
import us.zoom.proguard.MessageListHelperBase
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.NotificationSessionHandler
import us.zoom.proguard.ReminderDataSource
import us.zoom.proguard.ReminderDataSourceProvider
import us.zoom.proguard.ReminderRefreshListener
import us.zoom.proguard.ReactiveReminderHighlightPositions
import us.zoom.proguard.ReactiveReminderTimeUtils
import us.zoom.proguard.ReactiveReminderUIHelper
import us.zoom.proguard.RemindersViewModelFactory
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.TopBarBinding
import us.zoom.proguard.exhaustive
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.reminder.ReminderManager
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.view.mm.IMRemindMeSheetFragment
import us.zoom.zmsg.fragment.comm.ListBizContext
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zimmsg.teamchat.reminders.def.IMReactiveReminderFilterType as ReminderFilterType
import us.zoom.zmsg.view.mm.RemindMeSheetFragment
import us.zoom.zmsg.viewmodel.MMRemindersViewModel

/**
 * Acts as NotificationSessionHandler through loadNotificationSession and as
 * ReminderRefreshListener through onRemindersRefreshed, which does nothing.
 */
@StabilityInferred(parameters = 0)
class IMRemindersFragment : MMCommMsgListFragment(), NotificationSessionHandler, ReminderRefreshListener {

    companion object {
        private const val TAG = "IMRemindersFragment"
        const val ARG_FILTER_TYPE = "reminder_filter_type"
        const val ARG_SESSION_ID = "notification_session_id"
        const val ARG_SERVER_TIME = "notification_server_time"
        /**
         * Empty-state texts for each filter; a filter with no entry here keeps whatever texts the
         * empty layout already has.
         */
        private val EMPTY_RES_BY_FILTER = hashMapOf(
            ReminderFilterType.All to EmptyRes(
                noItemTextViewTitleRes = R.string.zm_mm_lbl_no_reminders_all_title_285622,
                noItemTextViewRes = R.string.zm_mm_lbl_no_reminders_all_sub_title_285622
            ),
            ReminderFilterType.Upcoming to EmptyRes(
                noItemTextViewTitleRes = R.string.zm_mm_lbl_no_reminders_upcoming_title_285622,
                noItemTextViewRes = R.string.zm_mm_lbl_no_reminders_upcoming_sub_title_285622
            ),
            ReminderFilterType.Past to EmptyRes(
                noItemTextViewTitleRes = R.string.zm_mm_lbl_no_reminders_past_title_285622,
                noItemTextViewRes = R.string.zm_mm_lbl_no_reminders_past_sub_title_285622
            )
        )

        /**
         * Never sets ARG_FILTER_TYPE, so readFilterType falls back to All for a fragment opened
         * this way.
         */
        @JvmStatic
        fun show(
            activity: ZMActivity,
            sessionId: String? = null,
            serverTime: Long? = null
        ) {
            val bundle = Bundle().apply {
                // The session key is stored only when a session is given, so
                // containsKey(ARG_SESSION_ID) tells whether one was passed.
                sessionId?.let { putString(ARG_SESSION_ID, it) }
                // Also stored only when given; readers use getLong, which gives 0 when the key is
                // absent.
                serverTime?.let { putLong(ARG_SERVER_TIME, it) }
                putBoolean("show_sub_topbar", true)
            }
            SimpleActivity.show(
                activity,
                IMRemindersFragment::class.java.name,
                bundle,
                0,
                false,
                true
            )
        }
    }

    /**
     * String resources for the empty-state title and subtitle of one filter.
     */
    data class EmptyRes(
        @StringRes val noItemTextViewTitleRes: Int,
        @StringRes val noItemTextViewRes: Int
    )

    override fun getLogTag(): String = TAG

    override val useLegacyLayout: Boolean = true

    override fun getTitleResId(): Int = MMCLTabItemDef.REMINDERS.tabNameRes()

    override val emptyLayoutId: Int?
        get() = R.layout.zm_mm_reminders_empty

    /**
     * Before any lifecycle callback runs, the base class's currentSessionId holds the Reminders
     * tab key instead of a chat session id.
     */
    init {
        currentSessionId = MMCLTabItemDef.REMINDERS.tabKey()
    }

    override fun getChatOption(): ChatOption = ChatOptionImpl.getInstance()

    override fun getMessengerInst(): MessengerInstance = ZoomMessengerHolder.getInstance()

    override fun getNavContext(): NavContext = ChatInputFactory.getInstance()

    /**
     * Read from the arguments on first use, which is the factory built in setupViewModel.
     */
    private val filterType : ReminderFilterType by lazy { readFilterType() }

    /**
     * First touched in setupViewModel from onCreateView; buildReminderManager calls
     * requireContext(), so this must not be read before the fragment is attached.
     */
    private val reminderManager: ReminderManager by lazy { buildReminderManager() }

    /**
     * Makes loadNotificationSession request a scroll at most once per fragment instance.
     */
    private var sessionRequested = false
    /**
     * Holds the last unavailable-messages dialog so that a new one can replace it and
     * onDestroyView can close it.
     */
    private var dialog: Dialog? = null
    /**
     * Assigned in setupViewModel from onCreateView; onViewCreated, onResume, onPause,
     * getListContext and the manager callbacks all read it, so they depend on the view having been
     * created first.
     */
    private lateinit var viewModel: MMRemindersViewModel

    private fun setupViewModel() {
        val dataSource: ReminderDataSource = ReminderDataSourceProvider.get(ZoomMessengerHolder.getInstance())

        val factory = RemindersViewModelFactory(
            dataSource, requireActivity().application,
            ZoomMessengerHolder.getInstance(),
            ChatInputFactory.getInstance(),
            reminderManager,
            getMessengerHelper(),
            filterType, this
        )
        // Scoped to this fragment, so the same view model survives view re-creation and the
        // factory is only used when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(MMRemindersViewModel::class.java)
        // Tied to the view lifecycle, so the observer is dropped in onDestroyView and a new view
        // registers its own.
        viewModel.remindersState.observe(viewLifecycleOwner) {
            handleState(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Stops the three collectors when the view drops below STARTED and restarts them on
            // the next start; each collector has its own launch because collect suspends and would
            // block the ones after it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.scrollPositionFlow.collect { position ->
                        if (position >= 0) {
                            binding.recyclerView.post { binding.recyclerView.smoothScrollToPosition(position) }
                        }
                    }
                }
                launch {
                    viewModel.toastFlow.collect { stringRes ->
                        ToastUtils.show(getString(stringRes), 1)
                    }
                }
                launch {
                    viewModel.unavailableMessageCountFlow.collect { count ->
                        if (count > 0 && context != null) {
                            val msg = requireContext().getResources()
                                .getQuantityString(
                                    R.plurals.zm_mm_reminders_messages_no_longer_available_285622,
                                    count, count
                                )
                            // Closing the old dialog first keeps at most one of these dialogs on
                            // screen.
                            dialog?.dismiss()
                            dialog = DialogUtils.show(requireActivity(), msg)
                        }
                    }
                }
            }
        }
    }

    override fun initHeader(binding: TopBarBinding) {
        // Inflates the common top bar into the stub and forces wrap-content height; the cast
        // throws if that layout's root is not a ZMPrismDefaultTopBar.
        with(binding.topBarStub) {
            layoutResource = R.layout.layout_zm_comm_topbar
            val root = inflate().apply {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } as ZMPrismDefaultTopBar
            topBar = root
        }
    }

    private fun setupRecyclerView() {
        val context = binding.recyclerView.context
        binding.recyclerView.apply {
            // The reminder manager is both the row source and the adapter, so updateData in
            // handleState changes what the list shows.
            adapter = reminderManager.apply {
                // The rows' due times, and their done / cancel buttons removing the reminder.
                bindHelper(ReactiveReminderUIHelper(ReactiveReminderTimeUtils(context), ReactiveReminderHighlightPositions())) {
                    onReminderRemoved(it)
                }
            }
            layoutManager = LinearLayoutManager(context)
            // Tells RecyclerView that adapter changes do not change the list view's own size.
            setHasFixedSize(true)
        }
        // Either lookup may give null if the empty layout lacks that id; the ?. calls then skip
        // it.
        val noItemTextView: TextView? = emptyView.findViewById(R.id.noItemTextView)
        val noItemTextViewTitle: TextView? = emptyView.findViewById(R.id.noItemTextViewTitle)
        val emptyRes = EMPTY_RES_BY_FILTER[filterType]
        if (emptyRes != null) {
            noItemTextView?.setText(emptyRes.noItemTextViewRes)
            noItemTextViewTitle?.setText(emptyRes.noItemTextViewTitleRes)
        }
    }

    /**
     * Closes the message-list helper extension if one is registered; a missing or differently
     * typed extension makes this a no-op.
     */
    private fun dismissDialog() {
        (getExtension(MessageListHelperBase::class.java) as? MessageListHelperBase)?.dismiss()
    }

    /**
     * Mirrors onResume: the listener added there is removed here, and both refresh the view model.
     */
    override fun onPause() {
        super.onPause()
        getRefreshNotifier().removeListener()
        dismissDialog()
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        getRefreshNotifier().addListener(this)
        viewModel.refresh()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?, bundle: Bundle?
    ): View = super.onCreateView(layoutInflater, viewGroup, bundle).apply { setupViewModel() }

    /**
     * showsDialog is a DialogFragment property; false places the fragment's view in its container
     * instead of a dialog window.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        showsDialog = false
        // Must match the removal in onDestroy, with the same session id (possibly null) and the
        // same second argument.
        ZoomMessengerHolder.getInstance().getZoomMessenger()
            ?.addSessionForOutdatedMsgCheck(arguments?.getString(ARG_SESSION_ID), 3)
    }

    /**
     * Removes the session before super.onDestroy, matching the add in onCreate.
     */
    override fun onDestroy() {
        ZoomMessengerHolder.getInstance().getZoomMessenger()
            ?.removeSessionForOutdatedMsgCheck(arguments?.getString(ARG_SESSION_ID), 3)
        super.onDestroy()
    }

    /**
     * Closes both the helper and this fragment's own dialog, and clears the reference so a later
     * view does not hold the old dialog.
     */
    override fun onDestroyView() {
        dismissDialog()
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With reminders disabled, the fragment closes only when it was opened with neither a
        // session id nor a server time, so a launch that carries either of them still shows the
        // list.
        if (!viewModel.isReminderEnabled()) {
            // When arguments is null these comparisons give null, not false, so the fragment stays
            // open.
            if (arguments?.containsKey(ARG_SESSION_ID) == false && arguments?.containsKey(ARG_SERVER_TIME) == false) {
                ToastUtils.show(resources.getString(R.string.zm_mm_reminders_disabled_285622), 1);
                closeFragment()
                return;
            }
        }
        setupRecyclerView()
        // Without a session id no scroll request is made; with one, the view model is asked to
        // scroll to the message at that server time.
        val sessionId: String = arguments?.getString(ARG_SESSION_ID) ?: return
        val serverTime: Long = arguments?.getLong(ARG_SERVER_TIME) ?: return
        viewModel.scrollToMessage(sessionId, serverTime)
    }

    /**
     * Requests the scroll only for a non-empty session id and a non-zero server time; for example,
     * a missing server time reads as 0, nothing is requested and sessionRequested stays false so a
     * later call can try again.
     */
    override fun loadNotificationSession() {
        if (sessionRequested) {
            return;
        }
        val sessionId: String? = arguments?.getString(ARG_SESSION_ID);
        val serverTime: Long = arguments?.getLong(ARG_SERVER_TIME) ?: 0;
        if ((sessionId != null && sessionId.isNotEmpty()) && (serverTime != 0L)) {
            viewModel.scrollToMessage(sessionId, serverTime);
            sessionRequested = true;
            return;
        }
    }

    /**
     * Loading clears the rows and shows the loading state but leaves emptyState alone; Success
     * sets emptyState from the row count, hides loading and hands over the rows. Using the when as
     * the receiver of .exhaustive makes it an expression, so every LoadState case must be covered.
     */
    private infix fun handleState(it: LoadState<List<ChatMessageItem>>) {
        when (it) {
            is LoadState.Loading -> {
                loadingState.value = true
                reminderManager.updateData(emptyList())
            }
            is LoadState.Success -> {
                emptyState.value = (it.data.isEmpty())
                loadingState.value = false
                reminderManager.updateData(it.data)
            }
        }.exhaustive
    }

    /**
     * Click and last-position events are ignored; a reminder action opens the remind-me sheet for
     * that reminder's session, message id and server time.
     */
    private fun buildReminderManager() : ReminderManager {
       return ReminderManager(object : ReminderManager.Listener {
            override fun onLastPositionChanged(lastPosition : Int) {
                //no need to do anything here
            }

            override fun onReminderClick(reminderInfo: IMProtos.ReminderInfo) {
            }

            override fun onReminderAction(
                reminderInfo : IMProtos.ReminderInfo,
                reminderMsgIsFromGroup : Boolean,
                reminderAction : RemindMeSheetFragment.Action
            ) {
                // A null unread count from the view model becomes 0 for the sheet.
                val unreadCount: Int = viewModel.getUnreadCount(reminderInfo) ?: 0
                // Without an activity, requireActivity below would throw, so no sheet is shown.
                if (activity == null) {
                    return
                }
                IMRemindMeSheetFragment.newInstance(
                    reminderInfo.session, reminderInfo.msgId,
                    reminderInfo.svrTime, unreadCount, reminderMsgIsFromGroup, reminderAction
                ).show(requireActivity().supportFragmentManager, "RemindMeSheetFragment")
            }

        }, this, requireContext())
    }

    /**
     * A missing argument or one of another type gives All.
     */
    private fun readFilterType(): ReminderFilterType {
        return (arguments?.getSerializable(ARG_FILTER_TYPE) as? ReminderFilterType)
            ?: ReminderFilterType.All
    }

    override fun onRemindersRefreshed() {
    }

    /**
     * Called from the row buttons bound in setupRecyclerView; closes the helper, and when the view
     * model reports that removal failed, shows an error toast.
     */
    private fun onReminderRemoved(reminderInfo : IMProtos.ReminderInfo) {
        dismissDialog();
        if (!viewModel.removeReminder(reminderInfo)) {
            ToastUtils.show(getString(R.string.zm_mm_reminders_reminder_error_285622), 1)
        }
    }

    /**
     * Uses the title resource id as the toolbar position, with default configs for both buttons.
     */
    override fun getFilterToolbarConfig(): ToolbarConfig {
        return ToolbarConfig().apply {
            position = getTitleResId()
            startButton = ToolbarConfig.DefaultButtonConfig().apply {}
            endButton = ToolbarConfig.DefaultButtonConfig().apply {}
        }
    }

    /**
     * Needs viewModel to be assigned, so it is only valid after onCreateView.
     */
    override fun getListContext(): ListBizContext = viewModel.dataSource

    /**
     * Gives the base class the rows held by the reminder manager.
     */
    override fun getMessageList(): List<ChatMessageItem> = reminderManager.items
}
