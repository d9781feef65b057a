package us.zoom.proguard

import android.webkit.HttpAuthHandler
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.URI

/**
 * HTTP auth requests of a unified web view: a request that comes from the proxy the page's URL goes
 * through is handed to the callback (the host asks the user for the proxy's name and password);
 * any other request is left to the web view (false).
 */
class HttpAuthDelegate(private val callback: HttpAuthCallback) {

    fun interface HttpAuthCallback {
        fun onProxyAuthRequest(handler: HttpAuthHandler?, host: String, port: Int, realm: String)
    }

    fun handle(handler: HttpAuthHandler?, host: String?, realm: String?, authUrl: String): Boolean {
        if (host.isNullOrEmpty() || authUrl.isEmpty()) {
            return false
        }
        val proxies: List<Proxy> = try {
            ProxySelector.getDefault()?.select(URI.create(authUrl)) ?: emptyList()
        } catch (e: Exception) {
            Logger2.w(TAG, "no proxy for the auth url: $e")
            return false
        }
        for (proxy in proxies) {
            val address = proxy.address() as? InetSocketAddress ?: continue
            if (proxy.type() != Proxy.Type.DIRECT && host.equals(address.hostString, ignoreCase = true)) {
                callback.onProxyAuthRequest(handler, address.hostString, address.port, realm ?: "")
                return true
            }
        }
        return false
    }

    companion object {
        private const val TAG = "HttpAuthDelegate"
    }
}
