/*
 * Binds each call-forward dropdown row after the base binding: only the picked row shows its
 * checkmark, and the highlight and the pick go into the row view's activated and selected states.
 */
package us.zoom.proguard

import android.content.Context
import android.view.View
import us.zoom.videomeetings.R

/** The call-forward dropdown's rows: the picked destination type is checked and highlighted. */
class CallForwardDropdownAdapter(context: Context?) : BaseListAdapter2<CallForwardDropdownItem>(context) {

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position) ?: return
        holder.icon.setImageResource(R.drawable.zm_prism_icon_checkmark_fill)
        // INVISIBLE rather than GONE keeps the icon's space, so labels line up whether or not the
        // row is picked.
        holder.icon.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        holder.itemView.isActivated = item.isHighlighted
        holder.itemView.isSelected = item.isSelected
    }
}
