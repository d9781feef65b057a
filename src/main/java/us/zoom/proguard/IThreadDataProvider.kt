/*
 * Declares the chat thread, comment and emoji calls of one provider: paged reads, cache and dirty
 * checks, sync requests, and follow, emoji and sort actions. Most calls name their target by
 * nullable channel, thread, message or comment ID strings, while a few take a Long native handle
 * or message pointer. Paged and detail reads return ByteArray? for the caller to decode, most
 * checks return Boolean, and the sync and emoji actions return String?.
 */
package us.zoom.proguard


/**
 * The calls that ZmThreadDataProviderNative answers for the rest of the app; it is the one implementation.
 */
interface IThreadDataProvider {
    fun unregisterUISink()

    fun registerUISink()

    /**
     * The historic and recent pairs, for threads here and hasMoreRecentThreads and for comments at
     * hasMoreHistoricComments and hasMoreRecentComments, tell whether more remain beyond a start
     * item in each direction.
     */
    fun hasMoreHistoricThreads(
        channel: String?,
        startThr: String?
    ): kotlin.Boolean

    fun getMessagePtr(
        channel: String?,
        msg: String?
    ): kotlin.ByteArray?

    fun isThreadInCache(
        channel: String?,
        thr: String?
    ): kotlin.Boolean

    fun getThreadPreviewData(
        channelId: String?,
        threadCacheDir: kotlin.Int
    ): kotlin.ByteArray?

    fun getMessagePtrByStamp(
        channel: String?,
        stamp: kotlin.Long
    ): kotlin.ByteArray?

    fun hasMoreRecentComments(
        channel: String?,
        thr: String?,
        startComment: String?
    ): kotlin.Boolean

    fun getServerVisibleTimeByPtr(messagePtr: kotlin.Long): kotlin.Long

    /**
     * threadHasComments, threadHasCommentsOdds, needRecallDeletedThread and
     * isThreadCommentInfoAccurate take a Long native handle instead of IDs. threadHasCommentsOdds
     * answers with an Int.
     */
    fun threadHasComments(nativeHandle: kotlin.Long): kotlin.Boolean

    /**
     * Reads one page of a channel's threads. pageSize and dir set its size and direction, and
     * startThread with its two times marks where it begins.
     */
    fun getThreadData(
        channelId: String?,
        pageSize: kotlin.Int,
        startThread: String?,
        startThreadTime: kotlin.Long,
        startVisibleTime: kotlin.Long,
        dir: kotlin.Int,
        needLatestComments: kotlin.Boolean
    ): kotlin.ByteArray?

    fun isThreadFollowed(
        channel: String?,
        thr: String?
    ): kotlin.Boolean

    fun havePendingThreadSortType(): kotlin.Int

    fun hasMoreHistoricComments(
        channel: String?,
        thr: String?,
        startComment: String?
    ): kotlin.Boolean

    /**
     * The comment counterpart of getThreadData. The thread is given by threadId and threadSvr, and
     * the page start by startCommentId and startSvrT.
     */
    fun getCommentData(
        channelId: String?,
        pageSize: kotlin.Int,
        threadId: String?,
        threadSvr: kotlin.Long,
        startCommentId: String?,
        startSvrT: kotlin.Long,
        dir: kotlin.Int,
        noXmsQuery: kotlin.Boolean
    ): kotlin.ByteArray?

    fun isCommentDirty(
        channel: String?,
        thr: String?,
        comment: String?
    ): kotlin.Boolean

    fun needRecallDeletedThread(nativeHandle: kotlin.Long): kotlin.Boolean

    fun syncSingleThreadContext(
        channel: String?,
        thr: String?,
        thrT: kotlin.Long
    ): String?

    fun addEmojiForMessage(
        channel: String?,
        msg: String?,
        emoji: String?,
        msgContent: String?,
        fileId: String?
    ): String?

    fun isThreadDirty(
        channel: String?,
        thr: String?
    ): kotlin.Boolean

    /**
     * Takes message keys as Longs, while syncMessageEmojiCountInfo takes them as Strings.
     */
    fun syncThreadCommentCount(
        channel: String?,
        msgs: List<kotlin.Long>?
    ): String?

    fun isMessageEmojiDetailInfoDirty(
        msg: String?,
        emoji: String?,
        channel: String?
    ): kotlin.Boolean

    fun isThreadCommentInfoAccurate(nativeHandle: kotlin.Long): kotlin.Boolean

    fun getMessageEmojiCountInfo(
        localOnly: kotlin.Boolean,
        channel: String?,
        msg: String?
    ): kotlin.ByteArray?

    fun getMessageEmojiDetailInfo(
        localOnly: kotlin.Boolean,
        channel: String?,
        msg: String?,
        emoji: String?,
        fileId: String?
    ): kotlin.ByteArray?

    fun removeEmojiForMessage(
        channel: String?,
        msg: String?,
        emoji: String?,
        msgContent: String?,
        fileId: String?
    ): String?

    fun syncMessageEmojiCountInfo(
        channel: String?,
        msgs: List<String>?
    ): String?

    fun getEmojiStrKey(input: String?): String?

    fun threadHasCommentsOdds(nativeHandle: kotlin.Long): kotlin.Int

    fun setThreadSortType(type: kotlin.Int): kotlin.Boolean

    fun isThreadCommentCountSynced(
        channel: String?,
        nativeHandle: kotlin.Long
    ): kotlin.Boolean

    fun discardFollowThread(
        channel: String?,
        thr: String?
    ): kotlin.Boolean

    fun isMessageEmojiCountInfoDirty(
        channel: String?,
        msg: String?
    ): kotlin.Boolean

    fun hasMoreRecentThreads(
        channel: String?,
        startThr: String?
    ): kotlin.Boolean

    fun followThread(
        channel: String?,
        thr: String?
    ): kotlin.Boolean

    fun getThreadSortType(): kotlin.Int

    /**
     * Despite its prefix, it answers with ByteArray? rather than Boolean.
     */
    fun isMessageExistInDB(
        channel: String?,
        msgId: String?
    ): kotlin.ByteArray?

    fun getServerVisibleTime(
        channel: String?,
        msg: String?
    ): kotlin.Long
}
