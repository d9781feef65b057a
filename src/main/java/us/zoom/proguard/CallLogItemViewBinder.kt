package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.math.roundToInt
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryItemBinding
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zphone.zpbx.history.CallHistoryBean
import us.zoom.zphone.zpbx.ui.history.PBXCallLogAdapter

/**
 * Fills a call history row: the peer's contact name (else the name the core gave, else the number), the
 * number, when the call began, the summary and transcript marks, a recently deleted log's days left, and in select
 * mode the row's check box.
 * Taps on the row, its check box and its menu button go to the adapter.
 */
class CallLogItemViewBinder(private val context: Context) :
    BaseRecyclerAdapter.ItemBinder<CallHistoryBean, BaseRecyclerAdapterHolder>() {

    private val callLogAdapter: PBXCallLogAdapter
        get() = getAdapter() as PBXCallLogAdapter

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseRecyclerAdapterHolder =
        BaseRecyclerAdapterHolder(ZmSipPbxHistoryItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseRecyclerAdapterHolder, position: Int, item: CallHistoryBean) {
        val binding = holder.binding
        val contactName: String? = item.buddyMetaInfo()?.getScreenName()
        val name: String? = when {
            !contactName.isNullOrEmpty() -> contactName
            !item.peerName().isNullOrEmpty() -> item.peerName()
            else -> item.displayNumber()
        }
        binding.txtBuddyName.text = name
        binding.txtCallNo.text = item.displayNumber()
        binding.txtTime.text = TimeFormatUtil.formatDateTime(context, item.createTime())
        binding.ivViewSummary.visibility = if (item.callSummaryId().isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.ivPlayRecording.visibility = if (item.hasTranscript()) View.VISIBLE else View.GONE
        if (item.isDeleted()) {
            // Days until the recently deleted log goes for good: deleted at deleteTime (s), kept the retention period.
            val dayMs = 24 * 3600 * 1000.0
            val keptUntil = item.deleteTime() * 1000 + callLogAdapter.trashRetentionPeriod * dayMs
            val days = ((keptUntil - CmmTime.currentTimeMillis()) / dayMs).roundToInt()
            binding.txtTrashLeftDay.text =
                context.resources.getQuantityString(R.plurals.zm_pbx_call_history_trash_days_left_1093855, days, days)
            binding.txtTrashLeftDay.visibility = View.VISIBLE
        } else {
            binding.txtTrashLeftDay.visibility = View.GONE
        }

        val selectMode: Boolean = callLogAdapter.isInSelectMode()
        binding.checkSelectItem.visibility = if (selectMode) View.VISIBLE else View.GONE
        binding.checkSelectItem.isChecked = callLogAdapter.isItemSelected(item.callLogId())
        binding.showDialog.visibility = if (selectMode) View.GONE else View.VISIBLE

        binding.checkSelectItem.setOnClickListener { callLogAdapter.onItemViewClick(it, item) }
        binding.showDialog.setOnClickListener { callLogAdapter.onItemViewClick(it, item) }
        holder.itemView.setOnClickListener { callLogAdapter.onItemViewClick(it, item) }
    }
}
