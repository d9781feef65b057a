package us.zoom.prism.chip

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.proguard.ChipView
import java.lang.ref.WeakReference

/**
 * Abstract chip layout container supporting selection and horizontal scrolling.
 *
 * Features:
 * - Horizontal scrolling with auto-centered selection
 * - Single chip selection
 * - Programmatic scrolling and selection
 * - Template method pattern for flexibility
 *
 * @param T The ChipItem type
 * @param V The ChipView type
 */
abstract class ZMPrismChipLayout<T : ZMPrismChipLayout.ChipItem<V>, V : ChipView> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr, defStyleRes) {

    /** Selected chip index (-1 = none) */
    var selectedIndex = -1
        private set

    /** Internal chip storage */
    val _chips = ArrayList<T>()

    /** All chips in container */
    val chips: List<T> = _chips

    /** Selected chip or null */
    val selectedChip: T?
        get() = chips.getOrNull(selectedIndex)

    /** Inner container for chip views */
    private val container: ChipContainer = ChipContainer(context)

    /** Template: Create new chip view */
    abstract fun createChipView(): V

    /** Template: Handle a child view passed to addView */
    abstract fun addChildView(child: View, index: Int)

    /** Template: Called when chip selected */
    abstract fun onChipSelected(chip: T)

    /** Template: Called when chip deselected */
    abstract fun onChipDeselected(chip: T)


    init {
        // Lets chips draw into the padding, so the first and last chips are not cut off while
        // scrolling.
        clipToPadding = false
        // HorizontalScrollView accepts one direct child. The container is that child, and every
        // other addView is routed to addChildView.
        super.addView(container, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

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

    /** Add chip at end */
    fun addChip(chip: T) = addChip(chip, -1)
    
    /** Add chip at index (-1 = end) */
    open fun addChip(chip: T, index: Int) {
        // An index outside 0..size other than -1 throws from ArrayList.add.
        val insert = if (index == -1) _chips.size else index
        
        // A chip that still holds a live view reuses it. Otherwise a new view is created and
        // attached to the chip.
        var chipView = chip.view?.get()
        if (chipView == null) {
            chipView = createChipView()
            chip.setView(chipView)
        }
        _chips.add(insert, chip)
        container.addView(chipView, insert, createChildLayoutParams())

        // The listener selects by instance, so it stays correct when later inserts or removals
        // shift indices.
        chipView.setOnClickListener { selectChip(chip) }

        // An insert at or before the selection shifts it right. For example, with selection 2, an
        // insert at 1 moves it to 3. Appending with -1 never shifts it.
        if (index != -1 && index <= selectedIndex) {
            selectedIndex++
        }
    }
    
    /** Add chips from list */
    open fun addChips(chipList: List<T>) {
        chipList.forEach { addChip(it) }
    }
    
    /** Set chips, replacing existing */
    open fun setChips(chipList: List<T>) {
        clearChips()
        addChips(chipList)
    }
    
    /** Clear all chips */
    open fun clearChips() {
        selectedChip?.view?.get()?.isChecked = false
        _chips.clear()
        container.removeAllViews()
        selectedIndex = -1
    }
    
    /** Remove chip by instance */
    open fun removeChip(chip: T) {
        removeChipAt(chips.indexOf(chip))
    }
    
    /** Remove chip by ID */
    open fun removeChipById(id: Int) {
        // Walks backwards so each removal does not shift chips not yet checked. Every chip with
        // the id is removed.
        for (i in chips.lastIndex downTo 0) {
            if (id == chips[i].chipId) {
                removeChipAt(i)
            }
        }
    }
    
    /** Remove chip by index */
    open fun removeChipAt(index: Int) {
        // An unknown chip (indexOf gives -1) is ignored.
        if (index in chips.indices) {
            val chip = _chips.removeAt(index)
            chip.view?.get()?.let { container.removeView(it) }
            chip.clearView()
            when {
                // Removing the selected chip clears the selection without calling
                // onChipDeselected.
                selectedIndex == index -> selectedIndex = -1
                index < selectedIndex -> selectedIndex--
            }
        }
    }

    /** Get chip by index */
    open fun getChipAt(index: Int): T? {
        return chips.getOrNull(index)
    }
    
    /** Get chip by tag */
    open fun getChipByTag(tag: Any?): T? {
        return chips.firstOrNull { it.tag == tag }
    }
    
    /** Get chip by ID */
    open fun getChipById(id: Int): T? {
        return chips.firstOrNull { it.chipId == id }
    }

    /** Get index of tag */
    open fun indexOfTag(tag: Any?): Int {
        return chips.indexOfFirst { it.tag == tag }
    }

    /** Set selected index by index */
    @JvmOverloads
    open fun selectIndex(index: Int, autoScroll: Boolean = true) {
        // An out-of-range index, such as -1 from an unknown chip, tag or id, does nothing.
        // Reselecting the current index calls onChipSelected again.
        if (index in chips.indices) {
            if (selectedIndex != index) {
                chips.getOrNull(selectedIndex)?.let {
                    it.view?.get()?.isChecked = false
                    onChipDeselected(it)
                }
            }

            selectedIndex = index

            chips[index].let {
                it.view?.get()?.isChecked = true
                onChipSelected(it)
            }

            if (autoScroll) {
                scrollToIndex(index)
            }
        }
    }

    /** Select chip by instance */
    @JvmOverloads
    open fun selectChip(chip: T, autoScroll: Boolean = true) {
        selectIndex(chips.indexOf(chip), autoScroll)
    }

    /** Select chip by tag */
    @JvmOverloads
    open fun selectChipByTag(tag: Any, autoScroll: Boolean = true) {
        selectIndex(chips.indexOfFirst { it.tag == tag }, autoScroll)
    }

    /** Select chip by ID */
    @JvmOverloads
    open fun selectChipById(id: Int, autoScroll: Boolean = true) {
        selectIndex(chips.indexOfFirst { it.chipId == id }, autoScroll)
    }

    /** Scroll to chip at index */
    @JvmOverloads
    fun scrollToIndex(index: Int, smooth: Boolean = true) {
        if (index in chips.indices) {
            // Deferred until after layout so the child's x and width are measured. The index is
            // checked again because chips may change before the callback runs.
            post {
                if (index !in chips.indices) return@post
                val child = container.getChildAt(index) ?: return@post
                if (smooth) {
                    // Centres the chip. For example, with child x 300, child width 100, view width
                    // 400 and paddingStart 0, this gives (100 − 400) / 2 + 300 = 150.
                    smoothScrollTo(((child.width - width) / 2.0f + (child.x + paddingStart)).toInt(), 0)
                } else {
                    scrollTo(((child.width - width) / 2.0f + (child.x + paddingStart)).toInt(), 0)
                }
            }
        }
    }

    /** Scroll to chip instance */
    @JvmOverloads
    fun scrollToChip(chip: T, smooth: Boolean = true) {
        scrollToIndex(chips.indexOf(chip), smooth)
    }

    /** Get selected chip index */
    var currentIndex: Int
        get() = selectedIndex
        set(value) {
            if (value == -1) {
                selectedChip?.let {
                    it.view?.get()?.isChecked = false
                    onChipDeselected(it)
                }
                selectedIndex = -1
            } else {
                selectIndex(value, false)
            }
        }

    /** Create layout params for chip views */
    private fun createChildLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    @SuppressLint("ViewConstructor")
    inner class ChipContainer(context: Context) : LinearLayout(context) {

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            isFocusable = true
        }

        /**
         * Used only when a view is added without params. addChip passes wrap-content params
         * instead.
         */
        override fun generateDefaultLayoutParams(): LayoutParams {
            return LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                weight = 1.0f
            }
        }

        override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(info)
            val wrappedInfo = AccessibilityNodeInfoCompat.wrap(info)
            // Reported as one row with one column per chip and single selection, matching
            // selectIndex.
            wrappedInfo.setCollectionInfo(
                AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                    1,  // Row count
                    chips.size,  // Column count is the number of chips
                    false,
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE
                )
            )
        }
    }

    /** Base chip item with view reference */
    open class ChipItem<V : ChipView> {
        
        open var chipId: Int = -1
        open var tag: Any? = null
        
        /**
         * Weak, so an item does not keep its view alive. removeChipAt clears it, so re-adding that
         * chip creates a new view.
         */
        var view: WeakReference<V>? = null
            private set
        
        open fun setView(view: V) {
            this.view = WeakReference(view)
        }
        
        open fun clearView() {
            this.view = null
        }
    }
}
