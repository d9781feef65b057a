/*
 * Receives media-file download results and play-audio-URL results from native code through a
 * process-wide singleton, and passes each event to every registered listener. Native code calls
 * the four public On* methods. Each one wraps its private *Impl twin in a try/catch. The Impl logs
 * the event, takes the listeners from the inherited mListenerList, casts each one to
 * CmmMediaFileServiceSinkListener and calls the matching lowercase callback. nativeInit creates
 * the native side and nativeUninit releases it through the handle kept in the inherited
 * mNativeHandler field.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

class CmmMediaFileServiceSinkUI private constructor() : ISIPBaseListenerUI() {

    companion object {

        private const val TAG = "CmmMediaFileServiceSinkUI"

        @Volatile
        private var INSTANCE: CmmMediaFileServiceSinkUI? = null

        /**
         * The getter uses double-checked locking. The first read skips the lock once the singleton
         * exists. The second read, inside synchronized on the companion, stops two threads that
         * both saw null from each creating an instance.
         */
        @JvmStatic
        val instance: CmmMediaFileServiceSinkUI
            get() =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: CmmMediaFileServiceSinkUI().also {
                        INSTANCE = it
                    }
                }
    }

    /**
     * Releases the native side only when initialized() reports it live, then stores 0 in
     * mNativeHandler so the field never keeps a released handle.
     */
    override fun nativeUninit() {
        if (!initialized()) {
            return
        }

        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0L
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    interface CmmMediaFileServiceSinkListener : EventListener2 {
        fun onMediaFileDownloadFinished(
            reqId: String?, id: String?, result: Int,
            errorCode: Int
        ) {
        }

        fun onMediaFileDownloadProgress(
            reqId: String?, id: String?,
            percent: Int
        ) {
        }

        fun onMediaAttachmentFileDownloadFinished(
            requestId: String?, result: Int,
            errorCode: Int, mediaFileItemHandle: Long
        ) {
        }

        fun onRequestDoneForPlayAudioURL(
            ownerId: String?,
            redirectPlayUri: String?, result: Int, reqId: String?
        ) {
        }
    }


    private fun OnMediaFileDownloadFinishedImpl(
        reqId: String?, id: String?, result: Int,
        errorCode: Int
    ) {
        Logger2.info(
            TAG,
            "OnMediaFileDownloadFinished - reqId: $reqId, id: $id, result: $result, errorCode: $errorCode"
        )
        // Every listener is cast to CmmMediaFileServiceSinkListener, and one of another type
        // throws ClassCastException. Any throw, including one from a callback, ends the loop, so
        // later listeners miss this event and the error goes to the public wrapper's catch.
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            val mediaListener = listener as CmmMediaFileServiceSinkListener
            mediaListener.onMediaFileDownloadFinished(reqId, id, result, errorCode)
        }
    }

    private fun OnMediaFileDownloadProgressImpl(
        reqId: String?, id: String?, percent: Int
    ) {
        // Progress is logged at debug level, while the other three events in this class are logged
        // at info.
        Logger2.debug(TAG, "OnMediaFileDownloadProgress - reqId: $reqId, id: $id, percent: $percent%")
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            val mediaListener = listener as CmmMediaFileServiceSinkListener
            mediaListener.onMediaFileDownloadProgress(reqId, id, percent)
        }
    }

    private fun OnMediaAttachmentFileDownloadFinishedImpl(
        requestId: String?, result: Int,
        errorCode: Int, mediaFileItemHandle: Long
    ) {
        Logger2.info(
            TAG,
            "OnMediaAttachmentFileDownloadFinished - requestId: $requestId, result: $result, " +
                    "errorCode: $errorCode, handle: $mediaFileItemHandle"
        )
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as CmmMediaFileServiceSinkListener)
                .onMediaAttachmentFileDownloadFinished(
                    requestId,
                    result,
                    errorCode,
                    mediaFileItemHandle
                )
        }
    }

    private fun OnRequestDoneForPlayAudioURLImpl(
        ownerId: String?,
        redirectPlayUri: String?, result: Int, reqId: String?
    ) {
        Logger2.info(
            TAG,
            "OnRequestDoneForPlayAudioURL - ownerId: $ownerId, uri: $redirectPlayUri, result: $result, reqId: $reqId"
        )
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as CmmMediaFileServiceSinkListener)
                .onRequestDoneForPlayAudioURL(ownerId, redirectPlayUri, result, reqId)
        }
    }

    // Called from native code; failures go to the default uncaught exception handler.
    fun OnMediaFileDownloadFinished(
        reqId: String?, id: String?, result: Int,
        errorCode: Int
    ) {
        try {
            OnMediaFileDownloadFinishedImpl(reqId, id, result, errorCode)
        } catch (t: Throwable) {
            // The throwable is handed to the default handler on the current thread and is not
            // rethrown, so control returns normally to the native caller. When no default handler
            // is set, the safe call does nothing and the error is dropped.
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnMediaFileDownloadProgress(reqId: String?, id: String?, percent: Int) {
        try {
            OnMediaFileDownloadProgressImpl(reqId, id, percent)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnMediaAttachmentFileDownloadFinished(
        requestId: String?, result: Int,
        errorCode: Int, mediaFileItemHandle: Long
    ) {
        try {
            OnMediaAttachmentFileDownloadFinishedImpl(
                requestId,
                result,
                errorCode,
                mediaFileItemHandle
            )
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnRequestDoneForPlayAudioURL(
        ownerId: String?,
        redirectPlayUri: String?, result: Int, reqId: String?
    ) {
        try {
            OnRequestDoneForPlayAudioURLImpl(ownerId, redirectPlayUri, result, reqId)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }


    /**
     * Open class whose overrides are all empty, so a subclass overrides only the callbacks it
     * needs.
     */
    open class CmmMediaFileServiceSinkListenerAdapter : CmmMediaFileServiceSinkListener {
        override fun onMediaAttachmentFileDownloadFinished(
            requestId: String?, result: Int,
            errorCode: Int, mediaFileItemHandle: Long
        ) {
        }

        override fun onMediaFileDownloadProgress(reqId: String?, id: String?, percent: Int) {}

        override fun onMediaFileDownloadFinished(reqId: String?, id: String?, result: Int, errorCode: Int) {}

        override fun onRequestDoneForPlayAudioURL(
            ownerId: String?,
            redirectPlayUri: String?, result: Int, reqId: String?
        ) {
        }
    }
}
