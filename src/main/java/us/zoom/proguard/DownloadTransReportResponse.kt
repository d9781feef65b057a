package us.zoom.proguard

/** The core's answer to a transmission report download: 0 downloaded, with the report's file. */
class DownloadTransReportResponse(val errorCode: Int, val data: FaxTransReportInfo?)
