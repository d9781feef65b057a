/*
 * SentMessagesViewModelTest runs SentMessagesViewModel under Robolectric, with shadows that
 * replace its native calls. The app shadow hands out a search manager handle, the messenger and
 * buddy shadows report the user's JID, and the search shadow returns a request id only for that
 * JID with a zero "before" time. The test observes the sent-messages state and starts a load. It
 * then feeds two search responses through the messenger's UI callback and checks that only the one
 * carrying the issued request id is published. setUp and tearDown open and close the main tabs
 * around each test.
 */
package us.zoom.proguard

import androidx.activity.ComponentActivity
import com.belrozo.videobox.login.SignInSupport
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import us.zoom.component.sdk.messagesdk.jni.buddy.ZoomBuddyNative
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMsgAppNative
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.mgr.SearchMgr

/** The Sent page's first load asks the core for the user's messages; only its answer becomes the page's list. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SentMessagesViewModelTest.ShadowApp::class, SentMessagesViewModelTest.ShadowSearch::class,
    SentMessagesViewModelTest.ShadowMessenger::class, SentMessagesViewModelTest.ShadowBuddy::class,
    SentMessagesViewModelTest.ShadowSession::class])
class SentMessagesViewModelTest {

    @Implements(ZmMsgAppNative::class)
    class ShadowApp {
        @Implementation
        protected fun getSearchMgrImpl(): Long = 9
    }

    @Implements(SearchMgr::class)
    class ShadowSearch {
        @Implementation
        protected fun searchMessageBySenderImpl(handle: Long, senderJid: String, beforeTime: Long, count: Int): String =
            if (senderJid == "me@chat" && beforeTime == 0L) "req1" else ""
    }

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun getMyselfImpl(): Long = 5

        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 4
    }

    @Implements(ZoomBuddyNative::class)
    class ShadowBuddy {
        @Implementation
        protected fun getJidImpl(nativeHandle: Long): String = "me@chat"
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        @Implementation
        protected fun getMessageByIdImpl(sessionId: String?, guid: String?): Long = 7
    }

    @Before
    fun setUp() {
        SignInSupport.openMainTabs()
    }

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    /**
     * Builds one search result per id, all in session s1 with text "text <id>". For example,
     * answer("m1", "m2") yields two results whose message ids the observer collects.
     */
    private fun answer(vararg ids: String) = IMProtos.SearchMessageBySenderResponse.newBuilder()
        .addAllResults(ids.map {
            IMProtos.MessageContentSearchResult.newBuilder().setSessionId("s1").setMsgId(it).setText("text $it").build()
        })
        .build()

    @Test
    fun firstLoadAnswerBecomesTheList() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = SentMessagesViewModel()
        val pages = mutableListOf<Pair<List<String>, Int>>()
        viewModel.getSentMessagesData().observeState(activity) {
            // Records each successful emission as (message ids, trigger), so the assertion can
            // tell a reload from other triggers and catch any extra emission.
            onSuccess { data, triggerBy -> pages.add(data.first.map { it.messageId } to triggerBy) }
        }
        viewModel.loadMessages(activity)
        // Runs the posted main-looper work so that the load has issued its search before the
        // responses arrive.
        ShadowLooper.idleMainLooper()

        val callbacks = ZoomMessengerHolder.getInstance().getIMCallbackUI()
        // A response for an unknown request id comes first; if it were not ignored, pages would
        // gain an ["x"] entry.
        callbacks.Indicate_SearchMessageBySenderResponse("other", 0, answer("x"))
        callbacks.Indicate_SearchMessageBySenderResponse("req1", 0, answer("m1", "m2"))
        ShadowLooper.idleMainLooper()

        // Exactly one page is expected: the answer to req1, marked as a reload because it came
        // from the first load.
        assertEquals(listOf(listOf("m1", "m2") to SentMessagesViewModel.TRIGGER_RELOAD), pages)
        assertTrue(viewModel.getNoMoreMessagesData().value == true)
    }
}
