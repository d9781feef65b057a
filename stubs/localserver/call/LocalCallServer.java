/*
 * Stand-in: the call servers of the chat SDK, run on this machine - the Janus gateway (WebSocket),
 * the socket.io signal server and the REST call endpoints - with all state in memory. start()
 * listens on free loopback ports; the URLs it reports are what the SDK's settings must point at.
 * A call's start (its caller's call message, which the chat server hands on) goes to each called
 * or invited user's registered device as the call push (stubs/localserver/push).
 */
package localserver.call;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import localserver.push.LocalPushService;

public final class LocalCallServer {
    public final JanusGateway janus = new JanusGateway();
    public final SignalServer signal = new SignalServer();
    public final CallRestEndpoints rest = new CallRestEndpoints(signal);
    private HttpServer restServer;
    /** A user's device token by bare jid (the chat server keeps them); null or empty when none. */
    public volatile Function<String, String> deviceTokens = jid -> null;

    /**
     * Starts the gateway and the signal server; the REST endpoints get their own server at
     * restUrl() unless the host mounts them on its REST server with rest.mount.
     */
    public LocalCallServer start() throws IOException {
        janus.start(0);
        signal.start(0);
        restServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        rest.mount(restServer, "/api/v1/");
        restServer.start();
        return this;
    }

    public String janusUrl() {
        return janus.url();
    }

    public String signalUrl() {
        return signal.url();
    }

    public String restUrl() {
        return "http://127.0.0.1:" + restServer.getAddress().getPort() + "/api/v1/";
    }

    /**
     * A caller's call message (CALLING, INVITEUSERS): its attributes (room_id, group_id, call_type,
     * call_mode, call_time, call_status, caller_name, meta_data), the called users and the invited
     * ones. Each of them but the caller whose device has a token gets the call push, a data message
     * of type "mediacall" with those fields, the users and invited users comma-separated and the
     * caller as caller_id. The call is recorded in the call log, which its signal room completes (CallRestEndpoints.callEvent).
     * Returns the users whose devices were sent it.
     */
    public List<String> callMessage(String callerJid, Map<String, String> call, List<String> users, List<String> invited) {
        if ("CALLING".equals(call.get("call_status"))) rest.recordCall(callerJid, call, users, invited);
        Map<String, String> push = new HashMap<>();
        for (String field : new String[] {"room_id", "group_id", "call_type", "call_mode", "call_time", "call_status",
                "caller_name", "meta_data"}) {
            push.put(field, call.getOrDefault(field, ""));
        }
        push.put("type", "mediacall");
        push.put("caller_id", callerJid);
        push.put("users", String.join(",", users));
        push.put("inviteusers", String.join(",", invited));
        List<String> recipients = new ArrayList<>(users);
        recipients.addAll(invited);
        List<String> told = new ArrayList<>();
        for (String jid : recipients) {
            String token = deviceTokens.apply(jid);
            if (!jid.equals(callerJid) && !told.contains(jid) && token != null && LocalPushService.send(token, push)) {
                told.add(jid);
            }
        }
        return told;
    }

    public void stop() {
        janus.stop();
        signal.stop();
        if (restServer != null) {
            restServer.stop(0);
        }
    }
}
