/*
 * Keeps one OkHttp client and one Retrofit per instance ID in a process-wide map, and hands out
 * Retrofit service proxies built from them, some with an extra authorization interceptor or
 * another client, converter or base URL. getOrCreate constructs an instance and runs initialize
 * before publishing it; initialize applies timeouts, TLS settings, certificate pins, interceptors
 * and an optional disk cache, then builds the client and Retrofit. TLS setup draws on an SSL cache
 * shared by all instances and keyed by config flags. The trust manager may be a
 * ValidatingTrustManager, which calls back into the small DER, OCSP and CRL helpers at the end of
 * the class.
 */
package us.zoom.android.network.core

import android.content.Context
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import us.zoom.android.network.converter.GsonConverterFactory2
import us.zoom.proguard.AuthorizationBuilder
import us.zoom.proguard.AuthorizationInterceptor
import us.zoom.proguard.CommonHeaders
import us.zoom.proguard.EventBus2
import us.zoom.proguard.ErrorLogger
import us.zoom.proguard.Logger2
import us.zoom.proguard.NetworkConfig
import us.zoom.proguard.NetworkMetrics
import us.zoom.proguard.ResultCallAdapterFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509CRL
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Network Manager
 * 
 * Centralized network management, use OkHttp3 and Retrofit2
 * Support instance-based management, performance monitoring, cache management, etc.
 */
class NetworkManager private constructor(
    private val instanceId: String,
    private val context: Context,
    private val config: NetworkConfig
) {
    
    /**
     * Set once by initialize. The !! reads in getHttpClient and several createService overloads
     * rely on getOrCreate only storing instances whose initialize finished.
     */
    private var okHttpClient: OkHttpClient? = null
    private var retrofit: Retrofit? = null
    /**
     * Copied from config at construction; clearCache is the only method here that reports through
     * it.
     */
    private var errorLogger: ErrorLogger? = config.errorLogger
    
    companion object {
        internal const val TAG = "NetworkManager"
        
        // Instance Management
        private val instances = ConcurrentHashMap<String, NetworkManager>()
        /**
         * Serializes creation, removal and shutdownAll on top of the concurrent map, so racing
         * callers cannot initialize two managers for the same ID.
         */
        private val instanceLock = Any()
        
        // SSL cache
        private val sslCache = mutableMapOf<String, SSLCacheEntry>()
        /**
         * Guards sslCache, a plain mutable map shared by every instance; each read or write of it
         * in this class happens inside this lock.
         */
        private val sslLock = Any()
        
        // Revocation cache
        internal val revocationCache = mutableMapOf<String, RevocationCacheEntry>()
        /**
         * Guards revocationCache, which ValidatingTrustManager reads and writes from background
         * tasks, so every access must hold this lock.
         */
        internal val revocationLock = Any()
        
        // Scheduled tasks
        internal val scheduler = EventBus2.scheduler()
        
        /**
         * Get or create NetworkManager instance
         * 
         * @param instanceId Unique instance ID
         * @param context Android context
         * @param config Network configuration
         * @return NetworkManager instance
         */
        fun getOrCreate(instanceId: String, context: Context, config: NetworkConfig): NetworkManager {
            // Double-checked creation: the outer getOrPut is a lock-free fast path for existing
            // IDs, and on a miss the lock is taken and the map checked again, so one thread
            // constructs and initializes the manager. If initialize throws, nothing is stored and
            // the RuntimeException reaches the caller. A later call with an existing ID returns
            // that instance and ignores the context and config passed in.
            return instances.getOrPut(instanceId) {
                synchronized(instanceLock) {
                    instances.getOrPut(instanceId) {
                        NetworkManager(instanceId, context, config).apply {
                            initialize()
                        }
                    }
                }
            }
        }
        
        /**
         * Hostname check of NetworkHostnameVerifier (RFC 2818 rules of OkHttp)
         */
        @JvmStatic
        fun verifyHostname(hostname: String, session: javax.net.ssl.SSLSession): Boolean {
            // Static entry point so code outside the client can apply the same OkHostnameVerifier
            // check that configureSSLVerification installs on the builder.
            return OkHostnameVerifier.verify(hostname, session)
        }
        
        /**
         * Get existing instance
         * 
         * @param instanceId Instance ID
         * @return NetworkManager instance, or null if not exists
         */
        fun get(instanceId: String): NetworkManager? {
            // Plain lookup; unlike getOrCreate it never creates or initializes anything.
            return instances[instanceId]
        }
        
        /**
         * Remove instance
         * 
         * @param instanceId Instance ID
         */
        fun remove(instanceId: String) {
            synchronized(instanceLock) {
                // Removing before shutting down means get stops returning the instance at once;
                // shutdown catches its own errors, so the lock is always released.
                instances.remove(instanceId)?.shutdown()
            }
        }
        
        /**
         * Clear all caches (SSL, revocation)
         */
        fun clearAll() {
            synchronized(sslLock) {
                // Clients already built keep the socket factory and trust manager they were given;
                // only instances initialized after this call build new SSL entries.
                sslCache.clear()
            }
            synchronized(revocationLock) {
                // Cleared revocation results are looked up again the next time a server check
                // needs them.
                revocationCache.clear()
            }
        }
        
        /**
         * Shutdown all instances
         */
        fun shutdownAll() {
            synchronized(instanceLock) {
                // Shuts down every stored instance and then empties the map, so a later
                // getOrCreate with any old ID builds a fresh instance.
                instances.values.forEach { it.shutdown() }
                instances.clear()
            }
        }
        
        /**
         * Get all instance IDs
         */
        fun getInstanceIds(): Set<String> {
            // Copies the keys, so the returned set does not change when instances are added or
            // removed later.
            return instances.keys.toSet()
        }
        
        /**
         * Get SSL cache statistics
         */
        fun getSSLCacheStats(): Map<String, Any> {
            // Read under the lock so the size and the key list describe the same moment.
            synchronized(sslLock) {
                return mapOf(
                    "size" to sslCache.size,
                    "keys" to sslCache.keys.toList()
                )
            }
        }
        
        /**
         * Get revocation cache statistics
         */
        fun getRevocationCacheStats(): Map<String, Any> {
            synchronized(revocationLock) {
                return mapOf(
                    "size" to revocationCache.size,
                    "keys" to revocationCache.keys.toList()
                )
            }
        }
    }
    
    /**
     * Initialize network manager
     */
    private fun initialize() {
        // Order matters: the builder gets timeouts, then TLS and pins, then interceptors and the
        // cache, and only then is built; Retrofit must come after because it takes okHttpClient.
        // Any exception is logged and rethrown wrapped, so getOrCreate never stores a half-built
        // instance.
        try {
            // Config timeouts are read as milliseconds; for example a connectTimeout of 15000
            // gives a 15-second connect timeout.
            val okHttpBuilder = OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(config.retryOnFailure)
            
            // SSL configuration
            configureSecuritySettings(okHttpBuilder, config)
            
            // Interceptors
            configureInterceptors(okHttpBuilder, context, config)
            
            okHttpClient = okHttpBuilder.build()
            
            // Create Retrofit instance
            val retrofitBuilder = Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(okHttpClient!!)
                .addConverterFactory(GsonConverterFactory2.create())
                .addCallAdapterFactory(ResultCallAdapterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            
            // Retrofit asks call adapter factories in the order they were added, so
            // ResultCallAdapterFactory gets the first chance at each return type before
            // RxJava3CallAdapterFactory.
            retrofit = retrofitBuilder.build()
            
            Logger2.info(TAG, "[initialize] NetworkManager instance '$instanceId' initialized successfully with SSL optimization")
        } catch (e: Exception) {
            Logger2.error(TAG, "[initialize] Failed to initialize NetworkManager instance '$instanceId'", e)
            throw RuntimeException("Failed to initialize NetworkManager instance '$instanceId'", e)
        }
    }
    
    /**
     * Configure security settings
     */
    private fun configureSecuritySettings(builder: OkHttpClient.Builder, config: NetworkConfig) {
        // SSL verification
        if (config.verifySsl) {
            // With verifySsl true the cached socket factory and trust manager are installed;
            // otherwise the builder keeps OkHttp's platform defaults and only a warning is logged.
            configureSSLVerification(builder, config)
        } else {
            // Use system default SSL verification
            Logger2.warning(TAG, "[configureSecuritySettings] Using System SSL verification")
        }
        
        // Certificate pinning
        if (config.pinningEnabled && config.certificatePins.isNotEmpty()) {
            // Pinning is applied whatever verifySsl says, but only when it is enabled and the pin
            // map has at least one hostname.
            configureCertificatePinning(builder, config)
        }
    }
    
    /**
     * Configure SSL verification with caching
     */
    private fun configureSSLVerification(builder: OkHttpClient.Builder, config: NetworkConfig) {
        // Any failure here is caught, and the builder then keeps OkHttp's default TLS setup with
        // OkHostnameVerifier set explicitly, so initialize still completes.
        try {
            val startTime = System.currentTimeMillis()
            
            // Get cached SSL components
            val cacheEntry = getOrCreateSSLCacheEntry(config)
            
            // Both values come from the same cache entry, chosen by this config's key in
            // buildSSLCacheKey.
            builder.sslSocketFactory(cacheEntry.socketFactory, cacheEntry.trustManager)
            
            // Hostname verification
            builder.hostnameVerifier(OkHostnameVerifier)
            // The verifier is installed whatever verifyHostname says; the flag only decides
            // whether a warning is logged.
            if (!config.verifyHostname) {
                Logger2.warning(TAG, "[configureSSLVerificationOptimized] Using default hostname verification")
            }
            
            // TLS version configuration
            if (config.strictTls) {
                // Strict mode leaves COMPATIBLE_TLS out, so servers that only offer the older
                // protocol versions or cipher suites it adds cannot connect.
                builder.connectionSpecs(
                    listOf(
                        ConnectionSpec.RESTRICTED_TLS,
                        ConnectionSpec.MODERN_TLS
                    )
                )
            } else {
                // Non-strict mode lists all three specs, the most restrictive first.
                builder.connectionSpecs(
                    listOf(
                        ConnectionSpec.RESTRICTED_TLS,
                        ConnectionSpec.MODERN_TLS,
                        ConnectionSpec.COMPATIBLE_TLS
                    )
                )
                Logger2.warning(TAG, "[configureSSLVerificationOptimized] Certificate chain validation disabled")
            }
            
            val endTime = System.currentTimeMillis()
            // Timing covers the cache lookup too, so a cache hit shows up as a much shorter time
            // than a fresh build.
            Logger2.debug(TAG, "[configureSSLVerificationOptimized] SSL configuration completed in ${endTime - startTime}ms")
            
        } catch (e: Exception) {
            Logger2.error(TAG, "[configureSSLVerificationOptimized] Failed to configure SSL verification", e)
            builder.hostnameVerifier(OkHostnameVerifier)
        }
    }

    /**
     * SSL cache entry
     * Caches SSL components to avoid repeated creation
     */
    data class SSLCacheEntry(
        val sslContext: SSLContext,
        val trustManager: X509TrustManager,
        val socketFactory: SSLSocketFactory,
        val timestamp: Long,
        val configHash: String
    )

    /**
     * Revocation cache entry
     * Caches revocation status to avoid repeated network requests
     */
    data class RevocationCacheEntry(
        val status: RevocationStatus,
        val timestamp: Long,
        val ttl: Long = 300000L // 5 minutes
    )

    /**
     * Revocation status
     */
    enum class RevocationStatus {
        /**
         * UNKNOWN stands for failed lookups and answers that cannot be classified; in
         * ValidatingTrustManager only REVOKED is treated as a negative result.
         */
        GOOD, REVOKED, UNKNOWN
    }


    /**
     * Get or create cached SSL entry
     */
    private fun getOrCreateSSLCacheEntry(config: NetworkConfig): SSLCacheEntry {
        // Instances whose configs produce the same key share one entry; two instances with the
        // same flags and no trust store path reuse the same SSLContext and trust manager.
        val cacheKey = buildSSLCacheKey(config)
        
        // Check cache, dropping a stale entry
        synchronized(sslLock) {
            val cached = sslCache[cacheKey]
            if (cached != null) {
                // Entries expire one hour after they were built: one stamped at t=0 is reused up
                // to t=3,599,999 ms and replaced from t=3,600,000.
                if ((System.currentTimeMillis() - cached.timestamp) < 3600000L) { // 1 hour TTL
                    Logger2.debug(TAG, "[getOrCreateSSLCacheEntry] Using cached SSL components")
                    return cached
                }
                sslCache.remove(cacheKey)
            }
        }
        
        // Create new SSL components
        Logger2.debug(TAG, "[getOrCreateSSLCacheEntry] Creating new SSL components")
        // Built outside the lock so slow keystore loading does not block other threads; two
        // threads that miss at the same time may both build, and the later write stays in the map.
        val cacheEntry = createSSLCacheEntry(config)
        
        // Cache SSL components
        synchronized(sslLock) {
            sslCache[cacheKey] = cacheEntry
        }
        
        return cacheEntry
    }

    /**
     * Build SSL cache key
     */
    private fun buildSSLCacheKey(config: NetworkConfig): String {
        // Joins the flags and trust store path with underscores. For example, verifySsl,
        // verifyHostname and strictTls true, the three check flags false and no path give
        // "true_true_true_false_false_false_system". Settings outside the key, such as timeouts or
        // base URL, do not affect which entry is used.
        return "${config.verifySsl}_${config.verifyHostname}_${config.strictTls}_${config.checkExpiry}_${config.checkRootTrusted}_${config.checkRevocation}_${config.trustStorePath ?: "system"}"
    }

    /**
     * Create SSL cache entry
     */
    private fun createSSLCacheEntry(config: NetworkConfig): SSLCacheEntry {
        val startTime = System.currentTimeMillis()
        
        // Create SSL context
        val sslContext = SSLContext.getInstance("TLSv1.2")
        // AndroidCAStore is the Android keystore type that exposes the device's installed CA
        // certificates; it loads with no stream and no password.
        val keyStore = KeyStore.getInstance("AndroidCAStore")
        keyStore.load(null, null)
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(keyStore)
        
        // Use System SSL verification
        sslContext.init(null, trustManagerFactory.trustManagers, null)
        
        // The SSLContext above is initialized from AndroidCAStore, while this trust manager,
        // stored next to it, is built separately from config by createTrustManager.
        val trustManager = createTrustManager(config)
        val socketFactory = sslContext.socketFactory
        
        val endTime = System.currentTimeMillis()
        Logger2.debug(TAG, "[createSSLCacheEntry] SSL components created in ${endTime - startTime}ms")
        
        // The timestamp is taken after construction, so the one-hour TTL counts from when building
        // finished; configHash repeats the cache key.
        return SSLCacheEntry(
            sslContext = sslContext,
            trustManager = trustManager,
            socketFactory = socketFactory,
            timestamp = endTime,
            configHash = buildSSLCacheKey(config)
        )
    }

    /**
     * Create trust manager with optimized validation
     */
    private fun createTrustManager(config: NetworkConfig): X509TrustManager {
        // If building the factory or finding a manager throws, a BasicTrustManager over the system
        // default store is returned, so initialization continues without the custom store or the
        // extra checks.
        return try {
            val startTime = System.currentTimeMillis()
            
            // Get trust manager factory
            val trustManagerFactory = createTrustManagerFactory(config)
            
            val trustManagers = trustManagerFactory.trustManagers
            // Only the first X509TrustManager the factory returns is used; any other managers are
            // ignored.
            val baseManager = trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
                ?: throw IllegalStateException("No X509TrustManager found")
            
            // Create optimized wrapper if needed
            val trustManager = if (config.checkExpiry || config.checkRootTrusted || config.checkRevocation) {
                // Any one of the three check flags selects the ValidatingTrustManager wrapper;
                // with all three false the platform manager is used unchanged.
                wrapTrustManager(baseManager, config)
            } else {
                baseManager
            }
            
            val endTime = System.currentTimeMillis()
            Logger2.debug(TAG, "[createTrustManagerOptimized] TrustManager created in ${endTime - startTime}ms")
            
            trustManager
        } catch (e: Exception) {
            Logger2.error(TAG, "[createTrustManagerOptimized] Failed to create trust manager", e)
            createBasicTrustManager()
        }
    }

    /**
     * Create trust manager factory
     */
    private fun createTrustManagerFactory(config: NetworkConfig): TrustManagerFactory {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        
        // A null or empty path selects the system store. A path to a missing file also falls back
        // to it, with a warning.
        if (config.trustStorePath?.isNotEmpty() == true) {
            // Use custom trust store
            val trustStore = KeyStore.getInstance(KeyStore.getDefaultType())
            val trustStoreFile = File(config.trustStorePath)
            
            if (trustStoreFile.exists()) {
                // A file that exists but cannot be read as the platform default keystore type
                // throws here, and createTrustManager answers that with a BasicTrustManager.
                trustStore.load(FileInputStream(trustStoreFile), null)
                trustManagerFactory.init(trustStore)
                Logger2.info(TAG, "[getOrCreateTrustManagerFactory] Using custom trust store: ${config.trustStorePath}")
            } else {
                Logger2.warning(TAG, "[getOrCreateTrustManagerFactory] Custom trust store file not found: ${config.trustStorePath}, using system keystore")
                trustManagerFactory.init(null as KeyStore?)
            }
        } else {
            // Use system default trust store
            trustManagerFactory.init(null as KeyStore?)
        }
        
        return trustManagerFactory
    }


    /**
     * Create optimized custom trust manager
     */
    private fun wrapTrustManager(
        baseManager: X509TrustManager,
        config: NetworkConfig
    ): X509TrustManager {
        // Passes this manager so the wrapper can call back into getOCSPUrl, getCRLUrl and the OCSP
        // and CRL checks.
        return ValidatingTrustManager(baseManager, config, this)
    }
    
    
    /**
     * Basic trust manager
     */
    private fun createBasicTrustManager(): X509TrustManager {
        return BasicTrustManager()
    }
    
    /**
     * Configure certificate pinning
     */
    private fun configureCertificatePinning(builder: OkHttpClient.Builder, config: NetworkConfig) {
        try {
            // Each hostname can carry several pins, and every pin is added separately under that
            // hostname.
            val pinBuilder = CertificatePinner.Builder()
            
            // Add certificate pins for each hostname
            config.certificatePins.forEach { (hostname, pins) ->
                pins.forEach { pin ->
                    pinBuilder.add(hostname, pin)
                    Logger2.debug(TAG, "[configureCertificatePinning] Added certificate pin for $hostname: $pin")
                }
            }
            
            val certificatePinner = pinBuilder.build()
            builder.certificatePinner(certificatePinner)
            
            // The count is hostnames, not pins: two hosts with three pins each report 2.
            Logger2.info(TAG, "[configureCertificatePinning] Certificate pinning configured for ${config.certificatePins.size} hostnames")
        } catch (e: Exception) {
            // CertificatePinner.Builder.add rejects a pin without a known hash prefix. The
            // exception is logged here and certificatePinner is never called, so the client is
            // built without a pinner.
            Logger2.error(TAG, "[configureCertificatePinning] Failed to configure certificate pinning", e)
        }
    }
    
    /**
     * Configure interceptors
     */
    private fun configureInterceptors(builder: OkHttpClient.Builder, context: Context, config: NetworkConfig) {
        // Add common header interceptor
        builder.addInterceptor(CommonHeaders())
        
        // Add performance monitor interceptor
        if (config.debugLogging) {
            // OkHttp runs application interceptors in the order they are added, so this one sees
            // requests after CommonHeaders. It exists only when debugLogging is true, which is why
            // getPerformanceStats can return null.
            builder.addInterceptor(NetworkMetrics(config.debugLogging, true))
        }
        
        // Debug logging
        if (config.debugLogging) {
            Logger2.debug(TAG, "[configureInterceptors] Debug logging enabled")
        }
        
        // Cache configuration
        if (config.cacheEnabled) {
            // The OkHttp disk cache goes in a network_cache subdirectory of the app cache dir, and
            // cacheSize is its maximum size in bytes.
            val cache = Cache(File(context.getCacheDir(), "network_cache"), config.cacheSize.toLong())
            builder.cache(cache)
        }
        
        // These branches only log counts; nothing in this method adds the configured headers or
        // params to requests.
        if (config.commonHeaders.isNotEmpty()) {
            Logger2.debug(TAG, "[configureInterceptors] Common headers configured: ${config.commonHeaders.size} headers")
        }
        if (config.commonParams.isNotEmpty()) {
            Logger2.debug(TAG, "[configureInterceptors] Common params configured: ${config.commonParams.size} params")
        }
    }
    
    /**
     * Create service instance
     * 
     * @param serviceClass Service interface class
     * @return Service instance
     */
    fun <T> createService(serviceClass: Class<T>): T {
        // Throws NullPointerException if retrofit is unset; instances from getOrCreate always have
        // it, since initialize either sets it or throws.
        return retrofit!!.create(serviceClass)
    }
    
    /**
     * Create service instance for the reified type
     */
    inline fun <reified T> createService(): T {
        // Inline with reified T, so Kotlin callers can write createService<Api>() and get the same
        // proxy as the Class overload.
        return createService(T::class.java)
    }
    
    /**
     * Create service instance with authentication
     * 
     * @param serviceClass Service interface class
     * @param tokenProvider Token provider function
     * @return Service instance
     */
    fun <T> createService(serviceClass: Class<T>, tokenProvider: () -> String?): T {
        // OkHttp's newBuilder keeps the shared client's connection pool, dispatcher, TLS setup and
        // interceptors and appends the authorization interceptor last. Each call builds a new
        // client and a new Retrofit.
        val clientWithAuth = okHttpClient!!.newBuilder()
            .addInterceptor(AuthorizationInterceptor.fromProvider(tokenProvider))
            .build()
        
        // Retrofit's newBuilder keeps the base URL, converters and call adapters; only the client
        // is replaced.
        val retrofitWithAuth = retrofit!!.newBuilder()
            .client(clientWithAuth)
            .build()
        
        return retrofitWithAuth.create(serviceClass)
    }
    
    /**
     * Create service instance with authentication for the reified type
     */
    inline fun <reified T> createService(noinline tokenProvider: () -> String?): T {
        return createService(T::class.java, tokenProvider)
    }
    
    /**
     * Create service instance with authorization interceptor
     * 
     * @param serviceClass Service interface class
     * @param authorizationInterceptor Authorization interceptor
     * @return Service instance
     */
    fun <T> createService(serviceClass: Class<T>, authorizationInterceptor: AuthorizationInterceptor): T {
        // Same flow as the token-provider overload but with a ready-made interceptor;
        // AuthorizedService creates its services through this path.
        val clientWithAuth = okHttpClient!!.newBuilder()
            .addInterceptor(authorizationInterceptor)
            .build()
        
        val retrofitWithAuth = retrofit!!.newBuilder()
            .client(clientWithAuth)
            .build()
        
        return retrofitWithAuth.create(serviceClass)
    }
    
    /**
     * Create service instance with authorization interceptor for the reified type
     */
    inline fun <reified T> createService(authorizationInterceptor: AuthorizationInterceptor): T {
        return createService(T::class.java, authorizationInterceptor)
    }
    
    /**
     * Create service instance using the given client
     */
    fun <T> createService(serviceClass: Class<T>, client: OkHttpClient): T {
        // The supplied client replaces the shared one entirely, so this instance's TLS setup,
        // pins, headers and cache apply only if that client already has them.
        return retrofit!!.newBuilder()
            .client(client)
            .build()
            .create(serviceClass)
    }
    
    /**
     * Create service instance using the given client for the reified type
     */
    inline fun <reified T> createService(client: OkHttpClient): T {
        return createService(T::class.java, client)
    }
    
    /**
     * Create service instance using the given client with authentication,
     * without the inherited converter factories
     */
    fun <T> createService(serviceClass: Class<T>, client: OkHttpClient, tokenProvider: () -> String?): T {
        // The authorization interceptor is added to a copy of the caller's client, not to this
        // manager's shared client.
        val clientWithAuth = client.newBuilder()
            .addInterceptor(AuthorizationInterceptor.fromProvider(tokenProvider))
            .build()
        
        val retrofitBuilder = retrofit?.newBuilder()
        // Clearing acts on the new builder's own copy of the list, so the shared retrofit keeps
        // its Gson converter. Services built here get no Gson conversion, and an unset retrofit
        // surfaces as IllegalStateException through the safe calls rather than a
        // NullPointerException.
        retrofitBuilder?.converterFactories()?.clear()
        return retrofitBuilder?.client(clientWithAuth)?.build()?.create(serviceClass)
            ?: throw IllegalStateException("Retrofit not initialized")
    }
    
    /**
     * Create service instance using the given client with authentication for the reified type
     */
    inline fun <reified T> createService(client: OkHttpClient, noinline tokenProvider: () -> String?): T {
        return createService(T::class.java, client, tokenProvider)
    }
    
    /**
     * Create service instance using the given client with a token supplier interceptor,
     * without the inherited converter factories
     */
    fun <T> createServiceWithTokenSupplier(serviceClass: Class<T>, client: OkHttpClient, tokenProvider: () -> String?): T {
        val clientWithAuth = client.newBuilder()
            .addInterceptor(AuthorizationInterceptor.fromTokenSupplier { tokenProvider() })
            .build()
        
        val retrofitBuilder = retrofit?.newBuilder()
        retrofitBuilder?.converterFactories()?.clear()
        return retrofitBuilder?.client(clientWithAuth)?.build()?.create(serviceClass)
            ?: throw IllegalStateException("Retrofit not initialized")
    }
    
    /**
     * Create service instance using the given client with a token supplier interceptor for the reified type
     */
    inline fun <reified T> createServiceWithTokenSupplier(client: OkHttpClient, noinline tokenProvider: () -> String?): T {
        return createServiceWithTokenSupplier(T::class.java, client, tokenProvider)
    }
    
    /**
     * Create service instance using the given client, converter factory and authentication
     */
    fun <T> createService(
        serviceClass: Class<T>,
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        tokenProvider: () -> String?
    ): T {
        val clientWithAuth = client.newBuilder()
            .addInterceptor(AuthorizationInterceptor.fromProvider(tokenProvider))
            .build()
        
        // Same flow as the client-and-token overload, but the given converter factory is added
        // after the clear, so it is the only converter factory added to this Retrofit.
        val retrofitBuilder = retrofit?.newBuilder()
        retrofitBuilder?.converterFactories()?.clear()
        retrofitBuilder?.addConverterFactory(converterFactory)
        return retrofitBuilder?.client(clientWithAuth)?.build()?.create(serviceClass)
            ?: throw IllegalStateException("Retrofit not initialized")
    }
    
    /**
     * Create service instance using the given client, converter factory and authentication for the reified type
     */
    inline fun <reified T> createService(
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        noinline tokenProvider: () -> String?
    ): T {
        return createService(T::class.java, client, converterFactory, tokenProvider)
    }
    
    /**
     * Create service instance with a different base URL
     */
    fun <T> createService(serviceClass: Class<T>, baseUrl: String): T {
        // Builds a Retrofit from scratch with the shared client, converter and call adapters from
        // initialize but another base URL. Retrofit throws IllegalArgumentException for a base URL
        // it rejects, for example one whose path does not end in a slash.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient!!)
            .addConverterFactory(GsonConverterFactory2.create())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(serviceClass)
    }
    
    /**
     * Create service instance with a different base URL for the reified type
     */
    inline fun <reified T> createService(baseUrl: String): T {
        return createService(T::class.java, baseUrl)
    }
    
    /**
     * Use authorization builder to create service
     * 
     * @param builder Authorization builder configuration
     * @return AuthorizedService instance
     */
    fun withAuthorization(builder: AuthorizationBuilder.() -> AuthorizationInterceptor): AuthorizedService {
        // The lambda runs on a fresh AuthorizationBuilder and must return the interceptor;
        // AuthorizedService keeps that one interceptor for every service it creates.
        val authInterceptor = AuthorizationBuilder().builder()
        return AuthorizedService(authInterceptor)
    }
    
    /**
     * Authorized service wrapper
     */
    inner class AuthorizedService(private val authorizationInterceptor: AuthorizationInterceptor) {
        
        /**
         * Create service instance
         * 
         * @param serviceClass Service interface class
         * @return Service instance
         */
        fun <T> createService(serviceClass: Class<T>): T {
            // Goes through the outer manager's shared client and Retrofit, so these services get
            // all of its settings plus the stored interceptor.
            return this@NetworkManager.createService(serviceClass, authorizationInterceptor)
        }
        
        /**
         * Create service instance for the reified type
         */
        inline fun <reified T> createService(): T {
            return createService(T::class.java)
        }
    }
    
    /**
     * Add common headers
     * 
     * @param name Header name
     * @param url URL
     */
    fun addCommonHeader(name: String, url: String) {
        // Called on the CommonHeaders type rather than on anything this manager holds, so the
        // change is not scoped to this instance ID.
        CommonHeaders.addCommonHeader(name, url)
    }
    
    
    /**
     * Remove common headers
     */
    fun removeCommonHeader(name: String) {
        CommonHeaders.removeCommonHeader(name)
    }
    
    
    /**
     * Create customized Retrofit instance
     */
    fun createRetrofit(customConfig: Retrofit.Builder.() -> Retrofit.Builder): Retrofit {
        // This Retrofit is not tied to the instance's client: unless customConfig sets one,
        // Retrofit builds with a default OkHttpClient of its own. customConfig runs after the
        // defaults are added, so factories it adds are consulted after them, and it can still
        // replace the base URL.
        return Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .addConverterFactory(GsonConverterFactory2.create())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .customConfig()
            .build()
    }
    
    /**
     * Create customized OkHttpClient
     */
    fun createOkHttpClient(configBuilder: OkHttpClient.Builder.() -> OkHttpClient.Builder): OkHttpClient {
        // Only the timeouts and the retry flag are copied; TLS, pins, interceptors and the cache
        // from initialize apply only if configBuilder adds them.
        return OkHttpClient.Builder()
            .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(config.retryOnFailure)
            .configBuilder()
            .build()
    }
    
    /**
     * Get performance statistics
     */
    fun getPerformanceStats(): NetworkMetrics.NetworkPerformance? {
        return try {
            // Looks up the NetworkMetrics interceptor, which exists only when debugLogging is
            // true; without it, or without a client, the result is null.
            val performanceInterceptor = okHttpClient?.interceptors?.find { it is NetworkMetrics } as? NetworkMetrics
            performanceInterceptor?.getStats()
        } catch (e: Exception) {
            Logger2.warning(TAG, "Failed to get performance stats", e)
            null
        }
    }
    
    /**
     * Reset performance statistics
     */
    fun resetPerformanceStats() {
        try {
            val interceptors = okHttpClient?.interceptors ?: return
            val performanceInterceptor = interceptors.find { it is NetworkMetrics } as? NetworkMetrics
            performanceInterceptor?.resetStats()
            Logger2.info(TAG, "Performance statistics reset successfully")
        } catch (e: Exception) {
            Logger2.warning(TAG, "Failed to reset performance stats", e)
        }
    }
    
    /**
     * Get OkHttpClient instance
     */
    fun getHttpClient(): OkHttpClient {
        // Throws NullPointerException if the client was never built; isInitialized can be checked
        // first.
        return okHttpClient!!
    }
    
    /**
     * Get Retrofit instance
     */
    fun getRetrofit(): Retrofit? {
        return retrofit
    }
    
    /**
     * Get network configuration
     */
    fun getConfig(): NetworkConfig {
        return config
    }
    
    /**
     * Get common headers
     */
    fun getCommonHeaders(): Map<String, String> {
        return CommonHeaders.getCommonHeaders()
    }
    
    /**
     * Cancel all requests
     */
    fun cancelAllRequests() {
        // Cancels both queued and running calls. Clients derived through createService share this
        // dispatcher, so their calls are cancelled as well.
        okHttpClient?.dispatcher?.cancelAll()
    }
    
    /**
     * Clear cache
     */
    fun clearCache() {
        try {
            // Cache.evictAll can throw IOException; the failure goes to the configured
            // errorLogger, and when caching is off the safe call does nothing.
            okHttpClient?.cache?.evictAll()
        } catch (e: Exception) {
            errorLogger?.log("NetworkManager", "Failed to clear cache: ${e.message}")
        }
    }
    
    /**
     * Get cache size
     */
    fun getCacheSize(): Long {
        return try {
            // Returns 0 when caching is disabled, when there is no client, or when reading the
            // size throws.
            okHttpClient?.cache?.size() ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Check if instance is initialized
     */
    fun isInitialized(): Boolean {
        return retrofit != null && okHttpClient != null
    }
    
    /**
     * Get instance ID
     */
    fun getInstanceId(): String {
        return instanceId
    }
    
    /**
     * Create new instance with different configuration
     * 
     * @param newConfig New network configuration
     * @return New NetworkManager instance
     */
    fun withConfig(newConfig: NetworkConfig): NetworkManager {
        // The new ID is this ID plus the current milliseconds, for example main becomes
        // main_<millis>, so this instance is never returned. Two calls in the same millisecond get
        // the same ID, and the second receives the instance built with the first config. The new
        // instance stays in the shared map until it is removed.
        val newInstanceId = "${instanceId}_${System.currentTimeMillis()}"
        return getOrCreate(newInstanceId, context, newConfig)
    }
    
    /**
     * Get debug information for this instance
     */
    fun getDebugInfo(): Map<String, Any> {
        // Config values plus live dispatcher counts; the counts are 0 when no client exists.
        return mapOf(
            "instanceId" to instanceId,
            "isInitialized" to isInitialized(),
            "baseUrl" to config.baseUrl,
            "connectTimeout" to config.connectTimeout,
            "readTimeout" to config.readTimeout,
            "writeTimeout" to config.writeTimeout,
            "enableSSLVerification" to config.verifySsl,
            "enableCache" to config.cacheEnabled,
            "cacheSize" to config.cacheSize,
            "activeRequests" to (okHttpClient?.dispatcher?.runningCallsCount() ?: 0),
            "queuedRequests" to (okHttpClient?.dispatcher?.queuedCallsCount() ?: 0)
        )
    }
    
    /**
     * Get network information for this instance
     */
    fun getNetworkInfo(): NetworkInfo {
        // The domains field is filled with the common headers map, not with host names.
        val activeRequests = okHttpClient?.dispatcher?.runningCallsCount() ?: 0
        val queuedRequests = okHttpClient?.dispatcher?.queuedCallsCount() ?: 0
        val cacheSize = getCacheSize()
        val commonHeaders = getCommonHeaders()
        
        return NetworkInfo(
            activeRequests = activeRequests,
            queuedRequests = queuedRequests,
            cacheSize = cacheSize,
            domains = commonHeaders
        )
    }
    
    /**
     * Shutdown this instance
     */
    fun shutdown() {
        try {
            // Order: cancel calls, stop the dispatcher's executor so no new work starts, evict
            // pooled connections, then close the cache file. The cast assumes the executor is a
            // ThreadPoolExecutor; a ClassCastException lands in the catch and skips the remaining
            // steps. Clients derived through createService share this dispatcher and pool, so they
            // stop working too.
            okHttpClient?.dispatcher?.cancelAll()
            okHttpClient?.dispatcher?.let { (it.executorService as ThreadPoolExecutor).shutdown() }
            okHttpClient?.connectionPool?.evictAll()
            okHttpClient?.cache?.close()
            
            Logger2.info(TAG, "[shutdown] NetworkManager instance '$instanceId' shutdown successfully")
        } catch (e: Exception) {
            Logger2.warning(TAG, "[shutdown] Error during shutdown of instance '$instanceId'", e)
        }
    }
    
    /**
     * Data class for network information
     */
    data class NetworkInfo(
        val activeRequests: Int,
        val queuedRequests: Int,
        val cacheSize: Long,
        val domains: Map<String, String>
    )
    
    /**
     * Check CRL status
     */
    internal fun checkCRLStatus(certificate: X509Certificate, crlUrl: String): RevocationStatus {
        /**
         * Downloads the whole CRL on every call with 5-second connect and read timeouts, parses it
         * as X.509 and asks whether this certificate is listed. Any failure, such as a timeout, an
         * HTTP error status or a body that is not a CRL, gives UNKNOWN instead of throwing.
         */
        return try {
            val httpConn = (URL(crlUrl).openConnection() as HttpURLConnection).apply {
                connectTimeout = 5000
                readTimeout = 5000
                instanceFollowRedirects = true
                requestMethod = "GET"
            }
            httpConn.inputStream.use { input ->
                val crlObj = CertificateFactory.getInstance("X.509").generateCRL(input) as X509CRL
                if (crlObj.isRevoked(certificate)) RevocationStatus.REVOKED else RevocationStatus.GOOD
            }
        } catch (e: Exception) {
            Logger2.warning(TAG, "[checkCRLStatus] CRL check failed: ${e.message}")
            RevocationStatus.UNKNOWN
        }
    }

    /**
     * Encodes a DER length: the short form for values under 128, otherwise 0x80 ORed with the byte
     * count, followed by the big-endian length. For example, 20 gives 0x14, and 300 (0x012C) gives
     * 0x82 0x01 0x2C.
     */
    private fun encodeDerLength(length: Int): ByteArray {
        if (length < 128) return byteArrayOf(length.toByte())
        var len = length
        val tmp = ByteArrayOutputStream()
        val bytes = mutableListOf<Byte>()
        // Shifts the value down one byte at a time and inserts each low byte at the front, so the
        // list ends up big-endian.
        while (len > 0) { bytes.add(0, (len and 0xFF).toByte()); len = len ushr 8 }
        tmp.write(0x80 or bytes.size)
        bytes.forEach { tmp.write(it.toInt()) }
        return tmp.toByteArray()
    }

    /**
     * Concatenates the already encoded items and prefixes the SEQUENCE tag 0x30 and their total
     * length.
     */
    private fun derSequence(vararg items: ByteArray): ByteArray {
        val content = ByteArrayOutputStream().apply { items.forEach { write(it) } }.toByteArray()
        return byteArrayOf(0x30) + encodeDerLength(content.size) + content
    }

    private fun derOctetString(bytes: ByteArray): ByteArray {
        return byteArrayOf(0x04) + encodeDerLength(bytes.size) + bytes
    }

    /**
     * Encodes an INTEGER with tag 0x02 from BigInteger's two's-complement bytes. For example,
     * serial 200 becomes 02 02 00 C8, since toByteArray already adds the leading zero.
     */
    private fun derInteger(value: BigInteger): ByteArray {
        var bytes = value.toByteArray()
        if (bytes.isNotEmpty() && (bytes[0].toInt() and 0x80) != 0) {
            bytes = byteArrayOf(0x00) + bytes
        }
        return byteArrayOf(0x02) + encodeDerLength(bytes.size) + bytes
    }

    /**
     * Returns the contents of the subjectPublicKey BIT STRING from the certificate's DER
     * SubjectPublicKeyInfo, without the leading unused-bits byte. OCSP's CertID hashes exactly
     * these bytes as issuerKeyHash.
     */
    private fun getSubjectPublicKeyBits(cert: X509Certificate): ByteArray {
        val spki = cert.publicKey.encoded
        // SPKI: SEQUENCE { algorithm, BIT STRING }
        var idx = 0
        if (spki[idx++] != 0x30.toByte()) throw IllegalArgumentException("Invalid SPKI")
        // enter the top-level sequence
        val lenPair = readDerLength(spki, idx); idx = lenPair.second
        // skip the algorithm sequence
        if (spki[idx] != 0x30.toByte()) throw IllegalArgumentException("Invalid SPKI alg")
        // readDerLength returns the algorithm sequence's content length and the index where that
        // content starts; their sum is the index of the BIT STRING that follows.
        val lenPair2 = readDerLength(spki, idx + 1); idx = (lenPair2.first + lenPair2.second)
        // bit string
        if (spki[idx] != 0x03.toByte()) throw IllegalArgumentException("Invalid SPKI bit string")
        val bitLenPair = readDerLength(spki, idx + 1)
        val bitLen = bitLenPair.first
        val bitValueIndex = bitLenPair.second
        // bit string first byte is the unused bits count; must be 0
        if (spki[bitValueIndex] != 0x00.toByte()) throw IllegalArgumentException("Unsupported unused bits")
        // The BIT STRING length includes the unused-bits byte, hence the minus one; a BIT STRING
        // of length 271 yields 270 key bytes.
        val result = ByteArray(bitLen - 1)
        System.arraycopy(spki, bitValueIndex + 1, result, 0, result.size)
        return result
    }

    /**
     * Read a DER length at the given index; returns the length and the index after it
     */
    private fun readDerLength(data: ByteArray, index: Int): Pair<Int, Int> {
        // Handles both the short and the long form. For example, bytes 0x82 0x01 0x0F at index
        // give (271, index + 3), while a single byte 0x05 gives (5, index + 1).
        var i = index
        val first = data[i++].toInt() and 0xFF
        if ((first and 0x80) == 0) return Pair(first and 0x7F, i)
        val count = first and 0x7F
        var len = 0
        repeat(count) { len = (len shl 8) or (data[i++].toInt() and 0xFF) }
        return Pair(len, i)
    }

    /**
     * X509Certificate.getExtensionValue returns the extension value still wrapped in an OCTET
     * STRING; this strips the tag and length. It returns null when the first byte is not 0x04 or
     * when the length runs past the array.
     */
    private fun unwrapOctetString(extValue: ByteArray): ByteArray? {
        if (extValue.isEmpty() || extValue[0] != 0x04.toByte()) return null
        val lenPair = readDerLength(extValue, 1)
        val len = lenPair.first
        val start = lenPair.second
        if (start + len > extValue.size) return null
        val out = ByteArray(len)
        System.arraycopy(extValue, start, out, 0, len)
        return out
    }

    /**
     * Scans the raw extension bytes for ASCII "http" and returns the first match, which covers
     * https too, without decoding which access method or distribution point it belongs to. It
     * returns null when no match is found.
     */
    private fun extractUrl(bytes: ByteArray): String? {
        // simple scan for "http"
        for (i in 0 until bytes.size - 4) {
            if (bytes[i] == 'h'.code.toByte() &&
                bytes[i+1] == 't'.code.toByte() &&
                bytes[i+2] == 't'.code.toByte() &&
                bytes[i+3] == 'p'.code.toByte()
            ) {
                // find end as ASCII non-printable
                var j = i
                while (j < bytes.size && bytes[j].toInt() and 0xFF in 33..126) j++
                return String(bytes, i, j - i, Charsets.UTF_8)
            }
        }
        return null
    }

    /**
     * POSTs the body with 5-second timeouts and returns the response body for success and error
     * statuses alike.
     */
    private fun postHttp(urlStr: String, contentType: String, body: ByteArray, accept: String): ByteArray? {
        val conn = (URL(urlStr).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 5000
            readTimeout = 5000
            instanceFollowRedirects = true
            setRequestProperty("Content-Type", contentType)
            setRequestProperty("Accept", accept)
            doOutput = true
        }
        conn.outputStream.use { os -> os.write(body) }
        val status = conn.responseCode
        // The elvis only applies to the error branch: a 2xx status reads inputStream, any other
        // status reads errorStream, and a null errorStream makes the method return null.
        val isStream = if (status in 200..299) conn.inputStream else conn.errorStream ?: return null
        return isStream.use { it.readBytes() }
    }

    /**
     * Builds a minimal unsigned DER OCSPRequest holding one CertID for cert, with no extensions or
     * nonce, nested as OCSPRequest > TBSRequest > requestList > Request > CertID.
     */
    private fun buildOcspRequest(cert: X509Certificate, issuer: X509Certificate): ByteArray {
        // SHA-1 identifiers
        val cmp = MessageDigest.getInstance("SHA-1")
        // The same MessageDigest is reused because digest() resets it after each call. The name
        // hash covers the issuer's encoded subject name, and the key hash covers only the key
        // bits.
        val issuerNameHash = cmp.digest(issuer.subjectX500Principal.encoded)
        val issuerKeyHash = cmp.digest(getSubjectPublicKeyBits(issuer))
        val serial = cert.serialNumber

        // CertID ::= SEQUENCE { hashAlgorithm AlgorithmIdentifier, issuerNameHash OCTET STRING, issuerKeyHash OCTET STRING, serialNumber INTEGER }
        val algSha1 = derSequence(
            byteArrayOf(0x06, 0x05, 0x2B, 0x0E, 0x03, 0x02, 0x1A), // OID 1.3.14.3.2.26
            byteArrayOf(0x05, 0x00) // NULL
        )
        val certId = derSequence(
            algSha1,
            derOctetString(issuerNameHash),
            derOctetString(issuerKeyHash),
            derInteger(serial)
        )

        // Request ::= SEQUENCE { reqCert CertID }
        val request = derSequence(certId)
        val requestList = derSequence(request)

        // TBSRequest ::= SEQUENCE { requestList SEQUENCE OF Request }
        val tbsRequest = derSequence(requestList)

        // OCSPRequest ::= SEQUENCE { tbsRequest TBSRequest }
        return derSequence(tbsRequest)
    }

    /**
     * The first 0xA1 or 0x82 byte found decides the result, so byte order matters; only a response
     * containing neither byte is GOOD.
     */
    private fun parseOcspResponseStatus(resp: ByteArray): RevocationStatus {
        // Very small heuristic parser: look for revoked [1] context-specific tag (0xA1)
        // certStatus choice: good [0] NULL (0x80), revoked [1] (0xA1 0x...), unknown [2] (0x82)
        var i = 0
        while (i < resp.size) {
            val tag = resp[i].toInt() and 0xFF
            if (tag == 0xA1) return RevocationStatus.REVOKED
            if (tag == 0x82) return RevocationStatus.UNKNOWN
            i++
        }
        return RevocationStatus.GOOD
    }

    /**
     * Get OCSP URL
     */
    internal fun getOCSPUrl(certificate: X509Certificate): String? {
        // Reads the Authority Information Access extension, unwraps its OCTET STRING and takes the
        // first http URL in the raw bytes. Returns null when the extension is absent, holds no
        // such URL, or parsing throws.
        return try {
            // OID for AuthorityInfoAccess: 1.3.6.1.5.5.7.1.1
            val aiaExtension = certificate.getExtensionValue("1.3.6.1.5.5.7.1.1")
            if (aiaExtension != null) {
                val value = unwrapOctetString(aiaExtension)
                if (value != null) extractUrl(value) else null
            } else null
        } catch (e: Exception) {
            Logger2.warning(TAG, "[getOCSPUrl] Failed to parse AIA: ${e.message}")
            null
        }
    }

    /**
     * Builds, sends and parses in one step. An empty or missing body, or any exception such as a
     * timeout or an unexpected issuer key encoding, maps to UNKNOWN.
     */
    internal fun checkOCSPStatus(certificate: X509Certificate, issuer: X509Certificate, ocspUrl: String): RevocationStatus {
        return try {
            val ocspReq = buildOcspRequest(certificate, issuer)
            val resp = postHttp(ocspUrl, "application/ocsp-request", ocspReq, "application/ocsp-response")
            if (resp != null && resp.isNotEmpty()) {
                parseOcspResponseStatus(resp)
            } else RevocationStatus.UNKNOWN
        } catch (e: Exception) {
            Logger2.warning(TAG, "[checkOCSPStatus] OCSP check failed: ${e.message}")
            RevocationStatus.UNKNOWN
        }
    }

    /**
     * Get CRL URL
     */
    internal fun getCRLUrl(certificate: X509Certificate): String? {
        // Same approach as getOCSPUrl, applied to the CRL Distribution Points extension.
        return try {
            // OID for CRLDistributionPoints: 2.5.29.31
            val crlExtension = certificate.getExtensionValue("2.5.29.31")
            if (crlExtension != null) {
                val value = unwrapOctetString(crlExtension)
                if (value != null) extractUrl(value) else null
            } else null
        } catch (e: Exception) {
            Logger2.warning(TAG, "[getCRLUrl] Failed to parse CRLDP: ${e.message}")
            null
        }
    }
}
