/*
 * Adapts one Emitter.Listener class to many static MessagingClient.MessageHandler callbacks. Each
 * instance is built with a MessagingClient and an integer index, and every call passes the event
 * arguments to the handler that index selects. A single class serves every event, so only the
 * index given at construction ties a listener to its event. A listener registered under an event
 * other than the one its index names would send that event's arguments to the wrong handler.
 */
package com.norroria.flycall.webrtc;

import com.norroria.shadow.socket.emitter.Emitter;

/**
 * Forwards socket events to the matching MessagingClient.MessageHandler callback.
 */
public final class MessageHandlerDispatcher implements Emitter.Listener {
    /**
     * Selects the callback: 0 through 11 map to fixed handlers, and any other value, including 12
     * or a negative number, reaches onPeerMessage.
     */
    public final int index;
    public final MessagingClient messagingClient;

    public MessageHandlerDispatcher(MessagingClient messagingClient, int index) {
        this.index = index;
        this.messagingClient = messagingClient;
    }

    /**
     * Reads both fields into locals and makes exactly one static handler call per event, passing
     * the raw argument array unchanged.
     */
    @Override
    public final void call(Object[] objArr) {
        int index = this.index;
        MessagingClient messagingClient = this.messagingClient;
        switch (index) {
            case 0:
                MessagingClient.MessageHandler.onConnect(messagingClient, objArr);
                return;
            case 1:
                MessagingClient.MessageHandler.onReconnect(messagingClient, objArr);
                return;
            case 2:
                MessagingClient.MessageHandler.onReconnectAttempt(messagingClient, objArr);
                return;
            case 3:
                MessagingClient.MessageHandler.onReconnecting(messagingClient, objArr);
                return;
            case 4:
                MessagingClient.MessageHandler.onConnectError(messagingClient, objArr);
                return;
            case 5:
                MessagingClient.MessageHandler.onConnectTimeout(messagingClient, objArr);
                return;
            case 6:
                MessagingClient.MessageHandler.onSocketClosed(messagingClient, objArr);
                return;
            case 7:
                MessagingClient.MessageHandler.onIdReceived(messagingClient, objArr);
                return;
            case 8:
                MessagingClient.MessageHandler.onMessage(messagingClient, objArr);
                return;
            case 9:
                MessagingClient.MessageHandler.onJoin(messagingClient, objArr);
                return;
            case 10:
                MessagingClient.MessageHandler.onJoined(messagingClient, objArr);
                return;
            case 11:
                MessagingClient.MessageHandler.onExit(messagingClient, objArr);
                return;
            // Catch-all branch: every index outside 0 through 11 lands here, so an unexpected
            // index becomes a peer message rather than an error.
            default:
                MessagingClient.MessageHandler.onPeerMessage(messagingClient, objArr);
                return;
        }
    }
}
