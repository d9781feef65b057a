/*
 * Devtools Profiler domain handler that accepts enable, disable and setSamplingInterval without
 * acting on them, and answers getProfileHeaders with a ServiceBinder whose headers list is empty
 * and immutable.
 */
package com.norroria.shadow.stetho.inspector.protocol.module;

import com.norroria.shadow.stetho.inspector.jsonrpc.JsonRpcPeer;
import com.norroria.shadow.stetho.inspector.jsonrpc.JsonRpcResult;
import com.norroria.shadow.stetho.inspector.protocol.ChromeDevtoolsDomain;
import com.norroria.shadow.stetho.inspector.protocol.ChromeDevtoolsMethod;

import java.util.Collections;

import org.json.JSONObject;

public class Profiler implements ChromeDevtoolsDomain {
    @ChromeDevtoolsMethod
    public void disable(JsonRpcPeer jsonRpcPeer, JSONObject params) {
    }

    @ChromeDevtoolsMethod
    public void enable(JsonRpcPeer jsonRpcPeer, JSONObject params) {
    }

    @ChromeDevtoolsMethod
    public JsonRpcResult getProfileHeaders(JsonRpcPeer jsonRpcPeer, JSONObject params) {
        ServiceBinder serviceBinder = new ServiceBinder();
        serviceBinder.headers = Collections.emptyList();
        return serviceBinder;
    }

    @ChromeDevtoolsMethod
    public void setSamplingInterval(JsonRpcPeer jsonRpcPeer, JSONObject params) {
    }
}
