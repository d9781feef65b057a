package us.zoom.proguard

/**
 * Receives the callbacks that ZmWebWbUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface WebWbUISinkObserver {
    fun onTrySharePTWhiteboard(confInstInfo: ConfInstInfo) {}
    fun onExportFile(confInstInfo: ConfInstInfo, fileName: String?, data: ByteArray?) {}
    fun onNotifyWebWBStateChanged(confInstInfo: ConfInstInfo, state: Int, id: String?, userId: Long) {}
}
