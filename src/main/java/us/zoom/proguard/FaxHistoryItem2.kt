package us.zoom.proguard

/** A sent or received fax as the core keeps it. */
class FaxHistoryItem2(
    id: String,
    createTime: Long,
    val type: Int,
    val fromNumber: String,
    val toNumber: String,
    val fromName: String,
    val toName: String,
    val status: Int,
    val pageCount: Int,
    val isRead: Boolean,
    val notes: String,
    val transmissionReportId: String,
    val reportInfo: String,
    val isFollowUp: Boolean
) : FaxHistoryItem(id, createTime)
