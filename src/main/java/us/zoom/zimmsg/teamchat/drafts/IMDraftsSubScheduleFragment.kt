/*
 * Shows the scheduled-message tab of the drafts screen and turns IMScheduleViewModel LiveData into
 * list, toast, dialog and menu changes. onViewCreated builds the recycler adapter and wires
 * refresh and item clicks to the view model, then setupObserver routes each LiveData to a handler
 * in the companion. A long press goes through the view model, which emits a ContextMenuModel; its
 * observer builds a popup whose clicks reach handleContextMenuItem. "Send now" mounts a chat input
 * fragment in send-draft mode, and MessageSendCallback fires the send and deletes the schedule
 * once it succeeds, with isMessageSending blocking a second send meanwhile.
 */
package us.zoom.zimmsg.teamchat.drafts

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.ChatDialogHelper
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatInputSendListener
import us.zoom.proguard.ChatNavigator
import us.zoom.proguard.PrismMenuItem as ContextMenuItem
import us.zoom.proguard.ActionMenu as ContextMenuPopup
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.DraftData as DraftItem
import us.zoom.proguard.ChatLogHelper
import us.zoom.proguard.FilterChangedEvent as DraftsFilterEvent
import us.zoom.proguard.DraftRepositoryProvider
import us.zoom.proguard.ListRefreshEvent as DraftsSortEvent
import us.zoom.proguard.DraftListItem as DraftsTabOption
import us.zoom.proguard.FilterableTab as DraftsTabPage
import us.zoom.proguard.InputLimitUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MenuItemIcon as MenuIcon
import us.zoom.proguard.ScheduleViewModelFactory
import us.zoom.proguard.ScheduledDraftHelper
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentDraftsIaSubScheduleBinding
import us.zoom.zimmsg.draft.DraftComponent
import us.zoom.zimmsg.module.ZoomMessengerHolder as IMMessengerInstance
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter
import us.zoom.zimmsg.teamchat.drafts.model.IMScheduleSortType
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMScheduleViewModel
import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment
import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment

/**
 * Implements DraftsTabPage so the tab host can push scroll-to-top, sort and filter events into
 * this page.
 */
class IMDraftsSubScheduleFragment : ZMFragment(), DraftsTabPage<DraftsTabOption> {

    /**
     * Created lazily on first access through the companion factory and scoped to this fragment, so
     * it survives view recreation but not fragment removal.
     */
    private val scheduleViewModel: IMScheduleViewModel by viewModels { getViewModelFactory() }

    /**
     * Holds the view binding only between onCreateView and onDestroyView; outside that window it
     * is null.
     */
    private var _binding: ZmFragmentDraftsIaSubScheduleBinding? = null
    /**
     * Non-null accessor that throws when the view is gone, so only code running while the view
     * exists may use it. Late callbacks read _binding instead.
     */
    private val binding: ZmFragmentDraftsIaSubScheduleBinding
        get() = _binding!!

    /**
     * Each value becomes a menu item id, and handleContextMenuItem matches clicks by comparing
     * menuItem.id to these values, so the values must stay distinct.
     */
    enum class ContextMenu(val value: Int) {
        COPY(0),
        EDIT_SCHEDULE(1),
        EDIT(2),
        SEND_NOW(3),
        CANCEL_SCHEDULE(4),
        DELETE(5),
    }


    /**
     * Builds one popup entry whose id is actionValue. isDelete switches on the destructive theme,
     * which only the DELETE entry requests.
     */
    private fun buildMenuItem(
        title: String,
        icon: MenuIcon,
        actionValue: Int,
        isDelete: Boolean = false,
    ): ContextMenuItem {
        return ContextMenuItem(title).apply {
            setId(actionValue)
            setIcon(icon)
            prismTheme.setDestructiveTheme(isDelete)
        }
    }

    /**
     * Builds two sections. Copy is always in the first section, and Delete is always alone in the
     * second. Edit time, Edit, Send now and Cancel are added only when isDraftEnabled and
     * isCanChat are both true. For example, enabled drafts in a chat the user cannot post to offer
     * only Copy and Delete.
     */
    private fun showContextMenu(
        target: View,
        collectItemInfo: ZMsgProtos.DraftItemInfo,
        isDraftEnabled: Boolean,
        isCanChat: Boolean,
    ) {
        val menuItemList: ArrayList<ContextMenuItem> = arrayListOf()
        menuItemList.add(
            buildMenuItem(
                getString(R.string.zm_mm_draft_tab_copy_996771),
                MenuIcon(R.drawable.ic_im_draft_copy),
                ContextMenu.COPY.value
            )
        )
        if (isDraftEnabled && isCanChat) {
            menuItemList.add(
                buildMenuItem(
                    getString(R.string.zm_mm_draft_tab_edit_scheduled_time_996771),
                    MenuIcon(R.drawable.ic_im_draft_clock),
                    ContextMenu.EDIT_SCHEDULE.value
                )
            )

            menuItemList.add(
                buildMenuItem(
                    getString(R.string.zm_mm_draft_tab_edit_996771),
                    MenuIcon(R.drawable.ic_im_draft_edit),
                    ContextMenu.EDIT.value
                )
            )

            menuItemList.add(
                buildMenuItem(
                    getString(R.string.zm_mm_draft_tab_send_now_996771),
                    MenuIcon(R.drawable.ic_im_draft_send),
                    ContextMenu.SEND_NOW.value
                )
            )

            menuItemList.add(
                buildMenuItem(
                    getString(R.string.zm_mm_draft_tab_cancel_schedule_996771),
                    MenuIcon(R.drawable.zm_schedule_menu_cancel),
                    ContextMenu.CANCEL_SCHEDULE.value
                )
            )
        }

        val menuItemDeleteList: ArrayList<ContextMenuItem> = arrayListOf()

        menuItemDeleteList.add(
            buildMenuItem(
                getString(R.string.zm_mm_draft_tab_delete_996771),
                MenuIcon(R.drawable.ic_im_draft_trash),
                ContextMenu.DELETE.value,
                isDelete = true
            )
        )

        // Inside the lambda `this` is the popup itself, which is handed on as the menu to
        // configure.
        ContextMenuPopup.show(binding.root.context, target, {
            showContextMenuSheet(
                menuItemList,
                menuItemDeleteList,
                this@IMDraftsSubScheduleFragment,
                collectItemInfo,
                this
            )
        })
    }


    /**
     * Called by the tab host; jumps to the first row without animation.
     */
    override fun notifyScrollToTheTop() {
        binding.scheduleRecyclerView.scrollToPosition(0);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ZmFragmentDraftsIaSubScheduleBinding.inflate(inflater)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the fragment holds no views after the view is destroyed. Observers
        // tied to viewLifecycleOwner stop at the same point.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list picks up changes made on other screens, such as a
        // new time set in the picker.
        scheduleViewModel.loadScheduledMessages()
    }

    /**
     * Assigned in onViewCreated before setupObserver runs. The list observers dereference it, so
     * that order must be kept.
     */
    private lateinit var draftsRecyclerViewAdapter: IMDraftsRecyclerViewAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        draftsRecyclerViewAdapter =
            IMDraftsRecyclerViewAdapter(IMDraftsRecyclerViewAdapter.DraftsAdapterType.Schedule)

        binding.scheduleRecyclerView.adapter = draftsRecyclerViewAdapter
        binding.scheduleRecyclerView.layoutManager = LinearLayoutManager(activity)

        // Pull-to-refresh just asks the view model to reload; the spinner is then driven by the
        // loadingState observer.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshDrafts(this) }

        draftsRecyclerViewAdapter.setListener(object : IMDraftsRecyclerViewAdapter.DraftActionListener {
            override fun onItemClicked(draftInfo: DraftItem?) {
                // A null draft or draft id returns early with no action.
                scheduleViewModel.openSchedule(draftInfo?.draftId ?: return)
            }

            override fun onItemLongClicked(anchor: View?, draftInfo: DraftItem?): Boolean {
                // Returns true to consume the long press. Whether a menu appears is decided by the
                // view model through the contextMenu LiveData.
                scheduleViewModel.openContextMenu(draftInfo?.draftId, anchor)
                return true
            }

            // Selection counts are not used on this tab.
            override fun onSelectionCountChanged(count: Int, allCount: Int) {

            }
        })

        // Must run after the adapter is assigned, because list observers may fire immediately with
        // cached values.
        setupObserver()
    }

    /**
     * Every observer is bound to viewLifecycleOwner and passes the fragment to a companion
     * handler, so handlers never outlive the view whose binding they use.
     */
    fun setupObserver() {
        scheduleViewModel.loadingState.observe(
            viewLifecycleOwner,
            Observer { observeRefreshing(this, it!!) }
        )
        scheduleViewModel.scheduledMessages.observe(
            viewLifecycleOwner,
            Observer { observeDrafts(this, it) }
        )
        scheduleViewModel.sharedSpaceMessages.observe(
            viewLifecycleOwner,
            Observer { observeAddedDrafts(this, it) }
        )
        scheduleViewModel.empty.observe(
            viewLifecycleOwner,
            Observer { observeEmptyState(this, it) }
        )

        scheduleViewModel.sendCompleted.observe(
            viewLifecycleOwner,
            Observer { observeSentToast(this, it) }
        )

        scheduleViewModel.cancelCompleted.observe(
            viewLifecycleOwner,
            Observer { observeCancelToast(this, it) }
        )

        scheduleViewModel.messageToCopy.observe(
            viewLifecycleOwner,
            Observer { observeCopyDraft(this, it) }
        )

        scheduleViewModel.contextMenu.observe(
            viewLifecycleOwner,
            Observer { observeContextMenuRequest(this, it) }
        )

        scheduleViewModel.openDraft.observe(
            viewLifecycleOwner,
            Observer { observeDialog(this, it) }
        )

        scheduleViewModel.errorEvents.observe(
            viewLifecycleOwner,
            Observer { observeErrors(this, it) }
        )
    }

    /**
     * Ignores a null event. Otherwise it maps the event's numeric type to a schedule sort type and
     * forwards it.
     */
    override fun onSortChanged(event: DraftsSortEvent<DraftsTabOption>?) {
        event?:return
        sort(IMScheduleSortType.findByValue(event.type))
    }
    /**
     * Filtering is not applied on this tab.
     */
    override fun onFilterChanged(filter: DraftsFilterEvent<DraftsTabOption>?) {}

    /**
     * Logs and stores the sort type in the view model, which is responsible for reordering the
     * list.
     */
    fun sort(sortType: IMScheduleSortType) {
        Logger2.info(TAG, "sort with: $sortType")
        scheduleViewModel.setSortType(sortType)
    }


    companion object {
        private const val TAG = "IMDraftsSubScheduleFragment"

        /**
         * Resolves the drafts, schedule and sort sources from DraftComponent for the current
         * messenger instance, plus the shared draft repository. It runs on the first viewModel
         * access.
         */
        private fun getViewModelFactory(): ViewModelProvider.Factory {

            val dependencies = DraftComponent.getInstance(IMMessengerInstance.getInstance())
            return ScheduleViewModelFactory(
                dependencies.getDraftsRepository(),
                dependencies.getScheduleRepository(),
                dependencies.getSortSource(),
                DraftRepositoryProvider.getRepository(IMMessengerInstance.getInstance())
            )
        }

        /**
         * Dispatches a popup click by comparing its id against the ContextMenu values. Each branch
         * acts on the draft captured when the menu was built, and an unknown id does nothing.
         */
        private fun handleContextMenuItem(
            fragment: IMDraftsSubScheduleFragment,
            collectItemInfo: ZMsgProtos.DraftItemInfo,
            menuItem: ContextMenuItem,
        ) {

            if (menuItem.id == ContextMenu.COPY.value) {
                fragment.scheduleViewModel.loadMessageToCopy(collectItemInfo.draftId)
            } else if (menuItem.id == ContextMenu.EDIT_SCHEDULE.value) {
                // Opens the date-time picker in edit-time mode for this draft on the activity's
                // fragment manager, then records the edit for the session and logs it.
                val fragmentIns = MMScheduledMessageDateTimePickerFragment()
                fragmentIns.setScheduleType(MMScheduledMessageDateTimePickerFragment.ScheduleType.EDIT_TIME)
                fragmentIns.setDraftId(collectItemInfo.draftId)

                fragmentIns.show(
                    IMMessengerInstance.getInstance(),
                    fragment.requireActivity().supportFragmentManager,
                    "MMDraftsScheduleFragment",
                    false
                )

                ScheduledDraftHelper.onEditScheduledTime(
                    IMMessengerInstance.getInstance(),
                    collectItemInfo.sessionId
                )
                ChatLogHelper.logEditScheduledTime(IMMessengerInstance.getInstance())

            } else if (menuItem.id == ContextMenu.EDIT.value) {
                // Opens the draft for editing only when the session is supported. Otherwise it
                // shows the limit reason as a toast, and shows nothing when that reason is empty.
                if (ChatNavigator.isSessionSupported(collectItemInfo.sessionId)) {
                    fragment.scheduleViewModel.openSchedule(collectItemInfo.draftId)
                    ChatLogHelper.logEdit(IMMessengerInstance.getInstance())
                } else {
                    val threadInfo: String = ChatNavigator.getLimitReason(collectItemInfo.sessionId)
                    if (!StringUtils.isEmpty(threadInfo)) {
                        ToastUtils.show(threadInfo, Toast.LENGTH_LONG)
                    }
                }
            } else if (menuItem.id == ContextMenu.SEND_NOW.value) {
                val instance = IMMessengerInstance.getInstance()
                val zoomMessenger = instance.zoomMessenger
                val draftMessageMgr = zoomMessenger?.draftMessageMgr
                // Proceeds only with a messenger, a good connection, a draft manager and no send
                // already in flight; otherwise the tap does nothing.
                if (null != zoomMessenger && zoomMessenger.isConnectionGood && !fragment.isMessageSending && null != draftMessageMgr) {
                    val itemInfo = draftMessageMgr.getDraftInfo(collectItemInfo.draftId)
                    // Uses the stored draft's text length, or 0 when the draft is missing. For
                    // example, with a session limit of 100, a 120-character draft shows the
                    // warning and returns before anything is mounted.
                    val currentInputLength = itemInfo?.draft?.length ?: 0
                    val sessionInputMaxLength = InputLimitUtils.getMaxInputLength(IMMessengerInstance.getInstance(), collectItemInfo.sessionId)
                    if (currentInputLength > sessionInputMaxLength) {
                        ToastUtils.show(R.string.zm_im_draft_exceeding_length_warning_831756, Toast.LENGTH_LONG)
                        return
                    }

                    // Shows the refresh spinner as send progress; onSendFailed clears it.
                    fragment.binding.swipeRefreshLayout.isRefreshing = true

                    // Passes the draft id under arg_scheduled_draft_id, or an empty string when
                    // the id is null, to the created chat input.
                    val args = Intent().apply {
                        putExtra(
                            "arg_scheduled_draft_id",
                            collectItemInfo.draftId ?: ""
                        )
                    }
                    // Creates the input for the draft's session and thread. When the factory
                    // returns null, nothing is mounted and nothing is logged.
                    val chatInput = ChatInputFactory.getInstance().getUiProvider().createChatInputFragment(args, collectItemInfo.sessionId, collectItemInfo.threadId, null)
                    if (chatInput != null) {
                        // Send-draft mode and the listener are set before the fragment is
                        // attached, so the callback is in place before onInputReady can fire.
                        chatInput.setSendDraftMode(true)
                        chatInput.setSendListener(
                            MessageSendCallback(
                                fragment,
                                collectItemInfo,
                                chatInput
                            )
                        )

                        // When no fragment manager is returned, the input is never attached and no
                        // send starts. commitAllowingStateLoss lets the replace go through even
                        // after state has been saved.
                        fragment.getFragmentManagerByType(1)?.let {
                            it.beginTransaction().apply {
                                replace(R.id.chat_input_fragment_layout, chatInput)
                                commitAllowingStateLoss()
                            }
                        }
                        ChatLogHelper.logSendNow(IMMessengerInstance.getInstance())
                    }
                }
            } else if (menuItem.id == ContextMenu.CANCEL_SCHEDULE.value) {
                // Cancel and Delete both go through the view model, which reports results through
                // its LiveData.
                fragment.scheduleViewModel.cancelSchedule(collectItemInfo.draftId)
                ChatLogHelper.logCancelSchedule(IMMessengerInstance.getInstance())
            } else if (menuItem.id == ContextMenu.DELETE.value) {
                fragment.scheduleViewModel.deleteSchedule(collectItemInfo.draftId)
                ChatLogHelper.logDelete(IMMessengerInstance.getInstance())
            }
        }

        private fun refreshDrafts(fragment: IMDraftsSubScheduleFragment) {
            fragment.scheduleViewModel.loadScheduledMessages()
        }

        /**
         * Mirrors the view model's loading flag onto the swipe spinner.
         */
        private fun observeRefreshing(fragment: IMDraftsSubScheduleFragment, visible: Boolean) {
            fragment.binding.swipeRefreshLayout.isRefreshing = visible
        }

        /**
         * Replaces the whole adapter list with the latest scheduled messages.
         */
        private fun observeDrafts(fragment: IMDraftsSubScheduleFragment, drafts: List<DraftItem>) {
            fragment.draftsRecyclerViewAdapter.setItems(drafts)
        }

        /**
         * Updates rows one by one instead of replacing the list, so existing rows stay in place.
         */
        private fun observeAddedDrafts(fragment: IMDraftsSubScheduleFragment, drafts: List<DraftItem>) {
            drafts.forEach { fragment.draftsRecyclerViewAdapter.updateItem(it) }
        }

        /**
         * Shows either the empty layout or the list, never both.
         */
        private fun observeEmptyState(fragment: IMDraftsSubScheduleFragment, show: Boolean) {
            if (show) {
                fragment.binding.emptyLayout.visibility = View.VISIBLE
                fragment.binding.swipeRefreshLayout.visibility = View.GONE
            } else {
                fragment.binding.emptyLayout.visibility = View.GONE
                fragment.binding.swipeRefreshLayout.visibility = View.VISIBLE
            }
        }

        /**
         * Shows a toast only for true; false emissions are ignored.
         */
        private fun observeSentToast(fragment: IMDraftsSubScheduleFragment, unit: Boolean) {
            if (unit) {
                fragment.binding.root.context.getString(
                    R.string.zm_scheduled_message_sent_message_479453
                )?.let { ToastUtils.show(it, Toast.LENGTH_LONG) }
            }
        }

        private fun observeCancelToast(fragment: IMDraftsSubScheduleFragment, unit: Boolean) {
            if (unit) {
                fragment.binding.root.context.getString(
                    R.string.zm_scheduled_message_cancel_schedule_479453
                )?.let { ToastUtils.show(it, Toast.LENGTH_LONG) }
            }
        }

        /**
         * Copies the draft text to the clipboard, together with an intent that carries the
         * serialized draft info under draft_copy_text. A null value copies nothing.
         */
        private fun observeCopyDraft(
            fragment: IMDraftsSubScheduleFragment,
            itemInfo: ZMsgProtos.DraftItemInfo?,
        ) {
            if (itemInfo != null) {
                val intent = Intent().apply {
                    putExtra("draft_copy_text", itemInfo.toByteArray())
                }
                ZmMimeTypeUtils.copyText(
                    fragment.context,
                    "draft_copy_clipboard",
                    itemInfo.draft,
                    null,
                    intent,
                    false
                )
            }
        }

        private fun observeContextMenuRequest(
            fragment: IMDraftsSubScheduleFragment,
            request: IMScheduleViewModel.ContextMenuModel,
        ) {
            // Both an anchor view and draft info are required; if either is missing, no menu is
            // shown.
            val anchor = request.anchorView ?: return
            val itemInfo = request.draftItemInfo ?: return
            fragment.showContextMenu(
                anchor,
                itemInfo,
                request.draftEnabled,
                request.isCanChat
            )
        }

        /**
         * The triple comes from the openDraft LiveData and opens the draft's conversation in the
         * activity.
         */
        private fun observeDialog(fragment: IMDraftsSubScheduleFragment, dialogInfo: Triple<String, String, String>) {
            // The three strings are passed to openThread in order.
            ChatDialogHelper.openThread(
                fragment.requireActivity(),
                dialogInfo.first,
                dialogInfo.second,
                dialogInfo.third
            )
        }

        private fun observeErrors(
            fragment: IMDraftsSubScheduleFragment,
            error: IMDraftsViewModel.DraftsErrorType?,
        ) {
            // Maps each error to a one-button alert. NoSession and NoSessionToEdit share the
            // permission message, while null and any other value show nothing.
            when(error) {
                IMDraftsViewModel.DraftsErrorType.NoSession, IMDraftsViewModel.DraftsErrorType.NoSessionToEdit -> {
                    ZmAlertDialog.AlertDialogBuilder(fragment.requireContext())
                        .setMessage(R.string.zm_draft_schedule_error_no_permission_683421)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .show()
                }
                IMDraftsViewModel.DraftsErrorType.NoThread -> {
                    ZmAlertDialog.AlertDialogBuilder(fragment.requireContext())
                        .setMessage(R.string.zm_draft_schedule_error_no_recipient_719533)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .show()
                }
                IMDraftsViewModel.DraftsErrorType.NoThreadToEdit -> {
                    ZmAlertDialog.AlertDialogBuilder(fragment.requireContext())
                        .setMessage(R.string.zm_draft_schedule_error_no_thread_719533)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .show()
                }
                IMDraftsViewModel.DraftsErrorType.Archived -> {
                    ZmAlertDialog.AlertDialogBuilder(fragment.requireContext())
                        .setMessage(R.string.zm_draft_tab_unable_to_edit_short_478534)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .show()
                }

                else -> {}
            }

        }

        /**
         * Puts the action items and the delete item in separate sections with dividers between
         * them, using 16dp horizontal and 4dp vertical padding and a fixed row height.
         */
        private fun showContextMenuSheet(
            sessionLists: ArrayList<ContextMenuItem>,
            deleteLists: ArrayList<ContextMenuItem>,
            fragment: IMDraftsSubScheduleFragment,
            collectItemInfo: ZMsgProtos.DraftItemInfo,
            menu: ContextMenuPopup,
        ) {
            menu.setMenuSections(listOf(sessionLists, deleteLists))
            menu.setHorizontalPadding(DisplayUtils.dip2px(16))
            menu.setVerticalPadding(DisplayUtils.dip2px(4))
            menu.setShowDividers(true)
            menu.setItemHeight(fragment.resources.getDimensionPixelSize(R.dimen.zm_im_draft_menu_height))

            // Each click is routed with the draft info captured when this menu was built, not with
            // the current list state.
            menu.setOnMenuItemClickListener { item -> handleContextMenuItem(fragment, collectItemInfo, item) }
        }

    }

    /**
     * Drives a "send now" through the mounted chat input. onInputReady marks a send in flight and
     * posts performSend. The sent or comment-sent callbacks show a toast, delete the schedule so
     * the draft is not sent again, and clear the flag. onSendFailed clears the spinner and the
     * flag.
     */
    class MessageSendCallback(
        private val fragment: IMDraftsSubScheduleFragment,
        private val info: ZMsgProtos.DraftItemInfo,
        private val chatInput: MMChatInputFragment,
    ) : ChatInputSendListener {
        override fun onMessageSent(sessionId: String?, messageId: String?) {
            ToastUtils.show(R.string.zm_draft_tab_sent_message_478534, Toast.LENGTH_LONG)
            fragment.scheduleViewModel.deleteSchedule(info.draftId)
            fragment.isMessageSending = false
        }

        override fun onInputReady() {
            fragment.isMessageSending = true
            val mainHandler = Handler(Looper.getMainLooper())
            // Posting defers performSend to a later main-thread message, after the current
            // onInputReady call has returned.
            mainHandler.post { chatInput.performSend() }
        }

        override fun onSendFailed(sessionId: String?, messageId: String?) {
            // Uses the nullable binding because a failure can arrive after the view has been
            // destroyed.
            fragment._binding?.swipeRefreshLayout?.isRefreshing = false
            fragment.isMessageSending = false
        }

        override fun onCommentSent(sessionId: String?, messageId: String?, commentId: String?) {
            ToastUtils.show(R.string.zm_draft_tab_sent_message_478534, Toast.LENGTH_LONG)
            fragment.scheduleViewModel.deleteSchedule(info.draftId)
            fragment.isMessageSending = false
        }

        /**
         * Returning false lets the chat input perform the send itself.
         */
        override fun shouldInterceptSend(): Boolean  = false

    }

    /**
     * Set true in onInputReady and false on sent, comment-sent or failed. The SEND_NOW branch
     * checks it to refuse overlapping sends.
     */
    private var isMessageSending = false
}
