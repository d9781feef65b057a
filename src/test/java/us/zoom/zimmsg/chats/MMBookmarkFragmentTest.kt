package us.zoom.zimmsg.chats

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.proguard.MainboardGate
import us.zoom.uicommon.activity.ZMActivity

/** CHAT-7: a chat's bookmarks page lists that chat's starred messages only. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MMBookmarkFragmentTest.ShadowMessenger::class, MMBookmarkFragmentTest.ShadowSession::class])
class MMBookmarkFragmentTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun starMessageGetAllImpl(): Any = mapOf("s1" to listOf(10L, 20L), "s2" to listOf(30L))

        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 4
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        @Implementation
        protected fun getMessageByServerTimeImpl(sessionId: String?, serverTime: Long, strictMatching: Boolean): String = "m$serverTime"

        @Implementation
        protected fun getMessageByIdImpl(sessionId: String?, guid: String?): Long = 7
    }

    @Before
    fun setUp() {
        MainboardGate.initialize()
        ZmMessageSDKMgr.release()
        ZmMessageSDKMgr.resetSessionHolder()
        ZmMessageSDKMgr.initialize(0)
    }

    @After
    fun tearDown() {
        ZmMessageSDKMgr.release()
        MainboardGate.release()
    }

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun chatBookmarksListOnlyThatChatsStarredMessages() {
        val controller = Robolectric.buildActivity(ZMActivity::class.java).setup()
        val page = MMBookmarkFragment().apply { arguments = bundleOf("sessionID" to "s1") }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = findList(page.requireView())!!
        val end = System.currentTimeMillis() + 5000
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))

        assertEquals(2, list.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }
}
