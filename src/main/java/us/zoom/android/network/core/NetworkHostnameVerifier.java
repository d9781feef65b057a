/*
 * Adapts NetworkManager.verifyHostname to HostnameVerifier, passing the hostname and TLS session
 * through and returning its answer unchanged.
 */
package us.zoom.android.network.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class NetworkHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        return NetworkManager.verifyHostname(hostname, session);
    }
}
