/*
 * Devtools HeapProfiler domain handler that answers getProfileHeaders with a ServiceBinder whose
 * headers list is empty, and ignores both the peer and the request parameters.
 */
package com.norroria.shadow.stetho.inspector.protocol.module;

import com.norroria.shadow.stetho.inspector.jsonrpc.JsonRpcPeer;
import com.norroria.shadow.stetho.inspector.jsonrpc.JsonRpcResult;
import com.norroria.shadow.stetho.inspector.protocol.ChromeDevtoolsDomain;
import com.norroria.shadow.stetho.inspector.protocol.ChromeDevtoolsMethod;

import java.util.Collections;

import org.json.JSONObject;

public class HeapProfiler implements ChromeDevtoolsDomain {
    @ChromeDevtoolsMethod
    public JsonRpcResult getProfileHeaders(JsonRpcPeer jsonRpcPeer, JSONObject params) {
        ServiceBinder serviceBinder = new ServiceBinder();
        // Collections.emptyList() is immutable, so nothing can be added to these headers later.
        serviceBinder.headers = Collections.emptyList();
        return serviceBinder;
    }
}
