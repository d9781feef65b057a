/*
 * Shows a list of title-and-content rows in the caller-ID detail item layout. setData replaces the
 * whole list and redraws every row, and each bind copies one item's title and content into its
 * row's two text views.
 */
package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmPbxCalleridDetailItemLayoutBinding

/** The rows of the caller-ID details page (zm_pbx_callerid_detail_item_layout: title and content). */
class CallerIdDetailAdapter(private val context: Context?) : RecyclerView.Adapter<CallerIdDetailAdapter.ViewHolder>() {

    private val items = ArrayList<DetailInfoItem>()

    class ViewHolder(val binding: ZmPbxCalleridDetailItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The data is copied into the adapter's own list, so later changes to the caller's list show
     * only after the next setData; notifyDataSetChanged rebinds every row.
     */
    fun setData(data: List<DetailInfoItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // When no context was given, the parent's context inflates the row.
        val inflater = LayoutInflater.from(context ?: parent.context)
        return ViewHolder(ZmPbxCalleridDetailItemLayoutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.idCallerTitle.text = item.title
        holder.binding.idCallerContent.text = item.content
    }

    override fun getItemCount(): Int = items.size
}
