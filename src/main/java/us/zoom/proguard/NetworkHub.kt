package us.zoom.proguard

import android.content.Context
import us.zoom.android.network.core.NetworkManager
import us.zoom.module.api.sign.IZmSignService

/**
 * The network instance of the notification actions: one NetworkManager for the signed-in
 * account's web domain (https://<domain>/, localhost when none is known) and the services made
 * from it, kept by name.
 */
object NetworkHub {
    private const val INSTANCE_ID = "notification_actions"
    private const val DEFAULT_BASE_URL = "https://localhost/"

    @Volatile
    private var manager: NetworkManager? = null
    private val services = HashMap<String, Any>()

    /** When set, the API is reached here instead (e.g. a local server). */
    @JvmStatic
    var baseUrlOverride: String? = null

    @JvmStatic
    fun isInitialized(): Boolean = manager != null

    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        if (manager != null) return
        manager = NetworkManager.getOrCreate(INSTANCE_ID, context.applicationContext, NetworkConfig(baseUrl = baseUrl()))
    }

    @JvmStatic
    fun getNetworkManager(): NetworkManager =
        manager ?: throw IllegalStateException("NetworkHub is not initialized")

    @JvmStatic
    @Synchronized
    fun getOrCreateService(name: String, factory: () -> Any): Any = services.getOrPut(name, factory)

    @JvmStatic
    @Synchronized
    fun reset() {
        services.clear()
        manager = null
        NetworkManager.remove(INSTANCE_ID)
    }

    private fun baseUrl(): String {
        baseUrlOverride?.let { return it }
        val domain = ServiceLocator2.getInstance().getService<IZmSignService>(IZmSignService::class.java)?.brandingDomain
        if (domain.isNullOrBlank()) return DEFAULT_BASE_URL
        val url = if (domain.startsWith("http")) domain else "https://$domain"
        return if (url.endsWith("/")) url else "$url/"
    }

    /** The push's token as the requests' bearer token. */
    class AuthTokenProvider(private val token: String) : () -> String? {
        override fun invoke(): String? = token
    }
}
