/*
 * Drives PinHistoryViewModel against shadowed messenger and session natives, and fires the core's
 * pin-history answers by hand through ZmMessengerUISink. The messenger shadow logs each query's
 * start time and returns request ids 'req1', 'req2' and so on, so the test can answer the pending
 * request by its id. The session shadow resolves guid 'g1' to message 'm1' and any other guid to
 * an empty id. The shadow and the test share the queries log through the companion object, and it
 * is cleared before each test.
 */
package us.zoom.proguard

import com.belrozo.videobox.login.SignInSupport
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink
import us.zoom.zimmsg.module.ZoomMessengerHolder

/**
 * CHAT-7 pin history data: a page the core answers for the pending request becomes the pinned messages the
 * session holds; an answer to another request is ignored, and after the last page no further page is asked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PinHistoryViewModelTest.ShadowMessenger::class, PinHistoryViewModelTest.ShadowSession::class])
class PinHistoryViewModelTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        /**
         * Returns the fixed handle 9 for any session id.
         */
        @Implementation
        protected fun getSessionByIdImpl(sessionId: String): Long = 9

        @Implementation
        protected fun queryPinMessageHistoryImpl(sessionId: String, startTime: Long, count: Int): String {
            // The first query gets 'req1', the id the test answers; 'other' matches no query.
            queries.add(startTime)
            return "req" + queries.size
        }
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        @Implementation
        protected fun getMessageByXMPPGuidImpl(sessionId: String, guid: String): String = if (guid == "g1") "m1" else ""

        @Implementation
        protected fun getMessageByIdImpl(sessionId: String, messageId: String): Long = 3
    }

    companion object {
        /**
         * Held in the companion because Robolectric creates the shadow instances itself, so the
         * test can't reach a shadow object.
         */
        val queries = mutableListOf<Long>()
    }

    @Before
    fun setUp() {
        SignInSupport.openMainTabs()
        queries.clear()
    }

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    @Test
    fun answeredPageBecomesThePinnedMessages() {
        val viewModel = PinHistoryViewModel(
            PinHistoryRepository(ZoomMessengerHolder.getInstance(), "s1", RuntimeEnvironment.getApplication())
        )
        // Filled from the flow's replay cache once the calls are done.
        val states = mutableListOf<DataSourceState<PinHistoryResult>>()
        viewModel.start()
        viewModel.loadPinHistory(false)
        val page = IMProtos.PinMessageCallBackInfo.PinMsgsProto.newBuilder()
            .addPinMessageInfo(pin("g1")).addPinMessageInfo(pin("gone")).build().toByteArray()
        // An answer for a request id that was never issued must leave the state untouched.
        ZmMessengerUISink.Indicate_QueryPinMessageHistory("other", 0, "s1", page, 0)
        ZmMessengerUISink.Indicate_QueryPinMessageHistory("req1", 0, "s1", page, 0)
        // Asking for more after the answer must not send a second query, as the queries check
        // below shows.
        viewModel.loadPinHistory(true)
        (viewModel.getPinHistoryState() as kotlinx.coroutines.flow.SharedFlow).replayCache.forEach { states.add(it) }

        // Only the first load queried, and it started from time 0.
        assertEquals(listOf(0L), queries)
        val result = states.last().getData()!!
        // 'gone' is dropped because the session gave it no message id, which leaves only 'g1'.
        assertEquals(listOf("g1"), result.getPinnedGuids())
        assertEquals("m1", result.getMessages().single().messageId)
    }

    private fun pin(guid: String) = IMProtos.PinMessageCallBackInfo.PinMsgsProto.PinMessageInfoProto.newBuilder()
        .setMessage(IMProtos.PinMessageCallBackInfo.PinMsgsProto.PinMessageInfoProto.MessageProto.newBuilder().setGuid(guid))
}
