/*
 * Shows the user's voicemail list with filter controls and a multi-select mode, and relays the
 * user's actions to a fragment-scoped view model. Data flows from the view model's LiveData:
 * messages go into the list adapter, and after each load the empty state and the visible rows are
 * rechecked; filter items feed the chip row, the unread indicator and the view model's unread
 * filter. The selectMode flag is the shared state for multi-select: enterSelectMode attaches a
 * bottom bar to the activity window, and handleNestedBackPress alone takes it down again.
 * Operation results, number-search updates and buddy updates arrive through listeners registered
 * in onCreateView and removed in onDestroyView; the result listener refreshes or shows an error
 * toast, and the other two rebind the rows on screen.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.textfield.ZMPrismTextField
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.ConfirmDialogListener
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MoreMenuGroupTitle
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.SelectModeEvent
import us.zoom.proguard.SelectModeHost
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.TabletLayoutHelper
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentMitelVoicemailBinding
import us.zoom.videomeetings.databinding.ZmMitelDialogSetNameBinding
import us.zoom.videomeetings.databinding.ZmMitelSelectModeBottomBarBinding
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment
import us.zoom.zphone.zpsi.server.mitel.IMitelVoicemailListControllerUniversalListenerUI
import us.zoom.zphone.zpsi.server.mitel.MitelVoicemailServiceHelper
import us.zoom.zphone.zpsi.server.mitel.MitelVoicemailMessageBean

/**
 * As a SelectModeHost it reports its select state through isInSelectMode and leaves that state
 * through handleNestedBackPress. The single onClick handles both the toolbar buttons and the
 * buttons on the separately inflated bottom bar.
 */
open class MitelVoicemailFragment : ZMDialogFragment(), SelectModeHost, View.OnClickListener {

    /**
     * Assigned in onCreateView. checkUpdateVisibleItems, updateVisibleItems and updateEmptyState
     * read it, so they need the view to have been created first.
     */
    private lateinit var mViewBinding: ZmFragmentMitelVoicemailBinding

    /**
     * Non-null only while the select-mode bar is attached to the window; hideSelectModeBar sets it
     * back to null.
     */
    private var selectModeBinding: ZmMitelSelectModeBottomBarBinding? = null
    /**
     * Only the popup most recently built by showFilterMenu; handleMenuItemClick ignores clicks
     * once this has been cleared.
     */
    private var filterPopup: ActionMenu? = null
    /**
     * The latest list from the view model. Its items are changed in place (isChecked, subLabel)
     * before the view model is asked to refresh them.
     */
    private var filterMenuItems: List<MitelVoicemailFilterMenuItem>? = null
    /**
     * The open name-filter dialog, if any; cancel and dismiss both reset it to null.
     */
    private var filterDialog: ZMPrismDialog? = null

    private var btnFilter: View? = null
    private var filterNotifier: View? = null
    private var btnSelect: View? = null
    private var btnCancel: View? = null
    private var filterRecycler: ZMPrismRecyclerView? = null

    /**
     * Backs isInSelectMode. It is set to true only in enterSelectMode and to false only in
     * handleNestedBackPress.
     */
    private var selectMode = false

    /**
     * Result callbacks for single and bulk message operations, both funnelled into
     * handleOperationResult.
     */
    private val listener = object : IMitelVoicemailListControllerUniversalListenerUI.SimpleListener {
        override fun onOperateMessage(
            req_id: String,
            ret_code: Int,
            input: PhoneProtos.MitelVMMessageOpDataProto?,
            isDefault: Boolean
        ) {
            // A null payload is ignored entirely, so the list is not refreshed even when retCode
            // reports success.
            input?.let {
                handleOperationResult(req_id, ret_code, it.op, it.isHeard)
            }
        }

        override fun onBulkOperateMessages(
            req_id: String,
            ret_code: Int,
            input: PhoneProtos.MitelVMMessageOpDataListProto?,
            output: PhoneProtos.MitelVMMessageOpDataListProto?,
            error_details: PhoneProtos.MitelCLErrorProto?,
            isDefault: Boolean
        ) {
            // Only the first entry of a bulk request picks the op and heard flag, so a mixed batch
            // is reported as if every item matched that first entry.
            input?.listList?.firstOrNull()?.let {
                handleOperationResult(req_id, ret_code, it.op, it.isHeard)
            }
        }
    }

    /**
     * Only a non-empty jid list leads to resubmitting the list and reloading contact data for the
     * rows on screen.
     */
    private val searchListener = ZMPhoneSearchHelper.NumberUpdateListener { jids ->
        if (!CollectionUtils.isEmpty(jids)) {
            refreshContactInfo()
            checkUpdateVisibleItems()
        }
    }

    private val buddyListener = object : ZMBuddySyncInstance.ZMBuddyListListener {
        override fun onBuddyInfoUpdate(
            presenceChangeJids: List<String>,
            infoChangeJids: List<String>
        ) {
            // The view model decides whether the changed jids matter to the loaded messages; only
            // then are the visible rows force-rebound.
            if (viewModel.handleBuddyChanges(presenceChangeJids, infoChangeJids)) {
                checkUpdateVisibleItems(true)
            }
        }

        override fun onBuddyListUpdate() {
            // A whole-list update always forces a rebind of the visible rows.
            checkUpdateVisibleItems(true)
        }
    }

    private val viewModel by viewModels<MitelVoicemailViewModel>()

    /**
     * Both adapters are lazy because requireContext needs an attached fragment; onCreateView is
     * the first to touch them.
     */
    private val voicemailAdapter by lazy { createAdapter() }
    private val filterAdapter by lazy { createFilterAdapter() }

    /**
     * Back is never consumed here. Leaving select mode goes through handleNestedBackPress instead.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Toolbar buttons are matched by id and bottom-bar buttons by view identity. Both when blocks
     * run for every click, and the second is skipped while no bar exists.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnFilter -> {
                onFilterButtonClick()
            }
            R.id.btnSelect -> {
                onSelectButtonClick()
            }
            R.id.btnCancel -> {
                onCancelButtonClick()
            }
        }
        selectModeBinding?.let { bottomBar ->
            when (v) {
                bottomBar.delete -> {
                    onDeleteButtonClick()
                }
                bottomBar.select -> {
                    onSelectedBtnClick()
                }
                bottomBar.markAsRead -> {
                    onMarkAsReadBtnClick()
                }
            }
        }
    }

    private fun onFilterButtonClick() {
        // Resyncs the Select/Cancel buttons with the current mode before the popup is toggled.
        updateSelectModeViews()
        showFilterMenu()
    }

    private fun onSelectButtonClick() {
        if (!isInSelectMode()) {
            enterSelectMode()
        }
    }

    private fun onCancelButtonClick() {
        // Outside select mode the Cancel button does nothing.
        if (isInSelectMode()) {
            handleNestedBackPress()
        }
    }

    private fun onDeleteButtonClick() {
        showDeleteSelectedConfirm()
    }

    private fun onSelectedBtnClick() {
        showSelectedMenu()
    }

    private fun onMarkAsReadBtnClick() {
        markSelectedAsRead()
    }

    private fun createFilterAdapter() = VoicemailFilterAdapter(requireContext(), viewModel)

    private fun createAdapter(): VoicemailListAdapter {
        return VoicemailListAdapter(requireContext(), viewModel)
    }

    /**
     * A retCode of 0 reloads the whole list. Any other code shows a toast chosen from the
     * operation and the heard flag and does not refresh: op 1 with isHeard false gives the
     * mark-as-unread error, and op 3 returns without any toast.
     */
    private fun handleOperationResult(
        reqId: String,
        retCode: Int,
        operation: Int,
        isHeard: Boolean
    ) {
        if (retCode == 0) {
            viewModel.refresh()
            return
        }

        // 1: mark as read/unread, 2: delete
        val messageRes = when (operation) {
            1 -> {
                if (isHeard) {
                    R.string.zm_pbx_mitel_voicemail_error_mark_as_read_957189
                } else {
                    R.string.zm_pbx_mitel_voicemail_error_mark_as_unread_957189
                }
            }
            2 -> {
                R.string.zm_pbx_mitel_voicemail_error_delete_msg_957189
            }
            else -> return
        }

        ToastUtils.show(messageRes, 1)
    }

    /**
     * Updates the view model and redraws the row at once, without waiting for the server. The
     * result callback later refreshes the list on success or shows a toast on failure.
     */
    private fun changeReadStatus(messageId: String, position: Int, isHeard: Boolean) {
        viewModel.updateHeardState(messageId, position, isHeard)
        voicemailAdapter.notifyItemChanged(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Although the class is a ZMDialogFragment, it is hosted as a plain embedded view and not
        // as a dialog.
        setShowsDialog(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ZmFragmentMitelVoicemailBinding.inflate(
            inflater, container, false
        )
        mViewBinding = binding

        // A ColorStateList tint lets the icon follow the selected state that updateFilterIndicator
        // sets on this button.
        binding.btnFilter.apply {
            setIconTint(
                resources.getColorStateList(
                    R.color.zm_icon_highlight_on_select_color,
                )
            )
        }.also { btnFilter = it }

        filterNotifier = mViewBinding.ivFilterNotifierVoicemail
        btnSelect = mViewBinding.btnSelect
        btnCancel = mViewBinding.btnCancel
        filterRecycler = mViewBinding.filterHorizontalRecycler

        btnFilter?.setOnClickListener(this)
        btnSelect?.setOnClickListener(this)
        btnCancel?.setOnClickListener(this)

        mViewBinding.voicemailRecyclerView.apply {
            // checkUpdateVisibleItems skips its work while the list is scrolling, so the visible
            // rows are checked again once scrolling settles.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateVisibleItems()
                    }
                }
            })
            layoutManager = LinearLayoutManager(context)
            adapter = voicemailAdapter
            // With no item animator, notifyItemChanged and range updates redraw rows in place
            // without change animations.
            itemAnimator = null
            addItemDecoration(MitelVoicemailFragmentItemDecoration())
        }

        filterRecycler?.adapter = filterAdapter

        voicemailAdapter.setOnItemClickListener(object : VoicemailListAdapter.VoicemailItemListener {
            override fun onItemClick(
                v: View,
                position: Int,
                item: MitelVoicemailMessageBean
            ) {
                // The detail screen receives the message id, whether no filter is currently
                // applied, and the row position.
                MitelVoicemailDetailFragment.show(
                    activity,
                    item.getMessageIdValue(),
                    !MitelVoicemailServiceHelper.getInstance().isFilterApplied(),
                    position,
                )
            }

            override fun onSelectionStateChanged(event: SelectModeEvent) {
                onEventInSelectMode(event)
            }

            override fun onMarkAsReadClick(
                v: View,
                position: Int,
                item: MitelVoicemailMessageBean
            ) {
                // A message without an id ignores the click. The new state is the opposite of the
                // row's current heard value.
                changeReadStatus(
                    item.getMessageIdValue() ?: return,
                    position,
                    !item.isHeardValue()
                )
            }

            override fun onDeleteClick(
                v: View,
                position: Int,
                item: MitelVoicemailMessageBean
            ) {
                // The confirm dialog is skipped when the message has no id.
                showDeleteVoicemailConfirm(
                    item.getMessageIdValue() ?: return,
                    position
                )
            }

            override fun onAvatarClick(
                v: View,
                position: Int,
                item: MitelVoicemailMessageBean
            ) {
                showContactDetail(item)
            }
        })

        // Each of these three registrations is undone in onDestroyView. Without that, the
        // singletons would keep calling into a fragment whose views are gone.
        IMitelVoicemailListControllerUniversalListenerUI.instance.addListener(listener)
        ZMPhoneSearchHelper.getInstance().addNumberListener(searchListener)
        ZoomMessengerHolder.getInstance()
            .getBuddySyncInstance()
            .addListener(buddyListener)

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers use viewLifecycleOwner, so they are bound to the view's lifetime and not
        // to the fragment's.
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IMitelVoicemailListControllerUniversalListenerUI.instance.removeListener(listener)
        ZMPhoneSearchHelper.getInstance().removeNumberListener(searchListener)
        ZoomMessengerHolder.getInstance()
            .getBuddySyncInstance()
            .removeListener(buddyListener)
    }

    /**
     * Inside the with block, this is the view model, so the final line registers the view model
     * itself as a lifecycle observer.
     */
    private fun observeViewModel() {
        with(viewModel) {
            messages.observe(
                viewLifecycleOwner,
                Observer { onVoicemailListChanged(it) }
            )
            filterMenuItems.observe(
                viewLifecycleOwner, Observer {
                    onFilterMenuItemsLoaded(it)
                }
            )
            fetchSuccess.observe(
                viewLifecycleOwner,
                Observer {
                    updateEmptyState()
                }
            )
            lifecycle.addObserver(this)
        }
    }

    private fun onVoicemailListChanged(list: List<MitelVoicemailMessageBean>) {
        Logger2.e(TAG, "Set adapter data, count is %d", list.size)
        // refreshAfterLoad is passed to replaceItems as a callback rather than called directly, so
        // the empty-state and visible-row checks are tied to the list update.
        voicemailAdapter.replaceItems(list) { refreshAfterLoad() }
    }

    /**
     * Prefills the field with the CONTAINS_NANE item's current subLabel. When no such item exists
     * the dialog still opens, but confirming it does nothing.
     */
    private fun showFilterNameDialog() {
        val containsName = filterMenuItems?.firstOrNull {
            it.menuType == MitelVoicemailFilterMenuItem.MenuType.CONTAINS_NANE
        }
        filterDialog?.dismiss()
        val activity = activity ?: return
        val builder = ZMPrismAlertDialogBuilder(activity)
            .setCancelable(true)
            .setTitle(R.string.zm_pbx_mitel_voicemail_filter_dialog_title_957189)

        val context = context ?: return
        val dialogBinding = ZmMitelDialogSetNameBinding.inflate(LayoutInflater.from(context))
        dialogBinding.etDialogInput.text = containsName?.subLabel

        filterDialog = builder.setView(dialogBinding.root)
            .setPositiveButton(R.string.zm_btn_confirm_19898) { dialog, _ ->
                onFilterNameConfirmed(containsName, dialog)
            }.setNegativeButton(R.string.zm_btn_cancel) { _, _ ->
                filterDialog = null
            }.setOnDismissListener {
                filterDialog = null
            }.show()
    }

    /**
     * Stores the typed text as the item's subLabel, then runs it through the same toggle as every
     * other filter, which flips isChecked.
     */
    private fun onFilterNameConfirmed(
        menuItem: MitelVoicemailFilterMenuItem?,
        dialog: ZMPrismDialog
    ) {
        val containsName = menuItem ?: return
        containsName.subLabel =
            dialog.findViewById<ZMPrismTextField>(R.id.etDialogInput)?.text.toString()
        onFilterMenuItemClick(containsName)
    }

    /**
     * Only the positive button acts, asking the view model to delete the message at that position;
     * cancel leaves the list unchanged.
     */
    private fun showDeleteVoicemailConfirm(messageId: String, position: Int) {
        val activity = activity ?: return
        ConfirmAlertDialog.showConfirmDialog(
            activity,
            getString(R.string.zm_pbx_mitel_voicemail_delete_title_957189),
            getString(R.string.zm_pbx_mitel_voicemail_delete_this_msg_957189),
            getString(R.string.zm_btn_delete),
            getString(R.string.zm_btn_cancel),
            object : ConfirmDialogListener() {
                override fun onPositiveClick() {
                    viewModel.deleteMessage(messageId, position)
                }
            }
        )
    }

    private fun dismissFilterMenu() {
        filterPopup?.takeIf { it.isShowing() }?.dismiss()
    }

    /**
     * Leaves select mode first so the bottom bar does not stay over the keypad. Tablets get a
     * dialog from a fragment manager; other devices get the keypad opened from this fragment.
     */
    private fun showDialKeyboard() {
        handleNestedBackPress()
        if (ZmDeviceUtils.isTabletNew(context)) {
            SipDialKeyboardFragment.showDialog(getFragmentManagerByType(1), true)
            return
        }
        SipDialKeyboardFragment.show(this)
    }

    /**
     * With exactly one selected message the singular text is used. Any other count uses the plural
     * resource, with the count as both quantity and format argument; three selected gives the
     * plural form filled with 3.
     */
    private fun showDeleteSelectedConfirm() {
        val activity = activity ?: return
        ConfirmAlertDialog.showConfirmDialog(
            activity,
            getString(R.string.zm_pbx_mitel_voicemail_delete_title_957189),
            if (voicemailAdapter.getSelectedCount() == 1) {
                getString(R.string.zm_pbx_mitel_voicemail_delete_this_msg_957189)
            } else {
                resources.getQuantityString(
                    R.plurals.zm_pbx_mitel_voicemail_delete_msg_957189,
                    voicemailAdapter.getSelectedCount(),
                    voicemailAdapter.getSelectedCount(),
                )
            },
            getString(R.string.zm_btn_delete),
            getString(R.string.zm_btn_cancel),
            object : ConfirmDialogListener() {
                override fun onPositiveClick() {
                    deleteSelected()
                }
            }
        )
    }

    /**
     * Toggles the filter popup: if it is already showing, it is dismissed and forgotten. Nothing
     * happens before the items load or when the list is empty.
     */
    private fun showFilterMenu() {
        val activity = activity ?: return
        val menuItems = filterMenuItems ?: return
        if (menuItems.isEmpty()) {
            return
        }

        val popup = filterPopup
        if (popup != null && popup.isShowing()) {
            popup.dismiss()
            filterPopup = null
            return
        }

        filterPopup = ActionMenu.create(activity).also {
            // Tablets align the menu to the end and show only the items. Phones add a group
            // holding a header title above them.
            if (ZmDeviceUtils.isTabletNew()) {
                it.setGravity(Gravity.END)
            }
            it.setYOffset(-16)
            if (ZmDeviceUtils.isTabletNew()) {
                it.setMenuGroups(listOf(menuItems))
            } else {
                val header = getString(R.string.zm_pbx_filter_header_901290)
                val headerGroup = listOf(MoreMenuGroupTitle(header))
                it.setMenuGroups(listOf(headerGroup, menuItems))
            }
            // Let menu titles wrap instead of being cut to one line
            it.setOnBindListener { viewHolder, _, _ ->
                viewHolder.titleView().setMaxLines(99)
                viewHolder.titleView().setSingleLine(false)
            }
            it.setOnMenuItemClickListener(::handleMenuItemClick)
            // The menu is shown only while the activity is not finishing and the filter button
            // exists.
            if (!activity.isFinishing) {
                val anchorView = btnFilter
                if (anchorView != null) {
                    it.show(anchorView)
                }
            }
        }
    }

    /**
     * Flips the item in place, enables its style to match, and redraws its row in the open popup.
     * The view model then refreshes its filter items, and the filterMenuItems observer passes them
     * to onFilterMenuItemsLoaded.
     */
    private fun onFilterMenuItemClick(menuItem: MitelVoicemailFilterMenuItem) {
        val newCheckedStatus = menuItem.isChecked.not()
        menuItem.isChecked = newCheckedStatus
        menuItem.styleConfig.setEnabled(menuItem.isChecked)
        filterPopup?.updateItem(menuItem)
        viewModel.refreshFilterMenuItems()
    }

    private fun refreshAfterLoad() {
        updateEmptyState()
        updateVisibleItems()
    }

    /**
     * Returns early while the list scrolls, without a LinearLayoutManager, or with no items. Each
     * visible bean that reports changed data reloads its contact info and forces a rebind.
     * Example: with 10 items, first 0, last 3 and only row 2 changed, row 2 reloads and rows 0 to
     * 3 (four rows) are notified.
     */
    private fun checkUpdateVisibleItems(forceUpdate: Boolean = false) {
        var isForce = forceUpdate
        with(mViewBinding) {
            if (voicemailRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                return@with
            }
            val layoutManager = voicemailRecyclerView.layoutManager ?: return@with
            val currentCount = voicemailAdapter.itemCount
            if (layoutManager !is LinearLayoutManager || currentCount <= 0) return@with
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // A position of -1 means the layout manager has no visible row, so the scan is
            // skipped.
            if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1 && lastVisibleItemPosition >= firstVisibleItemPosition) {
                val messageBeans = voicemailAdapter.getCurrentItems()
                // The upper bound is clamped to itemCount - 1 so that a last position left over
                // from a longer list is not read.
                for (i in firstVisibleItemPosition..minOf(
                    currentCount - 1,
                    lastVisibleItemPosition
                )) {
                    val messageBean = messageBeans[i]
                    if (messageBean.isDataChangedValue()) {
                        messageBean.loadContactInfo()
                        isForce = true
                    }
                }
            }
            // The range is clamped to the item count. With first 2 and last 6, five rows from 2
            // are notified.
            if (isForce && firstVisibleItemPosition != -1 && firstVisibleItemPosition < currentCount && lastVisibleItemPosition >= firstVisibleItemPosition) {
                voicemailAdapter.notifyItemRangeChanged(
                    firstVisibleItemPosition,
                    minOf(currentCount - 1, lastVisibleItemPosition) - firstVisibleItemPosition + 1
                )
            }
        }
    }

    /**
     * Posting defers the check to a later main-thread message, so positions are read after the
     * current work finishes.
     */
    fun updateVisibleItems(forceUpdate: Boolean = false) {
        mViewBinding.voicemailRecyclerView.post { checkUpdateVisibleItems(forceUpdate) }
    }

    /**
     * Three outcomes. fetchSuccess equal to false shows the load error. Otherwise an empty adapter
     * shows the nothing-to-show hint. Otherwise the list is shown. A null fetchSuccess counts as
     * success, so a null value with 0 items gives the nothing-to-show hint.
     */
    private fun updateEmptyState() {
        if (viewModel.fetchSuccess.value == false) {
            mViewBinding.voicemailRecyclerView.visibility = View.GONE
            mViewBinding.layoutEmpty.visibility = View.VISIBLE
            mViewBinding.textHint.setText(R.string.zm_pbx_mitel_voicemail_load_failed_957189)
            mViewBinding.emptyImage.setImageResource(R.drawable.zm_ic_mitel_voicemail_load_error)
            // With nothing to select, select mode is left and the select button is disabled.
            handleNestedBackPress()
            btnSelect?.isEnabled = false
        } else if (voicemailAdapter.itemCount == 0) {
            mViewBinding.voicemailRecyclerView.visibility = View.GONE
            mViewBinding.layoutEmpty.visibility = View.VISIBLE
            mViewBinding.textHint.setText(R.string.zm_pbx_mitel_voicemail_nothing_to_show_957189)
            mViewBinding.emptyImage.setImageResource(R.drawable.ic_pbx_voicemail_empty_new_nav)
            // As in the error branch, an empty list leaves select mode and disables Select.
            handleNestedBackPress()
            btnSelect?.isEnabled = false
        } else {
            mViewBinding.voicemailRecyclerView.visibility = View.VISIBLE
            mViewBinding.layoutEmpty.visibility = View.GONE
            btnSelect?.isEnabled = true
        }

        updateToolbarVisibility()
    }

    /**
     * Runs only while the fragment is added, in select mode and with the bar attached. Delete and
     * mark buttons are enabled only when at least one message is selected.
     */
    fun onEventInSelectMode(event: SelectModeEvent) {
        Logger2.e(TAG, "[onEventInSelectMode],event:%s", event.toString())
        if (!isAdded || !this.isInSelectMode() || selectModeBinding == null) {
            return
        }

        val hasSelected = event.selectedCount > 0
        selectModeBinding?.markAsRead?.let {
            it.isEnabled = hasSelected
            it.setText(
                if (voicemailAdapter.hasUnheardSelected() == true) {
                    R.string.zm_sip_mark_session_as_read_117773
                } else {
                    R.string.zm_sip_mark_session_as_unread_117773
                }
            )
        }
        selectModeBinding?.delete?.let {
            it.isEnabled = hasSelected
        }
        selectModeBinding?.select?.let {
            if (hasSelected) {
                // With two selected the label is the selected string formatted with 2; with none
                // it falls back to the plain select label.
                it.text = getString(R.string.zm_pbx_mitel_voicemail_selected_957189, event.selectedCount)
            } else {
                it.setText(R.string.zm_pbx_mitel_voicemail_select_957189)
            }
        }
    }

    /**
     * Ignores clicks once the popup reference is gone. The name item opens the text dialog instead
     * of toggling at once; every other item toggles immediately.
     */
    private fun handleMenuItemClick(menuItem: PrismMenuItem) {
        if (filterPopup == null) return
        val filterItem = menuItem as MitelVoicemailFilterMenuItem
        if (filterItem.menuType == MitelVoicemailFilterMenuItem.MenuType.CONTAINS_NANE) {
            showFilterNameDialog()
        } else {
            onFilterMenuItemClick(filterItem)
        }
    }

    /**
     * Open so subclasses can change toolbar handling. It sets the same visibilities as
     * updateSelectModeViews but has no isAdded check.
     */
    open fun updateToolbarVisibility() {
        if (isInSelectMode()) {
            btnSelect?.visibility = View.GONE
            btnCancel?.visibility = View.VISIBLE
        } else {
            btnSelect?.visibility = View.VISIBLE
            btnCancel?.visibility = View.GONE
        }
    }

    private fun onFilterMenuItemsLoaded(items: List<MitelVoicemailFilterMenuItem>) {
        filterMenuItems = items
        // The horizontal chip row lists only the checked filters.
        filterAdapter.updateItems(items.filter { it.isChecked })
        updateFilterIndicator()
    }

    /**
     * Only the UNREAD item decides the indicator. If no such item exists the filter counts as off,
     * and if there are several the last one wins.
     */
    private fun updateFilterIndicator() {
        val menuItems = filterMenuItems ?: return
        var isUnreadFilterOff = true
        menuItems.forEach {
            if (it.menuType == MitelVoicemailFilterMenuItem.MenuType.UNREAD) {
                isUnreadFilterOff = it.isChecked.not()
            }
        }

        filterNotifier?.visibility = if (isUnreadFilterOff) View.GONE else View.VISIBLE
        btnFilter?.isSelected = isUnreadFilterOff.not()
        // The unread filter is pushed to the view model on every filter update, and the call below
        // leaves select mode.
        viewModel.applyUnreadFilter(isUnreadFilterOff.not())

        handleNestedBackPress()
    }

    private fun showContactDetail(item: MitelVoicemailMessageBean) {
        // Does nothing for a message with no resolved contact or when the main service lookup
        // returns null.
        val buddyMetaInfo = item.getContactInfoValue() ?: return
        ServiceLocator2.getInstance().getService(IMainService::class.java)
            ?.showAddrBookItemDetail(this, buddyMetaInfo)
    }

    private fun refreshContactInfo() {
        voicemailAdapter.resubmitList()
    }

    private fun enterAdapterSelectMode() {
        // Clearing first ensures that earlier picks do not carry into the new session.
        voicemailAdapter.clearSelection()
        setSelectModeOnAdapter(true)
    }

    private fun setSelectModeOnAdapter(enable: Boolean) {
        voicemailAdapter.setSelectMode(enable)
        // Redraws every row so each one switches between normal and selection display.
        voicemailAdapter.notifyDataSetChanged()
    }

    private fun onVisibilityChanged() {
        // Acts only while the fragment is added and its user-visible hint is set.
        if (getUserVisibleHint() && isAdded) {
            updateSelectModeViews()
            updateToolbarVisibility()
            updateEmptyState()
        }
    }

    private fun updateSelectModeViews() {
        if (!isAdded) {
            return
        }
        if (isInSelectMode()) {
            btnCancel?.apply { visibility = View.VISIBLE }
            btnSelect?.apply { visibility = View.GONE }
        } else {
            btnCancel?.apply { visibility = View.GONE }
            btnSelect?.apply { visibility = View.VISIBLE }
        }
    }

    private fun showSelectModeBar() {
        // Needs a ZMActivity host. The bar is added straight to the activity's window manager, not
        // to this fragment's view.
        if (getActivity() as? ZMActivity == null) return
        selectModeBinding = ZmMitelSelectModeBottomBarBinding.inflate(
            LayoutInflater.from(activity)
        ).also {
            it.select.setOnClickListener(this)
            it.delete.setOnClickListener(this)
            it.markAsRead.setOnClickListener(this)
        }

        val windowManager = checkNotNull(activity).windowManager
        WindowManager.LayoutParams().apply {
            type = 1000
            format = 1
            // not focusable, not touch modal, layout in screen, fullscreen
            flags = (flags or 8 or 32 or 256 or 1024)
            // On tablets the bar matches the content bounds, 2dp narrower and starting at their
            // left edge. Elsewhere the width is -1, which is MATCH_PARENT.
            if (ZmDeviceUtils.isTabletNew(activity)) {
                val zmActivity = activity as ZMActivity
                val widthSpec = TabletLayoutHelper.getContentBounds(
                    activity,
                    DisplayUtils.getDisplayWidth(zmActivity)
                )
                width = widthSpec.width - DisplayUtils.dip2px(2f)
                x = widthSpec.left
            } else {
                width = -1
            }
            height = resources.getDimensionPixelSize(
                R.dimen.zm_prism_navigation_bar_height
            )
            gravity = 83
        }.let {
            // The bar lives in the activity window outside this fragment's view. Only
            // hideSelectModeBar removes it, so every exit path must go through handleNestedBackPress.
            windowManager.addView(selectModeBinding?.root, it)
        }

        // A zero-count event starts the bar with Delete and mark disabled and the plain select
        // label. This depends on selectMode already being true.
        val event = SelectModeEvent()
        event.selectedCount = 0
        onEventInSelectMode(event)
    }

    /**
     * The view is removed only when an activity and its window manager are available, but the
     * binding is cleared in every case.
     */
    private fun hideSelectModeBar() {
        val activityCache = activity
        if (activityCache != null) {
            val windowManager = activityCache.windowManager
            if (windowManager != null) {
                selectModeBinding?.takeIf { it.root != null }?.run {
                    windowManager.removeView(root)
                }
            }
        }

        selectModeBinding = null
    }

    /**
     * Opens the selection menu. Action 0 selects all and 1 clears; 3 and 4 select by read state
     * true and false. Any other code does nothing.
     */
    private fun showSelectedMenu() {
        MitelSelectVoicemailContextMenuDialog.create(
            context,
            childFragmentManager,
            object : MitelSelectVoicemailContextMenuDialog.VoicemailActionListener {
                override fun onActionSelected(view: View, action: Int) {
                    when (action) {
                        0 -> {
                            voicemailAdapter.selectAll()
                        }
                        1 -> {
                            voicemailAdapter.clearAll()
                        }
                        3 -> {
                            voicemailAdapter.selectByReadState(true)
                        }
                        4 -> {
                            voicemailAdapter.selectByReadState(false)
                        }
                    }
                }
            }
        )
    }

    /**
     * Marks all selected messages heard when any of them is unheard, and unheard otherwise. The
     * selection map is read before the adapter changes it, then select mode is left.
     */
    private fun markSelectedAsRead() {
        val isHeard = voicemailAdapter.hasUnheardSelected() == true
        viewModel.updateSelectedHeardState(voicemailAdapter.getSelectedMap(), isHeard)
        voicemailAdapter.markSelectedHeard(isHeard)
        handleNestedBackPress()
    }

    private fun deleteSelected() {
        // Ids must be read before removeSelected and handleNestedBackPress clear the selection.
        viewModel.deleteSelectedMessages(voicemailAdapter.getSelectedMap())
        voicemailAdapter.removeSelected()
        handleNestedBackPress()
    }

    /**
     * Drops the selection and takes the adapter out of selection display; reached only from
     * handleNestedBackPress.
     */
    private fun exitSelectMode() {
        voicemailAdapter.clearSelection()
        setSelectModeOnAdapter(false)
    }

    /**
     * The flag is set first, so the zero-count event from showSelectModeBar passes its guard and
     * onVisibilityChanged shows Cancel. Only then is the adapter switched and the main service
     * told.
     */
    override fun enterSelectMode() {
        if (!this.isInSelectMode()) {
            selectMode = true
            showSelectModeBar()
            onVisibilityChanged()
            enterAdapterSelectMode()
            ServiceLocator2.getInstance().getService(IMainService::class.java)?.imActivityEnterSelectMode(activity)
        }
    }

    override fun isInSelectMode(): Boolean {
        return selectMode
    }

    /**
     * Returns true only when it actually left select mode. Calls from updateEmptyState or
     * updateFilterIndicator outside select mode are harmless no-ops that return false.
     */
    override fun handleNestedBackPress(): Boolean {
        if (this.isInSelectMode()) {
            selectMode = false
            // The flag is cleared before the views refresh, so Select reappears and Cancel hides.
            onVisibilityChanged()
            hideSelectModeBar()
            exitSelectMode()
            ServiceLocator2.getInstance().getService(IMainService::class.java)?.imActivityExitSelectMode(activity)
            return true
        }
        return false
    }

    companion object {
        const val TAG = "MitelVoicemailFragment"

        @JvmStatic
        fun newInstance(): MitelVoicemailFragment {
            return MitelVoicemailFragment()
        }

        @JvmStatic
        fun show(fragment: Fragment) {
            SimpleActivity.show(
                fragment, MitelVoicemailFragment::class.java.name,
                null, 0, 0, false, 1
            )
        }
    }
}
