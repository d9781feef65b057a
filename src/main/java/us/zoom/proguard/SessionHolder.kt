/*
 * Gives a messenger session three provider objects whose getters return the JNI facades for
 * messages, chats and buddy search, plus the coroutine scope the session's work runs in. The
 * provider objects and each facade inside them sit behind lazy delegates, so nothing native is
 * built until a getter is called, and later calls return the same object. The companion's
 * repository and feature host are not tied to a holder: every instance returns the same ones.
 */
package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import us.zoom.component.sdk.messagesdk.jni.buddy.ZoomBuddyExtendInfoNative
import us.zoom.component.sdk.messagesdk.jni.buddy.ZoomBuddyNative
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatGroupNative
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatMessageNative
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatUiNative
import us.zoom.component.sdk.messagesdk.jni.chat.ZmThreadDataProviderNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmASRRecognizerNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmForwardMessageMgrNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMentionMessageMgrNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMsgAppNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmNormalMessageMgrNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmPTrackingMgrNative

/**
 * One messenger session of the message SDK: it creates each JNI facade once, on first use, and owns the
 * scope of the session's coroutines. ZmMessageSDKMgr replaces the holder on release, so a new session
 * starts with fresh facades.
 */
class SessionHolder {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope or its siblings;
     * Main.immediate runs launched work at once when the caller is already on the main thread,
     * instead of posting it.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Each facade has its own lazy, so asking for one manager (say the mention manager) constructs
     * only ZmMentionMessageMgrNative and leaves the other six unbuilt.
     */
    private val messageProviderImpl: MessageProvider by lazy {
        object : MessageProvider {
            private val messenger by lazy { ZmMessengerNative() }
            private val normal by lazy { ZmNormalMessageMgrNative() }
            private val mention by lazy { ZmMentionMessageMgrNative() }
            private val forward by lazy { ZmForwardMessageMgrNative() }
            private val asr by lazy { ZmASRRecognizerNative() }
            private val tracking by lazy { ZmPTrackingMgrNative() }
            private val app by lazy { ZmMsgAppNative() }
            override fun getMessengerApi(): MessengerNativeApi = messenger
            override fun getNormalMessageApi(): MessageNative = normal
            override fun getMentionMessageMgr(): MentionMessageMgr = mention
            override fun getForwardMessageMgr(): ForwardMessageMgr = forward
            override fun getAsrRecognizer(): ASRRecognizer = asr
            override fun getTrackingMgr(): PTrackingMgr = tracking
            override fun getMessageAppApi(): MessageAppApi = app
        }
    }

    /**
     * Same pattern as the message provider: five facades, each built on the first call of its
     * getter.
     */
    private val chatDataSourceImpl: ChatDataSource by lazy {
        object : ChatDataSource {
            private val group by lazy { ZmChatGroupNative() }
            private val message by lazy { ZmChatMessageNative() }
            private val session by lazy { ZmChatSessionNative() }
            private val thread by lazy { ZmThreadDataProviderNative() }
            private val ui by lazy { ZmChatUiNative() }
            override fun getGroupChatQuery(): GroupChatQuery = group
            override fun getChatMessageApi(): ChatMessageApi = message
            override fun getChatSessionApi(): ChatSessionNativeApi = session
            override fun getThreadDataProvider(): IThreadDataProvider = thread
            override fun getChatUi(): IChatUi = ui
        }
    }

    /**
     * Two buddy facades, each built separately on first use.
     */
    private val searchProviderImpl: SearchProvider by lazy {
        object : SearchProvider {
            private val buddy by lazy { ZoomBuddyNative() }
            private val extend by lazy { ZoomBuddyExtendInfoNative() }
            override fun getBuddyQuery(): ZoomBuddyQuery = buddy
            override fun getBuddyExtendInfo(): IBuddyExtendInfo = extend
        }
    }

    /**
     * Returns this holder's provider; a new SessionHolder gets a new provider and therefore new
     * facades.
     */
    fun getMessageProvider(): MessageProvider = messageProviderImpl

    fun getChatDataSource(): ChatDataSource = chatDataSourceImpl

    fun getSearchProvider(): SearchProvider = searchProviderImpl

    fun getScope(): CoroutineScope = scope

    companion object {
        /**
         * Created with the companion, once per class load, and shared by every SessionHolder, so
         * replacing the holder keeps the same repository.
         */
        private val meetingRepository: MeetingRepository = MeetingRepository()

        /** The meeting's settings as the meeting UI reads them. */
        @JvmStatic
        fun meetingRepository(): MeetingRepository = meetingRepository

        /** The meeting's feature modules (video effects). */
        @JvmStatic
        fun getFeatureHost(): FeatureHost = FeatureHost
    }
}
