/*
 * Loads a reorder adapter with a pinned header, one pinned tab, an unpinned header and one
 * unpinned tab, then moves items by position. Moving the tab onto the first header is refused.
 * Moving it past the unpinned header succeeds, unpins it and marks the adapter as changed.
 */
package us.zoom.proguard

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tabreorder.model.CustomizeTabItem

/** Customizing the tabs: a tab dragged under the More header leaves the tab bar; the first header stays put. */
@RunWith(RobolectricTestRunner::class)
class ReorderTabAdapterTest {

    @Test
    fun draggingUnderTheMoreHeaderUnpinsTheTab() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = ReorderTabAdapter(context, RecyclerView(context), ItemTouchHelper(ItemTouchCallback()))
        val dms = CustomizeTabItem("DMs", R.string.zm_mm_cl_tab_item_direct_messages_1017557, false, CustomizeTabItem.PinType(1))
        val starred = CustomizeTabItem("Starred", R.string.zm_mm_cl_tab_item_starred_868475, false, CustomizeTabItem.PinType(0))
        adapter.updateItems(listOf(TabSectionItems.Headers.pinnedHeader(), dms, TabSectionItems.Headers.unpinnedHeader(), starred))

        // Position 0 is the pinned header, so moving the tab above it returns false and leaves the
        // order as it was.
        assertFalse(adapter.moveItem(1, 0))
        // Moving index 1 to 2 swaps the tab with the unpinned header, which places it in the More
        // section.
        assertTrue(adapter.moveItem(1, 2))

        // The header keys are 'tabBar' and 'moreCategory'; after the swap, DMs sits under the More
        // header, ahead of Starred.
        assertEquals(listOf("tabBar", "moreCategory", "DMs", "Starred"), adapter.items().map { it.key })
        assertFalse(dms.getPinType().isPinned)
        assertTrue(adapter.hasChanges())
    }
}
