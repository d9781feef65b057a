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
import us.zoom.proguard.FaxHistoryItem
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryFragmentBinding

/**
 * The phone tab's fax page: the user's faxes and drafts of the current folder, newest first, from
 * PbxFaxHistoryViewModel; pull to refresh asks the core for the recent faxes.
 */
class PBXFaxHistoryFragment : ZMFragment(), FaxMoreDialogAdapter.Listener {

    private var binding: ZmPbxFaxHistoryFragmentBinding? = null
    private var adapter: FaxMoreDialogAdapter? = null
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
        viewModel.operationListener = { handleListOperate(it) }
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { binding.faxRefreshLayout.isRefreshing = it }
        viewModel.isEmptyLiveData.observe(viewLifecycleOwner) { handleNoFaxes(it) }
        viewModel.filterActiveLiveData.observe(viewLifecycleOwner) { handleShowIvFilter(it) }
        viewModel.tipLiveData.observe(viewLifecycleOwner) { handleShowTipOnUI(it) }
        viewModel.faxContactLiveData.observe(viewLifecycleOwner) { handlePickSip(it) }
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
        binding?.faxRefreshLayout?.isRefreshing = false
    }

    /** A change of the view model's rows, applied to the list. */
    fun handleListOperate(operation: FaxListRow) {
        val adapter = adapter ?: return
        when (operation) {
            is FaxListRow.Refresh -> adapter.notifyDataSetChanged()
            is FaxListRow.ItemChanged -> adapter.notifyItemChanged(operation.position)
            is FaxListRow.ItemInserted -> adapter.notifyItemInserted(operation.index)
            is FaxListRow.RangeInserted -> adapter.notifyItemRangeInserted(operation.start, operation.count)
            is FaxListRow.ItemRemoved -> adapter.notifyItemRemoved(operation.offset)
        }
    }

    /** Without faxes the list shows the folder's empty row: pull to refresh stays, selecting does not. */
    fun handleNoFaxes(empty: Boolean) {
        binding?.layoutSelectNew?.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /** The filter row shows while a filter narrows the list. */
    fun handleShowIvFilter(active: Boolean) {
        binding?.layoutFilterNew?.visibility = if (active) View.VISIBLE else View.GONE
    }

    fun handleShowTipOnUI(event: ConsumableEvent<String>) {
        val tip = event.getContentIfNotHandled() ?: return
        ToastUtils.show(tip, 0)
    }

    /** A number picked from a fax row: the phone calls it. */
    fun handlePickSip(event: ConsumableEvent<FaxContact>) {
        val contact = event.getContentIfNotHandled() ?: return
        FaxContactCache.startSipCall(contact.number, contact.displayName, contact.secondaryNumber)
    }

    override fun onItemClick(v: View, position: Int, item: FaxHistoryItem) {
        val adapter = adapter ?: return
        if (adapter.selectionMode) {
            item.setSelected(!item.getSelected())
            adapter.notifyItemChanged(position)
            return
        }
        viewModel.onItemShowDetail(position)
    }

    override fun onItemAction(v: View, item: FaxHistoryItem) {
        val position = viewModel.getIndexOfFaxId(item.id)
        if (position >= 0) {
            viewModel.onItemLongClick(position)
        }
    }

    override fun onItemSelect(v: View, position: Int, item: FaxHistoryItem) {
        item.setSelected(!item.getSelected())
        adapter?.notifyItemChanged(position)
    }

    override fun onItemLongClick(v: View, position: Int, item: FaxHistoryItem) {
        viewModel.onItemLongClick(position)
    }
}
