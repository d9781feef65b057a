/*
 * Runs one Robolectric test that mounts a minimal AbsMMListFragment subclass with stub rows, an
 * inert data loader and a PagedListLoader that only counts load calls. The view model records
 * which messenger instances register and unregister, and the page supplies its own
 * MessengerInstance that has no messenger behind it. After commitNow and a looper idle, the view
 * model must have joined that instance and loaded once; a pause and resume then must not load
 * again under the ONCE strategy.
 */
package us.zoom.zmsg.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionProvider
import us.zoom.proguard.DataLoader
import us.zoom.proguard.FilterViewModel2
import us.zoom.proguard.ListAdapter
import us.zoom.proguard.ListItem
import us.zoom.proguard.ListLoadRequest
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.NavContextProvider
import us.zoom.proguard.UICallReceiver
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** A list page with the load-once strategy: its list view model joins the page's messenger and loads the first page once the page is resumed. */
@RunWith(RobolectricTestRunner::class)
class AbsMMListFragmentTest {

    /**
     * Leaf rows: with no children there is nothing to expand.
     */
    class Row : ListItem<String>() {
        override fun getChildren(): ArrayList<ListItem<*>>? = null
    }

    /**
     * Every member does nothing; the view model needs a data loader, but the test counts loads,
     * not results.
     */
    class Rows : DataLoader<String, Row> {
        override fun refresh() = Unit
        override fun setResults(list: List<Row>, replace: Boolean) = Unit
        override fun getRequest(): ListLoadRequest? = null
        override fun hasSort() = false
        override fun applySort() = Unit
    }

    /**
     * getResults returns null, so no result stream reaches the view model; only the load counter
     * changes.
     */
    class Loader : PagedListLoader<String, Row>() {
        var loads = 0
        override fun getResults() = null
        override fun load(request: ListLoadRequest?, loadMore: Boolean, loadArg: ListLoadRequest?) {
            loads++
        }
    }

    class RowsViewModel : MMListViewModel<String, Row>() {
        /**
         * registerInst appends and unregisterInst removes, so a one-element list after mounting
         * means the page's instance joined once and stayed.
         */
        val joined = mutableListOf<MessengerInstance>()
        override fun getDataLoader(): DataLoader<String, Row> = Rows()
        override fun getLogTag() = "RowsViewModel"
        override fun registerInst(inst: MessengerInstance) {
            joined.add(inst)
        }
        override fun unregisterInst(inst: MessengerInstance) {
            joined.remove(inst)
        }
    }

    class Page : AbsMMListFragment<String, Row>() {
        val messenger = object : MessengerInstance() {
            override fun getZoomMessenger(): ZoomMessenger? = null
        }
        val loader = Loader()
        /**
         * The loader is set as the data source when the view model is built, before the page is
         * attached.
         */
        override val listViewModel = RowsViewModel().apply { setDataSource(loader) }
        override val listAdapter = object : ListAdapter<Row> {
            override fun addDataObserver(observer: RecyclerView.AdapterDataObserver) = Unit
            override fun isEmpty() = false
        }
        override val filterBar: MMListFilterBar? = null
        override val filterViewModel: FilterViewModel2<Row>? = null
        override val useViewLifecycleForData = false
        override val dataLoadStrategy = DataLoadStrategy.ONCE
        override val topBar: ZMPrismDefaultTopBar? = null
        override val topBarConfig: ToolbarConfig? = null
        override val tabKey: String? = null
        override fun createUICallReceivers(): List<UICallReceiver> = emptyList()
        override fun getMessengerInst(): MessengerInstance = messenger
        override fun getNavContext(): NavContext = NavContextProvider.getNavContext()
        override fun getChatOption(): ChatOption = ChatOptionProvider.getChatOption()
        /**
         * A bare FrameLayout avoids any layout inflation; the page's top bar, config, filter bar
         * and filter model are all null.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context)
    }

    @Test
    fun resumedPageLoadsOnce() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Idling runs work queued while the page reached resumed, which is where the first load
        // happens.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf<MessengerInstance>(page.messenger), page.listViewModel.joined)
        assertEquals(1, page.loader.loads)

        // Calling onPause and onResume directly simulates a second resume; the count staying at 1
        // shows that ONCE ignores it.
        page.onPause()
        page.onResume()
        ShadowLooper.idleMainLooper()
        assertEquals(1, page.loader.loads)
    }
}
