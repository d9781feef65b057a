package us.zoom.proguard

/** The transmission report of a fax to download, and where to save it (the core's folder when null). */
data class DownloadTransReportParam(val faxId: String, val reportId: String, val savePath: String?)
