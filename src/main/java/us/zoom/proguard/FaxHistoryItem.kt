package us.zoom.proguard

/** A row of the fax lists: a sent or received fax, or a draft. */
abstract class FaxHistoryItem(val id: String, val createTime: Long)
