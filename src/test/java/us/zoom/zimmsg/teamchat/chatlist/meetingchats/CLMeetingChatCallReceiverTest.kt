/*
 * Tests CLMeetingChatCallReceiver feeding a ChatListDataStore. The receiver registers with the
 * messenger holder and requests a meeting list by id, and the test then calls its update callback
 * with built answers. An answer to an id other than the awaited one adds nothing, and a group
 * whose lookup gives 0 is dropped. A second request 3 s after the first, answered 2.5 s later,
 * still fills the store. setUp and tearDown start and release MainboardGate and the message SDK
 * around each test.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats

import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatGroupNative
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.proguard.ChatListDataStore
import us.zoom.proguard.MainboardGate
import us.zoom.zimmsg.module.ZoomMessengerHolder
import java.util.concurrent.TimeUnit

/** The Meeting chats tab's rows come from the core's meeting list answer to the awaited request only. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CLMeetingChatCallReceiverTest.ShadowMessenger::class, CLMeetingChatCallReceiverTest.ShadowSession::class,
    CLMeetingChatCallReceiverTest.ShadowGroup::class])
class CLMeetingChatCallReceiverTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        /**
         * The group "gone" has no handle, so its meeting must not become a row.
         */
        @Implementation
        protected fun getGroupByIdImpl(groupId: String?): Long = if (groupId == "gone") 0 else 3

        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 4
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        @Implementation
        protected fun isGroupImpl(sessionId: String?): Boolean = true
    }

    @Implements(ZmChatGroupNative::class)
    class ShadowGroup {
        /**
         * Row titles come from here, for example "meeting g1".
         */
        @Implementation
        protected fun getGroupNameImpl(groupId: String?): String = "meeting $groupId"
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

    /**
     * Builds a meeting list answer for reqId with one meeting entry per group id.
     */
    private fun answer(reqId: String, vararg groups: String) = IMProtos.CMCMeetingInfoListResponse.newBuilder()
        .setReqId(reqId)
        .setResult(IMProtos.CMCMeetingInfoListResponse.ResultProto.newBuilder()
            .addAllInfoList(groups.map { IMProtos.CMCMeetingInfo.newBuilder().setGroupId(it).build() }))
        .build()

    @Test
    fun awaitedAnswerBecomesRows() {
        val store = ChatListDataStore()
        val receiver = CLMeetingChatCallReceiver(store)
        receiver.register(ZoomMessengerHolder.getInstance())
        receiver.requestMeetingList("r1")

        // The answer is for r2 while r1 is awaited, so the store must stay empty.
        receiver.Notify_CMCMeetingListUpdated(answer("r2", "g1"))
        assertEquals(0, store.size())

        // This answer matches r1; of g1 and "gone", only g1 has a group, so one row titled
        // "meeting g1".
        receiver.Notify_CMCMeetingListUpdated(answer("r1", "g1", "gone"))
        assertEquals(listOf("g1"), store.getItems().map { it.sessionId })
        assertEquals("meeting g1", store.getItems()[0].title)
    }

    @Test
    fun secondRequestWithinFiveSecondsKeepsItsAnswer() {
        val store = ChatListDataStore()
        val receiver = CLMeetingChatCallReceiver(store)
        receiver.register(ZoomMessengerHolder.getInstance())
        receiver.requestMeetingList("r1")
        // The second request follows the first by 3 s, and the answer comes 2.5 s after it, 5.5 s
        // after the first.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
        receiver.requestMeetingList("r2")
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)

        // The answer to the newer request r2 must become the row.
        receiver.Notify_CMCMeetingListUpdated(answer("r2", "g1"))
        assertEquals(listOf("g1"), store.getItems().map { it.sessionId })
    }
}
