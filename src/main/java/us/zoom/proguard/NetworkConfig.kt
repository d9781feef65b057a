package us.zoom.proguard

import us.zoom.android.network.config.RevocationChecker

/**
 * Settings of one NetworkManager instance (timeouts in milliseconds). The defaults verify TLS with
 * the system trust store and add no pinning, cache or extra certificate checks.
 */
data class NetworkConfig(
    val baseUrl: String,
    val connectTimeout: Long = 30_000L,
    val readTimeout: Long = 30_000L,
    val writeTimeout: Long = 30_000L,
    val retryOnFailure: Boolean = true,
    val verifySsl: Boolean = true,
    val verifyHostname: Boolean = true,
    val strictTls: Boolean = false,
    val pinningEnabled: Boolean = false,
    /** host name (or pattern) -> pins such as "sha256/<base64>" */
    val certificatePins: Map<String, List<String>> = emptyMap(),
    val checkExpiry: Boolean = false,
    val checkRootTrusted: Boolean = false,
    val checkRevocation: Boolean = false,
    /** when set, asked instead of the certificate's own OCSP/CRL addresses */
    val revocationChecker: RevocationChecker? = null,
    val trustStorePath: String? = null,
    val debugLogging: Boolean = false,
    val cacheEnabled: Boolean = false,
    val cacheSize: Int = 10 * 1024 * 1024,
    val commonHeaders: Map<String, String> = emptyMap(),
    val commonParams: Map<String, String> = emptyMap(),
    val errorLogger: ErrorLogger? = null
)
