/*
 * Routes one Emitter.Listener class to four static SocketIOClient handlers. The index fixed at
 * construction decides which handler receives the event arguments on every call.
 */
package com.norroria.flycall.webrtc;

import com.norroria.shadow.socket.emitter.Emitter;

/**
 * Forwards socket events to the matching SocketIOClient handler.
 */
public final class SocketIOClientDispatcher implements Emitter.Listener {
    public final int index;
    public final SocketIOClient socketIOClient;

    public SocketIOClientDispatcher(SocketIOClient socketIOClient, int index) {
        this.index = index;
        this.socketIOClient = socketIOClient;
    }

    @Override
    public final void call(Object[] objArr) {
        int index = this.index;
        SocketIOClient socketIOClient = this.socketIOClient;
        // Indexes 0, 1 and 2 pick connect, connect-error and connect-timeout; any other value,
        // including negatives, is handled as a disconnect.
        switch (index) {
            case 0:
                SocketIOClient.handleConnectEvent(socketIOClient, objArr);
                return;
            case 1:
                SocketIOClient.handleConnectErrorEvent(socketIOClient, objArr);
                return;
            case 2:
                SocketIOClient.handleConnectTimeoutEvent(socketIOClient, objArr);
                return;
            default:
                SocketIOClient.handleDisconnectEvent(socketIOClient, objArr);
                return;
        }
    }
}
