/*
 * Binds a fax's notes into rows and forwards row taps and more-button taps to one optional
 * FaxNoteItemListener. The whole list comes in through setItems.
 */
package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmFaxNoteItemLayoutBinding

/** The notes of a fax (zm_fax_note_item_layout rows): who wrote each, when, the text and its more button. */
class FaxNoteAdapter(private val context: Context) : RecyclerView.Adapter<FaxNoteAdapter.NoteHolder>() {

    class NoteHolder(val binding: ZmFaxNoteItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only setItems replaces this list.
     */
    private var items: List<FaxNoteItem> = emptyList()
    private var itemListener: FaxNoteItemListener? = null

    /**
     * Stores the list without redrawing, so the caller must notify the adapter for the rows to
     * change.
     */
    fun setItems(items: List<FaxNoteItem>) {
        this.items = items
    }

    fun setItemListener(listener: FaxNoteItemListener?) {
        itemListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteHolder =
        NoteHolder(ZmFaxNoteItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: NoteHolder, position: Int) {
        val item = items[position]
        holder.binding.avatarView.setNameAndColor(item.creatorName, item.creatorJid)
        holder.binding.tvName.text = item.creatorName
        holder.binding.tvDate.text = TimeFormatUtil.formatDateTime(context, item.createTime)
        holder.binding.tvNote.text = item.content
        // The position is read when the row is tapped, since the holder may have moved after bind;
        // the item is the one captured at bind time.
        holder.binding.root.setOnClickListener { v -> itemListener?.onItemClick(v, holder.bindingAdapterPosition, item) }
        // The more button reports only the item, with no position.
        holder.binding.btMore.setOnClickListener { v -> itemListener?.onItemMenuClick(v, item) }
    }
}
