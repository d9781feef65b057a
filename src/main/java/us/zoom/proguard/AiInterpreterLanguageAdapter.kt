/*
 * Binds one row per language through the generated item binding that Holder keeps. Each bind
 * compares the row's position with selectedIndex to set both the check mark and the row view's
 * selected state.
 */
package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmAiInterpreterListItemBinding

/**
 * A list of languages with a check on [selectedIndex]; a tap reports the row's index to [onSelect]
 * (the selection itself moves when the caller sets [selectedIndex]).
 */
class AiInterpreterLanguageAdapter(
    private val languages: List<String>,
    var selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
) : RecyclerView.Adapter<AiInterpreterLanguageAdapter.Holder>() {

    class Holder(val binding: ZmAiInterpreterListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ZmAiInterpreterListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.zmAiInterpreterLanguageName.text = languages[position]
        val selected = position == selectedIndex
        // INVISIBLE rather than GONE keeps the check's space, so rows with and without it lay out
        // alike.
        holder.binding.zmAiInterpreterListSelected.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.isSelected = selected
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so it matches the
            // row's current place. NO_POSITION, for a row no longer in the adapter, reports
            // nothing.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onSelect(index)
        }
    }
}
