/*
 * Shows a dialog for reordering navigation menu items by dragging them between a bottom navigation
 * row (llNavigation) and a four-column grid (rvContent). On large screens the dialog is a plain
 * AppCompatDialog; otherwise it is a bottom sheet. show() packs the items into the arguments and
 * onCreate sorts them into orderedItems, the one list that every later step reads and changes.
 * setupAdapter renumbers priorities and gives the first homeTabCount enabled items to the bottom
 * row and the rest to the grid adapter. Drops into either area go through
 * handleDropInBottomNavigation, which moves the item inside orderedItems and renumbers priorities.
 * The reorder button hands the bottom-row size and orderedItems to the internal view model and
 * dismisses.
 */
package us.zoom.android.navigation

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.proguard.AccessibilityAnnouncer2
import us.zoom.proguard.AppContext3
import us.zoom.proguard.LogConfig
import us.zoom.proguard.NavigationBarLayoutState
import us.zoom.proguard.NavigationMenuItem
import us.zoom.proguard.NavigationReorderAdapter
import us.zoom.proguard.ViewModelLazyFactoryProvider
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.NavigationMoreSheetReorderBinding

class ZmNavigationMoreMenuReorderFragment : BottomSheetDialogFragment() {

    /**
     * Raw list read from the arguments; it stays empty when there are no arguments or the key is
     * absent.
     */
    private var dataList: List<NavigationMenuItem> = emptyList()
    /**
     * Items in descending priority order, disabled ones included even though they are never
     * displayed; drop handling mutates it and onReorderConfirmed submits it.
     */
    private var orderedItems: MutableList<NavigationMenuItem> = mutableListOf()
    /**
     * Height budget that updateMinHeight uses to stretch the grid; 0 when not supplied, which
     * makes the minimum height clamp to 0.
     */
    private var heightPx: Int = 0
    /**
     * Number of enabled items placed in the bottom row at start; onReorderConfirmed replaces it
     * with the row's actual size.
     */
    private var homeTabCount: Int = 0
    /**
     * Set on ACTION_DROP so that later ACTION_DRAG_LOCATION events leave the placeholder alone;
     * reset on ACTION_DRAG_STARTED.
     */
    private var dragDropped = false
    private var adapter: NavigationReorderAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Grid position of the current placeholder, or -1 for none, so the first location event after
     * a reset always shows one.
     */
    private var dropIndex = -1
    private val internalViewModel: ZmNavigationInternalViewModel by ViewModelLazyFactoryProvider.create()
    private var navViewModel: NavigationViewModel? = null
    private var accessibilityProvider: AccessibilityAnnouncer2? = null
    private var binding: NavigationMoreSheetReorderBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            dataList = getParcelableListCompat(args, ARG_DATA, NavigationMenuItem::class.java)
            heightPx = args.getInt(ARG_HEIGHT, 0)
            homeTabCount = args.getInt(ARG_HOME_TAB_COUNT, 0)
            // Highest priority first, e.g. priorities 10, 30, 20 become 30, 20, 10; Kotlin's sort
            // is stable, so equal priorities keep their argument order.
            orderedItems = dataList.sortedByDescending { it.priority }.toMutableList()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        // A null result from this call sends control to the default dialog below.
        val contextProvider = AppContext3.workWithNavigation(this, "onCreateDialog") { navState: NavigationBarLayoutState ->
            buildDialog(context, savedInstanceState, navState)
        }

        return contextProvider ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the dialog fragment adds the root itself; the binding is
        // kept for setup and cleared in onDestroyView.
        return NavigationMoreSheetReorderBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onDestroyView() {
        super.onDestroyView()

        // Reordering is switched off on both the grid and the bottom row while the binding is
        // still available.
        adapter?.disableReorder()
        binding?.llNavigation?.disableReorder()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        configureBottomSheet()
        makeNonCancelable()
        clearDimBehind()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // Activity-scoped, so the view model is shared with the hosting activity.
            navViewModel = ViewModelProvider(it)[NavigationViewModel::class.java]
        }
        // Null if any link in the chain is null, and every announcement is then skipped.
        accessibilityProvider = navViewModel?.getNavigationContext()?.getUiServices()?.getAccessibilityProvider()

        // Order matters: setupRecyclerView assigns the recyclerView field that setupDragListener
        // and setupAdapter read, and the bottom-row callbacks are wired before setupAdapter adds
        // its items.
        binding?.let { binding ->
            setupRecyclerView(binding)
            setupDragListener()
            setupBottomNavigation(binding)
            setupAdapter()
            setupReorderButton(binding)
            setupSlideOnApply(binding)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun findInsertPosition(f: Float, y: Float): Int {
        // Without a RecyclerView the result is the grid's item count, or -1 when there is no
        // adapter either.
        val recyclerView = recyclerView ?: return adapter?.itemCount ?: -1
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        // This counts attached child views, which are cells rather than rows.
        val rowCount = recyclerView.childCount
        if (rowCount == 0) return 0

        // Smallest top edge among the first spanCount positions that currently have views; if none
        // has a view, this is Int.MAX_VALUE and every point maps to 0.
        val minTop = (0 until spanCount)
            .mapNotNull { secondPosition ->
                val secondLayoutManager = recyclerView.layoutManager as GridLayoutManager
                secondLayoutManager.findViewByPosition(secondPosition)?.top
            }
            .minOrNull() ?: Int.MAX_VALUE

        if (y < minTop) return 0

        var insertPos: Int? = null
        // Hit-tests each attached cell. A point inside the cell at adapter position 5 returns 5,
        // while a point in a gap between cells matches nothing and falls back to itemCount, which
        // appends.
        for (i in 0 until rowCount) {
            val child = recyclerView.getChildAt(i)
            val rect = Rect(child.left, child.top, child.right, child.bottom)
            if (rect.contains(f.toInt(), y.toInt())) {
                insertPos = recyclerView.getChildAdapterPosition(child)
                break
            }
        }

        return insertPos ?: (adapter?.itemCount ?: -1)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun handleDropInBottomNavigation(dragged: NavigationMenuItem) {
        // Items are matched by their resolved label text, so the instance carried in the drag
        // state finds its entry in orderedItems even when it is a different object.
        val priorityIndex = orderedItems.indexOfFirst {
            AppContext3.getContext().getString(it.labelResId) ==
                AppContext3.getContext().getString(dragged.labelResId)
        }
        // An unknown item changes nothing and triggers no announcement.
        if (priorityIndex == -1) return
        orderedItems.removeAt(priorityIndex)

        val currentList = binding?.llNavigation?.data ?: emptyList()
        val originalOrder = adapter?.currentItems() ?: emptyList()
        // Visual order is bottom-bar items followed by grid items; insertPos is the dragged item's
        // index there, or the end if it is absent.
        val visualItems = currentList + originalOrder

        val insertPos = visualItems.indexOfFirst {
            AppContext3.getContext().getString(it.labelResId) ==
                AppContext3.getContext().getString(dragged.labelResId)
        }.takeIf { it >= 0 } ?: visualItems.size

        // Index in orderedItems of the enabled item that sits at insertPos among the enabled items
        val actualInsertIndex = orderedItems.indices
            .filter { orderedItems[it].isEnabled }
            .getOrNull(insertPos)
            ?: orderedItems.size

        orderedItems.add(actualInsertIndex, dragged)

        // Items are mutated in place, so adjustedList holds the same objects as orderedItems.
        // Priorities count down 255, 254, … and go negative after 256 items.
        var nextPriority = MAX_PRIORITY
        val adjustedList = orderedItems.map { it.apply { priority = nextPriority-- } }

        LogConfig.i("[handleDropInBottomNavigation()]", TAG)

        adjustedList.forEach {
            val nameValue = AppContext3.getContext().getString(it.labelResId)

            LogConfig.i("Name: $nameValue, Priority: ${it.priority}， isEnabled: ${it.isEnabled}, orderChangeable: ${it.isOrderChangeable}", TAG)
        }

        // getChildAt returns null when insertPos is past the bottom row's children, and
        // announceItemMoved then does nothing.
        announceItemMoved(
            accessibilityProvider = accessibilityProvider,
            binding?.llNavigation?.getChildAt(insertPos)
        )
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setupRecyclerView(binding: NavigationMoreSheetReorderBinding) {
        val rv = binding.rvContent.apply {
            // Four columns, matching GRID_SPAN_COUNT, which the row and column announcements rely
            // on.
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(BottomSpacingDecoration())
        }

        // On large screens the grid wraps its width instead of filling the dialog.
        AppContext3.workWithNavigation(this, "onViewCreated") {
            adjustWrapWidth(rv, it)
        }

        recyclerView = rv
    }

    private class BottomSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every cell gets the same bottom gap, the last row included.
            outRect.bottom = AppContext3.toPx(24)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setupDragListener() {
        // Only the grid receives raw drag events; the bottom row reports through the callbacks set
        // in setupBottomNavigation.
        recyclerView?.setOnDragListener { view, event -> onDragEvent(view, event) }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setupBottomNavigation(binding: NavigationMoreSheetReorderBinding) {
        // The bottom row reports an index, which is announced as a tab number.
        binding.llNavigation.onItemPosition = { itemPos ->
            onItemPositionChanged(itemPos)
        }

        binding.llNavigation.onItemDropped = { item: NavigationMenuItem, position: Int ->
            onItemDropped(item, position)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setupAdapter() {
        var priority = MAX_PRIORITY

        // Only the items' priorities change here; orderedItems keeps its order because onCreate
        // already sorted it. For example, items at 30, 20, 10 become 255, 254, 253.
        orderedItems
            .sortedByDescending { it.priority }
            .forEach {
                it.priority = priority

                val nameValue = AppContext3.getContext().getString(it.labelResId)

                LogConfig.i("Name: $nameValue, Priority: ${it.priority}， isEnabled: ${it.isEnabled}, orderChangeable: ${it.isOrderChangeable}", TAG)
                priority--
            }

        // Example: with homeTabCount 4 and six enabled items, four go to the bottom row and two to
        // the grid. If homeTabCount exceeds the enabled count, the grid starts empty.
        val enabledItems = orderedItems.filter { it.isEnabled }
        val bottomNavItems = enabledItems.take(homeTabCount)
        val gridItems = enabledItems.drop(homeTabCount)
        bottomNavItems.forEach {
            binding?.llNavigation?.addItem(it)
        }

        // The adapter gets its own mutable copy, so later inserts do not touch gridItems.
        val reorderAdapter = NavigationReorderAdapter(gridItems.toMutableList(), true)
        adapter = reorderAdapter
        recyclerView?.adapter = reorderAdapter
    }

    private fun setupReorderButton(binding: NavigationMoreSheetReorderBinding) {
        val bottomNavigation = binding.llNavigation
        binding.pbtnReorder.setOnClickListener {
            onReorderConfirmed(bottomNavigation)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun onItemDropped(item: NavigationMenuItem, position: Int) {
        // position is not used; handleDropInBottomNavigation derives the index from the views'
        // current contents.
        handleDropInBottomNavigation(item)
    }

    private fun onItemPositionChanged(itemPos: Int) {
        announceMoveToTab(itemPos)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun onDragEvent(view: View, event: DragEvent): Boolean {
        // The return value tells the framework whether this view takes the event; at
        // ACTION_DRAG_STARTED it is true only for NavigationMenuItem payloads, so other drags are
        // ignored.
        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                dragDropped = false
                LogConfig.i("[ACTION_DRAG_STARTED]", "OnDragListener")

                event.localState is NavigationMenuItem
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                if (dragDropped) {
                    LogConfig.i("[ACTION_DRAG_LOCATION] dragHasDropped", "OnDragListener")
                } else {
                    val draggedItem = event.localState as? NavigationMenuItem
                    if (draggedItem != null) {
                        val insertPos = findInsertPosition(event.x, event.y)

                        // The placeholder and its announcement update only when the target cell
                        // changes, not on every location event.
                        if (insertPos != dropIndex) {
                            adapter?.showPlaceholder(draggedItem, insertPos)
                            dropIndex = insertPos
                            announceMoveToGrid(insertPos)
                        }
                    }
                }

                true
            }
            DragEvent.ACTION_DROP -> {
                dragDropped = true

                // With no adapter the drop is refused, so ACTION_DRAG_ENDED then reports a false
                // result.
                val adapter = adapter ?: return false
                // The position is measured while the placeholder is still laid out; the
                // placeholder is removed before the real insert.
                val position = findInsertPosition(event.x, event.y)

                adapter.clearPlaceholder()

                // -1 or any out-of-range index appends, e.g. a position of 7 with 5 items becomes
                // 5.
                val insertPos = position.takeIf { it >= 0 && it < adapter.itemCount } ?: adapter.itemCount

                // A non-menu payload still counts as handled, but nothing is inserted.
                val draggedItem = event.localState as? NavigationMenuItem ?: return true
                adapter.insertItem(draggedItem, insertPos)
                // The item is inserted into the grid first, so the visual order already holds it
                // when orderedItems is rebuilt.
                handleDropInBottomNavigation(draggedItem)
                // The delay lets the inserted cell lay out before findViewByPosition looks it up.
                recyclerView?.postDelayed({
                    announceDroppedItemToGrid(insertPos)
                }, DROP_DELAY_MS)

                LogConfig.i("[ACTION_DROP]", "OnDragListener")

                true
            }

            DragEvent.ACTION_DRAG_ENDED,
            DragEvent.ACTION_DRAG_EXITED -> {
                if (event.action == DragEvent.ACTION_DRAG_ENDED) {
                    // A false result means no view accepted the drop, so the item is put back in
                    // the grid and orderedItems is brought back into line.
                    if (!event.result) {
                        val draggedItem = event.localState as? NavigationMenuItem

                        draggedItem?.let {
                            adapter?.restoreItem(it)
                            handleDropInBottomNavigation(draggedItem)
                        }
                    }
                }

                // Ending and exiting both clear the placeholder and reset dropIndex, so the next
                // location event redraws the placeholder.
                adapter?.clearPlaceholder()
                dropIndex = -1

                if (event.action == DragEvent.ACTION_DRAG_ENDED) {
                    LogConfig.i("[ACTION_DRAG_ENDED]", "OnDragListener")
                } else {
                    LogConfig.i("[ACTION_DRAG_EXITED]", "OnDragListener")
                }

                true
            }

            else -> false
        }
    }

    private fun announceItemMoved(
        accessibilityProvider: AccessibilityAnnouncer2?,
        view: View?
    ) {
        // Both a provider and a target view are required; focus moves to the view only after the
        // announcement delay.
        if (accessibilityProvider != null && view != null) {
            val msg = getString(R.string.zm_accessibility_navigation_bar_reorder_action_item_moved)
            if (accessibilityProvider.isAccessibilityEnabled()) {
                accessibilityProvider.announce(view, msg, true)
                accessibilityProvider.requestFocusDelayed(view, ANNOUNCE_DELAY_MS)
            }
        }
    }

    private fun announceMoveToTab(tabIndex: Int) {
        // Converts from zero-based to one-based, so index 0 is announced as tab 1.
        val tabNumber = tabIndex + 1
        accessibilityProvider?.let {
            if (it.isAccessibilityEnabled()) {
                val msg = getString(R.string.zm_accessibility_navigation_bar_reorder_action_move_to_tab, 1, tabNumber)
                it.announce(recyclerView, msg, true)
            }
        }
    }

    private fun announceMoveToGrid(gridIndex: Int) {
        // Example: gridIndex 6 with 4 columns gives row 2, column 3.
        val row = (gridIndex / GRID_SPAN_COUNT) + 1
        val col = (gridIndex % GRID_SPAN_COUNT) + 1
        accessibilityProvider?.let {
            if (it.isAccessibilityEnabled()) {
                val msg = getString(R.string.zm_accessibility_navigation_bar_reorder_action_move_to_grid, row, col)
                it.announce(recyclerView, msg, true)
            }
        }
    }

    private fun announceDroppedItemToGrid(position: Int) {
        accessibilityProvider?.let { provider ->
            if (provider.isAccessibilityEnabled()) {
                val layoutManager = recyclerView?.layoutManager
                // Null when the cell is not attached, e.g. scrolled away, and nothing is
                // announced.
                val target = layoutManager?.findViewByPosition(position)
                if (target != null) {
                    announceItemMoved(
                        accessibilityProvider = provider,
                        target
                    )
                }
            }
        }
    }

    private fun onReorderConfirmed(
        bottomNavigation: DragLinearLayout
    ) {
        adapter?.disableReorder()
        bottomNavigation.disableReorder()

        // The bottom row's real size becomes the new count; dragging one item out of a four-tab
        // row gives 3.
        homeTabCount = bottomNavigation.data.size

        // The same mutable list, with the priorities already renumbered, is passed on.
        internalViewModel.reorderTo(homeTabCount, orderedItems)

        LogConfig.i("reorder completed", TAG)

        orderedItems.forEach {
            val nameValue = AppContext3.getContext().getString(it.labelResId)

            LogConfig.i("Name: $nameValue, Priority: ${it.priority}， isEnabled: ${it.isEnabled}, orderChangeable: ${it.isOrderChangeable}", TAG)
        }

        LogConfig.i("homeTabCount: $homeTabCount", TAG)

        // The sheet cannot be cancelled by back or outside touches, so this button is the way the
        // shown code closes it.
        dismiss()
    }

    private fun <T : Parcelable> getParcelableListCompat(
        bundle: Bundle,
        key: String,
        clazz: Class<T>
    ): List<T> {
        // API 33 and above use the typed overload; older versions drop any element that is not of
        // clazz.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList(key, clazz) ?: emptyList()
        } else {
            @Suppress("DEPRECATION")
            val list = bundle.getParcelableArrayList<Parcelable>(key)
            list?.filterIsInstance(clazz) ?: emptyList()
        }
    }

    private fun buildDialog(
        context: Context,
        savedInstanceState: Bundle?,
        navBarState: NavigationBarLayoutState
    ): Dialog {
        // Large screens get a title-less AppCompatDialog with the fragment's theme. Other screens
        // get the superclass dialog, cast to BottomSheetDialog, with a fade animation.
        return if (navBarState.getLayoutConfig().isLargeScreen()) {
            val dialog = AppCompatDialog(context, theme)
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog
        } else {
            val dialog = super.onCreateDialog(savedInstanceState)

            (dialog as BottomSheetDialog).window?.setWindowAnimations(R.style.NavigationFadeBottomSheetDialogAnimation)

            dialog
        }
    }

    /**
     * Has effect only for a BottomSheetDialog: it opens fully expanded with no collapsed stop, is
     * capped at the display height and cannot be dragged shut.
     */
    private fun configureBottomSheet() {
        (dialog as? BottomSheetDialog)?.let { dialog ->
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                    isHideable = true
                    peekHeight = 0
                    maxHeight = Resources.getSystem().displayMetrics.heightPixels
                    isDraggable = false
                }
            }
        }
    }

    /**
     * Blocks both back presses and outside touches from closing the dialog.
     */
    private fun makeNonCancelable() {
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    private fun clearDimBehind() {
        // Removes the dim so the screen behind stays visible while reordering.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setupSlideOnApply(
        binding: NavigationMoreSheetReorderBinding,
    ) {
        // Runs only on non-large screens, where the dialog is a bottom sheet.
        AppContext3.workWithNavigation(this, "ReorderFragment.onViewCreated") { navBarState ->
            if (!navBarState.getLayoutConfig().isLargeScreen()) {
                val root = binding.root
                val container = binding.flNavigationParent

                // Lets the grid fill the height left over by the reorder button and the bottom navigation
                fun updateMinHeight() {
                    val screenHeight = heightPx
                    val headerHeight = container.height +
                            (container.layoutParams as ViewGroup.MarginLayoutParams).let {
                                it.topMargin + it.bottomMargin
                            }

                    val reorderBarHeight = binding.pbtnReorder.height +
                            (binding.pbtnReorder.layoutParams as ViewGroup.MarginLayoutParams).let {
                                it.topMargin + it.bottomMargin
                            }

                    // Example: heightPx 2000, a header of 300 and a button of 200, margins
                    // included, give a minimum of 1500; a negative result becomes 0.
                    val totalHeight = screenHeight - headerHeight - reorderBarHeight
                    recyclerView?.minimumHeight = if (totalHeight > 0) totalHeight else 0
                }

                // If the root is already laid out, the heights are measured now; otherwise the
                // listener waits for the first layout and removes itself, so it runs once.
                if (root.isLaidOut && !root.isLayoutRequested) {
                    updateMinHeight()
                } else {
                    root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            updateMinHeight()
                        }
                    })
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun adjustWrapWidth(
        rv: RecyclerView,
        navBarState: NavigationBarLayoutState
    ) {
        if (navBarState.getLayoutConfig().isLargeScreen()) {
            rv.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning layoutParams again makes the view request a new layout, so the width
            // change takes effect.
            rv.layoutParams = rv.layoutParams
        }
    }

    companion object Launcher {
        private const val TAG = "ZmNavigationMoreMenuReorderFragment"
        private const val ARG_DATA = "arg_data"
        private const val ARG_HEIGHT = "arg_height"
        private const val ARG_HOME_TAB_COUNT = "arg_home_tab_count"
        private const val GRID_SPAN_COUNT = 4
        /**
         * Priority given to the first item when priorities are renumbered; later items count down
         * from it.
         */
        private const val MAX_PRIORITY = 255
        /**
         * Wait after a grid drop before announcing the new cell.
         */
        private const val DROP_DELAY_MS = 200L
        /**
         * Wait between announcing a move and moving accessibility focus to the item.
         */
        private const val ANNOUNCE_DELAY_MS = 1000L

        /**
         * Entry point: the fragment reads these arguments in onCreate. The list is copied into an
         * ArrayList because putParcelableArrayList requires one.
         */
        fun show(fm: FragmentManager, dataList: List<NavigationMenuItem>, heightPx: Int, homeTabCount: Int) {
            ZmNavigationMoreMenuReorderFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_DATA, ArrayList(dataList))
                    putInt(ARG_HEIGHT, heightPx)
                    putInt(ARG_HOME_TAB_COUNT, homeTabCount)
                }
            }.show(fm, TAG)
        }
    }
}
