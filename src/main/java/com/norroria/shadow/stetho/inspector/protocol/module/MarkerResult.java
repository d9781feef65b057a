/*
 * JSON-RPC result type with no fields, so it carries no data.
 */
package com.norroria.shadow.stetho.inspector.protocol.module;

import com.norroria.shadow.stetho.inspector.jsonrpc.JsonRpcResult;

public final class MarkerResult implements JsonRpcResult {
}
