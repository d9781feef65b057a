/*
 * JSON-RPC result that holds two public lists, extras and items, both null until set.
 */
package com.norroria.shadow.stetho.inspector.protocol.module;

import com.norroria.shadow.stetho.inspector.jsonrpc.JsonRpcResult;

import java.util.List;

public final class ListPairResult implements JsonRpcResult {
    public List extras;
    public List items;
}
