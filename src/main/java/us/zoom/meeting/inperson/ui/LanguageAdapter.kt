/*
 * Binds menu items to rows that show a label and a selection icon. Tapping a row passes the item's
 * action value to the callback, not the row position. The adapter reads the mutable languages list
 * on every bind. The owner changes isSelected on the items and asks for a refresh.
 */
package us.zoom.meeting.inperson.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.BaseMenuItem
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmLanguageListItemLayoutBinding

internal class LanguageAdapter(
    val context: Context?,
    var languages: List<BaseMenuItem>,
    private val onLanguageSelected: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // getOrNull guards positions past the list end. Binding also stops when there is no
        // context, because the description string below needs it.
        val language = languages.getOrNull(position)
        if (language == null || context == null) return
        holder.itemView.setOnClickListener {
            onLanguageSelected(language.action)
        }
        holder.label.text = language.label
        // Screen readers hear the label together with a selected or not-selected phrase, and the
        // phrase is chosen by isSelected.
        holder.label.contentDescription = context.getString(
            if (language.isSelected)
                R.string.zm_accessibility_region_country_code_selected_46328
            else
                R.string.zm_accessibility_region_country_code_not_selected_46328,
            language.label
        )
        // GONE rather than INVISIBLE, so the icon takes no space on rows that are not selected.
        holder.icon.visibility = if (language.isSelected) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ZmLanguageListItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        // The binding is inflated without attaching it to the parent, as RecyclerView requires,
        // and only the root, label and icon are kept.
        return LanguageViewHolder(binding.root, binding.label, binding.icon)
    }

    fun release() {

    }

    override fun getItemCount(): Int {
        return languages.size
    }

    class LanguageViewHolder(
        itemView: View,
        val label: ZMPrismTextView,
        val icon: ZMPrismImageView) : RecyclerView.ViewHolder(itemView)
}
