/*
 * Forwards a bookmarked message end to end. Starting at the main tabs, it opens chat s1, its info
 * page and its Bookmarks page, runs action 18 on the one listed message, then answers the share
 * picker with a chosen chat and a note. Shadows replace the native messenger, session and
 * forward-manager calls, and the forward shadow stores each pair of serialized arguments in the
 * companion list forwarded. The test parses that single pair and checks that the original names
 * session s1 and message m10, and that the note targets buddy@chat with its text.
 */
package us.zoom.zmsg.fragment.comm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.login.SignInSupport
import com.belrozo.videobox.ptapp.ZMsgProtos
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
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmForwardMessageMgrNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.BuddyMetaHelper
import us.zoom.proguard.ChatNavigator
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.MMBookmarkFragment
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment

/** CHAT-4: a message list's Forward opens the share page, and the chat picked there gets the message with the note. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ForwardMessageThroughSharePageTest.ShadowMessenger::class, ForwardMessageThroughSharePageTest.ShadowSession::class,
        ForwardMessageThroughSharePageTest.ShadowForward::class]
)
class ForwardMessageThroughSharePageTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun starMessageGetAllImpl(): Any = mapOf("s1" to listOf(10L))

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

    @Implements(ZmForwardMessageMgrNative::class)
    class ShadowForward {
        @Implementation
        protected fun forwardMessagesImpl(originalMsgs: ByteArray, noteMsg: ByteArray, output: Array<Any?>?): Int {
            // Keeps both serialized arguments for parsing later. output[0] receives n1, and the
            // call returns 0.
            forwarded.add(originalMsgs to noteMsg)
            output!![0] = "n1"
            return 0
        }
    }

    companion object {
        /**
         * Kept in the companion so the shadow, which Robolectric instantiates itself, can reach
         * it; cleared in setUp.
         */
        val forwarded = mutableListOf<Pair<ByteArray, ByteArray>>()
    }

    @Before
    fun setUp() {
        forwarded.clear()
        ActivityLauncher.prepare()
    }

    @After
    fun tearDown() {
        // Destroys pages newest first, then closes the main tabs opened by the test.
        pages.reversed().forEach { it.pause().stop().destroy() }
        SignInSupport.closeMainTabs()
    }

    /**
     * Controllers of each activity opened through open(), in opening order.
     */
    private val pages = ArrayList<ActivityController<SimpleActivity>>()

    private fun open(intent: Intent): SimpleActivity {
        val page = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup()
        pages.add(page)
        shadowOf(Looper.getMainLooper()).idle()
        ActivityLauncher.prepare() // the next page starts SimpleActivity again at once
        return page.get()
    }

    /**
     * Depth-first: returns the first RecyclerView in child order, or null if there is none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun forwardedMessageReachesThePickedChatWithTheNote() {
        // From the main tabs: the chat s1, its title, the info page's Bookmarks row.
        val main = SignInSupport.openMainTabs()
        ChatNavigator.openSession("s1")
        val chat = open(shadowOf(main).nextStartedActivity)
        chat.findViewById<View>(R.id.panelTitleCenter)!!.performClick()
        val info = open(shadowOf(chat).nextStartedActivity)
        info.findViewById<View>(R.id.optionStarredMessage)!!.performClick()
        val bookmarks = open(shadowOf(info).nextStartedActivity)
        val page = bookmarks.findMainFragment() as MMBookmarkFragment
        val list = findList(page.requireView())!!
        val end = System.currentTimeMillis() + 5000
        // Advances the looper in 50 ms steps, for up to five seconds of wall time, until the list
        // has an item.
        while ((list.adapter?.itemCount ?: 0) < 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        // single() throws unless the page holds exactly one message.
        val message = page.getMessageList().single()

        // Runs action 18 on the message through the page's action controller, which starts the
        // picker for a result.
        page.getMessageActionController()!!.onAction(page, 18, message)

        val shadowHost = shadowOf(bookmarks)
        // The picker's intent carries its fragment arguments, including the resultData bundle read
        // next.
        val picker = shadowHost.nextStartedActivityForResult
        val pickerArgs = picker.intent.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS)!!
        // The result echoes the picker's resultData bundle back, or an empty one if absent, and
        // adds buddy@chat as the selected item and the note text.
        val result = Intent().putExtras(pickerArgs.getBundle("resultData") ?: Bundle())
            .putStringArrayListExtra(MMSelectSessionAndBuddyFragment.RESULT_SELECTED_ITEMS, arrayListOf("buddy@chat"))
            .putExtra(BuddyMetaHelper.KEY_SHARE_MESSAGE, "have a look")
        // Delivers RESULT_OK for the picker's intent to the Bookmarks activity, whose handling
        // leads to the forward call.
        shadowHost.receiveResult(picker.intent, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()

        val original = ZMsgProtos.ForwardedOriginalMessages.parseFrom(forwarded.single().first)
        val note = ZMsgProtos.MessageInput.parseFrom(forwarded.single().second)
        // m10 is the id ShadowSession built from server time 10.
        assertEquals(listOf("s1", "m10"), listOf(original.sessionId, original.msgIdsList.single()))
        assertEquals(listOf("buddy@chat", "have a look"), listOf(note.sessionID, note.body))
    }
}
