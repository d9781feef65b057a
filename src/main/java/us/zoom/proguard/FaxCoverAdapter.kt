/*
 * Binds a list of cover templates into grid cells and forwards taps to one optional listener.
 * setData swaps the whole list and redraws. The cell whose cover id equals selectedId is drawn as
 * selected.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmFaxCoverItemLayoutBinding

/**
 * The fax cover page templates as a grid: each cover's preview and title, the selected one marked.
 * A tap on a cover and on its "more" button go to the [OnCoverItemClickListener].
 */
class FaxCoverAdapter(private val context: Context) : RecyclerView.Adapter<FaxCoverAdapter.Holder>() {

    class Holder(val binding: ZmFaxCoverItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only setData replaces this list; click handlers index into whatever list is current when the
     * tap happens.
     */
    private var covers: List<CoverItem> = emptyList()
    private var selectedId: String? = null
    private var listener: OnCoverItemClickListener? = null

    fun setData(covers: List<CoverItem>) {
        this.covers = covers
        notifyDataSetChanged()
    }

    fun getSelectedId(): String? = selectedId

    /**
     * Only stores the id, so cells already on screen show the new mark only when they are next
     * bound.
     */
    fun setSelectedId(id: String?) {
        selectedId = id
    }

    fun setOnCoverItemClickListener(listener: OnCoverItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ZmFaxCoverItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = covers.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = covers[position]
        holder.binding.tvTitle.text = item.title
        // decodeFile returns null for a missing or undecodable file, which leaves the preview
        // empty.
        holder.binding.ivSmallPreview.setImageBitmap(BitmapFactory.decodeFile(item.imagePath))
        // Selection is by id, not position, so the mark follows the cover when setData reorders
        // the list.
        holder.binding.frameLayout.isSelected = item.id == selectedId
        holder.itemView.setOnClickListener { view ->
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) listener?.onCoverSelected(view, index, covers[index])
        }
        // Unlike the cell tap, the more button passes the item captured at bind time, not one
        // looked up by current position.
        holder.binding.btnMore.setOnClickListener { view -> listener?.showCoverMenu(view, item) }
    }
}
