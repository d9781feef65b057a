package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.menu.MenuElement
import us.zoom.prism.menu.ZMPrismMenuView
import us.zoom.videomeetings.R

/**
 * The rows of an ActionMenu: group headers (MoreMenuGroupTitle) and items (PrismMenuItem). An item
 * row shows the title, subtitle, leading icon (or, for a check-mark item, the mark while checked),
 * trailing icon and badge; an item with its own slot layout gets it in the trailing slot. After the
 * standard binding the menu's Listener may adjust the row.
 */
class PrismMenuAdapter(private val context: Context) : RecyclerView.Adapter<PrismMenuAdapter.ViewHolder>() {

    /** Adjusts an item's row after the standard binding. */
    fun interface Listener {
        fun onBindItem(holder: ViewHolder, item: PrismMenuItem, position: Int)
    }

    internal fun interface ClickHandler {
        fun onClick(view: View, item: PrismMenuItem)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView? = itemView.findViewById(R.id.title)

        /** The row, where the item's own slot views can be found. */
        fun getContentView(): View = itemView

        /** The view a badge is attached to: the title when the row has one. */
        fun getBadgeAnchor(): View = title ?: itemView

        @JvmName("getTitleView")
        fun titleView(): TextView = title ?: itemView.requireViewById(R.id.header)
    }

    private val rows = ArrayList<FilterEntry>()
    /** Group of each row, for the dividers between groups. */
    private val rowGroups = ArrayList<Int>()
    internal var bindListener: Listener? = null
    internal var clickHandler: ClickHandler? = null
    internal var itemHeight = 0

    fun setGroups(groups: List<List<FilterEntry>>) {
        rows.clear()
        rowGroups.clear()
        groups.forEachIndexed { index, group ->
            group.forEach {
                if (it !is PrismMenuItem || it.options.isVisible) {
                    rows.add(it)
                    rowGroups.add(index)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun getRows(): List<FilterEntry> = rows

    /** True when the row starts a group other than the first. */
    fun startsGroup(position: Int): Boolean =
        position > 0 && position < rowGroups.size && rowGroups[position] != rowGroups[position - 1]

    fun positionOf(item: PrismMenuItem): Int = rows.indexOf(item)

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is MoreMenuGroupTitle) TYPE_HEADER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == TYPE_HEADER) R.layout.zm_prism_menu_header_layout else R.layout.zm_prism_menu_item_layout
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is MoreMenuGroupTitle -> holder.itemView.findViewById<TextView>(R.id.header)?.text = row.title
            is PrismMenuItem -> bindItem(holder, row, position)
        }
    }

    private fun bindItem(holder: ViewHolder, item: PrismMenuItem, position: Int) {
        val row = holder.itemView
        // The row reports its position, check state and the item's accessibility delegate.
        (row as? ZMPrismMenuView)?.bindItem(item, position)
        val options = item.options
        val style = item.styleConfig
        if (itemHeight > 0) {
            row.minimumHeight = itemHeight
        }
        row.findViewById<TextView>(R.id.title)?.let { title ->
            val count = item.badge.count
            title.text = if (item.badge.style == NotifierBadgeStyle.NUMBER && count > 0) "${item.title} ($count)" else item.title
            val color = if (item.prismTheme.isDestructiveTheme) R.color.zm_prism_destructive_text_color else R.color.zm_v2_txt_primary
            title.setTextColor(ContextCompat.getColor(context, color))
        }
        row.findViewById<TextView>(R.id.subtitle)?.let {
            it.text = item.subTitle
            it.visibility = if (item.subTitle.isNullOrEmpty() || !style.includes(MenuElement.SUBTITLE)) View.GONE else View.VISIBLE
        }
        row.findViewById<ImageView>(R.id.leadingIcon)?.let {
            val icon = item.icon?.getDrawable(context)
            it.setImageDrawable(icon)
            it.visibility = when {
                icon == null || !options.isShowIcon || !style.isIconIncluded || !style.includes(MenuElement.LEADING_ICON) -> View.GONE
                // A highlight icon shows only while the highlight is on.
                style.isIconEnabled && !style.isEnabled -> View.INVISIBLE
                // A check-mark icon keeps its place but shows only while the item is checked.
                options.isShowCheckmark -> if (options.isChecked) View.VISIBLE else View.INVISIBLE
                else -> View.VISIBLE
            }
            it.contentDescription = item.icon?.contentDescription
        }
        row.findViewById<ImageView>(R.id.trailingIcon)?.let {
            val icon = item.trailingIcon?.getDrawable(context)
            if (icon != null && style.includes(MenuElement.TRAILING_ICON)) {
                it.setImageDrawable(icon)
                it.visibility = View.VISIBLE
            } else if (item.badge.style == NotifierBadgeStyle.DOT) {
                it.setImageDrawable(dotDrawable())
                it.visibility = View.VISIBLE
            } else {
                it.setImageDrawable(null)
                it.visibility = View.GONE
            }
        }
        row.findViewById<ViewGroup>(R.id.trailingSlot)?.let { slot ->
            val layoutRes = item.layoutConfig.layoutRes
            if (slot.tag != layoutRes) {
                slot.removeAllViews()
                if (layoutRes != 0) {
                    LayoutInflater.from(context).inflate(layoutRes, slot, true)
                }
                slot.tag = layoutRes
            }
        }
        row.isEnabled = options.isEnabled
        row.alpha = if (options.isEnabled) 1f else DISABLED_ALPHA
        row.isSelected = options.isCheckable && options.isChecked || style.isBackgroundEnabled && style.isEnabled
        val description = item.contentDescription ?: item.title
        row.contentDescription = if (style.isContentDescriptionEnabled && style.isEnabled) {
            context.getString(R.string.zm_msg_checked_292937) + ", " + description
        } else {
            description
        }
        row.setOnClickListener { v -> clickHandler?.onClick(v, item) }
        bindListener?.onBindItem(holder, item, position)
    }

    private fun dotDrawable(): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        val size = (context.resources.displayMetrics.density * DOT_DP).toInt()
        setSize(size, size)
        setColor(ContextCompat.getColor(context, R.color.zm_prism_destructive_text_color))
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
        private const val DISABLED_ALPHA = 0.4f
        private const val DOT_DP = 8
    }
}
