/*
 * Shows one row per string of voiceOptions and marks the row whose position equals selected; a tap
 * passes the row's current position to onSelect, and the caller moves the mark with updateItems
 * and then redraws the list.
 */
package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmAiInterpreterListItemBinding

/** The interpreter's voice styles with a check on the chosen one; a tap reports the row's index. */
class VoiceOptionsAdapter(
    private val voiceOptions: List<String>,
    private var selected: Int,
    private val onSelect: (Int) -> Unit,
) : RecyclerView.Adapter<VoiceOptionsAdapter.Holder>() {

    class Holder(val binding: ZmAiInterpreterListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Moves the check to [selected]; the caller redraws the list. */
    fun updateItems(selected: Int) {
        this.selected = selected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ZmAiInterpreterListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = voiceOptions.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.zmAiInterpreterLanguageName.text = voiceOptions[position]
        // INVISIBLE rather than GONE keeps the check's space, so names stay aligned; a selected of
        // -1 or past the end marks no row.
        holder.binding.zmAiInterpreterListSelected.visibility =
            if (position == selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // Read at tap time, not captured at binding, because rows can move after binding;
            // NO_POSITION means the holder is leaving the list, so the tap is dropped.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onSelect(index)
        }
    }
}
