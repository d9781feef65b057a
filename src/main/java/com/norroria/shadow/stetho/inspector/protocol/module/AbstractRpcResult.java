/*
 * Empty abstract base for JSON-RPC results that adds no fields or behavior.
 */
package com.norroria.shadow.stetho.inspector.protocol.module;

import com.norroria.shadow.stetho.inspector.jsonrpc.JsonRpcResult;

public abstract class AbstractRpcResult implements JsonRpcResult {
}
