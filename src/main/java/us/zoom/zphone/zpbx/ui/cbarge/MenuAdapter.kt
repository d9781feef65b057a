package us.zoom.zphone.zpbx.ui.cbarge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.CallAicSummaryItem
import us.zoom.proguard.ListItem
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.videomeetings.R

/** A group of the conference barge menu: its title (none shown when empty) over its parties. */
class TitleItemBinder {
    class TitleItem(private val children: List<*>, val title: String) : ListItem<String>() {
        override fun getChildren(): ArrayList<ListItem<*>> = ArrayList(children.filterIsInstance<ListItem<*>>())
    }
}

/** A party of the barged call: its name and number, with the verified mark; the last of a group has no divider. */
class MenuItemBinder {
    class MenuItem2(val item: CallAicSummaryItem, val verified: Boolean) : ListItem<String>() {
        var position: Int = 0

        override fun getChildren(): ArrayList<ListItem<*>>? = null

        companion object {
            const val POSITION_LAST = 1
        }
    }
}

/** The barge menu's rows: each group's title row, then its parties. */
class MenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val rows = ArrayList<ListItem<*>>()

    fun setNewData(groups: List<*>) {
        rows.clear()
        for (group in groups.filterIsInstance<ListItem<*>>()) {
            rows.add(group)
            group.getChildren()?.let { rows.addAll(it) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is TitleItemBinder.TitleItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.zm_item_conference_barge_menu_node_title else R.layout.zm_item_conference_barge_menu_node_item
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val row = rows[position]) {
            is TitleItemBinder.TitleItem -> {
                view.findViewById<TextView>(R.id.tvTitle)?.text = row.title
                view.findViewById<View>(R.id.group)?.visibility = if (row.title.isEmpty()) View.GONE else View.VISIBLE
            }
            is MenuItemBinder.MenuItem2 -> {
                val number = PhoneNumberFormatter.formatNumber(row.item.number)
                view.findViewById<TextView>(R.id.menu_text)?.text = row.item.name.ifEmpty { number }
                view.findViewById<TextView>(R.id.menu_desc)?.text = number
                view.findViewById<View>(R.id.tv_verified)?.visibility = if (row.verified) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.menu_divider)?.visibility =
                    if (row.position == MenuItemBinder.MenuItem2.POSITION_LAST) View.GONE else View.VISIBLE
            }
        }
    }
}
