package us.zoom.proguard

/** A note on a fax: its text, who wrote it and when (ms). */
class FaxNoteItem(
    val id: String,
    val faxId: String,
    val content: String,
    val creatorName: String,
    val creatorJid: String,
    val createTime: Long
)
