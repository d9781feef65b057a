/*
 * Plugs empty-state rows into BaseRecyclerAdapter: it inflates the fax history empty layout for
 * each holder and, on bind, fills its title, message and image from an EmptyStateItem.
 */
package us.zoom.proguard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryEmptyViewBinding

/** Binds an [EmptyStateItem] to the fax history's empty view. */
class EmptyStateItemViewBinder :
    BaseRecyclerAdapter.ItemBinder<EmptyStateItem, EmptyStateItemViewBinder.EmptyViewHolder>() {

    class EmptyViewHolder(val binding: ZmPbxFaxHistoryEmptyViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflated without attaching to the parent, because the RecyclerView adds the holder's view
     * itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder =
        EmptyViewHolder(ZmPbxFaxHistoryEmptyViewBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: EmptyViewHolder, position: Int, item: EmptyStateItem) {
        holder.binding.tvTitle.text = item.title
        holder.binding.tvMsg.text = item.content
        holder.binding.ivImg.setImageResource(item.iconRes)
    }
}
