package us.zoom.proguard

/** The key (and its schema) the phone system's push tokens are sealed with, as the core set it up last. */
object PushTokenKeyStore {
    @Volatile
    private var key: String? = null
    @Volatile
    private var schema: String? = null

    @JvmStatic
    @Synchronized
    fun save(key: String?, schema: String?) {
        this.key = key
        this.schema = schema
    }
}
