/*
 * Runs one Robolectric test that mounts an AbsMultiTabFragment subclass with two tabs, IDs 1 and 2
 * keyed "all" and "unread", each backed by a TabPage that records the filter tags it receives.
 * createTabFragment stores each page it builds in pages under its tab ID, so the test can find tab
 * 2's page after selectTab("unread") and a looper idle. onSelectedFilter must then reach that page
 * and leave tab 1's page without any filter.
 */
package us.zoom.zmsg.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.FilterChangedEvent
import us.zoom.proguard.FilterViewModel2
import us.zoom.proguard.FilterableTab
import us.zoom.proguard.ListItem
import us.zoom.proguard.ListRefreshEvent
import us.zoom.proguard.TabItem2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/** A multi-tab list page: picking a tab's chip pages to it, and a filter pick reaches that tab's page only. */
@RunWith(RobolectricTestRunner::class)
class AbsMultiTabFragmentTest {

    class Row : ListItem<String>() {
        override fun getChildren(): ArrayList<ListItem<*>>? = null
    }

    class TabPage : Fragment(), FilterableTab<Row> {
        /**
         * Records each event's tag, or null when the event is null, so the test can check both
         * count and order.
         */
        val filters = mutableListOf<String?>()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context)
        override fun onFilterChanged(filter: FilterChangedEvent<Row>?) {
            filters.add(filter?.tag)
        }
        override fun onSortChanged(sort: ListRefreshEvent<Row>?) = Unit
        override fun notifyScrollToTheTop() = Unit
    }

    class Page : AbsMultiTabFragment<String, Row>() {
        val pages = mutableMapOf<Int, TabPage>()
        /**
         * Both tabs use the same title string; only their ID and key tell them apart.
         */
        override val tabList = listOf(
            TabItem2(1, R.string.zm_bnt_undo, "all"),
            TabItem2(2, R.string.zm_bnt_undo, "unread")
        )
        override val topBarConfig: ToolbarConfig? = null
        override val filterViewModel: FilterViewModel2<Row>? = null
        override val tabKey: String? = null
        /**
         * An entry appears only when the base class asks for that tab's page, so a page that was
         * never created has none, which the fallback in the last assertion covers.
         */
        override fun createTabFragment(data: TabItem2): Fragment = TabPage().also { pages[data.id] = it }
    }

    @Test
    fun filterReachesTheSelectedTab() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        ShadowLooper.idleMainLooper()

        page.selectTab("unread")
        // Idling lets the tab switch settle before currentTab is read.
        ShadowLooper.idleMainLooper()
        assertEquals(2, page.currentTab()?.id)

        page.onSelectedFilter(FilterChangedEvent("unread_only", 0))
        // Exactly one entry, for the selected tab 2's page.
        assertEquals(listOf<String?>("unread_only"), page.pages[2]?.filters)
        assertEquals(emptyList<String?>(), page.pages[1]?.filters ?: emptyList<String?>())
    }
}
