/*
 * Wraps a platform X509 trust manager that decides every client and server check. After a server
 * chain passes, extra checks for validity dates, root membership and revocation are queued on
 * NetworkManager.scheduler. The queued work runs after checkServerTrusted has returned, so its
 * results are logged and, for revocation, stored in NetworkManager.revocationCache rather than
 * passed back to the handshake. Revocation uses config.revocationChecker when it gives a result,
 * and NetworkManager's OCSP and CRL helpers otherwise.
 */
package us.zoom.android.network.core

import java.security.cert.CertificateException
import java.security.cert.CertificateExpiredException
import java.security.cert.X509Certificate
import java.util.Arrays
import javax.net.ssl.X509TrustManager
import us.zoom.android.network.config.RevocationCheckResult
import us.zoom.proguard.Logger2
import us.zoom.proguard.NetworkConfig

/**
 * Custom trust manager implementation
 */
internal class ValidatingTrustManager(
    private val delegate: X509TrustManager,
    private val config: NetworkConfig,
    private val networkManager: NetworkManager
) : X509TrustManager {

    /**
     * Check client trusted manager
     */
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        delegate.checkClientTrusted(chain, authType)
    }

    /**
     * Check server trusted manager
     */
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        // Delegate basic verification to system trust manager
        delegate.checkServerTrusted(chain, authType)

        // Reached only after the delegate accepted the chain, because a rejected chain throws
        // above; with all three flags false nothing is queued.
        if (config.checkExpiry || config.checkRootTrusted || config.checkRevocation) {
            dispatchAsyncValidation(config, this, chain, delegate)
        }

    }
    override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers

    /**
     * Dispatch async validation
     */
    private fun dispatchAsyncValidation(
        config: NetworkConfig,
        networkManager: ValidatingTrustManager,
        chain: Array<X509Certificate>,
        baseManager: X509TrustManager
    ) {
        // The task is handed to the shared scheduler, and checkServerTrusted returns without
        // reading its result.
        NetworkManager.scheduler.submit(Runnable {
            runAsyncValidation(config, networkManager, chain, baseManager)
        })
    }

    /**
     * run async validation
     */
    private fun runAsyncValidation(
        config: NetworkConfig,
        networkManager: ValidatingTrustManager,
        chain: Array<X509Certificate>,
        baseManager: X509TrustManager
    ) {
        // Checks run in a fixed order and the first exception stops the rest, so an expired
        // certificate means the root and revocation checks are skipped for that chain. The
        // exception is only logged.
        try {
            if (config.checkExpiry) networkManager.checkCertificateExpiry(chain)
            if (config.checkRootTrusted) networkManager.checkRootTrusted(chain, baseManager)
            if (config.checkRevocation) networkManager.checkRevocationAsync(chain)
        } catch (e: Exception) {
            Logger2.warning(
                NetworkManager.TAG,
                "[createCustomTrustManagerOptimized] Async validation failed: ${e.message}"
            )
        }
    }
    
    /**
     * Check certificate expiry
     */
    private fun checkCertificateExpiry(chain: Array<X509Certificate>) {
        // Every certificate in the chain must be inside its validity window at the current time; a
        // not-yet-valid certificate also raises CertificateExpiredException.
        val currentTime = System.currentTimeMillis()
        
        chain.forEach { certificate ->
            val notBefore = certificate.notBefore.time
            val notAfter = certificate.notAfter.time
            
            if (currentTime < notBefore || currentTime > notAfter) {
                throw CertificateExpiredException(
                    "Certificate expired or not yet valid: ${certificate.subjectDN}"
                )
            }
        }
    }
    
    /**
     * Check if root certificate is trusted
     */
    private fun checkRootTrusted(chain: Array<X509Certificate>, baseManager: X509TrustManager) {
        // Passes only if the last certificate in the chain matches one of the delegate's accepted
        // issuers byte for byte in DER form.
        if (chain.isEmpty()) return
        
        val rootCertificate = chain.last()
        val acceptedIssuers = baseManager.acceptedIssuers
        
        val isRootTrusted = acceptedIssuers.any { trustedCert ->
            Arrays.equals(trustedCert.encoded, rootCertificate.encoded)
        }
        
        if (!isRootTrusted) {
            throw CertificateException("Root certificate not trusted by system: ${rootCertificate.subjectDN}")
        }
    }
    
    /**
     * Check revoke status (async with caching)
     */
    private fun checkRevocationAsync(chain: Array<X509Certificate>) {
        // Only the leaf chain[0] is checked; its cache key is the Arrays.hashCode of its DER
        // encoding, written as a decimal string.
        if (chain.isEmpty()) return
        
        val certificate = chain[0]
        val cacheKey = Arrays.hashCode(certificate.encoded).toString()
        
        // Check cache
        synchronized(NetworkManager.revocationLock) {
            val cached = NetworkManager.revocationCache[cacheKey]
            // An entry younger than its ttl, 300000 ms by default, ends the check. For example, an
            // entry stored at t=0 is used up to t=299,999 ms and looked up again from t=300,000. A
            // cached REVOKED also just returns.
            if (cached != null && (System.currentTimeMillis() - cached.timestamp) < cached.ttl) {
                Logger2.debug(NetworkManager.TAG, "[checkCertificateRevocationAsync] Using cached revocation status")
                return // Use cached result
            }
        }
        
        try {
            // A non-null result from the configured checker replaces the OCSP and CRL lookups
            // entirely; a null result, or no checker, falls through to them.
            val result = config.revocationChecker?.check(chain)
            if (result != null) {
                val mapped = when (result) {
                    RevocationCheckResult.GOOD -> NetworkManager.RevocationStatus.GOOD
                    RevocationCheckResult.REVOKED -> NetworkManager.RevocationStatus.REVOKED
                    RevocationCheckResult.UNKNOWN -> NetworkManager.RevocationStatus.UNKNOWN
                }
                synchronized(NetworkManager.revocationLock) {
                    NetworkManager.revocationCache[cacheKey] = NetworkManager.RevocationCacheEntry(
                        status = mapped,
                        timestamp = System.currentTimeMillis()
                    )
                }
                if (mapped == NetworkManager.RevocationStatus.REVOKED) {
                    Logger2.warning(NetworkManager.TAG, "[checkCertificateRevocationAsync] External checker reported revoked: ${certificate.subjectDN}")
                    return
                }
            } else {
                val ocspUrl = networkManager.getOCSPUrl(certificate)
                val crlUrl = networkManager.getCRLUrl(certificate)
                // OCSP needs the issuer's name and key for the request, so it is tried only when
                // the chain has a second certificate, which is taken as the issuer.
                val issuer = if (chain.size > 1) chain[1] else null
                
                // Starts at GOOD and only a REVOKED answer changes it, so UNKNOWN results or
                // missing URLs leave GOOD, and that is cached for the TTL.
                var statusResult: NetworkManager.RevocationStatus = NetworkManager.RevocationStatus.GOOD
                
                if (!ocspUrl.isNullOrEmpty() && issuer != null) {
                    val ocspStatus = networkManager.checkOCSPStatus(certificate, issuer, ocspUrl)
                    statusResult = if (ocspStatus == NetworkManager.RevocationStatus.REVOKED) NetworkManager.RevocationStatus.REVOKED else statusResult
                }
                // The CRL is checked only when OCSP did not already report REVOKED, for example
                // when there is no OCSP URL or OCSP answered GOOD or UNKNOWN.
                if (statusResult == NetworkManager.RevocationStatus.GOOD && !crlUrl.isNullOrEmpty()) {
                    val crlStatus = networkManager.checkCRLStatus(certificate, crlUrl)
                    statusResult = if (crlStatus == NetworkManager.RevocationStatus.REVOKED) NetworkManager.RevocationStatus.REVOKED else statusResult
                }
                
                synchronized(NetworkManager.revocationLock) {
                    NetworkManager.revocationCache[cacheKey] = NetworkManager.RevocationCacheEntry(
                        status = statusResult,
                        timestamp = System.currentTimeMillis()
                    )
                }
                
                if (statusResult == NetworkManager.RevocationStatus.REVOKED) {
                    Logger2.warning(NetworkManager.TAG, "[checkCertificateRevocationAsync] Certificate revoked: ${certificate.subjectDN}")
                    return
                }
            }
        } catch (e: Exception) {
            Logger2.warning(NetworkManager.TAG, "[checkCertificateRevocationAsync] Revocation check failed: ${e.message}")
        }
    }
}
