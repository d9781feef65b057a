/*
 * Relays fax events from the public On* entry points to every registered FaxEventListener. The
 * class is a process-wide singleton from getInstance, and nativeInit and nativeUninit create and
 * release a native handle through JNI. Each public On* method wraps a private Impl in a try/catch.
 * The Impl gets the listener array from the inherited mListenerList through logAndGetAll, calls
 * the matching lower-case method on each element that is a FaxEventListener, and writes an end log
 * line. Nothing is queued or switched to another thread here, so listeners run synchronously on
 * whatever thread called the entry point.
 */
package us.zoom.zphone.zpbx.efax

import android.util.Pair

import androidx.annotation.Keep

import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

/*
 * Event sink for fax
 */
@Keep
class IPBXFaxEventSinkUI : ISIPBaseListenerUI() {
    /**
     * Holds the lazily created single instance and the log tag shared by every begin and end line.
     */
    companion object {
        /**
         * Every begin and end log line is written under this tag through Logger2.e, so the
         * callback trace appears at error level.
         */
        private const val TAG: String = "IPBXFaxEventSinkUI"

        @Volatile
        private var instance: IPBXFaxEventSinkUI? = null

        /**
         * Double-checked locking. On the first call instance is null, so the block locks the
         * companion, finds it still null, builds one instance, stores it through also and returns
         * it. Later calls read the non-null volatile field and never take the lock.
         */
        fun getInstance(): IPBXFaxEventSinkUI {
            return instance ?: synchronized(this) {
                // The second null check matters when two threads both saw null before the lock:
                // the one that enters second finds the instance the first one stored and returns
                // it instead of building another.
                instance
                    ?: IPBXFaxEventSinkUI().also { instance = it }
            }
        }
    }

    /**
     * Only listeners that also implement this interface get fax events; other EventListener2
     * entries in the shared list are skipped by the type checks in each Impl. None of the methods
     * has a body, so an implementer must supply all of them, including both onFaxHistoryAdded
     * overloads.
     */
    interface FaxEventListener : EventListener2 {

        fun onClearAllLocalHistory()

        fun onFileTransferDownloadTimeout(faxId: String?)

        fun onDraftCountUpdated()

        fun onFileTransferUploadTimeout(faxId: String?)

        /**
         * action is an Int handed on exactly as the entry point received it; nothing in this class
         * interprets or range-checks it.
         */
        fun onNoteUpdated(action: Int, note: ByteArray?)

        fun onFileTransferProgress(faxId: String?, ratio: Int, completeSize: Int, bitPerSecond: Int)

        fun onDeleteNoteDone(noteId: String?, faxId: String?, reqId: String?, result: Int)

        fun onAddNoteDone(faxId: String?, note: ByteArray?, reqId: String?, result: Int)

        /**
         * Pair here is android.util.Pair from the import, not kotlin.Pair, so implementers read
         * first and second as fields. A null list is passed on as null.
         */
        fun onCheckNoteDone(noteCheckResult: List<Pair<String, Boolean>>?, reqId: String?, result: Int)

        fun onFollowupFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String?)

        /**
         * This overload and the one-argument onFaxHistoryAdded are fed by separate entry points,
         * so one event reaches a listener through only the overload whose entry point was called.
         */
        fun onFaxHistoryAdded(addedFax: ByteArray?, isNewlyArrived: Boolean)

        fun onDownloadItemPreview(faxPtr: ByteArray?, success: Boolean, localPath: String?)

        fun onDownloadTransmissionReport(param: ByteArray?, response: ByteArray?)

        fun onRecoverFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String?)

        fun onCoverTemplatesUpdated(settings: ByteArray?)

        fun onDeleteFaxDone(result: Boolean, softDeletedFax: ByteArray?, reqId: String?)

        fun onSyncNoteDone(faxId: String?, reqId: String?, result: Int)

        fun onUnblockFaxNumber(result: Boolean, req: String?)

        fun onSendFaxDone(result: ByteArray?)

        fun onFileTransferDownloaded(faxId: String?, result: Boolean)

        fun onSettingsUpdated(settings: Long)

        fun onQueryFaxHistoryDone(result: Boolean, reqId: String?)

        fun onFaxHistoryUpdated(updatedFax: ByteArray?)

        fun onBlockFaxNumber(result: Boolean, req: String?)

        fun onFileTransferUploaded(faxId: String?, result: Boolean)

        fun onCancelSending(result: ByteArray?)

        fun onResendFaxDone(result: Boolean, req: String?)

        fun onUpdateFaxReadStatusDone(result: Boolean, reqId: String?)

        fun onFaxHistoryAdded(addedFax: ByteArray?)

        fun onShareRelationUpdated(relation: Long)

        /**
         * The list reference given to the entry point reaches every listener unchanged, so a
         * change one listener makes to it is seen by the listeners after it.
         */
        fun onFaxHistoryDeleted(deletedFaxId: MutableList<String?>?)

        fun onUnreadCountUpdated()
    }


    /**
     * Returns whatever handle the native side creates. No check or conversion is done on this
     * side.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * The native release runs only when initialized() reports true, so an uninit while not
     * initialized makes no native call.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // After the release the field is reset to 0, so the released handle value no longer
            // sits in mNativeHandler.
            mNativeHandler = 0
        }
    }

    /**
     * external means the body comes from a JNI library; calling it before a matching native method
     * is registered throws UnsatisfiedLinkError.
     */
    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * All entry points below follow this shape. Any Throwable from the Impl, including one thrown
     * by a listener, is caught and handed to the thread's default uncaught exception handler
     * instead of propagating to the caller.
     */
    fun OnAddNoteDone(faxId: String, note: ByteArray?, reqId: String, result: Int) {
        try {
            // faxId and reqId are declared non-null. Kotlin checks such parameters of a public
            // function on entry, so a null from a Java or native caller throws before the try
            // block and is not caught here.
            this.OnAddNoteDoneImpl(faxId, note, reqId, result)
        } catch (e: Throwable) {
            // If no default handler is installed, the safe call skips it and the throwable is
            // dropped without any log line.
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Runs in three steps: a begin log, delivery to each FaxEventListener in array order, then an
     * end log. With no listeners only the two log lines appear. If a listener throws, the rest of
     * the loop and the end log are skipped.
     */
    private fun OnAddNoteDoneImpl(faxId: String, note: ByteArray?, reqId: String, result: Int) {

        // Call begin
        logAndGetAll("OnAddNoteDoneImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                // The same note array object goes to every listener without a copy, so a listener
                // that writes into it changes what later listeners read.
                listener.onAddNoteDone(faxId, note, reqId, result)
            }
        }
        // Call end
        Logger2.e(TAG, "OnAddNoteDoneImpl end")
    }


    fun OnBlockFaxNumber(result: Boolean, req: String) {
        try {
            this.OnBlockFaxNumberImpl(result, req)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * filterIsInstance builds a new list of FaxEventListener entries before the loop. Delivery is
     * the same as the is-check style used in the other Impls, just with one extra list allocation.
     */
    private fun OnBlockFaxNumberImpl(result: Boolean, req: String) {

        // Call begin
        logAndGetAll("OnBlockFaxNumberImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onBlockFaxNumber(result, req)
            }
        // Call end
        Logger2.e(TAG, "OnBlockFaxNumberImpl end")
    }


    /**
     * The result bytes are forwarded as an opaque ByteArray and may be null; decoding is left to
     * each listener.
     */
    fun OnCancelSending(result: ByteArray?) {
        try {
            this.OnCancelSendingImpl(result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnCancelSendingImpl(result: ByteArray?) {

        // Call begin
        logAndGetAll("OnCancelSendingImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onCancelSending(result)
            }
        }
        // Call end
        Logger2.e(TAG, "OnCancelSendingImpl end")
    }


    /**
     * reqId is forwarded unchanged; nothing in this class matches it against an outstanding
     * request.
     */
    fun OnCheckNoteDone(noteCheckResult: List<Pair<String, Boolean>>?, reqId: String, result: Int) {
        try {
            this.OnCheckNoteDoneImpl(noteCheckResult, reqId, result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnCheckNoteDoneImpl(noteCheckResult: List<Pair<String, Boolean>>?, reqId: String, result: Int) {

        // Call begin
        logAndGetAll("OnCheckNoteDoneImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onCheckNoteDone(noteCheckResult, reqId, result)
            }
        }
        // Call end
        Logger2.e(TAG, "OnCheckNoteDoneImpl end")
    }


    /**
     * Carries no data. Listeners get only the call itself and must fetch any state they need
     * elsewhere.
     */
    fun OnClearAllLocalHistory() {
        try {
            this.OnClearAllLocalHistoryImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnClearAllLocalHistoryImpl() {

        // Call begin
        logAndGetAll("OnClearAllLocalHistoryImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onClearAllLocalHistory()
            }
        // Call end
        Logger2.e(TAG, "OnClearAllLocalHistoryImpl end")
    }


    /**
     * settings is a nullable ByteArray passed on untouched, unlike OnSettingsUpdated, which
     * carries a Long.
     */
    fun OnCoverTemplatesUpdated(settings: ByteArray?) {
        try {
            this.OnCoverTemplatesUpdatedImpl(settings)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnCoverTemplatesUpdatedImpl(settings: ByteArray?) {

        // Call begin
        logAndGetAll("OnCoverTemplatesUpdatedImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onCoverTemplatesUpdated(settings)
            }
        }
        // Call end
        Logger2.e(TAG, "OnCoverTemplatesUpdatedImpl end")
    }


    /**
     * result and softDeletedFax are forwarded independently, so a listener may get a false result
     * together with non-null bytes, or true with null.
     */
    fun OnDeleteFaxDone(result: Boolean, softDeletedFax: ByteArray?, reqId: String) {
        try {
            this.OnDeleteFaxDoneImpl(result, softDeletedFax, reqId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnDeleteFaxDoneImpl(result: Boolean, softDeletedFax: ByteArray?, reqId: String) {

        // Call begin
        logAndGetAll("OnDeleteFaxDoneImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onDeleteFaxDone(result, softDeletedFax, reqId)
            }
        // Call end
        Logger2.e(TAG, "OnDeleteFaxDoneImpl end")
    }


    /**
     * All three string identifiers are declared non-null here but arrive at listeners typed as
     * nullable, because the interface method declares String?.
     */
    fun OnDeleteNoteDone(noteId: String, faxId: String, reqId: String, result: Int) {
        try {
            this.OnDeleteNoteDoneImpl(noteId, faxId, reqId, result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnDeleteNoteDoneImpl(noteId: String, faxId: String, reqId: String, result: Int) {

        // Call begin
        logAndGetAll("OnDeleteNoteDoneImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onDeleteNoteDone(noteId, faxId, reqId, result)
            }
        }
        // Call end
        Logger2.e(TAG, "OnDeleteNoteDoneImpl end")
    }


    /**
     * localPath is forwarded even when success is false; there is no branch on success, so
     * listeners must check it themselves.
     */
    fun OnDownloadItemPreview(faxPtr: ByteArray?, success: Boolean, localPath: String) {
        try {
            this.OnDownloadItemPreviewImpl(faxPtr, success, localPath)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnDownloadItemPreviewImpl(faxPtr: ByteArray?, success: Boolean, localPath: String) {

        // Call begin
        logAndGetAll("OnDownloadItemPreviewImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onDownloadItemPreview(faxPtr, success, localPath)
            }
        }
        // Call end
        Logger2.e(TAG, "OnDownloadItemPreviewImpl end")
    }


    /**
     * Both arrays are nullable and passed through separately; either one can be null while the
     * other is not.
     */
    fun OnDownloadTransmissionReport(param: ByteArray?, response: ByteArray?) {
        try {
            this.OnDownloadTransmissionReportImpl(param, response)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnDownloadTransmissionReportImpl(param: ByteArray?, response: ByteArray?) {

        // Call begin
        logAndGetAll("OnDownloadTransmissionReportImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onDownloadTransmissionReport(param, response)
            }
        }
        // Call end
        Logger2.e(TAG, "OnDownloadTransmissionReportImpl end")
    }


    /**
     * Like the other count notifications, this sends no value, only the fact that a change
     * happened.
     */
    fun OnDraftCountUpdated() {
        try {
            this.OnDraftCountUpdatedImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnDraftCountUpdatedImpl() {

        // Call begin
        logAndGetAll("OnDraftCountUpdatedImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onDraftCountUpdated()
            }
        // Call end
        Logger2.e(TAG, "OnDraftCountUpdatedImpl end")
    }


    /**
     * The one-argument form, which calls the one-argument listener overload; the two-argument
     * entry point below is a separate path.
     */
    fun OnFaxHistoryAdded(addedFax: ByteArray?) {
        try {
            this.OnFaxHistoryAddedImpl(addedFax)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Overloaded private Impl; Kotlin picks it by argument count, so this one reaches only
     * onFaxHistoryAdded(addedFax).
     */
    private fun OnFaxHistoryAddedImpl(addedFax: ByteArray?) {

        // Call begin
        logAndGetAll("OnFaxHistoryAddedImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onFaxHistoryAdded(addedFax)
            }
        }
        // Call end
        Logger2.e(TAG, "OnFaxHistoryAddedImpl end")
    }


    /**
     * Carries the extra isNewlyArrived flag and reaches only the two-argument listener overload.
     */
    fun OnFaxHistoryAdded(addedFax: ByteArray?, isNewlyArrived: Boolean) {
        try {
            this.OnFaxHistoryAddedImpl(addedFax, isNewlyArrived)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnFaxHistoryAddedImpl(addedFax: ByteArray?, isNewlyArrived: Boolean) {

        // Call begin
        logAndGetAll("OnFaxHistoryAddedImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onFaxHistoryAdded(addedFax, isNewlyArrived)
            }
        }
        // Call end
        Logger2.e(TAG, "OnFaxHistoryAddedImpl end")
    }


    /**
     * Both the list and its elements are nullable, so listeners must handle a null list as well as
     * null ids inside a non-null one.
     */
    fun OnFaxHistoryDeleted(deletedFaxId: MutableList<String?>?) {
        try {
            this.OnFaxHistoryDeletedImpl(deletedFaxId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnFaxHistoryDeletedImpl(deletedFaxId: MutableList<String?>?) {

        // Call begin
        logAndGetAll("OnFaxHistoryDeletedImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onFaxHistoryDeleted(deletedFaxId)
            }
        }
        // Call end
        Logger2.e(TAG, "OnFaxHistoryDeletedImpl end")
    }


    /**
     * The updated fax is a nullable ByteArray; the same array object goes to each listener in
     * turn.
     */
    fun OnFaxHistoryUpdated(updatedFax: ByteArray?) {
        try {
            this.OnFaxHistoryUpdatedImpl(updatedFax)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnFaxHistoryUpdatedImpl(updatedFax: ByteArray?) {

        // Call begin
        logAndGetAll("OnFaxHistoryUpdatedImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onFaxHistoryUpdated(updatedFax)
            }
        }
        // Call end
        Logger2.e(TAG, "OnFaxHistoryUpdatedImpl end")
    }


    /**
     * Timeout notices carry only the fax id, with no result flag, unlike OnFileTransferDownloaded.
     */
    fun OnFileTransferDownloadTimeout(faxId: String) {
        try {
            this.OnFileTransferDownloadTimeoutImpl(faxId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnFileTransferDownloadTimeoutImpl(faxId: String) {

        // Call begin
        logAndGetAll("OnFileTransferDownloadTimeoutImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onFileTransferDownloadTimeout(faxId)
            }
        // Call end
        Logger2.e(TAG, "OnFileTransferDownloadTimeoutImpl end")
    }


    /**
     * result is the only success signal for the download; the id is passed on whether it is true
     * or false.
     */
    fun OnFileTransferDownloaded(faxId: String, result: Boolean) {
        try {
            this.OnFileTransferDownloadedImpl(faxId, result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnFileTransferDownloadedImpl(faxId: String, result: Boolean) {

        // Call begin
        logAndGetAll("OnFileTransferDownloadedImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onFileTransferDownloaded(faxId, result)
            }
        // Call end
        Logger2.e(TAG, "OnFileTransferDownloadedImpl end")
    }


    /**
     * ratio, completeSize and bitPerSecond are forwarded as raw Ints with no scaling, clamping or
     * ordering check, so listeners see exactly what the caller sent.
     */
    fun OnFileTransferProgress(faxId: String, ratio: Int, completeSize: Int, bitPerSecond: Int) {
        try {
            this.OnFileTransferProgressImpl(faxId, ratio, completeSize, bitPerSecond)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnFileTransferProgressImpl(faxId: String, ratio: Int, completeSize: Int, bitPerSecond: Int) {

        // Call begin
        logAndGetAll("OnFileTransferProgressImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onFileTransferProgress(faxId, ratio, completeSize, bitPerSecond)
            }
        }
        // Call end
        Logger2.e(TAG, "OnFileTransferProgressImpl end")
    }


    /**
     * Mirrors OnFileTransferDownloadTimeout for uploads, with the same non-null faxId check on
     * entry.
     */
    fun OnFileTransferUploadTimeout(faxId: String) {
        try {
            this.OnFileTransferUploadTimeoutImpl(faxId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnFileTransferUploadTimeoutImpl(faxId: String) {

        // Call begin
        logAndGetAll("OnFileTransferUploadTimeoutImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onFileTransferUploadTimeout(faxId)
            }
        // Call end
        Logger2.e(TAG, "OnFileTransferUploadTimeoutImpl end")
    }


    /**
     * Mirrors OnFileTransferDownloaded for uploads; the false case is delivered through the same
     * listener call as the true case.
     */
    fun OnFileTransferUploaded(faxId: String, result: Boolean) {
        try {
            this.OnFileTransferUploadedImpl(faxId, result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnFileTransferUploadedImpl(faxId: String, result: Boolean) {

        // Call begin
        logAndGetAll("OnFileTransferUploadedImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onFileTransferUploaded(faxId, result)
            }
        // Call end
        Logger2.e(TAG, "OnFileTransferUploadedImpl end")
    }


    /**
     * Follow-up, recover and delete completions share the shape Boolean result, nullable fax
     * bytes, request id, and each one is forwarded without inspection.
     */
    fun OnFollowupFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String) {
        try {
            this.OnFollowupFaxDoneImpl(result, updatedFax, reqId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnFollowupFaxDoneImpl(result: Boolean, updatedFax: ByteArray?, reqId: String) {

        // Call begin
        logAndGetAll("OnFollowupFaxDoneImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onFollowupFaxDone(result, updatedFax, reqId)
            }
        }
        // Call end
        Logger2.e(TAG, "OnFollowupFaxDoneImpl end")
    }


    /**
     * Unlike the note completion callbacks, this one has no request id, so listeners cannot tie it
     * to a call of their own from these arguments.
     */
    fun OnNoteUpdated(action: Int, note: ByteArray?) {
        try {
            this.OnNoteUpdatedImpl(action, note)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnNoteUpdatedImpl(action: Int, note: ByteArray?) {

        // Call begin
        logAndGetAll("OnNoteUpdatedImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onNoteUpdated(action, note)
            }
        }
        // Call end
        Logger2.e(TAG, "OnNoteUpdatedImpl end")
    }


    /**
     * Only success and the request id are sent; the queried history itself is not part of this
     * event.
     */
    fun OnQueryFaxHistoryDone(result: Boolean, reqId: String) {
        try {
            this.OnQueryFaxHistoryDoneImpl(result, reqId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnQueryFaxHistoryDoneImpl(result: Boolean, reqId: String) {

        // Call begin
        logAndGetAll("OnQueryFaxHistoryDoneImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onQueryFaxHistoryDone(result, reqId)
            }
        // Call end
        Logger2.e(TAG, "OnQueryFaxHistoryDoneImpl end")
    }


    /**
     * Same delivery as OnFollowupFaxDone; updatedFax may be null whatever result is.
     */
    fun OnRecoverFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String) {
        try {
            this.OnRecoverFaxDoneImpl(result, updatedFax, reqId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnRecoverFaxDoneImpl(result: Boolean, updatedFax: ByteArray?, reqId: String) {

        // Call begin
        logAndGetAll("OnRecoverFaxDoneImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onRecoverFaxDone(result, updatedFax, reqId)
            }
        }
        // Call end
        Logger2.e(TAG, "OnRecoverFaxDoneImpl end")
    }


    /**
     * The request string is named req here but is forwarded exactly like reqId in the other
     * completions.
     */
    fun OnResendFaxDone(result: Boolean, req: String) {
        try {
            this.OnResendFaxDoneImpl(result, req)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnResendFaxDoneImpl(result: Boolean, req: String) {

        // Call begin
        logAndGetAll("OnResendFaxDoneImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onResendFaxDone(result, req)
            }
        }
        // Call end
        Logger2.e(TAG, "OnResendFaxDoneImpl end")
    }


    /**
     * The whole send outcome arrives as one nullable ByteArray with no separate success flag.
     */
    fun OnSendFaxDone(result: ByteArray?) {
        try {
            this.OnSendFaxDoneImpl(result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnSendFaxDoneImpl(result: ByteArray?) {

        // Call begin
        logAndGetAll("onSendFaxDoneImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onSendFaxDone(result)
            }
        // Call end
        Logger2.e(TAG, "onSendFaxDoneImpl end")
    }


    /**
     * settings is a Long passed on as a value; it is not read or stored in this class.
     */
    fun OnSettingsUpdated(settings: Long) {
        try {
            this.OnSettingsUpdatedImpl(settings)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnSettingsUpdatedImpl(settings: Long) {

        // Call begin
        logAndGetAll("OnSettingsUpdatedImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onSettingsUpdated(settings)
            }
        }
        // Call end
        Logger2.e(TAG, "OnSettingsUpdatedImpl end")
    }


    /**
     * relation is a Long forwarded unchanged, the same way as the settings value above.
     */
    fun OnShareRelationUpdated(relation: Long) {
        try {
            this.OnShareRelationUpdatedImpl(relation)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnShareRelationUpdatedImpl(relation: Long) {

        // Call begin
        logAndGetAll("OnShareRelationUpdatedImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onShareRelationUpdated(relation)
            }
        }
        // Call end
        Logger2.e(TAG, "OnShareRelationUpdatedImpl end")
    }


    /**
     * result is an Int code, not a Boolean, and is forwarded as received, as in the add, delete
     * and check note completions.
     */
    fun OnSyncNoteDone(faxId: String, reqId: String, result: Int) {
        try {
            this.OnSyncNoteDoneImpl(faxId, reqId, result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnSyncNoteDoneImpl(faxId: String, reqId: String, result: Int) {

        // Call begin
        logAndGetAll("OnSyncNoteDoneImpl begin").forEach { listener ->
            if (listener is FaxEventListener) {
                listener.onSyncNoteDone(faxId, reqId, result)
            }
        }
        // Call end
        Logger2.e(TAG, "OnSyncNoteDoneImpl end")
    }


    /**
     * The counterpart of OnBlockFaxNumber with the same Boolean plus request-string shape.
     */
    fun OnUnblockFaxNumber(result: Boolean, req: String) {
        try {
            this.OnUnblockFaxNumberImpl(result, req)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnUnblockFaxNumberImpl(result: Boolean, req: String) {

        // Call begin
        logAndGetAll("OnUnblockFaxNumberImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onUnblockFaxNumber(result, req)
            }
        // Call end
        Logger2.e(TAG, "OnUnblockFaxNumberImpl end")
    }


    /**
     * Carries no count; listeners must read the current unread number themselves after this call.
     */
    fun OnUnreadCountUpdated() {
        try {
            this.OnUnreadCountUpdatedImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnUnreadCountUpdatedImpl() {

        // Call begin
        logAndGetAll("OnUnreadCountUpdatedImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onUnreadCountUpdated()
            }
        // Call end
        Logger2.e(TAG, "OnUnreadCountUpdatedImpl end")
    }


    /**
     * Same two-value completion shape as OnQueryFaxHistoryDone.
     */
    fun OnUpdateFaxReadStatusDone(result: Boolean, reqId: String) {
        try {
            this.OnUpdateFaxReadStatusDoneImpl(result, reqId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnUpdateFaxReadStatusDoneImpl(result: Boolean, reqId: String) {

        // Call begin
        logAndGetAll("OnUpdateFaxReadStatusDoneImpl begin").filterIsInstance<FaxEventListener>()
            .forEach { listener ->
                listener.onUpdateFaxReadStatusDone(result, reqId)
            }
        // Call end
        Logger2.e(TAG, "OnUpdateFaxReadStatusDoneImpl end")
    }


    /** Logs the begin line of a callback and hands back the listeners it goes to. */
    private fun logAndGetAll(msg: String): Array<EventListener2> {
        // Writes the begin line before the listeners are fetched, so the log shows the event even
        // when the list is empty.
        Logger2.e(TAG, msg)
        // Returns the array from the inherited mListenerList; every Impl loops over exactly this
        // array and filters it by type itself.
        return mListenerList.getAll()
    }
}
