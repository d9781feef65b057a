/*
 * Binds a LoadingItem row onto the load-more layout, showing only that layout's progress bar.
 */
package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmPhonePbxHistoryLoadMoreViewBinding

/** Binds a [LoadingItem]: the spinner shows while it loads. */
class LoadingItemViewBinder :
    BaseRecyclerAdapter.ItemBinder<LoadingItem, LoadingItemViewBinder.LoadingViewHolder>() {

    class LoadingViewHolder(val binding: ZmPhonePbxHistoryLoadMoreViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LoadingViewHolder =
        LoadingViewHolder(ZmPhonePbxHistoryLoadMoreViewBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: LoadingViewHolder, position: Int, item: LoadingItem) {
        /**
         * Gone rather than invisible, so a finished row keeps no space for the spinner.
         */
        holder.binding.progressBar.visibility = if (item.loading) View.VISIBLE else View.GONE
        /**
         * The layout's message and visit-web lines are always hidden here, since a loading row
         * shows only the spinner.
         */
        holder.binding.txtMsg.visibility = View.GONE
        holder.binding.txtVisitWeb.visibility = View.GONE
    }
}
