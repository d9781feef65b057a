package us.zoom.proguard

/** The open diagnostics page: the native core hands it the log file the user chose to send to a chat. */
interface IDiagnosticsPage {
    fun sendFileToChat(fullPath: String)
}
