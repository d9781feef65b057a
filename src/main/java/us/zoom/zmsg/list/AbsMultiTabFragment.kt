/*
 * Makes the content area a ViewPager2 with one page per tabList entry, each page a fragment from
 * createTabFragment. Swiping is off, so pages change only through onSelectTab, which maps a tab id
 * to its page index. TabAdapter keeps weak references to created fragments keyed by tab id.
 * currentFragment uses them to forward back, lifecycle state, filter, sort and scroll-to-top calls
 * to the visible tab.
 */
package us.zoom.zmsg.list

import android.view.View

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import java.lang.ref.WeakReference

import us.zoom.proguard.FilterChangedEvent
import us.zoom.proguard.FilterableTab
import us.zoom.proguard.ListItem
import us.zoom.proguard.ListRefreshEvent
import us.zoom.proguard.TabItem2
import us.zoom.videomeetings.R

abstract class AbsMultiTabFragment<K, V : ListItem<K>> : AbsMultiModeFragment<K, V>(),
    TabStateProvider {

    private var viewPager: ViewPager2? = null
    open val offscreenLimit: Int = 1

    override val contentLayout: Int
        get() = R.layout.layout_zm_multi_tab_view_pager

    open val tabAdapter: TabAdapter by lazy { TabAdapter(this) }

    /**
     * Back presses from the cancel button land here; with no visible fragment, or one that is not
     * a TabStateProvider, onBack returns false and the state is DESTROYED.
     */
    override val onBackEventListener: TabStateProvider = object : TabStateProvider {
        override fun onBack(): Boolean {
            return (currentFragment() as? TabStateProvider)?.onBack() ?: false
        }

        override fun getCurrentState(): TabLifecycle.State {
            return (currentFragment() as? TabStateProvider)?.getCurrentState()
                ?: TabLifecycle.State.DESTROYED
        }
    }

    /**
     * Null while viewPager is unset, or when the page's fragment was never created or has been
     * collected.
     */
    private fun currentFragment(): Fragment? {
        return viewPager?.let {
            tabAdapter.getFragment(it.currentItem)
        }
    }

    /**
     * create tab fragment for different tabs
     */
    abstract fun createTabFragment(data: TabItem2): Fragment?

    fun currentTab(): TabItem2? {
        return viewPager?.let { tabList.getOrNull(it.currentItem) }
    }

    override fun onInflateContent(content: View) {
        // If the fragment is not attached, viewPager stays null, and currentTab and
        // currentFragment then return null.
        if (!isAdded || isDetached) return
        viewPager = content.findViewById<ViewPager2>(R.id.viewPager)?.apply {
            adapter = tabAdapter
            offscreenPageLimit = this@AbsMultiTabFragment.offscreenLimit
        }
        viewPager?.isUserInputEnabled = false
    }

    @CallSuper
    override fun onSelectTab(id: Int) {
        // For tab ids [10, 20, 30], id 20 gives index 1; an unknown id gives -1 and the page is
        // left as is, though cleared references are still pruned.
        val index = tabList.indexOfFirst { tab -> tab.id == id }
        if (index >= 0) {
            viewPager?.setCurrentItem(index, false)
        }
        tabAdapter.removeClearedFragments()
    }

    inner class TabAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {

        /**
         * Weak so the map alone does not keep fragments alive; a tab id seen again replaces its
         * older entry.
         */
        private val fragmentRefs = mutableMapOf<Int, WeakReference<Fragment>>()

        fun getFragment(position: Int): Fragment? {
            return tabList.getOrNull(position)?.let { data ->
                fragmentRefs[data.id]?.get()
            }
        }

        fun removeClearedFragments() {
            fragmentRefs.iterator().run {
                while (this.hasNext()) {
                    if (this.next().value.get() == null) {
                        this.remove()
                    }
                }
            }
        }

        override fun createFragment(position: Int): Fragment {
            val data = tabList[position]

            val fragment = createTabFragment(data)
                ?: throw IllegalArgumentException("can not create tab for: ${getString(data.titleRes)}")
            fragmentRefs.put(data.id, WeakReference(fragment))
            return fragment
        }

        override fun getItemCount(): Int {
            return tabList.size
        }
    }

    override fun onSelectedFilter(filterEvent: FilterChangedEvent<V>) {
        super.onSelectedFilter(filterEvent)
        currentFragment()?.let {
            if (it is FilterableTab<*>) {
                // The cast assumes the tab's element type matches V; the super call runs first.
                @Suppress("UNCHECKED_CAST")
                (it as FilterableTab<V>).onFilterChanged(filterEvent)
            }
        }
    }

    override fun onSelectedSort(sortEvent: ListRefreshEvent<V>) {
        super.onSelectedSort(sortEvent)
        currentFragment()?.let {
            if (it is FilterableTab<*>) {
                @Suppress("UNCHECKED_CAST")
                (it as FilterableTab<V>).onSortChanged(sortEvent)
            }
        }
    }

    override fun onBack(): Boolean {
        return onBackEventListener.onBack()
    }

    override fun getCurrentState(): TabLifecycle.State {
        return onBackEventListener.getCurrentState()
    }

    override fun notifyScrollToTheTop() {
        currentFragment()?.let {
            if (it is FilterableTab<*>) {
                it.notifyScrollToTheTop()
            }
        }
    }
}
