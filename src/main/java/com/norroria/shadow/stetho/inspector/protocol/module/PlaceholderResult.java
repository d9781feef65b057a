/*
 * JSON-RPC result type with no fields and an empty public constructor.
 */
package com.norroria.shadow.stetho.inspector.protocol.module;

import com.norroria.shadow.stetho.inspector.jsonrpc.JsonRpcResult;

public final class PlaceholderResult implements JsonRpcResult {
    public PlaceholderResult() {
    }
}
