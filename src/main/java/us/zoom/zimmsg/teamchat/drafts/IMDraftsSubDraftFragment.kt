/*
 * Shows the user's saved chat drafts as a list and lets them refresh it, sort it, select several
 * drafts and delete them, or act on one draft from a long-press menu (select, copy, edit,
 * schedule, send now, delete). Data flows from IMDraftsViewModel LiveData into
 * IMDraftsRecyclerViewAdapter through setupObservers. User actions go back to the view model,
 * which replies through further LiveData that opens dialogs, threads, the clipboard or a schedule
 * picker. Selection mode is spread across the adapter mode, the "teamchat" navigation item's
 * bottom view and the root view model's top bar, so enterSelectMode and exitSelectMode must stay
 * paired. Send now swaps in a chat input fragment whose SendDraftCallback reports back here,
 * clears the sending flag and deletes the sent draft.
 */
package us.zoom.zimmsg.teamchat.drafts

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.fragment.SimpleMessageDialog
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.DialogUtils as AlertDialogs
import us.zoom.proguard.AppContext3
import us.zoom.proguard.ChatDialogHelper
import us.zoom.proguard.ChatInputSendListener
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatLogHelper
import us.zoom.proguard.ChatNavigator
import us.zoom.proguard.DraftData
import us.zoom.proguard.InputLimitUtils
import us.zoom.proguard.DraftListItem
import us.zoom.proguard.DraftRepository
import us.zoom.proguard.DraftRepositoryProvider
import us.zoom.proguard.DraftsViewModelFactory
import us.zoom.proguard.FilterChangedEvent
import us.zoom.proguard.FilterableTab
import us.zoom.proguard.ListRefreshEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.MenuItemIcon
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.ScheduleFeatureChecker
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TabControlViewModel
import us.zoom.proguard.TeamChatViewModel
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmAlertDialog as MessageDialog
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentDraftsIaSubDraftBinding
import us.zoom.videomeetings.databinding.ZmViewDraftSelectionContainerBinding
import us.zoom.zimmsg.draft.DraftComponent
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter.DraftsAdapterType
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter.Mode
import us.zoom.zimmsg.teamchat.drafts.model.IMDraftSortType
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel
import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment
import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment
import us.zoom.zmsg.list.AbsSecondaryFragment
import us.zoom.zmsg.list.TabLifecycle
import us.zoom.zmsg.list.TabStateProvider

/**
 * Implements FilterableTab so the host can push sort and filter events, and TabStateProvider so
 * the host can ask for visibility, scroll to the top and route back presses here.
 */
class IMDraftsSubDraftFragment : ZMFragment(), FilterableTab<DraftListItem>, TabStateProvider {

    /**
     * Null outside the view lifecycle. The binding getter throws if it is read then, so
     * SendDraftCallback reads this field directly and tolerates a destroyed view.
     */
    private var _binding: ZmFragmentDraftsIaSubDraftBinding? = null
    /**
     * Inflated next to the main layout but never added to it; enterSelectMode hands its root to
     * the navigation item as a bottom view.
     */
    private var _selectionBinding: ZmViewDraftSelectionContainerBinding? = null
    /**
     * Host callbacks for mode, emptiness and deletion; every call is null-safe, so with no
     * listener these notifications are dropped.
     */
    var draftListener: DraftListener? = null
    /**
     * Created in onViewCreated; onBack, onUnselectedTabEventForNavBar and the select-mode methods
     * throw if they are called before that.
     */
    private lateinit var draftsRecyclerViewAdapter: IMDraftsRecyclerViewAdapter

    // set while a draft is being sent from the context menu.

    private var isMessageSending = false

    /**
     * Activity-scoped; obtained in onViewCreated and cleared in onDestroyView.
     */
    private var tabControlViewModel: TabControlViewModel? = null
    /**
     * Used to hide or restore the top bar around selection mode; it is nulled in onDestroyView, so
     * each call on it is null-safe.
     */
    private var rootViewModel: TeamChatViewModel? = null

    /**
     * Fragment-scoped and built lazily on first access by a factory that takes the drafts
     * repository and sort source from DraftComponent and a draft repository from
     * DraftRepositoryProvider, all bound to the same messenger instance.
     */
    private val draftsViewModel: IMDraftsViewModel by viewModels(
        factoryProducer = {
            val draftsRepository =
                DraftComponent.getInstance(ZoomMessengerHolder.getInstance()).getDraftsRepository()
            val sortSource = DraftComponent.getInstance(ZoomMessengerHolder.getInstance()).getSortSource()
            val draftRepository: DraftRepository =
                DraftRepositoryProvider.getRepository(ZoomMessengerHolder.getInstance())
            DraftsViewModelFactory(draftsRepository, sortSource, draftRepository)
        }
    )

    /**
     * Activity-scoped, so it is shared with the other tabs; used to find the "teamchat" item and
     * to test for the tablet landscape layout.
     */
    private val navigationViewModel: NavigationViewModel by activityViewModels()

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding: ZmFragmentDraftsIaSubDraftBinding
        get() = _binding!!

    private val selectionBinding: ZmViewDraftSelectionContainerBinding
        get() = _selectionBinding!!

    /**
     * Each value is both the id set on a PrismMenuItem and the key matched in the menu click
     * listener, so the values must stay unique.
     */
    enum class ContextMenu(val value: Int) {
        SELECT(0), // Select
        COPY(1), // Copy
        EDIT(2), // Edit
        SCHEDULE(3), // Schedule
        SEND_NOW(4), // Send now
        DELETE(5)  // Delete
    }

    /**
     * Implemented by the host to follow selection mode, whether any drafts exist, and deletions.
     */
    interface DraftListener {
        fun onModeChanged(mode: Mode)
        fun onDraftsExistChanged(isExist: Boolean)
        fun onDraftsDeleted()
        fun onDraftsChanged()
    }

    /**
     * Converts the event's raw type into IMDraftSortType and passes it to sort; a null event is
     * ignored.
     */
    override fun onSortChanged(sort: ListRefreshEvent<DraftListItem>?) {
        if (sort != null) {
            sort(IMDraftSortType.findByValue(sort.type))
        }
    }

    /**
     * Filter events have no effect on the drafts list.
     */
    override fun onFilterChanged(filter: FilterChangedEvent<DraftListItem>?) {
        //do nothing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both layouts are inflated without a parent; only the main one is returned as the
        // fragment view.
        _binding = ZmFragmentDraftsIaSubDraftBinding.inflate(inflater)
        _selectionBinding = ZmViewDraftSelectionContainerBinding.inflate(inflater)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made each time the view is recreated, so the mode and selection do not
        // survive a view destruction.
        draftsRecyclerViewAdapter = IMDraftsRecyclerViewAdapter(DraftsAdapterType.Draft)
        binding.draftRecyclerView.adapter = draftsRecyclerViewAdapter
        binding.draftRecyclerView.layoutManager = LinearLayoutManager(activity)

        // The spinner started by the swipe is turned off by the loading observer.
        binding.swipeRefreshLayout.setOnRefreshListener {
            draftsViewModel.loadDraftsList()
        }


        // The log event depends on the state before the toggle: with no drafts selected it logs
        // select-all, and with any selected it logs deselect-all.
        selectionBinding.selectAllButton.setOnClickListener {
            if (draftsRecyclerViewAdapter.getSelectedDrafts().isEmpty()) {
                ChatLogHelper.logSelectAll(ZoomMessengerHolder.getInstance())
            } else {
                ChatLogHelper.logDeselectAll(ZoomMessengerHolder.getInstance())
            }
            draftsRecyclerViewAdapter.toggleSelectAll()
        }
        // Activity-scoped view models are fetched here because requireActivity needs an attached
        // fragment.
        tabControlViewModel = ViewModelProvider(requireActivity())[TabControlViewModel::class.java]
        rootViewModel = TeamChatViewModel.getInstance(requireActivity())
        // The delete button only opens a confirmation dialog, but the log call runs at once,
        // whether or not the user confirms.
        selectionBinding.selectDeleteButton.setOnClickListener {
            deleteSelectedDraft()
            ChatLogHelper.logDeleteSelected(ZoomMessengerHolder.getInstance())
        }

        draftsRecyclerViewAdapter.setListener(object :
            IMDraftsRecyclerViewAdapter.DraftActionListener {
            // A click with no data or no draft id returns early through the elvis operator;
            // otherwise the view model handles the edit request.
            override fun onItemClicked(data: DraftData?) {
                draftsViewModel.requestToEdit(data?.draftId ?: return)
            }

            // Returns false when there is no draft id, so the long press is not consumed. The
            // anchor view goes to the view model because the contextMenu observer needs it to
            // place the menu.
            override fun onItemLongClicked(view: View?, data: DraftData?): Boolean {
                draftsViewModel.openContextMenu(data?.draftId ?: return false, view)
                return true
            }

            // Keeps the selection bar in step with the adapter. Example: 3 of 5 selected shows
            // delete with count 3 and "select all", 5 of 5 shows "deselect all", and 0 hides the
            // delete button.
            override fun onSelectionCountChanged(count: Int, total: Int) {
                if (count == 0) {
                    selectionBinding.selectDeleteButton.visibility = View.GONE
                } else {
                    selectionBinding.selectDeleteButton.visibility = View.VISIBLE
                    selectionBinding.selectDeleteButton.text =
                        getString(R.string.zm_draft_tab_delete_delete_count_478534, count)
                }

                // Because count == 0 is checked first, an empty list with nothing selected shows
                // "select all", not "deselect all".
                if (count == 0 || count != total) {
                    selectionBinding.selectAllButton.text =
                        getString(R.string.zm_draft_tab_delete_select_all_478534)
                } else {
                    selectionBinding.selectAllButton.text =
                        getString(R.string.zm_draft_tab_delete_deselect_all_478534)
                }
            }
        })
        // Registered last because the observers use the adapter, which must already exist.
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so drafts changed elsewhere show up on return.
        draftsViewModel.loadDraftsList()
    }

    /**
     * Drops the bindings and view-scoped references; the adapter stays until the next
     * onViewCreated replaces it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootViewModel = null
        _binding = null
        _selectionBinding = null
        tabControlViewModel = null
    }

    /**
     * VISIBLE only when the fragment is both resumed and visible; a resumed but hidden tab reports
     * CREATED.
     */
    override fun getCurrentState(): TabLifecycle.State {
        return if (isResumed && isVisible) {
            TabLifecycle.State.VISIBLE
        } else {
            TabLifecycle.State.CREATED
        }
    }

    override fun notifyScrollToTheTop() {
        binding.draftRecyclerView.scrollToPosition(0)
    }

    /**
     * In selection mode a back press leaves that mode and is consumed; otherwise it returns false
     * so the host handles it.
     */
    override fun onBack(): Boolean {
        val mode = draftsRecyclerViewAdapter.getMode()

        if (mode == Mode.Edit) {
            exitSelectMode()
            return true
        }
        return false
    }

    private fun setupObservers() {
        // The refresh spinner follows the view model's loading flag.
        draftsViewModel.loading.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = it!!
        }
        // Replaces and redraws the whole list, then swaps the list for the empty view when no
        // drafts remain.
        draftsViewModel.draftsList.observe(viewLifecycleOwner) { list ->
            draftsRecyclerViewAdapter.setItems(list)
            draftsRecyclerViewAdapter.notifyDataSetChanged()
            if (list.isEmpty()) {
                binding.emptyViewLayout.visibility = View.VISIBLE
                binding.swipeRefreshLayout.visibility = View.GONE
            } else {
                binding.emptyViewLayout.visibility = View.GONE
                binding.swipeRefreshLayout.visibility = View.VISIBLE
            }
        }
        // The pair's two values are passed unchanged as openThread's second and third arguments.
        draftsViewModel.openThreadEvent.observe(viewLifecycleOwner) {
            ChatDialogHelper.openThread(requireActivity(), it.first, it.second, null)
        }
        draftsViewModel.deletedDraftIds.observe(viewLifecycleOwner) { ids ->
            // items carrying only the id are enough for the adapter to find the deleted drafts
            for (draftId in ids!!) {
                draftsRecyclerViewAdapter.removeItem(DraftData("", "", draftId = draftId))
            }
        }
        // A single changed draft is updated in place without reloading the whole list.
        draftsViewModel.singleDraft.observe(viewLifecycleOwner) {
            draftsRecyclerViewAdapter.updateItem(it)
        }
        // The pair's first value is a status code and the second is passed back to the view model.
        // Code 3 shows a blocking dialog with only OK, code 2 asks for confirmation, and any other
        // code does nothing here.
        draftsViewModel.scheduleStatus.observe(viewLifecycleOwner) { result ->
            if (result.first == 3) {
                val message = getString(R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192)
                val dialog = SimpleMessageDialog.newInstance(
                    message,
                    getString(R.string.zm_draft_tab_dlp_unable_to_schedule_548175)
                )
                dialog.setButtonText(R.string.zm_btn_ok)
                // If no fragment manager is returned, the dialog is not shown.
                getFragmentManagerByType(1)?.let { dialog.show(it, "dlp_user_action_block") }
            } else if (result.first == 2) {
                val message = getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192)
                val activity = requireActivity()
                // The prompt only appears when the host activity is a ZMActivity; otherwise
                // neither dlpOk nor dlpCancel is called for this status.
                if (activity is ZMActivity) {
                    AlertDialogs.showConfirmDialog(
                        activity,
                        getString(R.string.zm_draft_tab_dlp_schedule_message_548175),
                        message,
                        R.string.zm_scheduled_message_send_button_479453,
                        R.string.zm_btn_cancel,
                        true,
                        { _: DialogInterface?, _: Int ->
                            draftsViewModel.dlpOk(result.second)
                        },
                        { _: DialogInterface?, _: Int ->
                            draftsViewModel.dlpCancel(result.second)
                        }
                    )
                }
            }
        }
        // The plain draft text goes to the clipboard, and the serialized protobuf bytes of the
        // whole info ride along in the intent under "draft_copy_text". A null value is ignored.
        draftsViewModel.copyMessage.observe(viewLifecycleOwner) { info ->
            if (info != null) {
                val intent = Intent()
                intent.putExtra("draft_copy_text", info.toByteArray())
                ZmMimeTypeUtils.copyText(context, "draft_copy_clipboard", info.draft, null, intent, false)
            }
        }
        // Events without an anchor view or draft info are dropped silently.
        draftsViewModel.contextMenu.observe(viewLifecycleOwner) { event ->
            val anchorView = event.anchorView ?: return@observe
            val info = event.draftItemInfo ?: return@observe
            showContextMenu(anchorView, info, event.draftEnabled, event.scheduleEnabled)
        }
        // Each emitted draft id opens a new date-time picker whose schedule result goes to a
        // DraftScheduleListener holding this fragment.
        draftsViewModel.scheduledTime.observe(viewLifecycleOwner) {
            val pickerFragment = MMScheduledMessageDateTimePickerFragment()
            pickerFragment.setDraftId(it)
            pickerFragment.setOnScheduleListener(DraftScheduleListener(this))
            pickerFragment.show(
                ZoomMessengerHolder.getInstance(),
                requireActivity().supportFragmentManager,
                "MMChatInputFragment",
                false
            )
        }
        // Only true counts as empty: for false or null the empty view is hidden and the listener
        // is told that drafts exist.
        draftsViewModel.empty.observe(viewLifecycleOwner) {
            binding.emptyViewLayout.visibility = if (it == true) View.VISIBLE else View.GONE
            draftListener?.onDraftsExistChanged(it != true)
        }
        // Each known error type opens an OK-only dialog, and NoSession and NoSessionToEdit share
        // the same message; any other value is ignored.
        draftsViewModel.errorType.observe(viewLifecycleOwner) {
            when (it) {
                IMDraftsViewModel.DraftsErrorType.NoSession -> showErrorDialog(R.string.zm_draft_error_no_permission_683421)
                IMDraftsViewModel.DraftsErrorType.NoThread -> showErrorDialog(R.string.zm_draft_error_no_recipient_683421)
                IMDraftsViewModel.DraftsErrorType.NoSessionToEdit -> showErrorDialog(R.string.zm_draft_error_no_permission_683421)
                IMDraftsViewModel.DraftsErrorType.NoThreadToEdit -> showErrorDialog(R.string.zm_draft_error_no_thread_683421)
                IMDraftsViewModel.DraftsErrorType.Archived -> showErrorDialog(R.string.zm_draft_tab_unable_to_edit_short_478534)
                else -> {}
            }
        }
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog.
     */
    private fun showErrorDialog(messageRes: Int) {
        MessageDialog.Builder(requireContext())
            .setMessage(messageRes)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .show()
    }

    /**
     * Builds one menu item with the given id and icon; only the Delete item passes destructive =
     * true.
     */
    private fun buildMenuItem(text: String, icon: MenuItemIcon, id: Int, destructive: Boolean = false) =
        PrismMenuItem(text).apply {
            setId(id)
            setIcon(icon)
            prismTheme.setDestructiveTheme(destructive)
        }

    /**
     * Builds two menu sections, with Delete alone in the second. Example: with draftEnabled false
     * the first section is only Select and Copy; with draftEnabled true and the schedule feature
     * off it is Select, Copy, Edit and Send now.
     */
    private fun showContextMenu(
        anchorView: View,
        data: ZMsgProtos.DraftItemInfo,
        draftEnabled: Boolean,
        scheduleEnabled: Boolean
    ) {

        val actionsSection1 = arrayListOf<PrismMenuItem>().apply {
            add(
                buildMenuItem(
                    getString(R.string.zm_mm_draft_tab_select_997771),
                    MenuItemIcon(R.drawable.ic_im_draft_select),
                    ContextMenu.SELECT.value
                )
            )
            add(
                buildMenuItem(
                    getString(R.string.zm_mm_draft_tab_copy_996771),
                    MenuItemIcon(R.drawable.ic_im_draft_copy),
                    ContextMenu.COPY.value
                )
            )
            if (draftEnabled) {
                add(
                    buildMenuItem(
                        getString(R.string.zm_mm_draft_tab_edit_996771),
                        MenuItemIcon(R.drawable.ic_im_draft_edit),
                        ContextMenu.EDIT.value
                    )
                )
                // Schedule needs both the event's scheduleEnabled flag and the global schedule
                // feature check.
                if (scheduleEnabled && ScheduleFeatureChecker.isScheduleEnabled(ZoomMessengerHolder.getInstance())) {
                    add(
                        buildMenuItem(
                            getString(R.string.zm_mm_draft_tab_schedule_996771),
                            MenuItemIcon(R.drawable.ic_im_draft_clock),
                            ContextMenu.SCHEDULE.value
                        )
                    )
                }
                add(
                    buildMenuItem(
                        getString(R.string.zm_mm_draft_tab_send_now_996771),
                        MenuItemIcon(R.drawable.ic_im_draft_send),
                        ContextMenu.SEND_NOW.value
                    )
                )
            }
        }

        val actionsSection2 = arrayListOf<PrismMenuItem>().apply {
            add(
                buildMenuItem(
                    getString(R.string.zm_mm_draft_tab_delete_996771),
                    MenuItemIcon(R.drawable.ic_im_draft_trash),
                    ContextMenu.DELETE.value,
                    destructive = true
                )
            )
        }

        // The paddings are given in dp and converted to pixels, while the item height comes from a
        // dimension resource.
        ActionMenu.show(binding.root.context, anchorView) {
            setMenuSections(listOf(actionsSection1, actionsSection2))
            setHorizontalPadding(AppContext3.toPx(16))
            setVerticalPadding(AppContext3.toPx(4))
            setItemHeight(resources.getDimensionPixelSize(R.dimen.zm_im_draft_menu_height))
            setOnMenuItemClickListener { item ->
                when (item.id) {
                    // Enters selection mode first, then toggles the long-pressed draft's selection
                    // in the adapter.
                    ContextMenu.SELECT.value -> {
                        enterSelectMode()
                        draftsRecyclerViewAdapter.toggleSelection(data.draftId)
                    }

                    ContextMenu.COPY.value -> {
                        draftsViewModel.loadMessageToCopy(data.draftId)
                    }

                    // Edit only goes ahead when the session is supported; otherwise a toast shows
                    // the limit reason, or nothing happens when the reason is empty.
                    ContextMenu.EDIT.value -> {
                        if (ChatNavigator.isSessionSupported(data.sessionId)) {
                            draftsViewModel.requestToEdit(data.draftId)
                            ChatLogHelper.logEdit(ZoomMessengerHolder.getInstance())
                        } else {
                            val checkMessage = ChatNavigator.getLimitReason(data.sessionId)
                            if (!StringUtils.isEmpty(checkMessage)) {
                                ToastUtils.showToast(checkMessage, 1)
                            }
                        }
                    }

                    ContextMenu.SCHEDULE.value -> {
                        draftsViewModel.scheduleMessage(data.draftId)
                        ChatLogHelper.logSchedule(ZoomMessengerHolder.getInstance())
                    }

                    ContextMenu.SEND_NOW.value -> {
                        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
                        val draftMsgMgr = zoomMessenger?.draftMessageMgr
                        // Send now is ignored with no feedback if there is no messenger, no draft
                        // manager, or a poor connection. It is also ignored while an earlier send
                        // is running: isMessageSending is set in onInputReady and cleared by
                        // onSendFailed, onMessageSent or onCommentSent.
                        if (zoomMessenger == null || !zoomMessenger.isConnectionGood || isMessageSending || draftMsgMgr == null) {
                            return@setOnMenuItemClickListener
                        }

                        // A missing draft counts as length 0. Example: with a limit of 4000, a
                        // 4001-character draft shows the warning and returns before the spinner or
                        // active draft is touched.
                        val draftSync = draftMsgMgr.getDraftInfo(data.draftId)
                        val draftLength = (draftSync?.draft ?: "").length
                        if (draftLength > InputLimitUtils.getMaxInputLength(
                                ZoomMessengerHolder.getInstance(),
                                data.sessionId
                            )
                        ) {
                            ToastUtils.showToast(R.string.zm_im_draft_exceeding_length_warning_831756, 1)
                            return@setOnMenuItemClickListener
                        }

                        // The refresh spinner marks the send in progress. Only
                        // SendDraftCallback.onSendFailed turns it off.
                        binding.swipeRefreshLayout.isRefreshing = true

                        //set the draft that needs to be sent as the current active draft
                        draftMsgMgr.setActiveDraft(data.draftId)
                        // a chat input fragment for the draft's session sends the message
                        val mmMessageFragment =
                            ChatInputFactory.getInstance().getUiProvider()
                                .createChatInputFragment(null as Intent?, data.sessionId, data.threadId, null)

                        // The callback gets both this fragment and the input fragment, so
                        // onInputReady can trigger performSend on the input fragment.
                        mmMessageFragment?.let {
                            it.setSendDraftMode(true)
                            it.setSendListener(SendDraftCallback(this@IMDraftsSubDraftFragment, data, it))
                            // The input fragment goes into chat_input_fragment_layout;
                            // commitAllowingStateLoss lets the commit go through even after the
                            // state is saved. Without a fragment manager it is never attached, but
                            // send-now is still logged.
                            val fragmentManager = getFragmentManagerByType(1)
                            if (fragmentManager != null) {
                                val transaction = fragmentManager.beginTransaction()
                                transaction.replace(
                                    R.id.chat_input_fragment_layout,
                                    mmMessageFragment
                                )
                                transaction.commitAllowingStateLoss()
                            }

                            ChatLogHelper.logSendNow(ZoomMessengerHolder.getInstance())
                        }
                    }

                    // Unlike multi-delete and delete-all, deleting from the menu asks for no
                    // confirmation.
                    ContextMenu.DELETE.value -> {
                        draftsViewModel.requestToDelete(
                            data.draftId,
                            data.sessionId,
                            data.threadId
                        )
                        ChatLogHelper.logDelete(ZoomMessengerHolder.getInstance())
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Confirms with the front activity; delete-all is logged as soon as the dialog opens, not on
     * confirmation.
     */
    fun deleteAll() {
        AlertDialogs.showConfirmDialog(
            ZMActivity.getFrontActivity(),
            getString(R.string.zm_draft_tab_delete_delete_all_478534),
            getString(R.string.zm_draft_tab_delete_delete_all_alert_478534),
            R.string.zm_draft_tab_delete_delete_all_478534,
            R.string.zm_draft_tab_cancel_478534
        ) { _: DialogInterface?, _: Int ->
            draftsViewModel.requestToDeleteAll()
        }
        ChatLogHelper.logDeleteAll(ZoomMessengerHolder.getInstance())
    }

    /**
     * Logs the sort type and hands it to the view model, which re-sorts the list.
     */
    fun sort(sortType: IMDraftSortType) {
        Logger2.info(TAG, "sort with: $sortType")
        draftsViewModel.setSortType(sortType)
    }

    /**
     * The selected list is captured when the dialog opens, and confirming deletes that list.
     * onDraftsDeleted fires right after the request is made, not after it completes.
     */
    private fun deleteSelectedDraft() {
        val selectedDraft: List<DraftData> = draftsRecyclerViewAdapter.getSelectedDrafts()

        AlertDialogs.showConfirmDialog(
            ZMActivity.getFrontActivity(),
            getString(R.string.zm_draft_tab_delete_delete_seleted_alert_title_478534),
            getString(
                R.string.zm_draft_tab_delete_delete_seleted_alert_478534,
                selectedDraft.size.toString()
            ),
            R.string.zm_draft_tab_delete_delete_478534,
            R.string.zm_draft_tab_cancel_478534
        ) { _: DialogInterface?, _: Int ->
            draftsViewModel.requestToDeleteSelected(selectedDraft)
            draftListener?.onDraftsDeleted()
            // This leaves selection mode through exitSelectMode.
            exitSelectMode()
        }
    }

    /**
     * Enter selection mode.
     */
    fun enterSelectMode() {
        // Pull-to-refresh is disabled so a swipe cannot reload the list while drafts are being
        // selected.
        binding.swipeRefreshLayout.isEnabled = false
        draftsRecyclerViewAdapter.setMode(Mode.Edit)

        // The selection bar becomes the "teamchat" item's bottom view. On tablet landscape the
        // list gets bottom padding so the bar does not cover its last rows. Nothing is attached
        // when the item is missing.
        navigationViewModel.getItem("teamchat")?.let {
            it.setBottomView(selectionBinding.root)
            if (navigationViewModel.isTabletLandscapeOnly()) {
                val bottom = requireContext().resources.getDimensionPixelSize(
                    R.dimen.zm_height_84dp
                )
                binding.swipeRefreshLayout.setPadding(0, 0, 0, bottom)
            }
        }

        // The root view model's selection mode is only entered when the parent is an
        // AbsSecondaryFragment whose top bar is hidden.
        val parentFragment = parentFragment
        if (parentFragment is AbsSecondaryFragment<*, *> && !parentFragment.isTopBarShown()) {
            rootViewModel?.enterSelectionMode()
        }

        draftListener?.onModeChanged(Mode.Edit)
        ChatLogHelper.logEnterSelectMode(ZoomMessengerHolder.getInstance())
    }

    /**
     * Exit selection mode.
     */
    public fun exitSelectMode() {
        // Undoes enterSelectMode step by step. exitSelectionMode is called every time, but
        // restoreTopBar only under the same parent condition that enterSelectMode checks.
        binding.swipeRefreshLayout.isEnabled = true
        cancelSelectMode()
        rootViewModel?.exitSelectionMode()

        if (navigationViewModel.isTabletLandscapeOnly()) {
            binding.swipeRefreshLayout.setPadding(0, 0, 0, 0)
        }

        val parentFragment = parentFragment
        if (parentFragment is AbsSecondaryFragment<*, *> && !parentFragment.isTopBarShown()) {
            rootViewModel?.restoreTopBar()
        }
    }

    /**
     * Cancel selection mode.
     */
    private fun cancelSelectMode() {

        // Resets only the adapter, the listener and the bottom view; refreshing and the top bar
        // are handled by exitSelectMode, its only caller.
        draftsRecyclerViewAdapter.setMode(Mode.Normal)

        draftListener?.onModeChanged(Mode.Normal)

        navigationViewModel.getItem("teamchat")?.let {
            it.setBottomView(null)
        }
    }

    /**
     * Call it when the tab is unselected for Team Chat.
     * @param uniqueId unique id of the tab.
     * */
    public fun onUnselectedTabEventForNavBar(uniqueId: String) {
        // Only the "teamchat" id matters, and only while the adapter is in selection mode.
        if (uniqueId == "teamchat") {
            if (draftsRecyclerViewAdapter.getMode() == Mode.Edit) {
                exitSelectMode()
            }
        }
    }

    /**
     * Holds strong references to both fragments. Every callback writes the owning fragment's
     * isMessageSending, and the success paths delete the sent draft through its view model.
     */
    class SendDraftCallback(
        private val fragment: IMDraftsSubDraftFragment,
        private val info: ZMsgProtos.DraftItemInfo,
        private val fragment1: MMChatInputFragment
    ) : ChatInputSendListener {
        override fun onSendFailed(sessionId: String?, messageId: String?) {
            // The fragment's binding only exists between onCreateView and onDestroyView, so it
            // is skipped when absent.
            fragment._binding?.swipeRefreshLayout?.isRefreshing = false
            fragment.isMessageSending = false
        }

        /**
         * On success, shows a toast, deletes the sent draft and clears the sending flag, so a
         * later send-now is accepted again.
         */
        override fun onMessageSent(
            sessionId: String?,
            messageId: String?
        ) {
            ToastUtils.showToast(R.string.zm_draft_tab_sent_message_478534, 1)
            fragment.draftsViewModel.requestToDelete(
                info.draftId,
                info.sessionId,
                info.threadId
            )
            fragment.isMessageSending = false
        }

        /**
         * Handled the same way as onMessageSent.
         */
        override fun onCommentSent(sessionId: String?, messageId: String?, commentId: String?) {
            ToastUtils.showToast(R.string.zm_draft_tab_sent_message_478534, 1)
            fragment.draftsViewModel.requestToDelete(
                info.draftId,
                info.sessionId,
                info.threadId
            )
            fragment.isMessageSending = false
        }

        /**
         * Sets the sending flag before the send starts, then posts performSend to the main looper
         * so it runs after this callback returns, not inside it.
         */
        override fun onInputReady() {
            fragment.isMessageSending = true
            val handler = Handler(Looper.getMainLooper())
            handler.post { fragment1.performSend() }
        }

        /**
         * Never intercepts, so the input fragment always goes ahead with its send.
         */
        override fun shouldInterceptSend(): Boolean = false
    }

    companion object {
        /**
         * Tag for Logger2 output from this fragment.
         */
        private const val TAG = "IMDraftsSubDraftFragment"
    }
}
