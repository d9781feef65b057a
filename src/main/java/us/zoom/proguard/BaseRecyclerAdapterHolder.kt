package us.zoom.proguard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryItemBinding

/** A call history row: its views (zm_sip_pbx_history_item), among them the marks of a call's summary and transcript. */
class BaseRecyclerAdapterHolder(val binding: ZmSipPbxHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /** Shown when the call has an AI summary; tapping the row then opens it. */
    fun summaryView(): View = binding.ivViewSummary

    /** Shown when the call's recording has a transcript; tapping the row then opens it. */
    fun transcriptView(): View = binding.ivPlayRecording
}
