/*
 * Shows the fax list and routes the user's actions to PbxFaxHistoryViewModel, which owns the rows
 * and every change to them. Whole lists arrive through itemsLiveData. Single-row changes arrive as
 * FaxListRow values through operationListener, and handleListOperate maps each one to an adapter
 * notify call. Row taps, check boxes and more buttons come back through
 * FaxMoreDialogAdapter.Listener. The action menu is built from the row's type and the current
 * folder, and each pick goes to the view model by position. Tips, copied numbers and picked
 * contacts arrive as ConsumableEvents, and each handler acts only when getContentIfNotHandled
 * returns content.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.FaxContact
import us.zoom.proguard.FaxDraftItem
import us.zoom.proguard.FaxHistoryItem
import us.zoom.proguard.FaxHistoryItem2
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryFragmentBinding
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.zpbx.ui.PBXContextMenuAdapter
import us.zoom.zphone.zpbx.ui.efax.view.FaxDetailsFragment

/**
 * The phone tab's fax page: the user's faxes and drafts of the current folder, newest first, from
 * PbxFaxHistoryViewModel; pull to refresh reads the folder again (the view model asks the core when it holds none).
 */
class PBXFaxHistoryFragment : ZMFragment(), FaxMoreDialogAdapter.Listener {

    /**
     * Set while the view exists and cleared in onDestroyView; callbacks that arrive later return
     * early.
     */
    private var binding: ZmPbxFaxHistoryFragmentBinding? = null
    private var adapter: FaxMoreDialogAdapter? = null
    /**
     * ViewModelProvider(this) scopes the view model to this fragment. Because the property is
     * lazy, the view model is created on first use.
     */
    private val viewModel: PbxFaxHistoryViewModel by lazy {
        ViewModelProvider(this)[PbxFaxHistoryViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmPbxFaxHistoryFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val adapter = FaxMoreDialogAdapter(requireContext(), viewModel)
        adapter.setListener(this)
        this.adapter = adapter
        binding.faxListView.layoutManager = LinearLayoutManager(requireContext())
        binding.faxListView.adapter = adapter
        binding.faxRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
        // Cleared in onDestroyView, so row changes that arrive after the view is gone reach no
        // adapter.
        viewModel.operationListener = { handleListOperate(it) }
        // Every observer uses viewLifecycleOwner, so each one stops when the view is destroyed.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { binding.faxRefreshLayout.isRefreshing = it }
        viewModel.isEmptyLiveData.observe(viewLifecycleOwner) { handleNoFaxes(it) }
        viewModel.filterActiveLiveData.observe(viewLifecycleOwner) { handleShowIvFilter(it) }
        viewModel.tipLiveData.observe(viewLifecycleOwner) { handleShowTipOnUI(it) }
        viewModel.faxContactLiveData.observe(viewLifecycleOwner) { handlePickSip(it) }
        // The number is copied and the toast shown only the first time the event is read.
        viewModel.copyNumberLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { number ->
                ZmMimeTypeUtils.copyText(context, number)
                ToastUtils.show(getString(R.string.zm_sip_copy_number_toast_85339), 0)
            }
        }
    }

    override fun onDestroyView() {
        viewModel.operationListener = null
        binding = null
        adapter = null
        super.onDestroyView()
    }

    private fun onSwipeRefresh() {
        viewModel.fetchFaxData()
        // The swipe spinner is switched off right after the fetch starts. From then on, only
        // loadingLiveData turns it on.
        binding?.faxRefreshLayout?.isRefreshing = false
    }

    /** A change of the view model's rows, applied to the list. */
    fun handleListOperate(operation: FaxListRow) {
        // Without an adapter the change is dropped.
        val adapter = adapter ?: return
        // Each row change maps to the matching RecyclerView notify call, and Refresh redraws every
        // row.
        when (operation) {
            is FaxListRow.Refresh -> adapter.notifyDataSetChanged()
            is FaxListRow.ItemChanged -> adapter.notifyItemChanged(operation.position)
            is FaxListRow.ItemInserted -> adapter.notifyItemInserted(operation.index)
            is FaxListRow.RangeInserted -> adapter.notifyItemRangeInserted(operation.start, operation.count)
            is FaxListRow.ItemRemoved -> adapter.notifyItemRemoved(operation.offset)
        }
    }

    /** Without faxes the list shows the folder's empty row and there is nothing to select. */
    fun handleNoFaxes(empty: Boolean) {
        // Select all is disabled while the list has no faxes.
        binding?.btSelectAllNew?.isEnabled = !empty
    }

    /** The filter row shows while a filter narrows the list. */
    fun handleShowIvFilter(active: Boolean) {
        binding?.layoutFilterNew?.visibility = if (active) View.VISIBLE else View.GONE
    }

    fun handleShowTipOnUI(event: ConsumableEvent<String>) {
        // The toast appears only the first time the event is read.
        val tip = event.getContentIfNotHandled() ?: return
        ToastUtils.show(tip, 0)
    }

    /** A number picked from a fax row: the phone calls it. */
    fun handlePickSip(event: ConsumableEvent<FaxContact>) {
        val contact = event.getContentIfNotHandled() ?: return
        FaxContactCache.startSipCall(contact.number, contact.displayName, contact.secondaryNumber)
    }

    /** A tap on a row: picks it in select mode, else opens the fax's details. */
    override fun onItemClick(v: View, position: Int, item: FaxHistoryItem) {
        val adapter = adapter ?: return
        // In select mode, a tap flips the row's selection on the item itself and redraws only that
        // row.
        if (adapter.selectionMode) {
            item.setSelected(!item.getSelected())
            adapter.notifyItemChanged(position)
            return
        }
        // Only FaxHistoryItem2 rows open details; any other row does nothing on a tap.
        if (item is FaxHistoryItem2) {
            FaxDetailsFragment.show(this, item.id, 0)
        }
    }

    /** The row's more button and long press: what the list can do with the fax. */
    override fun onItemAction(v: View, item: FaxHistoryItem) {
        val context = context ?: return
        // The position comes from the view model by fax id, not from the adapter. When the fax is
        // no longer listed, no menu opens.
        val position = viewModel.getIndexOfFaxId(item.id)
        if (position < 0) {
            return
        }
        val menuAdapter = PBXContextMenuAdapter<FaxMoreDialogItem>(context, item.id)
        menuAdapter.addAll(buildItemMenu(item))
        SimpleContextMenuDialog.builder(context)
            .setAdapter(menuAdapter) { _, index ->
                menuAdapter.getItem(index)?.let { onItemMenuClick(it, position) }
            }
            .build()
            .showDialog(parentFragmentManager)
    }

    /**
     * Drafts get only discard, and rows that are neither drafts nor FaxHistoryItem2 get an empty
     * menu. Other rows get recently deleted actions or the normal actions.
     */
    private fun buildItemMenu(item: FaxHistoryItem): List<FaxMoreDialogItem> {
        val list = ArrayList<FaxMoreDialogItem>()
        if (item is FaxDraftItem) {
            list.add(FaxMoreDialogItem(FaxMoreDialogItem.ACTION_DELETE, getString(FaxMoreDialogItem.DISCARD_LABEL)))
            return list
        }
        if (item !is FaxHistoryItem2) {
            return list
        }
        // The recently deleted folder (4) offers recover and delete forever, as its select-mode bar (sync, eraser).
        if (viewModel.getCurrentFilter() == 4) {
            list.add(FaxMoreDialogItem(FaxMoreDialogItem.ACTION_SYNC, getString(FaxMoreDialogItem.RECOVER_LABEL)))
            list.add(FaxMoreDialogItem(FaxMoreDialogItem.ACTION_ERASE, getString(FaxMoreDialogItem.DELETE_FOREVER_LABEL)))
            return list
        }
        // Normal folders offer call, follow-up, read state, copy number, and delete only when
        // canDelete() allows it.
        list.add(FaxMoreDialogItem(FaxMoreDialogItem.ACTION_CALL, getString(FaxMoreDialogItem.PHONE_CALL_LABEL)))
        // Both the action and the label follow isFollowUp, so one menu entry either adds or
        // removes the follow-up.
        list.add(
            if (item.isFollowUp) FaxMoreDialogItem(FaxMoreDialogItem.ACTION_REMOVE_BOOKMARK, getString(FaxMoreDialogItem.REMOVE_FOLLOW_UP_LABEL))
            else FaxMoreDialogItem(FaxMoreDialogItem.ACTION_BOOKMARK, getString(FaxMoreDialogItem.FOLLOW_UP_LABEL))
        )
        // One action covers both directions; only the label depends on isRead.
        list.add(
            FaxMoreDialogItem(
                FaxMoreDialogItem.ACTION_MARK_READ,
                getString(if (item.isRead) FaxMoreDialogItem.MARK_UNREAD_LABEL else FaxMoreDialogItem.MARK_READ_LABEL)
            )
        )
        list.add(FaxMoreDialogItem(FaxMoreDialogItem.ACTION_COPY, getString(FaxMoreDialogItem.COPY_NUMBER_LABEL)))
        if (item.canDelete()) {
            list.add(FaxMoreDialogItem(FaxMoreDialogItem.ACTION_DELETE, getString(FaxMoreDialogItem.DELETE_LABEL)))
        }
        return list
    }

    private fun onItemMenuClick(menuItem: FaxMoreDialogItem, position: Int) {
        val context = context ?: return
        // The row is read again by position to tell a draft delete from a fax delete.
        val item = viewModel.getFaxItem(position)
        when (menuItem.action) {
            FaxMoreDialogItem.ACTION_CALL -> viewModel.dialFaxNumber(context, position)
            FaxMoreDialogItem.ACTION_BOOKMARK, FaxMoreDialogItem.ACTION_REMOVE_BOOKMARK -> viewModel.toggleFollowUp(position)
            FaxMoreDialogItem.ACTION_MARK_READ -> viewModel.setFaxStarred(position)
            FaxMoreDialogItem.ACTION_COPY -> viewModel.onItemCopyNumber(position)
            FaxMoreDialogItem.ACTION_SYNC -> viewModel.recoverFax(position)
            FaxMoreDialogItem.ACTION_ERASE -> viewModel.onItemCancel(position)
            // Delete on a draft discards the draft; on any other row it goes to onItemDelete.
            FaxMoreDialogItem.ACTION_DELETE -> if (item is FaxDraftItem) viewModel.discardDraft(position) else viewModel.onItemDelete(position)
        }
    }

    override fun onItemSelect(v: View, position: Int, item: FaxHistoryItem) {
        // The check box flips the selection whether or not the adapter is in select mode, then
        // redraws that row.
        item.setSelected(!item.getSelected())
        adapter?.notifyItemChanged(position)
    }

    override fun onItemLongClick(v: View, position: Int, item: FaxHistoryItem) {
        viewModel.onItemLongClick(position)
    }
}
