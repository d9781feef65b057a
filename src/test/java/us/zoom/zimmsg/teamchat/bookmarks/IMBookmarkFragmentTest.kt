/*
 * Robolectric test of the Bookmarks tab in the team chat. The messenger and chat session are
 * replaced by shadows: the starred-message call gives one session with two server times, each
 * server time maps to a message id, and each id to a nonzero handle. The test opens the tab by
 * name through TeamChatTabs, waits for the list to reach two rows, and checks that it shows inside
 * the page's refresh layout.
 */
package us.zoom.zimmsg.teamchat.bookmarks

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.login.SignInSupport
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.zimmsg.teamchat.TeamChatTabs
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative

/** CHAT-7: the team chat's Bookmarks tab lists the user's starred messages that the device holds, in its refresh layout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = [IMBookmarkFragmentTest.ShadowMessenger::class, IMBookmarkFragmentTest.ShadowSession::class])
class IMBookmarkFragmentTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun starMessageGetAllImpl(): Any = mapOf("s1" to listOf(10L, 20L))

        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 4

        /** The user keeps Bookmarks on the tab bar. */
        @Implementation
        protected fun getSidebarOptionImpl(refresh: Boolean): ByteArray = IMProtos.SidebarItemInfoList.newBuilder()
            .addItemList(IMProtos.SidebarItemInfo.newBuilder().setName("BOOKMARKS").setIndex(1).setPinType(1)).build().toByteArray()
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        /**
         * Turns server times 10 and 20 into message ids "m10" and "m20".
         */
        @Implementation
        protected fun getMessageByServerTimeImpl(sessionId: String?, serverTime: Long, strictMatching: Boolean): String = "m$serverTime"

        @Implementation
        protected fun getMessageByIdImpl(sessionId: String?, guid: String?): Long = 7
    }

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    /**
     * Depth-first search that returns the first RecyclerView under the view, or null if there is
     * none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun pageListsTheStarredMessages() {
        val page = TeamChatTabs.tap(TeamChatTabs.open(), "Bookmarks", IMBookmarkFragment::class.java)
        val list = findList(page.requireView())!!
        val end = System.currentTimeMillis() + 5000
        // Rows arrive through posted work, so the looper is idled in 50 ms steps until 2 rows show
        // or 5 s of wall time pass.
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }

        assertEquals(2, list.adapter!!.itemCount)
        // showsList also fails if any view shows the text "SmartRefreshLayout".
        assertTrue(TeamChatTabs.showsList(page, list))
    }
}
