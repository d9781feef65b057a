package us.zoom.zimmsg.teamchat.drafts

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.PrismMenuItem
import us.zoom.zimmsg.teamchat.drafts.model.IMScheduleSortType

/** The drafts page's sort menu: the scheduled tab offers its own orders, and a picked row reaches the tab as that order. */
@RunWith(RobolectricTestRunner::class)
class DraftsFilterViewModelTest {

    @Test
    fun scheduledTabPicksItsOwnSortOrder() {
        val model = DraftsFilterViewModel()
        model.onTabSelected(1)
        val rows = model.getFilters().map { it as PrismMenuItem }

        assertEquals(listOf("First to send", "Last to send", "A to Z", "Z to A"), rows.map { it.title })
        model.addItem(rows[1])

        assertEquals(IMScheduleSortType.LastToSend, IMScheduleSortType.findByValue(model.getSortLiveData().value!!.type))
    }
}
