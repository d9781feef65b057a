package us.zoom.proguard

import android.view.View
import us.zoom.android.navigation.NavigationController

/**
 * What a page of the main screen's navigation works with on its own tab: the entry [item] (its
 * badge), the entry's top bar, the view hosting the page, the tab host (its id, where the page's
 * chip tabs sit, tab selection) and the loading indicator on the top bar.
 */
class DocsUniteParams(private val item: NavigationItem) {

    fun getItem(): NavigationItem = item

    fun getTapBar(): ItemTapBar = item.getItemTopBar()

    /** The view of the navigation fragment hosting the page; null before it has one. */
    fun getAnchorView(): View? = item.getItemPage().getParentFragment()?.view

    fun getTabHost(): TabHost = TabHost()

    fun loadingIndicator(): LoadingIndicator = LoadingIndicator(getTapBar())

    inner class TabHost {
        /** The unique id of the entry, e.g. "phone". */
        fun getTabId(): String = item.getUniqueId()

        /** The top bar has no chip tab layout to hold the page's chips, so the page shows its own. */
        fun hasInlineTabBar(): Boolean = getTapBar().getChipTabLayout() == null

        /** [listener] hears the unique id of each page the main screen selects from now on. */
        fun addTabSelectionListener(listener: TabContentListener) {
            controller().addListener(SelectionForward(listener))
        }

        fun removeTabSelectionListener(listener: TabContentListener) {
            controller().removeListener(SelectionForward(listener))
        }

        private fun controller(): NavigationController = item.getNavigationContext().getNavigationController()
    }

    /** The progress bar under the top bar while the page loads. */
    class LoadingIndicator(private val tapBar: ItemTapBar) {
        fun setProgress(progress: Int) {
            tapBar.setProgress(progress)
        }

        /** A full bar is not shown. */
        fun hide() {
            tapBar.setProgress(DONE)
        }

        private companion object {
            const val DONE = 100
        }
    }

    /** Equal for the same listener, so removing one with a new instance finds the one added. */
    private data class SelectionForward(val listener: TabContentListener) : NavigationController.PageSelectionListener {
        override fun onPageSelected(uniqueId: String) {
            listener.onSelected(uniqueId)
        }
    }
}
