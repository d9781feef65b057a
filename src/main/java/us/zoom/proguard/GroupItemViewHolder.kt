package us.zoom.proguard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.R

/** The header row of a group in a grouped list: the group's name. */
class GroupItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView? = itemView.findViewById(R.id.tvTitle)

    fun bind(group: ListItem2) {
        titleView?.text = group.getName()
    }
}
