/*
 * Opens the Mentions tab and idles so it issues its first load. It then hands the mention UI sink
 * a result as the core would, with the request id r1 that the replaced loadMentionMessagesImpl
 * returned. Of the three mentions, the one whose message lookup gives 0 is left out, so the list
 * settles at two rows. The test polls the main looper in 50 ms steps, for up to five seconds of
 * wall-clock time, until the adapter has items.
 */
package us.zoom.zimmsg.teamchat.mention

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.login.SignInSupport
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
import us.zoom.component.sdk.messagesdk.jni.message.ZmMentionMessageMgrNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.component.sdk.messagesdk.sink.message.ZmMentionMessageUISink

/**
 * CHAT-7: the team chat's Mentions tab asks the core for the user's mentions and lists those whose message the device holds,
 * in its refresh layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = [IMMentionFragmentTest.ShadowMentions::class, IMMentionFragmentTest.ShadowMessenger::class,
    IMMentionFragmentTest.ShadowSession::class])
class IMMentionFragmentTest {

    @Implements(ZmMentionMessageMgrNative::class)
    class ShadowMentions {
        /**
         * Any load request, first page or not, gets the request id r1, which the result below
         * carries.
         */
        @Implementation
        protected fun loadMentionMessagesImpl(isLoadFirstPage: Boolean): ByteArray =
            IMProtos.MentionMsgRequest.newBuilder().setReqId("r1").build().toByteArray()
    }

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 4
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        /**
         * Only the message id gone has no message; every other id, in any session, gets a handle.
         */
        @Implementation
        protected fun getMessageByIdImpl(sessionId: String?, guid: String?): Long = if (guid == "gone") 0 else 7
    }

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    /**
     * Returns the first RecyclerView found depth first, or null when the tree has none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * Left as a builder so addMentions can take it; every mention is unread and in session s1.
     */
    private fun mention(messageId: String) =
        IMProtos.MentionMsgInfo.newBuilder().setSessionId("s1").setMsgId(messageId).setUnread(true)

    @Test
    fun pageListsTheCoresMentions() {
        val page = TeamChatTabs.tap(TeamChatTabs.open(), "Mentions", IMMentionFragment::class.java)
        shadowOf(Looper.getMainLooper()).idle()

        val result = IMProtos.MentionMsgResult.newBuilder().setReqId("r1")
            .addMentions(mention("m1")).addMentions(mention("gone")).addMentions(mention("m2")).build()
        // The sink is called directly, as the core's callback into the app.
        ZmMentionMessageUISink.OnLoadMentionMessages(result.toByteArray())
        val list = findList(page.requireView())!!
        val end = System.currentTimeMillis() + 5000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }

        // m1 and m2 remain; gone is left out.
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(TeamChatTabs.showsList(page, list))
    }
}
