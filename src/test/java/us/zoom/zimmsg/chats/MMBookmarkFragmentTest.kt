/*
 * Walks from the main tabs to the bookmarks page of chat s1 and checks that it lists s1's two
 * starred messages and nothing from s2. ShadowMessenger reports starred server times for two
 * sessions, 10 and 20 for s1 and 30 for s2. ShadowSession turns each server time into the id m
 * plus that time. Each page is built by open, which keeps its controller for teardown and calls
 * ActivityLauncher.prepare again so the next page's start of SimpleActivity is not dropped.
 */
package us.zoom.zimmsg.chats

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.login.SignInSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.ChatNavigator
import us.zoom.videomeetings.R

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

    private val pages = ArrayList<ActivityController<SimpleActivity>>()

    @Before
    fun setUp() {
        ActivityLauncher.prepare()
    }

    @After
    fun tearDown() {
        // Tears the pages down newest first, then closes the main tabs opened in the test.
        pages.reversed().forEach { it.pause().stop().destroy() }
        SignInSupport.closeMainTabs()
    }

    private fun open(intent: Intent): SimpleActivity {
        val page = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup()
        pages.add(page)
        ShadowLooper.idleMainLooper()
        ActivityLauncher.prepare() // the next page starts SimpleActivity again at once
        return page.get()
    }

    /**
     * Depth-first search that returns the first RecyclerView in the view's tree, or null when
     * there is none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun chatBookmarksListOnlyThatChatsStarredMessages() {
        // From the main tabs: the chat s1 opened as the chat list does, its title, then the info page's Bookmarks row.
        val main = SignInSupport.openMainTabs()
        ChatNavigator.openSession("s1")
        val chat = open(shadowOf(main).nextStartedActivity)
        // Tapping the chat title starts the info page from the chat activity, so that activity's
        // shadow supplies the next intent.
        chat.findViewById<View>(R.id.panelTitleCenter)!!.performClick()
        val info = open(shadowOf(chat).nextStartedActivity)
        info.findViewById<View>(R.id.optionStarredMessage)!!.performClick()
        val opened = shadowOf(info).nextStartedActivity
        // The Bookmarks row must start SimpleActivity hosting MMBookmarkFragment before the page
        // is built.
        assertEquals(MMBookmarkFragment::class.java.name, opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))
        val page = open(opened).findMainFragment()!!
        val list = findList(page.requireView())!!
        // The rows arrive through posted work. The loop idles the main looper in 50 ms steps until
        // two rows exist or five seconds of real time pass.
        val end = System.currentTimeMillis() + 5000
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        // A further 500 ms of idling gives a late entry time to appear, so a third row would fail
        // the assertion instead of being missed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))

        assertEquals(2, list.adapter!!.itemCount)
    }
}
