package us.zoom.proguard

/** A message page's component for the files of its messages; told when a file of a message finished downloading. */
interface FileExtension : MessageComponent<MessageEvent3> {
    fun onFileDownloaded(message: ChatMessageItem?, sessionId: String?, messageId: String?, fileIndex: Long, result: Int)
}
