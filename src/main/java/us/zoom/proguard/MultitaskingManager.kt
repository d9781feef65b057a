package us.zoom.proguard

import android.util.Size
import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer

/**
 * The meeting's multitasking container (the bottom sheet ZmMultitaskingViewContainer that hosts a panel beside the
 * meeting) as the rest of the meeting sees it: whether it shows, closing it, its heights, and the size the meeting
 * layout is left with while it shows (updateLayoutSize), which the layout listeners apply.
 */
class MultitaskingManager private constructor() {

    /** A meeting layout that makes room for the container. */
    fun interface LayoutListener {
        /** [size] is what the meeting may use; null gives it the whole window back. */
        fun onLayoutSizeChanged(size: Size?)
    }

    private var container: ZmMultitaskingViewContainer? = null
    private val layoutListeners = LinkedHashSet<LayoutListener>()
    private var layoutSize: Size? = null

    fun attach(container: ZmMultitaskingViewContainer) {
        this.container = container
    }

    fun detach(container: ZmMultitaskingViewContainer) {
        if (this.container === container) {
            this.container = null
            restoreLayout()
        }
    }

    fun addLayoutListener(listener: LayoutListener) {
        layoutListeners.add(listener)
    }

    fun removeLayoutListener(listener: LayoutListener) {
        layoutListeners.remove(listener)
    }

    /** The container is on screen, collapsed (half screen) or expanded. */
    fun isShowing(): Boolean = container?.isBottomSheetShowing() == true

    /** The container is open in any state but hidden (also while dragged or settling). */
    val isOpen: Boolean
        get() = container?.isNotCollapsed() == true

    /** The meeting layout is currently sized for the container. */
    fun isMultitaskingActive(): Boolean = isShowing() && layoutSize != null

    fun close() {
        container?.closeBottomSheet()
    }

    /** Shows or hides the container's tip about the new co-host abilities. */
    fun setNewCohostTipVisibility(visible: Boolean) {
        container?.setNewCohostTipVisibility(visible)
    }

    /** Height of the window the container and the meeting share; the display's height without a container. */
    fun getScreenHeight(): Int {
        val view = container ?: return 0
        val parentHeight = (view.parent as? android.view.View)?.height ?: 0
        return if (parentHeight > 0) parentHeight else ScreenUtils.getScreenHeight(view.context)
    }

    /** Height of the container when collapsed (half screen). */
    fun getPeekHeight(): Int = container?.peekHeight ?: 0

    /** The container moved: the meeting layout gets [size]. */
    fun updateLayoutSize(size: Size) {
        layoutSize = size
        applyLayout()
    }

    /** Hands the last size to the meeting layouts again (after they were laid out anew). */
    fun applyLayout() {
        val size = layoutSize
        layoutListeners.toList().forEach { it.onLayoutSizeChanged(size) }
    }

    /** Gives the meeting layouts the whole window back. */
    fun restoreLayout() {
        layoutSize = null
        layoutListeners.toList().forEach { it.onLayoutSizeChanged(null) }
    }

    companion object {
        private val instance = MultitaskingManager()

        @JvmStatic
        fun getInstance(): MultitaskingManager = instance
    }
}
