/*
 * Shows a paged list of message reminders, either on its own through SimpleActivity or inside
 * IMReactiveReminderContainerFragment, which can supply a shared view model. A ReminderManager is
 * both the RecyclerView adapter and the list context, and its load-more callbacks become
 * visible-range updates on ReactiveReminderViewModel with a page size of 20. setupViewModel runs
 * from onCreateView, so the view model and helpers exist before onViewCreated reads them. If the
 * arguments hold a session id and a non-zero server time, the view model is asked to highlight
 * that reminder. The highlight observer then scrolls to it, marks it briefly and clears the mark
 * with delayed posts on a main-thread handler, and those posts are removed in onDestroyView.
 */
package us.zoom.zimmsg.teamchat.reminders

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ChatInputFactory as ChatMessageContext
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.MessageListHelperBase
import us.zoom.proguard.MessageManager
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.ReactiveReminderHighlightPositions
import us.zoom.proguard.ReactiveReminderObservers
import us.zoom.proguard.ReactiveReminderTimeUtils
import us.zoom.proguard.ReactiveReminderUIHelper
import us.zoom.proguard.ReactiveReminderViewModelFactory
import us.zoom.proguard.ReminderHighlightInfo
import us.zoom.proguard.ReminderLoadMoreListener
import us.zoom.proguard.ReminderMessageItem
import us.zoom.proguard.ReminderPositionFinder
import us.zoom.proguard.ReminderRefreshListener
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.TopBarBinding
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder as MessengerInstanceImp
import us.zoom.zimmsg.reminder.ReminderManager
import us.zoom.zimmsg.teamchat.reminders.def.IMReactiveReminderFilterType
import us.zoom.zimmsg.teamchat.reminders.reactive.ReactiveReminderViewModel
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.view.mm.IMRemindMeSheetFragment
import us.zoom.zmsg.fragment.comm.ListBizContext
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.view.mm.RemindMeSheetFragment

@StabilityInferred(parameters = 0)
class IMReactiveRemindersFragment : MMCommMsgListFragment(), ReminderRefreshListener {
    companion object {
        private const val TAG = "IMReactiveRemindersFragment"

        /**
         * Bundle keys for the fragment arguments; show writes only the session and server-time
         * keys, so a fragment opened through show reads no filter type and falls back to All.
         */
        const val sessionIdKey = "notification_session_id"
        const val serverTimeKey = "notification_server_time"
        const val filterTypeKey = "reminder_filter_type"

        const val pageSize = 20

        @JvmStatic
        fun show(activity: ZMActivity, sessionId: String? = null, serverTime: Long? = null) {
            val args = Bundle().apply {
                sessionId?.let { putString(sessionIdKey, it) }
                serverTime?.let { putLong(serverTimeKey, it) }
                putBoolean("show_sub_topbar", true)
            }
            SimpleActivity.show(
                activity,
                IMReactiveRemindersFragment::class.java.name,
                args,
                0,
                false,
                true
            )
        }

        /**
         * Title and subtitle string resources for the empty view, one pair per filter type;
         * setupList looks up the current filter, and a type missing from this map leaves the empty
         * view text unchanged.
         */
        private val emptyResByFilter = hashMapOf(
            Pair(
                IMReactiveReminderFilterType.All,
                EmptyRes(
                    R.string.zm_mm_lbl_no_reminders_all_title_285622,
                    R.string.zm_mm_lbl_no_reminders_all_sub_title_285622
                )
            ),
            Pair(
                IMReactiveReminderFilterType.Upcoming,
                EmptyRes(
                    R.string.zm_mm_lbl_no_reminders_upcoming_title_285622,
                    R.string.zm_mm_lbl_no_reminders_upcoming_sub_title_285622
                )
            ),
            Pair(
                IMReactiveReminderFilterType.Past,
                EmptyRes(
                    R.string.zm_mm_lbl_no_reminders_past_title_285622,
                    R.string.zm_mm_lbl_no_reminders_past_sub_title_285622
                )
            ),
        )

        /**
         * Builds a new Handler on each call; the lazy handler field keeps one per fragment so
         * removeCallbacksAndMessages clears every post this fragment made.
         */
        private fun getMainHandler() = Handler(Looper.getMainLooper())

        /**
         * Calls requireContext, so the lazy reminderUi must first be read while the fragment is
         * attached; the load-more listener passes the edge item and current count back to the
         * fragment.
         */
        private fun getReminderUi(fragment: IMReactiveRemindersFragment) = ReminderManager(
            reminderListener(fragment),
            fragment,
            fragment.requireContext(),
        ).apply {
            setLoadMoreListener(object : ReminderLoadMoreListener {
                override fun onLoadMoreTop(topReminderMessageItem: ReminderMessageItem, currentItemCount: Int) {
                    fragment.loadMoreTop(topReminderMessageItem, currentItemCount)
                }

                override fun onLoadMoreBottom(bottomReminderMessageItem: ReminderMessageItem, currentItemCount: Int) {
                    fragment.loadMoreBottom(bottomReminderMessageItem, currentItemCount)
                }
            })
        }

        /**
         * onLastPositionChanged is ignored; a click dismisses the list helper and then asks the
         * view model to highlight the clicked reminder by session and server time.
         */
        private fun reminderListener(fragment: IMReactiveRemindersFragment) = object : ReminderManager.Listener {
            override fun onLastPositionChanged(lastPosition: Int) {
            }

            override fun onReminderClick(reminderInfo: IMProtos.ReminderInfo) {
                fragment.triggerRefresh()
                fragment.reactiveReminderViewModel.highlightReminder(reminderInfo.session, reminderInfo.svrTime)
            }

            override fun onReminderAction(
                reminderInfo: IMProtos.ReminderInfo,
                reminderMsgIsFromGroup: Boolean,
                reminderAction: RemindMeSheetFragment.Action
            ) {
                // Checked before requireActivity, which throws when the fragment is detached, so a
                // late action does nothing.
                if (fragment.activity == null) {
                    return
                }
                IMRemindMeSheetFragment.newInstance(
                    reminderInfo.session,
                    reminderInfo.msgId,
                    reminderInfo.svrTime,
                    reminderInfo.timeout,
                    reminderMsgIsFromGroup,
                    reminderAction
                ).show(fragment.requireActivity().supportFragmentManager, "RemindMeSheetFragment")
            }
        }

        /**
         * Any missing value, or a value that is not an IMReactiveReminderFilterType, falls back to
         * All.
         */
        private fun getFilterTypeOf(fragment: IMReactiveRemindersFragment): IMReactiveReminderFilterType {
            val raw = fragment.arguments?.getSerializable(filterTypeKey)
            return raw as? IMReactiveReminderFilterType ?: IMReactiveReminderFilterType.All
        }
    }

    data class EmptyRes(
        @StringRes val noItemTextViewTitleRes: Int, // be set to Empty View
        @StringRes val noItemTextViewRes: Int, // be set to Empty View
    )

    private val lookup: MessageManager by lazy {
        object : MessageManager {
            override fun findMessageItem(sessionId: String, messageId: String): ChatMessageItem? = null

            override fun findThreadItem(sessionId: String, messageId: String): ChatMessageItem? = null
        }
    }
    /**
     * Read from the arguments once, on first use, and reused by the view model factory,
     * switchFilterType and the empty-view lookup.
     */
    private val filterType by lazy { getFilterTypeOf(this) }
    private val handler by lazy { getMainHandler() }
    private val reminderUi by lazy { getReminderUi(this) }
    /**
     * Either the container's shared instance or one scoped to this fragment; it is assigned in
     * setupViewModel, and onViewCreated, onPause, onResume and onDestroyView all read it.
     */
    private lateinit var reactiveReminderViewModel: ReactiveReminderViewModel
    private lateinit var reactiveReminderObservers: ReactiveReminderObservers
    private lateinit var reactiveReminderUIHelper: ReactiveReminderUIHelper
    private lateinit var reactiveReminderTimeUtils: ReactiveReminderTimeUtils
    private lateinit var reactiveReminderHighlightPositions: ReactiveReminderHighlightPositions
    private var dialog: Dialog? = null

    /**
     * The inflated root is cast to ZMPrismDefaultTopBar, so the layout's root view must be of that
     * type; its height is set to wrap its content.
     */
    override fun initHeader(binding: TopBarBinding) {
        binding.topBarStub.apply {
            layoutResource = R.layout.layout_zm_comm_topbar
            inflate().apply {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                topBar = this as ZMPrismDefaultTopBar
            }
        }
    }

    /**
     * The fragment registers itself as a refresh listener in onResume, but a refresh notice causes
     * no action here.
     */
    override fun onRemindersRefreshed() {
    }

    override val useLegacyLayout: Boolean = true

    override val emptyLayoutId: Int? = R.layout.zm_mm_reminders_empty

    override fun getLogTag(): String = TAG

    /**
     * Puts the reminders tab title in the toolbar with default start and end buttons.
     */
    override fun getFilterToolbarConfig(): ToolbarConfig? {
        return ToolbarConfig().also {
            it.setPosition(getTitleResId())
            it.setStartButton(ToolbarConfig.DefaultButtonConfig())
            it.setEndButton(ToolbarConfig.DefaultButtonConfig())
        }
    }

    override fun getTitleResId() = MMCLTabItemDef.REMINDERS.tabNameRes()

    override fun getMessageList() = reminderUi.items

    override fun getListContext(): ListBizContext = reminderUi

    override fun getChatOption(): ChatOption = ChatOptionImpl.getInstance()

    override fun getMessengerInst(): MessengerInstance = MessengerInstanceImp.getInstance()

    override fun getNavContext(): NavContext = ChatMessageContext.getInstance()

    /**
     * Set at construction so the base class sees the reminders tab key as the session before any
     * lifecycle call.
     */
    init {
        currentSessionId = MMCLTabItemDef.REMINDERS.tabKey()
    }

    /**
     * showsDialog = false makes the fragment attach its view in place instead of in a dialog
     * window; the session registered here for outdated-message checks is removed in onDestroy with
     * the same arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false

        ZoomMessengerHolder.getInstance().getZoomMessenger()?.addSessionForOutdatedMsgCheck(
            arguments?.getString(sessionIdKey),
            3
        )
    }

    private fun clearOutdatedSessionCheck() {
        ZoomMessengerHolder.getInstance().getZoomMessenger()?.removeSessionForOutdatedMsgCheck(
            arguments?.getString(sessionIdKey),
            3
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Called after the base view is built and before onViewCreated, which reads
        // reactiveReminderUIHelper and reactiveReminderViewModel.
        setupViewModel()
        return view
    }

    private fun setupViewModel() {
        // The shared view model is used only when the parent is the container and provides one;
        // otherwise a fragment-scoped one is built.
        val isInContainer = parentFragment is IMReactiveReminderContainerFragment
        val sharedViewModel = (parentFragment as? IMReactiveReminderContainerFragment)
            ?.sharedReactiveReminderViewModel

        reactiveReminderViewModel = sharedViewModel ?: run {
            // This return leaves setupViewModel itself, so with no messenger the loading state,
            // helpers and observers below are not set up.
            val zoomMessenger = MessengerInstanceImp.getInstance().zoomMessenger ?: return
            val handle = zoomMessenger.GetReminderModuleHandle()

            val sessionId = arguments?.getString(sessionIdKey)
            // Bundle.getLong yields 0 for a missing key, so 0 is passed to the factory as null.
            val serverTime = arguments?.getLong(serverTimeKey)?.takeIf { it != 0L }

            val factory = ReactiveReminderViewModelFactory(
                filterType,
                handle,
                sessionId,
                serverTime,
            )

            // Scoped to this fragment, so the same instance comes back while the fragment's
            // ViewModelStore lives.
            ViewModelProvider(this, factory).get(ReactiveReminderViewModel::class.java)
        }

        // The list starts empty with the top spinner on; the observers' top-loading callback turns
        // it off when data arrives.
        setTopLoading(true)
        reminderUi.setItems(emptyList())

        reactiveReminderTimeUtils = ReactiveReminderTimeUtils(requireContext())
        reactiveReminderHighlightPositions = ReactiveReminderHighlightPositions()
        reactiveReminderUIHelper = ReactiveReminderUIHelper(reactiveReminderTimeUtils, reactiveReminderHighlightPositions)

        // isResumed is passed as a lambda so the observers read the resumed state when they run,
        // not when they are built.
        reactiveReminderObservers = ReactiveReminderObservers(
            reactiveReminderViewModel,
            reminderUi,
            requireContext(),
            reactiveReminderUIHelper,
            messageViewHelper,
            { isResumed },
        )

        reactiveReminderObservers.observe(
            viewLifecycleOwner,
            { setTopLoading(it) },
            { setBottomLoading(it) },
        )

        // Only a standalone fragment pushes its filter type; an embedded one leaves the shared
        // view model's filter as it is.
        if (!isInContainer) {
            reactiveReminderViewModel.switchFilterType(filterType)
        }
    }

    override fun onDestroy() {
        clearOutdatedSessionCheck()
        super.onDestroy()
    }

    /**
     * Pending highlight posts are removed before observers go away, so no delayed callback touches
     * the list after the view is destroyed.
     */
    override fun onDestroyView() {
        triggerRefresh()

        handler.removeCallbacksAndMessages(null)

        reactiveReminderObservers.removeObservers()

        reactiveReminderViewModel.clearPendingHighlight()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment closes only when reminders are disabled and neither key was passed; for
        // example, a launch from a notification with a session id stays open while reminders are
        // disabled.
        val shouldCloseFragment = if (!reactiveReminderUIHelper.isReminderEnabled()) {
            val shouldCloseForSession = arguments?.containsKey(sessionIdKey) == false
            val shouldCloseForTime = arguments?.containsKey(serverTimeKey) == false
            shouldCloseForSession && shouldCloseForTime
        } else {
            false
        }

        if (shouldCloseFragment) {
            ToastUtils.show(resources.getString(R.string.zm_mm_reminders_disabled_285622), 1)
            closeFragment()
            return
        }

        setupList()
        observeViewModel()

        val sessionId = arguments?.getString(sessionIdKey)
        // Bundle.getLong returns 0 for a missing key, so 0 is treated as "no server time" and no
        // highlight is requested.
        val serverTime = arguments?.getLong(serverTimeKey)?.takeIf { it != 0L }
        if (!sessionId.isNullOrEmpty() && serverTime != null) {
            reactiveReminderViewModel.highlightReminder(sessionId, serverTime)
        }
    }

    /**
     * reminderUi serves as the adapter; the empty-view text views are looked up with safe calls,
     * so a layout without them is left untouched.
     */
    private fun setupList() {
        val recyclerView = binding.recyclerView
        recyclerView.adapter = reminderUi
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)

        val noItemTextView = emptyView.findViewById<TextView>(R.id.noItemTextView)
        val noItemTitleView = emptyView.findViewById<TextView>(R.id.noItemTextViewTitle)
        emptyResByFilter[filterType]?.let { empty ->
            noItemTextView?.setText(
                empty.noItemTextViewRes
            )
            noItemTitleView?.setText(
                empty.noItemTextViewTitleRes
            )
        }
    }

    /**
     * Requires the base class's loadingState to be a MutableStateFlow, otherwise the cast throws.
     */
    private fun setTopLoading(loading: Boolean) {
        (loadingState as MutableStateFlow<Boolean>).value = loading
    }

    private fun setBottomLoading(loading: Boolean) {
        (bottomProgressflagDynamic as MutableStateFlow<Boolean>).value = loading
    }

    /**
     * The refresh listener is removed here and added again in onResume, so notices reach the
     * fragment only while it is resumed; both hooks also ask the view model to load more.
     */
    override fun onPause() {
        super.onPause()
        getRefreshNotifier().removeListener()
        triggerRefresh()
        reactiveReminderViewModel.loadMore()
    }

    override fun onResume() {
        super.onResume()
        getRefreshNotifier().addListener(this)
        reactiveReminderViewModel.loadMore()
    }

    private fun observeViewModel() {
        reactiveReminderViewModel.highlight.observe(viewLifecycleOwner) {
            scrollToHighlight(it)
        }
    }

    /**
     * The flag is set before the position search, so a reminder that is not found still uses up
     * the single scroll for this view; a position of -1 ends the call. The highlight is applied
     * 500 ms after the smooth scroll starts.
     */
    private fun scrollToHighlight(data: ReminderHighlightInfo?) {
        if (data == null || highlightScrolled) {
            return
        }
        highlightScrolled = true

        val index = ReminderPositionFinder.findPosition(reminderUi, data.sessionId, data.serverTime)
            .takeIf { it >= 0 } ?: return

        binding.recyclerView.smoothScrollToPosition(index)

        handler.postDelayed(
            {
                highlightItem(data, index)
            },
            500L
        )
    }

    /**
     * The highlight is stored with the current time and the row is rebound so it shows; 300 ms
     * later the highlight is dropped from the position store.
     */
    private fun highlightItem(data: ReminderHighlightInfo, position: Int) {
        reactiveReminderHighlightPositions.addHighlight(data, System.currentTimeMillis())
        reminderUi.notifyItemChanged(position)
        handler.postDelayed(
            {
                removeHighlight(data)
            },
            300L
        )
    }

    private fun removeHighlight(data: ReminderHighlightInfo) {
        reactiveReminderHighlightPositions.removeHighlight(data)
    }

    // Scrolls to a highlighted reminder only once per view.
    private var highlightScrolled = false

    /**
     * Looks up the MessageListHelperBase extension and dismisses it; without that extension
     * nothing happens.
     */
    private fun triggerRefresh() {
        ((getExtension(MessageListHelperBase::class.java) as? MessageListHelperBase)
            ?: return).dismiss()
    }

    /**
     * Anchored at the bottom item's display time with pageSize first and the current count second;
     * for 40 loaded items this calls updateVisibleRange(time, 20, 40).
     */
    private fun loadMoreBottom(next: ReminderMessageItem, currentItemCount: Int) {
        reactiveReminderViewModel.updateVisibleRange(
            next.reminderInfo.getDisplayTime(),
            pageSize,
            currentItemCount
        )
    }

    /**
     * The same call as loadMoreBottom with the two counts swapped; for 40 loaded items it calls
     * updateVisibleRange(time, 40, 20).
     */
    private fun loadMoreTop(previous: ReminderMessageItem, currentItemCount: Int) {
        reactiveReminderViewModel.updateVisibleRange(
            previous.reminderInfo.getDisplayTime(),
            currentItemCount,
            pageSize
        )
    }
}
