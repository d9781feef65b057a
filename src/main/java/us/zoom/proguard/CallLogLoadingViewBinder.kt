package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmPhonePbxHistoryLoadMoreViewBinding
import us.zoom.zphone.zpbx.ui.history.PBXCallLogAdapter

/** The row at the end of a list while more of it loads; on a call history list, showing it loads the next calls. */
class CallLogLoadingViewBinder :
    BaseRecyclerAdapter.ItemBinder<CallLogLoadingItem, CallLogLoadingViewBinder.LoadingViewHolder>() {

    class LoadingViewHolder(val binding: ZmPhonePbxHistoryLoadMoreViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LoadingViewHolder =
        LoadingViewHolder(ZmPhonePbxHistoryLoadMoreViewBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: LoadingViewHolder, position: Int, item: CallLogLoadingItem) {
        holder.binding.progressBar.visibility = View.VISIBLE
        holder.binding.txtMsg.visibility = View.GONE
        holder.binding.txtVisitWeb.visibility = View.GONE
        (getAdapter() as? PBXCallLogAdapter)?.viewModel?.loadMore()
    }
}
