/*
 * Gives the chat UI native thread, comment and emoji-reaction data. Every override first checks
 * ZmMessageSDKMgr.isInitialized. When the SDK is not ready it returns a fixed fallback without
 * touching native code: null for byte arrays and strings, false for booleans, 0L for times, and 0
 * or -1 for ints. Otherwise it forwards its arguments unchanged, in the same order, to a private
 * external method with the same parameter list. Byte-array and string results are passed back
 * undecoded, so their format is set entirely by the native side and the callers.
 */
package us.zoom.component.sdk.messagesdk.jni.chat

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.proguard.IThreadDataProvider

class ZmThreadDataProviderNative : IThreadDataProvider {
    
    /**
     * Skipped while the SDK is released, so a sink registered earlier has to be unregistered
     * before release for native code to see it.
     */
    override fun unregisterUISink() {
        if (!ZmMessageSDKMgr.isInitialized()) return
        return unregisterUISinkImpl()
    }

    /**
     * Does nothing before initialize, so the sink must be registered after
     * ZmMessageSDKMgr.initialize for native code to receive it.
     */
    override fun registerUISink() {
        if (!ZmMessageSDKMgr.isInitialized()) return
        return registerUISinkImpl()
    }

    /**
     * The false fallback equals a native false, so a caller cannot tell an uninitialized SDK from
     * native code reporting no more threads.
     */
    override fun hasMoreHistoricThreads(
        channel: String?,
        startThr: String?
    ): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) {
            return false
        }
        return moreHistoricThreadsImpl(channel, startThr)
    }

    /**
     * Returns native code's byte array as is; null covers both an unready SDK and a null from
     * native code.
     */
    override fun getMessagePtr(
        channel: String?,
        msg: String?
    ): kotlin.ByteArray? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return getMessagePtrImpl(channel, msg)
    }

    override fun isThreadInCache(
        channel: String?,
        thr: String?
    ): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return threadInCacheImpl(channel, thr)
    }

    /**
     * channelId and threadCacheDir go to native code unchanged; the Int is not range-checked here.
     */
    override fun getThreadPreviewData(
        channelId: String?,
        threadCacheDir: kotlin.Int
    ): kotlin.ByteArray? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return getThreadPreviewDataImpl(channelId, threadCacheDir)
    }

    /**
     * Looks up by a Long stamp instead of a message id, with the same null fallback as
     * getMessagePtr.
     */
    override fun getMessagePtrByStamp(
        channel: String?,
        stamp: kotlin.Long
    ): kotlin.ByteArray? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return getMessagePtrByStampImpl(channel, stamp)
    }

    /**
     * Pairs with hasMoreHistoricComments: both take channel, thr and startComment and differ only
     * in the native method they call.
     */
    override fun hasMoreRecentComments(
        channel: String?,
        thr: String?,
        startComment: String?
    ): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return moreRecentCommentsImpl(channel, thr, startComment)
    }

    /**
     * 0L stands for both a zero time from native code and an unready SDK.
     */
    override fun getServerVisibleTimeByPtr(messagePtr: kotlin.Long): kotlin.Long {
        if (!ZmMessageSDKMgr.isInitialized()) return 0L
        return getServerVisibleTimeByPtrImpl(messagePtr)
    }

    /**
     * Takes a native handle as a Long rather than channel and thread ids, and passes it through as
     * given.
     */
    override fun threadHasComments(nativeHandle: kotlin.Long): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return threadHasCommentsImpl(nativeHandle)
    }

    /**
     * All seven paging arguments go to native code in declared order; pageSize, dir and the start
     * markers are not checked here, so any value reaches native code as given.
     */
    override fun getThreadData(
        channelId: String?,
        pageSize: kotlin.Int,
        startThread: String?,
        startThreadTime: kotlin.Long,
        startVisibleTime: kotlin.Long,
        dir: kotlin.Int,
        needLatestComments: kotlin.Boolean
    ): kotlin.ByteArray? {
        // Returning before the call means no page is requested while the SDK is released.
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return getThreadDataImpl(
            channelId,
            pageSize,
            startThread,
            startThreadTime,
            startVisibleTime,
            dir,
            needLatestComments
        )
    }

    override fun isThreadFollowed(
        channel: String?,
        thr: String?
    ): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return isThreadFollowedImpl(channel, thr)
    }

    /**
     * Falls back to -1, whereas getThreadSortType falls back to 0, so the two fallbacks differ
     * when the SDK is not ready.
     */
    override fun havePendingThreadSortType(): kotlin.Int {
        if (!ZmMessageSDKMgr.isInitialized()) return -1
        return havePendingThreadSortTypeImpl()
    }

    override fun hasMoreHistoricComments(
        channel: String?,
        thr: String?,
        startComment: String?
    ): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return moreHistoricCommentsImpl(channel, thr, startComment)
    }

    /**
     * Forwards all eight arguments in declared order to getCommentDataImpl, which has exactly this
     * parameter list; adding or reordering a parameter means changing both signatures and the
     * native function together.
     */
    override fun getCommentData(
        channelId: String?,
        pageSize: kotlin.Int,
        threadId: String?,
        threadSvr: kotlin.Long,
        startCommentId: String?,
        startSvrT: kotlin.Long,
        dir: kotlin.Int,
        noXmsQuery: kotlin.Boolean
    ): kotlin.ByteArray? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return getCommentDataImpl(
            channelId, pageSize, threadId, threadSvr,
            startCommentId, startSvrT, dir, noXmsQuery
        )
    }

    /**
     * False covers both a native false and an unready SDK.
     */
    override fun isCommentDirty(
        channel: String?,
        thr: String?,
        comment: String?
    ): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return isCommentDirtyImpl(channel, thr, comment)
    }

    /**
     * Handle-based like threadHasComments; false when not ready.
     */
    override fun needRecallDeletedThread(nativeHandle: kotlin.Long): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return needRecallDeletedThreadImpl(nativeHandle)
    }

    /**
     * Returns native code's String unchanged, or null when the SDK is not ready; thrT is passed
     * through as a Long.
     */
    override fun syncSingleThreadContext(
        channel: String?,
        thr: String?,
        thrT: kotlin.Long
    ): String? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return syncSingleThreadContextImpl(channel, thr, thrT)
    }

    /**
     * Null arguments are passed to native code as given, and the resulting String, or null when
     * not ready, comes back unchanged.
     */
    override fun addEmojiForMessage(
        channel: String?,
        msg: String?,
        emoji: String?,
        msgContent: String?,
        fileId: String?
    ): String? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return addEmojiForMessageImpl(
            channel,
            msg,
            emoji,
            msgContent,
            fileId
        )
    }

    /**
     * Same (channel, thr) shape and false fallback as isThreadFollowed and isThreadInCache.
     */
    override fun isThreadDirty(
        channel: String?,
        thr: String?
    ): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return isThreadDirtyImpl(channel, thr)
    }

    /**
     * msgs is a nullable List of Long handed to native code as a Java list object, whereas
     * syncMessageEmojiCountInfo takes a List of String.
     */
    override fun syncThreadCommentCount(
        channel: String?,
        msgs: List<kotlin.Long>?
    ): String? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return syncThreadCommentCountImpl(channel, msgs)
    }

    /**
     * The argument order is msg, emoji, channel, unlike the channel-first order of the other
     * lookups, and it is kept when forwarding.
     */
    override fun isMessageEmojiDetailInfoDirty(
        msg: String?,
        emoji: String?,
        channel: String?
    ): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return isMessageEmojiDetailInfoDirtyImpl(msg, emoji, channel)
    }

    override fun isThreadCommentInfoAccurate(nativeHandle: kotlin.Long): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return isThreadCommentInfoAccurateImpl(nativeHandle)
    }

    /**
     * localOnly comes first here and in getMessageEmojiDetailInfo, ahead of channel.
     */
    override fun getMessageEmojiCountInfo(
        localOnly: kotlin.Boolean,
        channel: String?,
        msg: String?
    ): kotlin.ByteArray? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return getMessageEmojiCountInfoImpl(localOnly, channel, msg)
    }

    /**
     * Five arguments in the order localOnly, channel, msg, emoji, fileId; the byte array comes
     * back unchanged, or null.
     */
    override fun getMessageEmojiDetailInfo(
        localOnly: kotlin.Boolean,
        channel: String?,
        msg: String?,
        emoji: String?,
        fileId: String?
    ): kotlin.ByteArray? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return getMessageEmojiDetailInfoImpl(
            localOnly, channel,
            msg, emoji, fileId
        )
    }

    /**
     * Counterpart of addEmojiForMessage: the same five arguments in the same order, forwarded to
     * removeEmojiForMessageImpl.
     */
    override fun removeEmojiForMessage(
        channel: String?,
        msg: String?,
        emoji: String?,
        msgContent: String?,
        fileId: String?
    ): String? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return removeEmojiForMessageImpl(channel, msg, emoji, msgContent, fileId)
    }

    /**
     * msgs is a List of String passed as given; an empty or null list gets no special handling in
     * Kotlin.
     */
    override fun syncMessageEmojiCountInfo(
        channel: String?,
        msgs: List<String>?
    ): String? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return syncMessageEmojiCountInfoImpl(channel, msgs)
    }

    /**
     * Turns one string into another in native code; null when the SDK is not ready.
     */
    override fun getEmojiStrKey(input: String?): String? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return getEmojiStrKeyImpl(input)
    }

    /**
     * Returns an Int for a handle, with 0 as the not-ready fallback, while threadHasComments
     * answers the same handle with a Boolean.
     */
    override fun threadHasCommentsOdds(nativeHandle: kotlin.Long): kotlin.Int {
        if (!ZmMessageSDKMgr.isInitialized()) return 0
        return threadHasCommentsOddsImpl(nativeHandle)
    }

    /**
     * The type is sent only when initialized; a call before initialize returns false, and the type
     * is not kept anywhere on the Kotlin side.
     */
    override fun setThreadSortType(type: kotlin.Int): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return setThreadSortTypeImpl(type)
    }

    /**
     * Takes a channel plus a native handle, unlike the handle-only checks such as
     * threadHasComments.
     */
    override fun isThreadCommentCountSynced(
        channel: String?,
        nativeHandle: kotlin.Long
    ): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return isThreadCommentCountSyncedImpl(channel, nativeHandle)
    }

    /**
     * Every external below must keep its name and parameter types, since the JNI binding to the
     * native library resolves by them.
     */
    private external fun moreHistoricCommentsImpl(
        channel: String?,
        thr: String?,
        startComment: String?
    ): kotlin.Boolean

    private external fun addEmojiForMessageImpl(
        channel: String?,
        msg: String?,
        emoji: String?,
        msgContent: String?,
        fileId: String?
    ): String?

    override fun discardFollowThread(
        channel: String?,
        thr: String?
    ): kotlin.Boolean {
        // Same (channel, thr) shape and false fallback as followThread, so false alone cannot tell
        // an unready SDK from a native false.
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return discardFollowThreadImpl(channel, thr)
    }

    override fun isMessageEmojiCountInfoDirty(
        channel: String?,
        msg: String?
    ): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return isMessageEmojiCountInfoDirtyImpl(channel, msg)
    }

    /**
     * Mirrors hasMoreHistoricThreads with the same two arguments, calling moreRecentThreadsImpl
     * instead.
     */
    override fun hasMoreRecentThreads(
        channel: String?,
        startThr: String?
    ): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return moreRecentThreadsImpl(channel, startThr)
    }

    override fun followThread(
        channel: String?,
        thr: String?
    ): kotlin.Boolean {
        if (!ZmMessageSDKMgr.isInitialized()) return false
        return followThreadImpl(channel, thr)
    }

    /**
     * 0 is the not-ready fallback here.
     */
    override fun getThreadSortType(): kotlin.Int {
        if (!ZmMessageSDKMgr.isInitialized()) return 0
        return getThreadSortTypeImpl()
    }

    /**
     * Returns native code's nullable byte array, not a Boolean; null also comes back when the SDK
     * is not ready, so a null check alone cannot tell why.
     */
    override fun isMessageExistInDB(
        channel: String?,
        msgId: String?
    ): kotlin.ByteArray? {
        if (!ZmMessageSDKMgr.isInitialized()) return null
        return isMessageExistInDBImpl(channel, msgId)
    }

    private external fun threadInCacheImpl(channel: String?, thr: String?): kotlin.Boolean

    private external fun setThreadSortTypeImpl(type: kotlin.Int): kotlin.Boolean

    /**
     * Id-based counterpart of getServerVisibleTimeByPtr: it takes channel and msg instead of a
     * Long, with the same 0L fallback.
     */
    override fun getServerVisibleTime(
        channel: String?,
        msg: String?
    ): kotlin.Long {
        if (!ZmMessageSDKMgr.isInitialized()) return 0L
        return getServerVisibleTimeImpl(channel, msg)
    }

    private external fun isMessageEmojiCountInfoDirtyImpl(
        channel: String?,
        msg: String?
    ): kotlin.Boolean

    private external fun getEmojiStrKeyImpl(input: String?): String?

    private external fun getCommentDataImpl(
        channelId: String?,
        pageSize: kotlin.Int,
        threadId: String?,
        threadSvr: kotlin.Long,
        startCommentId: String?,
        startSvrT: kotlin.Long,
        dir: kotlin.Int,
        noXmsQuery: kotlin.Boolean
    ): kotlin.ByteArray?

    private external fun threadHasCommentsImpl(nativeHandle: kotlin.Long): kotlin.Boolean

    private external fun isMessageEmojiDetailInfoDirtyImpl(
        msg: String?,
        emoji: String?,
        channel: String?
    ): kotlin.Boolean

    private external fun isCommentDirtyImpl(
        channel: String?,
        thr: String?,
        comment: String?
    ): kotlin.Boolean

    private external fun getThreadPreviewDataImpl(
        channelId: String?,
        threadCacheDir: kotlin.Int
    ): kotlin.ByteArray?

    private external fun syncThreadCommentCountImpl(
        channel: String?,
        msgs: List<kotlin.Long>?
    ): String?

    private external fun needRecallDeletedThreadImpl(nativeHandle: kotlin.Long): kotlin.Boolean

    private external fun getMessagePtrImpl(channel: String?, msg: String?): kotlin.ByteArray?

    private external fun discardFollowThreadImpl(
        channel: String?,
        thr: String?
    ): kotlin.Boolean

    private external fun getThreadSortTypeImpl(): kotlin.Int

    private external fun isThreadFollowedImpl(channel: String?, thr: String?): kotlin.Boolean

    private external fun getMessagePtrByStampImpl(
        channel: String?,
        stamp: kotlin.Long
    ): kotlin.ByteArray?

    private external fun getServerVisibleTimeByPtrImpl(
        messagePtr: kotlin.Long
    ): kotlin.Long

    private external fun registerUISinkImpl()

    private external fun syncSingleThreadContextImpl(
        channel: String?,
        thr: String?,
        thrT: kotlin.Long
    ): String?

    private external fun getThreadDataImpl(
        channelId: String?,
        pageSize: kotlin.Int,
        startThread: String?,
        startThreadTime: kotlin.Long,
        startVisibleTime: kotlin.Long,
        dir: kotlin.Int,
        needLatestComments: kotlin.Boolean
    ): kotlin.ByteArray?

    private external fun getMessageEmojiCountInfoImpl(
        localOnly: kotlin.Boolean,
        channel: String?,
        msg: String?
    ): kotlin.ByteArray?

    private external fun unregisterUISinkImpl()

    private external fun removeEmojiForMessageImpl(
        channel: String?,
        msg: String?,
        emoji: String?,
        msgContent: String?,
        fileId: String?
    ): String?

    private external fun isThreadDirtyImpl(
        channel: String?,
        thr: String?
    ): kotlin.Boolean

    private external fun syncMessageEmojiCountInfoImpl(
        channel: String?,
        msgs: List<String>?
    ): String?

    private external fun isThreadCommentCountSyncedImpl(
        channel: String?,
        nativeHandle: kotlin.Long
    ): kotlin.Boolean

    private external fun havePendingThreadSortTypeImpl(): kotlin.Int

    private external fun getMessageEmojiDetailInfoImpl(
        localOnly: kotlin.Boolean,
        channel: String?,
        msg: String?,
        emoji: String?,
        fileId: String?
    ): kotlin.ByteArray?

    private external fun getServerVisibleTimeImpl(
        channel: String?,
        msg: String?
    ): kotlin.Long

    private external fun threadHasCommentsOddsImpl(nativeHandle: kotlin.Long): kotlin.Int

    private external fun moreHistoricThreadsImpl(
        channel: String?,
        startThr: String?
    ): kotlin.Boolean

    private external fun moreRecentThreadsImpl(
        channel: String?,
        startThr: String?
    ): kotlin.Boolean

    private external fun moreRecentCommentsImpl(
        channel: String?,
        thr: String?,
        startComment: String?
    ): kotlin.Boolean

    private external fun isThreadCommentInfoAccurateImpl(nativeHandle: kotlin.Long): kotlin.Boolean

    private external fun isMessageExistInDBImpl(
        channel: String?,
        msgId: String?
    ): kotlin.ByteArray?

    private external fun followThreadImpl(channel: String?, thr: String?): kotlin.Boolean

}
