package us.zoom.prism.navigationbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.IntDef
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import java.lang.ref.WeakReference
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.badge.TextBadgeDrawable
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.WindowInsetsResolver
import us.zoom.proguard.NavigationBadgeView
import us.zoom.videomeetings.R

/**
 * A container that holds [ZMPrismNavigationNode]s and displays them in a linear arrangement.
 */
open class ZMPrismNavigationBar
/**
 * JvmOverloads provides the (Context, AttributeSet) constructor that layout inflation calls.
 */
@JvmOverloads
constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismNavigationBarStyle,
    @StyleRes defStyleRes: Int = 0,
) : ZMPrismFrameLayout(context, attr, defStyleAttr, defStyleRes) {
    companion object {
        /**
         * These equal the LinearLayout constants so orientation can be passed straight to
         * realContainer.
         */
        const val ORIENTATION_HORIZONTAL = LinearLayout.HORIZONTAL
        const val ORIENTATION_VERTICAL = LinearLayout.VERTICAL
        const val CHAIN_SPREAD = 0
        const val CHAIN_PACKED = 1
        /** Treated as [CHAIN_PACKED], whether set through [chainStyle] or the layout attribute. */
        const val CHAIN_SPREAD_INSIDE = 2
    }

    @IntDef(ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Orientation

    /**
     * Defines how the items are chained.
     */
    @IntDef(CHAIN_SPREAD, CHAIN_PACKED, CHAIN_SPREAD_INSIDE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChainStyle

    /**
     * Stores the properties of an item in the navigation bar.
     */
    open class NavigationItem {
        // region Properties

        /**
         * The id of this item.
         */
        var itemId = -1

        var tag: Any? = null

        /**
         * Text to display under the icon.
         */
        var text: CharSequence? = null
            set(value) {
                // The value is stored first so a later bindView applies it; the view is updated
                // only while bound and not yet collected.
                field = value
                viewRef?.get()?.text = value
            }

        /**
         * Icon to display of the item, if exist text will be display under the icon.
         */
        var icon: Drawable? = null
            set(value) {
                field = value
                // The icon is still stored while hidden, so showIcon can restore it.
                if (iconHidden) {
                    viewRef?.get()?.setIcon(null)
                } else {
                    viewRef?.get()?.setIcon(value)
                }
            }

        /**
         * Defines how to display the [NotifierBadgeStyle]
         * Note [NotifierBadgeStyle.FOLLOW_PARENT] rely on the [ZMPrismNavigationBar.getBadgeStyle],
         * it makes sense only any [ZMPrismNavigationBar] holding this item.
         */
        var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
            set(value) {
                field = value
                viewRef?.get()?.badgeStyle = value
            }

        /**
         * The number to display in the badge.
         */
        var badgeCount: Int = 0
            set(value) {
                field = value
                viewRef?.get()?.badgeCount = value
            }

        /**
         * The max number wants to display in the badge.
         */
        var maxBadgeCount: Int = 99
            set(value) {
                field = value
                viewRef?.get()?.maxBadgeCount = value
            }

        var contentDescription: CharSequence? = null
            set(value) {
                field = value
                viewRef?.get()?.contentDescription = value
            }

        /**
         * A [NotifierBadgeDrawable.ContentDescriptionProvider] which provides a customized
         * content description of the badge.
         */
        var customBadgeDesc: NotifierBadgeDrawable.ContentDescriptionProvider? = null
            set(value) {
                field = value
                viewRef?.get()?.customBadgeDesc = value
            }

        /**
         * A [CharSequence] text wants to display in the badge.
         */
        var textBadge: CharSequence? = null
            set(value) {
                field = value
                viewRef?.get()?.textBadge = value
            }

        /**
         * The color style of the text badge.
         */
        var textBadgeColorStyle: TextBadgeDrawable.BadgeColors = TextBadgeDrawable.BadgeColors.NeutralBadgeColors
            set(value) {
                field = value
                viewRef?.get()?.textBadgeColorStyle = value
            }

        private var iconHidden = false

        /**
         * A weak reference to the view of this [NavigationItem].
         */
        var viewRef: WeakReference<NavigationBadgeView>? = null
            private set

        /**
         * Binds a view to this [NavigationItem].
         * This method should be only used before the next call of [unbindView].
         */
        internal fun bindView(view: NavigationBadgeView) {
            view.text = text
            view.setIcon(icon)
            view.badgeStyle = badgeStyle
            view.badgeCount = badgeCount
            view.maxBadgeCount = maxBadgeCount
            view.customBadgeDesc = customBadgeDesc
            view.contentDescription = contentDescription
            view.textBadge = textBadge
            view.textBadgeColorStyle = textBadgeColorStyle
            // A weak reference keeps the item from holding its view alive; once the view is
            // collected, setters only store values.
            viewRef = WeakReference(view)
        }

        internal fun unbindView() {
            viewRef = null
        }

        /**
         * Clears only the displayed icon; icon keeps its value.
         */
        fun hideIcon() {
            viewRef?.get()?.setIcon(null)
            iconHidden = true
        }

        fun showIcon() {
            viewRef?.get()?.setIcon(icon)
            iconHidden = false
        }
    }

    /**
     * A listener to get notified of the change of [NavigationItem] selection.
     */
    interface OnNavigationItemSelectListener {
        /**
         * Notifies when a [NavigationItem] in a [ZMPrismNavigationBar] is just selected.
         *
         * @param item The [NavigationItem] which was selected.
         */
        fun onNavigationItemSelected(item: NavigationItem, parent: ZMPrismNavigationBar)

        /**
         * Notifies when a [NavigationItem] in a [ZMPrismNavigationBar] is just unselected.
         * It is not called when the selected item is selected again; the function
         * [onNavigationItemSelected] is called after it.
         *
         * @param item The [NavigationItem] which was unselected.
         */
        fun onNavigationItemUnselected(item: NavigationItem, parent: ZMPrismNavigationBar) { }
    }

    /**
     * The container only for style HORIZONTAL and CHAIN_PACKED.
     *
     * It will be added as the first child view of the container.
     */
    private var scrollView: HorizontalScrollView? = null

    /**
     * Indicates whether the icons of the items have been hidden.
     */
    private var itemIconsHidden: Boolean = false

    //region Life Cycle

    /**
     * A real container to hold the children, holds the real
     * layout params of navigation items.
     *
     * If the [ZMPrismNavigationBar.getChainStyle] is
     * [ZMPrismNavigationBar.CHAIN_PACKED], the items container only
     * stores all the items, and could be scrolled with the horizontal
     * ScrollView.
     */
    val realContainer = ZMPrismLinearLayout(context).apply {
        // Centered gravity places packed items in the middle of the line.
        setGravity(Gravity.CENTER)
    }

    //endregion

    //region Tabs

    /**
     * All the tab items contains in this container.
     */
    private val items = mutableListOf<NavigationItem>()

    /**
     * A read-only view of [items].
     */
    val navigationItems: List<NavigationItem> = items

    //endregion

    //region Fade Overlay for CHAIN_PACKED mode

    /**
     * The fade color matching container background
     */
    private val fadeColor: Int = IconProviderFactory.getInstance().getColor(context, R.color.background_bg_darker_neutral)

    /**
     * Gradient drawables added to the overlay to fade the edges of the scroll view.
     */
    private var leftFadeDrawable: GradientDrawable? = null

    private var rightFadeDrawable: GradientDrawable? = null

    private val fadeLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updateFadeBounds()
        updateFadeAlpha()
    }

    //endregion

    /**
     * The badge style of the items.
     */
    var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.NONE
        set(value) {
            // Only bound, live views are updated; views bound later get the value in addItem.
            if (field != value) {
                field = value
                items.forEach { item ->
                    item.viewRef?.get()?.parentBadgeStyle = value
                }
            }
        }

    /**
     * A listener to watch the selection changing of [ZMPrismNavigationBar] items.
     */
    var onNavigationItemSelectListener: OnNavigationItemSelectListener? = null

    /**
     * The index which locates the current selected navigation item in the item list.
     */
    var selectedIndex: Int = -1
        private set

    /**
     * The [NavigationItem] which just be selected,
     * or `null` if no item is selected.
     */
    val selectedTab: NavigationItem?
        get() = navigationItems.getOrNull(selectedIndex)

    /**
     * A [NotifierBadgeDrawable.BadgeColorStyle] which indicates the color style of the Badge.
     */
    var badgeColorStyle: NotifierBadgeDrawable.BadgeColorStyle = NotifierBadgeDrawable.BadgeColorStyle.ErrorColorStyle
        set(value) {
            if (field != value) {
                field = value
                // Children added later receive the value in addItem.
                for (i in 0 until realContainer.childCount) {
                    val childView = realContainer.getChildAt(i)
                    if (childView is NavigationBadgeView) {
                        childView.badgeColorStyle = value
                    }
                }
            }
        }

    /**
     * A lambda to config the items of this navigation bar.
     */
    var itemButtonConfig: ((NavigationBadgeView) -> Unit)? = null
        set(value) {
            field = value
            for (i in 0 until realContainer.childCount) {
                val childView = realContainer.getChildAt(i)
                if (childView is NavigationBadgeView) {
                    childView.itemButtonConfig = value
                }
            }
        }

    /**
     * The value of [chainStyle], also written directly when reading the attributes.
     */
    private var chainStyleValue: Int = CHAIN_SPREAD

    /**
     * How the child views are positioned.
     *
     * - [CHAIN_SPREAD]: child views distribute evenly
     *   along the line, width is weighted by LayoutParams.
     * - [CHAIN_SPREAD_INSIDE]: set as [CHAIN_PACKED].
     * - [CHAIN_PACKED]: Widgets are packed together to the center of the line.
     *   In [ORIENTATION_HORIZONTAL] all items are shown in a scroll view.
     */
    @ChainStyle
    var chainStyle: Int
        get() = chainStyleValue
        set(value) {
            // The layout is rebuilt before child params are replaced.
            if (chainStyleValue != value) {
                chainStyleValue = value
                // This setter and init map CHAIN_SPREAD_INSIDE; the comparison above uses the
                // unmapped value.
                if (value == CHAIN_SPREAD_INSIDE) {
                    chainStyleValue = CHAIN_PACKED
                }
                rebuildLayout()
                updateChildLayoutParams()
            }
        }

    /**
     * The value of [orientation], also written directly when reading the attributes.
     */
    private var orientationValue: Int = ORIENTATION_HORIZONTAL

    /**
     * Defines how the children of the LinearLayout are placed.
     *
     * Default is [ORIENTATION_HORIZONTAL].
     */
    @Orientation
    var orientation: Int
        get() = orientationValue
        set(value) {
            if (orientationValue != value) {
                orientationValue = value
                realContainer.orientation = value
                rebuildLayout()
                updateChildLayoutParams()
                requestLayout()
            }
        }

    //region Methods

    init {
        val typedArray = context.obtainStyledAttributes(
            attr,
            R.styleable.ZMPrismNavigationBar,
            defStyleAttr,
            defStyleRes,
        )
        // Backing fields are written directly so the setters do not rebuild the layout while
        // attributes are read; init applies orientation and layout once below.
        orientationValue = typedArray.getInt(
            R.styleable.ZMPrismNavigationBar_android_orientation,
            ORIENTATION_HORIZONTAL,
        )
        chainStyleValue = typedArray.getInt(
            R.styleable.ZMPrismNavigationBar_prismNavigationChainStyle,
            CHAIN_SPREAD,
        ).let { if (it == CHAIN_SPREAD_INSIDE) CHAIN_PACKED else it }
        val fitsBottomInsets = typedArray.getBoolean(
            R.styleable.ZMPrismNavigationBar_prismFitsBottomInsets,
            false,
        )
        if (fitsBottomInsets) {
            WindowInsetsResolver.applyEdges(this, false, true)
        }
        typedArray.recycle()

        // Needed because the orientation read above bypassed the setter that normally applies it
        // to realContainer.
        realContainer.orientation = orientation
        rebuildLayout()
        setupAccessibility()
    }

    // Every addView overload funnels into addChildView, so children inflated from XML become
    // items. Given sizes and params are dropped because createItemLayoutParams decides item
    // layout. Final keeps subclasses from bypassing this.
    final override fun addView(child: View) {
        addChildView(child, -1)
    }

    final override fun addView(child: View, index: Int) {
        addChildView(child, index)
    }

    final override fun addView(child: View, width: Int, height: Int) {
        addChildView(child, -1)
    }

    final override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        addChildView(child, -1)
    }

    final override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        addChildView(child, index)
    }

    private fun addChildView(child: View, index: Int) {
        when (child) {
            is ZMPrismNavigationNode -> addNavigationNode(child, index)
            else -> throw IllegalArgumentException("Only ZMPrismNavigationNode can be added to ZMPrismNavigationBar.")
        }
    }

    private fun addNavigationNode(child: ZMPrismNavigationNode, index: Int) {
        addItem(nodeToItem(child), index)
    }

    private fun setupAccessibility() {
        realContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        realContainer.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                // Reports one row per item when vertical, otherwise one column per item, with
                // single selection.
                AccessibilityNodeInfoCompat.wrap(info).setCollectionInfo(
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                        if (orientation == ORIENTATION_VERTICAL) navigationItems.size else 1, // Rows
                        if (orientation == ORIENTATION_VERTICAL) 1 else navigationItems.size, // Columns
                        false, // Not hierarchical
                        AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE,
                    ))
            }
        }
    }

    /**
     * Add an [NavigationItem] to this navigation bar.
     *
     * @param item The [NavigationItem] to add in.
     * @param index The index where the new item will be placed, or -1 to append it.
     */
    @JvmOverloads
    fun addItem(item: NavigationItem, index: Int = -1) {
        // Any index other than -1 must lie in 0..items.size, else items.add throws
        // IndexOutOfBoundsException.
        val targetIndex = if (index == -1) {
            items.size
        } else {
            index
        }
        // An item that is already bound keeps its view. Adding an item whose view still has a
        // parent makes realContainer.addView throw IllegalStateException.
        val view = item.viewRef?.get() ?: createBadgeView(context).also { view ->
            item.bindView(view)
        }
        // bindView always sets the real icon, so the bar-wide hidden flag is applied after
        // binding.
        if (itemIconsHidden) {
            item.hideIcon()
        } else {
            item.showIcon()
        }

        view.badgeColorStyle = badgeColorStyle
        view.itemButtonConfig = itemButtonConfig
        // items and the children of realContainer are inserted at the same index, so an item's
        // list index is its child index; centerItemInScroll and the accessibility column index
        // rely on this.
        items.add(targetIndex, item)
        view.parentBadgeStyle = badgeStyle

        realContainer.addView(view, targetIndex, createItemLayoutParams())
        // The listener captures the item, not its index, so it stays correct after inserts and
        // removals. A click on a removed item resolves to -1 and is ignored.
        view.setOnClickListener { selectItem(item) }

        // change the selected index.
        if (index != -1 && index <= selectedIndex) {
            selectedIndex++
        }
    }

    /**
     * Add a list of [NavigationItem]s to this navigation bar.
     *
     * @param itemList The list of items that will be added.
     */
    fun addItems(itemList: List<NavigationItem>) {
        itemList.forEach {
            addItem(it)
        }
    }


    /**
     * Set all the items with the [itemList].
     *
     * @param itemList All the [NavigationItem]s should be displayed in this navigation bar.
     */
    fun setItems(itemList: List<NavigationItem>) {
        clearItems()
        addItems(itemList)
    }

    /**
     * Remove all the items that exist in the bar.
     */
    fun clearItems() {
        // Items keep their weak view references here, so passing the same items to setItems reuses
        // their views. Neither listener callback fires.
        selectedTab?.viewRef?.get()?.isChecked = false
        items.clear()
        realContainer.removeAllViews()
        selectedIndex = -1
    }

    /**
     * remove an item from the navigation bar.
     *
     * @param item the item that will be removed.
     */
    fun removeItem(item: NavigationItem) {
        items.indexOf(item).let { index ->
            removeAt(index)
        }
    }

    /**
     * remove the [NavigationItem]s with the [itemId].
     *
     * If there are more than one items with same [NavigationItem.itemId], all of them
     * will be removed.
     *
     * @param itemId the `itemId` of the items that will be removed.
     */
    fun removeItemById(@IdRes itemId: Int) {
        // Walks backwards so each removal shifts only indices that were already checked.
        for (i in items.lastIndex downTo 0) {
            if (itemId == items[i].itemId) removeAt(i)
        }
    }

    /**
     * Remove a view which is at the [index].
     */
    fun removeAt(index: Int) {
        if (index in items.indices) {
            val item = items.removeAt(index)
            item.viewRef?.get()?.let { view -> realContainer.removeView(view) }
            // Unbinding makes a later addItem of this item create a fresh view.
            item.unbindView()
            // Removing the selected item clears the selection without calling
            // onNavigationItemUnselected. Removing an item before it shifts it down. Example:
            // selected 3, remove 1, selected becomes 2.
            if (selectedIndex == index) {
                selectedIndex = -1
            } else if (index < selectedIndex) {
                selectedIndex -= 1
            }
        }
    }

    /**
     * Selects the [NavigationItem] at the specified index.
     *
     * @param index The index of the [NavigationItem] to select.
     * @param autoScroll Whether to automatically scroll to the selected item. Default is `true`.
     */
    @JvmOverloads
    fun selectIndex(
        index: Int,
        autoScroll: Boolean = true,
    ) {
        // Out-of-range indices are ignored, including the -1 that selectById and selectItem pass
        // when nothing matches.
        if (index !in items.indices) return

        // unselect the item if the index is changed.
        if (selectedIndex != index) {
            items.getOrNull(selectedIndex)?.let { preItem ->
                preItem.viewRef?.get()?.isChecked = false
                // selectedIndex still holds the old value during this callback and changes only
                // afterwards.
                onNavigationItemSelectListener?.onNavigationItemUnselected(
                    item = preItem,
                    parent = this,
                )
            }
        }
        selectedIndex = index
        val item = items[selectedIndex]
        item.viewRef?.get()?.isChecked = true
        onNavigationItemSelectListener?.onNavigationItemSelected(
            item = item,
            parent = this,
        )
        // Scroll to the selected item only for horizontal orientation with scroll view
        if (autoScroll && scrollView != null && orientation == ORIENTATION_HORIZONTAL) {
            scrollToIndex(index)
        }
    }

    /**
     * Selects the [NavigationItem] with the specified [itemId].
     *
     * If there are more than one items with same [NavigationItem.itemId], only the first one
     * will be selected.
     *
     * @param itemId The `itemId` of the [NavigationItem] to select.
     * @param autoScroll Whether to automatically scroll to the selected item. Default is `true`.
     */
    @JvmOverloads
    fun selectById(
        @IdRes itemId: Int,
        autoScroll: Boolean = true,
    ) {
        val index = items.indexOfFirst { itemId == it.itemId }
        selectIndex(index, autoScroll)
    }

    /**
     * Select the [NavigationItem].
     *
     * @param item A [NavigationItem] in current navigation bar.
     * @param autoScroll Whether to automatically scroll to the selected item. Default is `true`.
     */
    @JvmOverloads
    fun selectItem(item: NavigationItem, autoScroll: Boolean = true) {
        selectIndex(items.indexOf(item), autoScroll)
    }

    /**
     * Scrolls to make the [NavigationItem] at the specified [index] centered in the scroll view.
     * Only works when [scrollView] exists.
     *
     * @param index The index of the item to scroll to
     * @param smooth Whether to use smooth scrolling. Default is true.
     */
    @JvmOverloads
    fun scrollToIndex(index: Int, smooth: Boolean = true) {
        if (index !in items.indices) return

        // Posting defers centering until after the pending layout pass, so a child that was just
        // added or resized has its final x and width.
        scrollView?.let { scrollView ->
            post { centerItemInScroll(index, smooth, scrollView) }
        }
    }

    /**
     * Scrolls to center the specified [NavigationItem] in the scroll view.
     * Only works when [scrollView] exists.
     *
     * @param item The [NavigationItem] to scroll to
     * @param smooth Whether to use smooth scrolling. Default is true.
     */
    @JvmOverloads
    fun scrollToItem(item: NavigationItem, smooth: Boolean = true) {
        val index = items.indexOf(item)
        scrollToIndex(index, smooth)
    }

    /**
     * Centers the child at the given index horizontally within the scroll view.
     *
     * @param index The index of the child to center
     * @param smooth Whether to use smooth scrolling
     * @param scrollView The scroll view to scroll
     */
    private fun centerItemInScroll(index: Int, smooth: Boolean, scrollView: HorizontalScrollView) {
        // Rechecked because items may have been removed between post and run.
        if (index !in items.indices) return

        // Get the child view at the specified index
        val childView = realContainer.getChildAt(index) ?: return

        val scrollX = childView.x

        val itemWidth = childView.width
        val viewportWidth = scrollView.width

        // Example: child x 400, width 100, viewport 300 give an offset of -100 and a target of
        // 300, so the child's center 450 meets the viewport center 300 + 150. Only the lower end
        // is clamped here; HorizontalScrollView clamps the upper end in scrollTo and
        // smoothScrollTo.
        val offsetToCenter = (itemWidth - viewportWidth) / 2f
        var targetScrollX = (scrollX + offsetToCenter).toInt()

        if (targetScrollX < 0) {
            targetScrollX = 0
        }

        // Scroll to the calculated position
        if (smooth) {
            scrollView.smoothScrollTo(targetScrollX, 0)
            // Update fade overlay alpha after the smooth scroll
            postDelayed(
                {
                    updateFadeAlpha()
                },
                300,
            )
        } else {
            scrollView.scrollTo(targetScrollX, 0)
            updateFadeAlpha()
        }
    }

    /**
     * Converts a [ZMPrismNavigationNode] to a [NavigationItem].
     */
    private fun nodeToItem(node: ZMPrismNavigationNode): NavigationItem {
        return NavigationItem().apply {
            itemId = node.itemId
            tag = node.tag
            text = node.text
            icon = ContextCompat.getDrawable(context, node.iconRes)
            contentDescription = node.contentDescription
            // Binding here means addItem finds viewRef set and reuses this view instead of
            // creating another.
            bindView(createBadgeView(context))
        }
    }

    private fun createBadgeView(context: Context): NavigationBadgeView {
        return NavigationBadgeView(context).apply {
            accessibilityDelegate = object : AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    // indexOfChild returns -1 while this view is not in realContainer.
                    AccessibilityNodeInfoCompat.wrap(info).setCollectionItemInfo(
                        AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                            if (this@ZMPrismNavigationBar.orientation == ORIENTATION_VERTICAL) realContainer.indexOfChild(this@apply) else 0, // Row index
                            1, // Row span
                            if (this@ZMPrismNavigationBar.orientation == ORIENTATION_VERTICAL) 0 else realContainer.indexOfChild(this@apply), // Column index
                            1, // Column span
                            false, // Not heading
                            this@apply.isChecked, // Selected state
                        ))
                }
            }
        }
    }

    /**
     * Creates a gradient fade drawable with the given direction.
     * @param isLeft true for the left edge, false for the right edge; both fade from the edge toward the center
     */
    private fun createFadeDrawable(isLeft: Boolean): GradientDrawable {
        // Color 0 has zero alpha, so the gradient runs from fadeColor at the edge to transparent.
        val colors = intArrayOf(
            fadeColor, // Fade color at edge
            0, // Fully transparent toward center
        )

        return GradientDrawable(
            if (isLeft) GradientDrawable.Orientation.LEFT_RIGHT else GradientDrawable.Orientation.RIGHT_LEFT,
            colors,
        )
    }

    /**
     * Sets up the gradient fade overlay for CHAIN_PACKED mode.
     */
    private fun setupFadeOverlay() {
        val scrollView = this.scrollView ?: return

        removeFadeOverlay()
        leftFadeDrawable = createFadeDrawable(true)
        rightFadeDrawable = createFadeDrawable(false)

        // Set specific bounds for left and right fades
        updateFadeBounds()

        // Add both drawables to overlay
        overlay.add(leftFadeDrawable!!)
        overlay.add(rightFadeDrawable!!)

        // Set up scroll listener to update fade alpha
        updateFadeAlpha()
        scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            updateFadeAlpha()
        }
        // Bounds follow this bar's size because the drawables live in this view's overlay; the
        // layout listener refreshes them after size changes.
        scrollView.removeOnLayoutChangeListener(fadeLayoutListener)
        scrollView.addOnLayoutChangeListener(fadeLayoutListener)
    }

    /**
     * Removes the gradient fade overlay.
     */
    private fun removeFadeOverlay() {
        leftFadeDrawable?.let { overlay.remove(it) }
        rightFadeDrawable?.let { overlay.remove(it) }
        leftFadeDrawable = null
        rightFadeDrawable = null
    }

    /**
     * Updates the bounds of the fade drawables to match current size.
     */
    private fun updateFadeBounds() {
        val leftDrawable = leftFadeDrawable ?: return
        val rightDrawable = rightFadeDrawable ?: return
        // Before the first layout the size is zero; the layout listener sets the bounds later.
        if (width == 0 || height == 0) return

        // Example: width 1000 gives fades of 120 px, the left over 0..120 and the right over
        // 880..1000.
        val fadeWidth = (width * 0.12).toInt()

        // Left fade: from 0 to fadeWidth
        leftDrawable.setBounds(0, 0, fadeWidth, height)

        // Right fade: from (width - fadeWidth) to width
        val rightStart = width - fadeWidth
        rightDrawable.setBounds(rightStart, 0, width, height)

        leftDrawable.invalidateSelf()
        rightDrawable.invalidateSelf()
    }

    /**
     * Updates the alpha of both fade drawables based on current scroll position.
     */
    private fun updateFadeAlpha() {
        val scrollView = this.scrollView ?: return
        val leftDrawable = leftFadeDrawable ?: return
        val rightDrawable = rightFadeDrawable ?: return

        val scrollX = scrollView.scrollX
        val scrollViewWidth = scrollView.width
        val contentWidth = realContainer.width
        // Example: content 1500 and viewport 1000 give maxScroll 500. Content narrower than the
        // viewport gives 0, so the right fade stays hidden.
        val maxScroll = maxOf(0, contentWidth - scrollViewWidth)

        // Left fade: visible when scrolled away from start (scrollX > 0)
        val shouldShowLeftFade = scrollX > 0
        // Alpha is either fully on or off, never partial.
        leftDrawable.alpha = if (shouldShowLeftFade) 255 else 0

        // Right fade: visible when not scrolled to end (scrollX < maxScroll)
        val shouldShowRightFade = scrollX < maxScroll
        rightDrawable.alpha = if (shouldShowRightFade) 255 else 0
    }

    /**
     * Rebuilds the layout structure based on orientation.
     * For horizontal orientation with CHAIN_PACKED: HorizontalScrollView -> items container
     * For vertical orientation or other chain styles: items container directly
     */
    private fun rebuildLayout() {
        // Only horizontal CHAIN_PACKED scrolls; every other combination lays realContainer out
        // directly.
        if (chainStyle == CHAIN_PACKED && orientation == ORIENTATION_HORIZONTAL) {
            // Set up with horizontal scroll view for CHAIN_PACKED mode
            if (scrollView == null) {
                scrollView = HorizontalScrollView(context).apply {
                    isHorizontalScrollBarEnabled = false
                    // Fill viewport stretches realContainer to the scroll view's width when the
                    // items are narrower, so realContainer's centered gravity keeps packed items
                    // in the middle.
                    isFillViewport = true
                    overScrollMode = OVER_SCROLL_NEVER
                }
            }
            // A view can have only one parent, so realContainer is detached from the scroll view
            // and from this layout before it is re-added below; otherwise addView throws
            // IllegalStateException.
            scrollView?.removeAllViews()
            removeAllViews()
            // super.addView bypasses the final addView overloads of this class, which reject
            // anything that is not a ZMPrismNavigationNode.
            super.addView(
                scrollView,
                0,
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height),
                ),
            )

            // Add the items container to the scroll view
            scrollView?.addView(
                realContainer,
                LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                ),
            )

            // Set up gradient fade overlay for CHAIN_PACKED mode with scrolling
            setupFadeOverlay()
        } else {
            // Set up without scroll view for other modes
            // Clear existing views
            scrollView?.removeAllViews()
            // Clearing the field makes selectIndex skip auto scrolling, and makes scrollToIndex
            // and updateFadeAlpha return early in non-scrolling modes.
            scrollView = null
            removeAllViews()

            super.addView(
                realContainer,
                0,
                // Add items container directly
                if (orientation == ORIENTATION_HORIZONTAL) {
                    LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        context.resources.getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height),
                    )
                } else {
                    LayoutParams(
                        context.resources.getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_vertical_width),
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                },
            )

            // Remove fade overlay for non-CHAIN_PACKED modes
            removeFadeOverlay()
        }
    }

    // Recreates params for every child, since the style or orientation they were built for has
    // changed.
    private fun updateChildLayoutParams() {
        realContainer.children.forEach { child ->
            child.layoutParams = createItemLayoutParams()
        }
    }

    private fun createItemLayoutParams(): LinearLayout.LayoutParams {
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
        )
        // CHAIN_SPREAD gives each item zero main-axis size with weight 1, splitting the space
        // evenly; for example, 1000 px across 4 items gives 250 each. Otherwise items wrap their
        // content with the packed margin on both main-axis sides. The cross axis always matches
        // the parent.
        if (chainStyle == CHAIN_SPREAD) {
            if (orientation == ORIENTATION_HORIZONTAL) {
                lp.width = 0
            } else {
                lp.height = 0
            }
            lp.weight = 1f
        } else {
            val margin = context.resources.getDimensionPixelSize(
                R.dimen.zm_prism_navigation_bar_item_packed_margin,
            )
            if (orientation == ORIENTATION_HORIZONTAL) {
                lp.width = LinearLayout.LayoutParams.WRAP_CONTENT
                lp.setMargins(margin, lp.topMargin, margin, lp.bottomMargin)
            } else {
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
                lp.setMargins(lp.leftMargin, margin, lp.rightMargin, margin)
            }
        }
        return lp
    }

    /**
     * Hide the icons of all the navigation items, and
     * retain a flag to make the future [NavigationItem]s also did not display icons.
     */
    fun hideItemIcons() {
        if (!itemIconsHidden) {
            itemIconsHidden = true
            items.forEach {
                it.hideIcon()
            }
        }
    }

    /**
     * Show the icons of all the navigation items, and clear
     * the flag which stops the future [NavigationItem]s from displaying icons.
     */
    fun showItemIcons() {
        if (itemIconsHidden) {
            itemIconsHidden = false
            items.forEach {
                it.showIcon()
            }
        }
    }

    //endregion
}
