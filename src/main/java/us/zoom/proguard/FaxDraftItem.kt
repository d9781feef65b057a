package us.zoom.proguard

/** A fax not sent yet: its recipients, cover, note and files. */
class FaxDraftItem(
    id: String,
    createTime: Long,
    private val recipients: List<String>,
    val coverId: String,
    val note: String,
    val filePaths: List<String>
) : FaxHistoryItem(id, createTime) {
    fun getRecipients(): List<String> = recipients
}
