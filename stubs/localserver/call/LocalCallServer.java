/*
 * Stand-in: the call servers of the chat SDK, run on this machine - the Janus gateway (WebSocket),
 * the socket.io signal server and the REST call endpoints - with all state in memory. start()
 * listens on free loopback ports; the URLs it reports are what the SDK's settings must point at.
 */
package localserver.call;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class LocalCallServer {
    public final JanusGateway janus = new JanusGateway();
    public final SignalServer signal = new SignalServer();
    public final CallRestEndpoints rest = new CallRestEndpoints(signal);
    private HttpServer restServer;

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

    public void stop() {
        janus.stop();
        signal.stop();
        if (restServer != null) {
            restServer.stop(0);
        }
    }
}
