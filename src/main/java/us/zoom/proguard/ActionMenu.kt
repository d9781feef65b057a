package us.zoom.proguard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager
import us.zoom.videomeetings.R

/**
 * A pop-up menu anchored to a view: groups of rows (items and group headers) in a list, shown below
 * (or, with gravity END, right-aligned under) the anchor. Choosing an enabled item checks it when it
 * is checkable (unchecking the others in single-choice mode), tells the click listener, and closes
 * the menu unless the item or the menu says otherwise.
 */
class ActionMenu private constructor(private val context: Context) {

    /** Told which item was chosen. */
    fun interface ActionMenuCallback {
        fun onResult(item: PrismMenuItem)
    }

    /** The chosen-item callback under its shorter name. */
    fun interface Callback : ActionMenuCallback

    /** Told which item became the selected one. */
    fun interface ItemCallback {
        fun onItemSelected(item: PrismMenuItem)
    }

    /** Told which item was chosen, with its row. */
    fun interface OnItemClickListener {
        fun onItemClick(view: View, item: PrismMenuItem)
    }

    private val adapter = PrismMenuAdapter(context)
    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.zm_prism_menu_layout, null, false)
    private val listView: RecyclerView = contentView.requireViewById(R.id.listView)
    private val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    private var groups: List<List<FilterEntry>> = emptyList()
    private var resultCallback: ActionMenuCallback? = null
    private var clickListener: OnItemClickListener? = null
    private var dismissListener: PopupWindow.OnDismissListener? = null
    private var subMenu: ActionMenu? = null
    private var gravity = Gravity.START
    private var horizontalOffset = 0
    private var verticalOffset = 0
    private var menuWidth = 0
    private var maxWidth = 0
    private var maxHeight = 0
    private var singleChoice = false
    private var dismissOnItemClick = true
    private var showCheckMark = false
    private var showDividers = false

    /** Whether the menu takes focus (and the back key) while shown. */
    var focusable: Boolean
        get() = popupWindow.isFocusable
        set(value) {
            popupWindow.isFocusable = value
        }

    /** Whether the menu's rows can be touched. */
    var canTouchable: Boolean
        get() = popupWindow.isTouchable
        set(value) {
            popupWindow.isTouchable = value
        }

    init {
        listView.layoutManager = ZMPrismLinearLayoutManager(context)
        listView.adapter = adapter
        listView.addItemDecoration(GroupDivider())
        adapter.clickHandler = PrismMenuAdapter.ClickHandler { view, item -> onItemClicked(view, item) }
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.zm_prism_popover_default_background))
            cornerRadius = context.resources.displayMetrics.density * CORNER_DP
        })
        popupWindow.elevation = context.resources.displayMetrics.density * ELEVATION_DP
        popupWindow.setOnDismissListener {
            subMenu?.dismiss()
            subMenu = null
            dismissListener?.onDismiss()
        }
    }

    // ------------------------------------------------------------------ rows

    /** Sets the rows: a list of items, or a list of groups (lists) of rows. */
    fun setItems(items: List<*>?) {
        groups = toGroups(items)
        adapter.setGroups(groups)
    }

    fun setMenuItems(items: List<*>?) = setItems(items)

    fun setMenuList(items: List<*>?) = setItems(items)

    fun setMenuGroups(groups: List<List<FilterEntry>>?) = setItems(groups)

    fun setItemGroups(groups: List<List<FilterEntry>>?) = setItems(groups)

    fun setMenuSections(groups: List<List<FilterEntry>>?) = setItems(groups)

    /** The menu's items, in order. */
    fun getData(): List<PrismMenuItem> = groups.flatten().filterIsInstance<PrismMenuItem>()

    /** Redraws the item's row; with refreshAll every row (after a change that touches others). */
    @JvmOverloads
    fun updateItem(item: PrismMenuItem, refreshAll: Boolean = false) {
        val position = adapter.positionOf(item)
        if (refreshAll || position < 0) {
            adapter.setGroups(groups)
        } else {
            adapter.notifyItemChanged(position)
        }
    }

    // ------------------------------------------------------------------ listeners

    fun setOnMenuItemClickListener(callback: ActionMenuCallback?) {
        resultCallback = callback
    }

    fun setOnMenuItemClickListener(listener: OnItemClickListener?) {
        clickListener = listener
    }

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener?) {
        dismissListener = listener
    }

    fun setOnBindListener(listener: PrismMenuAdapter.Listener?) {
        adapter.bindListener = listener
    }

    /** What the list reports to accessibility services about its rows and columns (null: the defaults). */
    fun setSpanProvider(provider: AccessibilityProvider?) {
        (listView.layoutManager as? ZMPrismLinearLayoutManager)?.accessibilityProvider = provider
    }

    fun setRecyclerViewAccessibilityDelegate(delegate: AccessibilityDelegateCompat?) {
        ViewCompat.setAccessibilityDelegate(listView, delegate)
    }

    // ------------------------------------------------------------------ look and place

    /** Gravity.START aligns the menu with the anchor's start, Gravity.END with its end. */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setMenuGravity(gravity: Int) = setGravity(gravity)

    fun setHorizontalOffset(offset: Int) {
        horizontalOffset = offset
    }

    fun setOffsetX(offset: Int) = setHorizontalOffset(offset)

    fun setVerticalOffset(offset: Int) {
        verticalOffset = offset
    }

    fun setOffsetY(offset: Int) = setVerticalOffset(offset)

    fun setYOffset(offset: Int) = setVerticalOffset(offset)

    /** Leaves this gap (px) between the anchor and the menu. */
    fun assistOffset(offset: Int) = setVerticalOffset(offset)

    fun setMenuWidth(width: Int) {
        menuWidth = width
    }

    fun setWidth(width: Int) = setMenuWidth(width)

    fun setMaxWidth(width: Int) {
        maxWidth = width
    }

    fun setMaxHeight(height: Int) {
        maxHeight = height
    }

    fun setMenuHeight(height: Int) = setMaxHeight(height)

    fun setItemHeight(height: Int) {
        adapter.itemHeight = height
    }

    fun setHorizontalPadding(padding: Int) {
        listView.setPadding(padding, listView.paddingTop, padding, listView.paddingBottom)
    }

    fun setVerticalPadding(padding: Int) {
        listView.setPadding(listView.paddingLeft, padding, listView.paddingRight, padding)
    }

    /** Checking one checkable item unchecks the others. */
    fun setSingleChoice(singleChoice: Boolean) {
        this.singleChoice = singleChoice
    }

    fun setDismissOnItemClick(dismiss: Boolean) {
        dismissOnItemClick = dismiss
    }

    /** Every item's icon becomes a check mark shown while it is checked. */
    fun setShowCheckMark(show: Boolean) {
        showCheckMark = show
    }

    /** Draws a line between groups. */
    fun setShowDividers(show: Boolean) {
        showDividers = show
    }

    fun setOutsideTouchable(touchable: Boolean) {
        popupWindow.isOutsideTouchable = touchable
    }

    // ------------------------------------------------------------------ showing

    fun isShowing(): Boolean = popupWindow.isShowing

    /** Shows the menu below the anchor. */
    fun show(anchor: View) {
        if (showCheckMark) {
            getData().forEach { it.options.isShowCheckmark = true }
            adapter.setGroups(groups)
        }
        measure(anchor)
        popupWindow.showAsDropDown(anchor, horizontalOffset, verticalOffset, gravity)
    }

    fun showAt(anchor: View) = show(anchor)

    /** Shows subMenu beside the row of anchorItem; closing this menu closes it too. */
    fun showSubMenu(anchorItem: PrismMenuItem, subMenu: ActionMenu) {
        val position = adapter.positionOf(anchorItem)
        val row = listView.layoutManager?.findViewByPosition(position) ?: listView
        this.subMenu?.dismiss()
        this.subMenu = subMenu
        subMenu.show(row)
    }

    fun dismiss() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    fun dismissMenu() = dismiss()

    private fun measure(anchor: View) {
        val screenWidth = context.resources.displayMetrics.widthPixels
        var width = if (menuWidth > 0) menuWidth else (context.resources.displayMetrics.density * DEFAULT_WIDTH_DP).toInt()
        if (maxWidth > 0) {
            width = minOf(width, maxWidth)
        }
        width = minOf(width, screenWidth)
        popupWindow.width = width
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        popupWindow.height = if (maxHeight > 0 && contentView.measuredHeight > maxHeight) maxHeight else ViewGroup.LayoutParams.WRAP_CONTENT
        ViewCompat.setLayoutDirection(contentView, ViewCompat.getLayoutDirection(anchor))
    }

    private fun onItemClicked(view: View, item: PrismMenuItem) {
        val options = item.options
        if (!options.isEnabled) {
            return
        }
        if (options.isCheckable) {
            if (singleChoice || options.isSingleChoice) {
                getData().filter { it.options.isCheckable }.forEach { it.options.isChecked = it === item }
            } else {
                options.isChecked = !options.isChecked
            }
            adapter.setGroups(groups)
        }
        clickListener?.onItemClick(view, item)
        resultCallback?.onResult(item)
        if (dismissOnItemClick && options.isDismissOnClick) {
            dismiss()
        }
    }

    private fun toGroups(items: List<*>?): List<List<FilterEntry>> {
        if (items.isNullOrEmpty()) {
            return emptyList()
        }
        val flat = ArrayList<FilterEntry>()
        val result = ArrayList<List<FilterEntry>>()
        items.forEach {
            when (it) {
                is List<*> -> result.add(it.filterIsInstance<FilterEntry>())
                is FilterEntry -> flat.add(it)
            }
        }
        if (flat.isNotEmpty()) {
            result.add(0, flat)
        }
        return result
    }

    /** The line above the first row of every group but the first. */
    private inner class GroupDivider : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.zm_line_divider)
            strokeWidth = context.resources.displayMetrics.density
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            if (!showDividers) {
                return
            }
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (adapter.startsGroup(parent.getChildAdapterPosition(child))) {
                    val y = child.top.toFloat()
                    c.drawLine(child.left.toFloat(), y, child.right.toFloat(), y, paint)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_WIDTH_DP = 280
        private const val CORNER_DP = 8
        private const val ELEVATION_DP = 8

        @JvmStatic
        fun create(context: Context): ActionMenu = ActionMenu(context)

        /** Builds a menu with block and shows it below anchor. */
        @JvmStatic
        fun show(context: Context, anchor: View, block: ActionMenu.() -> Unit): ActionMenu =
            ActionMenu(context).apply(block).also { it.show(anchor) }
    }
}
