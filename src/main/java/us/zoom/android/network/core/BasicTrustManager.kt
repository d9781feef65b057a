/*
 * Wraps the platform's default X509 trust manager and forwards every client check, server check
 * and accepted-issuer query to it, logging a warning before each server check. NetworkManager
 * returns it when building the configured trust manager throws.
 */
package us.zoom.android.network.core

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import us.zoom.proguard.Logger2

/**
 * Basic trust manager (delegates to the system default trust manager)
 */
internal class BasicTrustManager : X509TrustManager {

    /**
     * Built on first use, so a missing X509TrustManager only throws at the first check, not when
     * the object is constructed.
     */
    private val delegate: X509TrustManager by lazy { systemTrustManager() }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        delegate.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        Logger2.warning(NetworkManager.TAG, "[createBasicTrustManager] Using basic trust manager - system default verification")
        delegate.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers

    private fun systemTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Casting null to KeyStore? selects the init(KeyStore) overload; a null store makes the
        // factory use the platform's default trust anchors.
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
            ?: throw IllegalStateException("No X509TrustManager found")
    }
}
