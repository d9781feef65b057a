/*
 * Tests MMChatListAdapter through its data listener. Chats are handed in, and the test checks that
 * they show only after the adapter's delay, in title order. It then sets a filter, hands in an
 * empty list and refreshes, and checks the adapter's empty row, whose title is the filter's
 * string.
 */
package us.zoom.zimmsg.teamchat.chatlist

import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatListItem
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.FilterChangedEvent
import us.zoom.proguard.ListBizContext
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder

/** The chat list adapter shows the chats its data listener hears by title, held by its throttle, and the filter's empty row. */
@RunWith(RobolectricTestRunner::class)
class MMChatListAdapterTest {

    /**
     * Builds a chat item with only its title set.
     */
    private fun chat(title: String) =
        ChatListItem2(ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance()).apply { setTitle(title) }

    @Test
    fun showsStoreRowsAfterThrottleAndEmptyRowOfFilter() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adapter = MMChatListAdapter(activity, ListBizContext(activity))
        val listener = adapter.getDataListener()

        // Chats are handed in as Zoe, Adam; an idle without advancing time must show nothing.
        listener.onDataChanged(listOf(chat("Zoe"), chat("Adam")))
        ShadowLooper.idleMainLooper()
        assertEquals(0, adapter.itemCount)
        // After 3.5 s they show as Adam, Zoe, the reverse of the input.
        ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(listOf("Adam", "Zoe"), (0 until adapter.itemCount).map { adapter.getItem(it)!!.session.title })

        // The filter carries a string resource that becomes the empty row's title.
        adapter.setFilter(FilterChangedEvent("unread", R.string.zm_btn_got_it))
        listener.onDataChanged(emptyList())
        adapter.refreshItems()
        assertTrue(adapter.isDataEmpty)
        assertEquals(MMChatListAdapter.VIEW_TYPE_EMPTY, adapter.getItemViewType(0))
        assertEquals(activity.getString(R.string.zm_btn_got_it), (adapter.findEmptyItem() as ChatListItem).session.title)
    }
}
