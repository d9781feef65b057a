package us.zoom.android.network.config

import java.security.cert.X509Certificate

/** Decides whether a server's certificate chain (leaf first) has been revoked. */
fun interface RevocationChecker {
    fun check(chain: Array<X509Certificate>): RevocationCheckResult
}
