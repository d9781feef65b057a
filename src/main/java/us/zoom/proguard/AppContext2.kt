package us.zoom.proguard

/**
 * Receives the callbacks that ZmAppSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface AppContext2 {
    fun onAppOpen(wvGUID: String, openResult: ByteArray) {}
    fun onChatAppStatusChange(wvGUID: String, appId: String, action: Int) {}
    fun onProductTokenExpired(wvGUID: String, type: Int) {}
}
