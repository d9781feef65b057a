package us.zoom.proguard

/**
 * Receives the callbacks that ZmThreadDataUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface ThreadDataUIObserver {
    fun OnEmojiCountInfoLoadedFromDB(channel: String?) {}
    fun OnFetchEmojiCountInfo(xmsReqId: String?, channel: String?, msgs: List<String>?, success: Boolean) {}
    fun OnFetchEmojiDetailInfo(xmsReqId: String?, channel: String?, msg: String?, emoji: String?, success: Boolean) {}
    fun OnGetCommentData(data: ByteArray?) {}
    fun OnGetThreadData(data: ByteArray?) {}
    fun OnMSGDBExistence(reqId: String?, channel: String?, msg: String?, exist: Boolean) {}
    fun OnMessageEmojiInfoUpdated(channel: String?, msg: String?) {}
    fun OnSyncThreadCommentCount(reqId: String?, channel: String?, msgs: List<String>?, success: Boolean) {}
    fun OnThreadContextSynced(channel: String?, threadId: String?, xmsReqId: String?) {}
    fun OnThreadContextUpdate(channel: String?, threadId: String?) {}
}
