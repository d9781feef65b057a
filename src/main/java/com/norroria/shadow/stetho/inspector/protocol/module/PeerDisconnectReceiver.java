/*
 * Disconnect callback tied to one peer: when that connection ends, it removes the peer from
 * Runtime's static sSessions collection, so no session state is kept for a closed peer.
 */
package com.norroria.shadow.stetho.inspector.protocol.module;

import com.norroria.shadow.stetho.inspector.jsonrpc.DisconnectReceiver;
import com.norroria.shadow.stetho.inspector.jsonrpc.JsonRpcPeer;

public final class PeerDisconnectReceiver implements DisconnectReceiver {
    public final JsonRpcPeer peer;

    public PeerDisconnectReceiver(JsonRpcPeer jsonRpcPeer) {
        this.peer = jsonRpcPeer;
    }

    @Override // com.norroria.shadow.stetho.inspector.jsonrpc.DisconnectReceiver
    public final void onDisconnect() {
        Runtime.sSessions.remove(this.peer);
    }
}
