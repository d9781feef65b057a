/*
 * Walks from the signed-in main tabs to the chat page through ChatNavigator, then to the chat's
 * info page and its pin history page. Each page is a SimpleActivity built from the intent the
 * previous page started. The messenger shadow answers the pin history query with request id
 * "req1", which openPinHistory later answers through the UI sink with one pin whose guid g1 the
 * session shadow maps to message m1. One test checks that the page lists m1. The other sends an
 * action to the page's controller and expects the removal shadow to record session s1. tearDown
 * destroys the opened pages newest first and closes the main tabs.
 */
package us.zoom.zimmsg.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.login.SignInSupport
import com.belrozo.videobox.ptapp.IMProtos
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
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.ChatNavigator
import us.zoom.proguard.PinHistoryAdapter
import us.zoom.videomeetings.R

/** CHAT-7: a chat's pin history page lists the pinned messages the core answers for the chat. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IMPinHistoryFragmentTest.ShadowMessenger::class, IMPinHistoryFragmentTest.ShadowSession::class])
class IMPinHistoryFragmentTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        /**
         * Fixed handles for any id; the session shadow answers by id and ignores them.
         */
        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 9

        @Implementation
        protected fun getGroupByIdImpl(groupId: String?): Long = 1

        /**
         * Returns the same request id that openPinHistory passes back in the core's answer.
         */
        @Implementation
        protected fun queryPinMessageHistoryImpl(sessionId: String?, startTime: Long, count: Int): String = "req1"
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        @Implementation
        protected fun getMessageByXMPPGuidImpl(sessionId: String?, guid: String?): String = if (guid == "g1") "m1" else ""

        @Implementation
        protected fun getMessageByIdImpl(sessionId: String?, messageId: String?): Long = 3

        /**
         * Records the session id each time a removal is asked for; the removal test expects
         * exactly [s1].
         */
        @Implementation
        protected fun removePinMessageImpl(sessionId: String?, unpinTime: Long): String {
            removed.add(sessionId)
            return "req2"
        }
    }

    /**
     * Lives in the companion because Robolectric creates shadow instances that cannot reach the
     * test instance. It is cleared in setUp.
     */
    companion object {
        val removed = mutableListOf<String?>()
    }

    @Before
    fun setUp() {
        removed.clear()
        ActivityLauncher.prepare()
    }

    /**
     * Every page opened by open, in opening order, so that tearDown can destroy them all.
     */
    private val pages = ArrayList<ActivityController<SimpleActivity>>()

    @After
    fun tearDown() {
        // Reversed so that the newest page goes first, before the pages under it and the main
        // tabs.
        pages.reversed().forEach { it.pause().stop().destroy() }
        SignInSupport.closeMainTabs()
    }

    private fun open(intent: Intent): SimpleActivity {
        // setup drives the activity to resumed, and the idle runs work it posted.
        val page = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup()
        pages.add(page)
        shadowOf(Looper.getMainLooper()).idle()
        ActivityLauncher.prepare() // the next page starts SimpleActivity again at once
        return page.get()
    }

    /**
     * Returns the first RecyclerView found depth-first, with children visited in index order, or
     * null.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * From the main tabs, opens channel s1 as the chat list does, its title, then the info page's Pin history; the
     * core answers one pin (message m1). Returns the page.
     */
    private fun openPinHistory(): IMPinHistoryFragment {
        val main = SignInSupport.openMainTabs()
        ChatNavigator.openSession("s1")
        val chat = open(shadowOf(main).nextStartedActivity)
        // Tapping the chat title opens the info page; the !! fails if the page has no title view.
        chat.findViewById<View>(R.id.panelTitleCenter)!!.performClick()
        val info = open(shadowOf(chat).nextStartedActivity)
        info.findViewById<View>(R.id.optionPinHistory)!!.performClick()
        val page = open(shadowOf(info).nextStartedActivity).findMainFragment() as IMPinHistoryFragment
        // One pin whose message guid is g1. ShadowSession maps g1 to m1, which is the message id
        // the list test expects.
        val pins = IMProtos.PinMessageCallBackInfo.PinMsgsProto.newBuilder().addPinMessageInfo(
            IMProtos.PinMessageCallBackInfo.PinMsgsProto.PinMessageInfoProto.newBuilder().setMessage(
                IMProtos.PinMessageCallBackInfo.PinMsgsProto.PinMessageInfoProto.MessageProto.newBuilder().setGuid("g1")
            )
        ).build().toByteArray()
        // Delivers the core's answer with the same request id "req1" that ShadowMessenger returned
        // for the query.
        ZmMessengerUISink.Indicate_QueryPinMessageHistory("req1", 0, "s1", pins, 0)
        // Advances the main looper 500 ms so that the page can apply the answer before the tests
        // read the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        return page
    }

    private fun adapterOf(page: IMPinHistoryFragment) = findList(page.requireView())!!.adapter as PinHistoryAdapter

    @Test
    fun pinHistoryListsTheChatsPinnedMessages() {
        val page = openPinHistory()

        assertEquals(listOf("m1"), adapterOf(page).getData().map { it.messageId })
    }

    /** The pin menu's "Remove from history" entry asks the core to remove that pin. */
    @Test
    fun removeFromHistoryRemovesThePin() {
        val page = openPinHistory()
        // single() throws unless the page lists exactly one pin.
        val message = adapterOf(page).getData().single()

        // Sends action code 43 for the listed message straight to the page's controller, without
        // opening a menu.
        page.getMessageActionController()!!.onAction(page, 43, message)

        assertEquals(listOf("s1"), removed)
    }
}
