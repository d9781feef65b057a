package us.zoom.proguard

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr

/**
 * The meeting chat's entry: its sessions and messenger ([getChatModule]) and, while a meeting runs, the
 * meeting's chat rules ([getConfModule]).
 */
object ZoomMessengerContext {
    private val chatModule = ChatModule()
    private val confModule = ConfModule()

    fun getChatModule(): ChatModule = chatModule

    /** The chat module's messenger (the meeting chat has one). */
    fun getMessenger(): Messenger = chatModule.getMessenger()

    /** The meeting's side of the chat; null while the user is in no meeting. */
    fun getConfModule(): ConfModule? =
        if (ConfContext2.getInstance().getDefaultConfContext() == null) null else confModule

    class ChatModule {
        private val sessionManager = ChatSessionManager()
        private val messenger = Messenger()

        fun getSessionManager(): ChatSessionManager = sessionManager

        fun getMessenger(): Messenger = messenger
    }

    /** The messenger's link to the chat server. */
    class Messenger {
        private val readStateManager = ReadStateManager()
        private val sessionHandler = SessionHandler()
        private val connectListeners = ConnectListeners()

        fun getReadStateManager(): ReadStateManager = readStateManager

        fun sessionHandler(): SessionHandler = sessionHandler

        fun connectListeners(): ConnectListeners = connectListeners

        /** 1 while the messenger is connected to the chat server, 0 otherwise. */
        fun getConnectionState(): Int =
            if (ZmMessageSDKMgr.getMessageProvider().getMessengerApi().isConnectionGood()) 1 else 0
    }

    class ConfModule {
        /** The rules of the meeting chat. */
        fun getChatOption(): ChatOption = ChatOptionProvider.getChatOption()
    }
}
