/*
 * Runs one Robolectric test that gives an MMListViewModel subclass an Items data loader already
 * holding a row "old". It then switches the data source to a PagedListLoader whose result flow
 * emits a loading state at half progress, followed by a success page with rows "a" and "b".
 * switchDataSource gets the activity to collect in; after the main looper idles, the items must be
 * exactly a and b and the loading flag must be off.
 */
package us.zoom.zmsg.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import us.zoom.proguard.DataLoader
import us.zoom.proguard.DataSourceState
import us.zoom.proguard.ListItem
import us.zoom.proguard.ListLoadRequest
import us.zoom.proguard.MessengerInstance
import us.zoom.uicommon.activity.ZMActivity

/** A list view model fed by its page loader: a first page replaces the list's items and loading ends. */
@RunWith(RobolectricTestRunner::class)
class MMListViewModelTest {

    class Row(val id: String) : ListItem<String>() {
        override fun getChildren(): ArrayList<ListItem<*>>? = null
    }

    class Items : DataLoader<String, Row> {
        val rows = mutableListOf<Row>()
        override fun refresh() = Unit
        /**
         * With replace true the old rows are cleared first, so a surviving "old" row would mean
         * the page was not applied as a replacement.
         */
        override fun setResults(list: List<Row>, replace: Boolean) {
            if (replace) rows.clear()
            rows.addAll(list)
        }
        override fun getRequest(): ListLoadRequest? = null
        override fun hasSort() = false
        override fun applySort() = Unit
    }

    class ChatsViewModel : MMListViewModel<String, Row>() {
        val items = Items()
        override fun getDataLoader(): DataLoader<String, Row> = items
        override fun getLogTag() = "ChatsViewModel"
        override fun registerInst(inst: MessengerInstance) = Unit
        override fun unregisterInst(inst: MessengerInstance) = Unit
    }

    class FirstPage : PagedListLoader<String, Row>() {
        /**
         * flowOf emits both states in order and then completes; only the second one carries rows.
         */
        override fun getResults(): Flow<DataSourceState<PageResult<Row>>> = flowOf(
            DataSourceState(DataSourceState.LOADING, progress = 0.5f),
            DataSourceState(DataSourceState.SUCCESS, PageResult(listOf(Row("a"), Row("b")), false))
        )

        /**
         * load does nothing, because the fixed flow already holds every result.
         */
        override fun load(request: ListLoadRequest?, loadMore: Boolean, loadArg: ListLoadRequest?) = Unit
    }

    @Test
    fun firstPageReplacesTheItems() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val viewModel = ChatsViewModel()
        // The preloaded row lets the test tell a replacement from an append.
        viewModel.items.rows.add(Row("old"))

        viewModel.switchDataSource(activity, FirstPage())
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("a", "b"), viewModel.items.rows.map { it.id })
        // The first emission was a loading state, so false here shows the later success state
        // turned loading off.
        assertFalse(viewModel.getLoadingStateFlow().value)
    }
}
