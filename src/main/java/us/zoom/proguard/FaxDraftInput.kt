package us.zoom.proguard

/** What is sent or saved as a fax draft. */
data class FaxDraftInput(
    val draftId: String?,
    val recipients: List<String>,
    val coverId: String?,
    val note: String?,
    val filePaths: List<String>,
    val callerNumber: String?
)
