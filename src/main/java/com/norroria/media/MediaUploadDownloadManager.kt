/*
 * Runs media uploads and downloads for chat messages by creating one MediaOperation per message id
 * and keeping it in a lazily created map keyed by mid. Start requests are posted with a delay to
 * main-looper handlers, and the operation is registered in the map when that delayed work runs.
 * Each operation reports its stages through one shared completion listener. Most listener
 * callbacks write the new media state to the database only while the mid is still in the map and
 * the message still exists, and progress is also forwarded to the UI. Completion or download
 * cancellation removes the mid and hands off to FlyMessenger.
 */
package com.norroria.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.norroria.FlyExtensions
import com.norroria.api.ChatEventsManager
import com.norroria.api.ChatManager
import com.norroria.api.FlyMessenger
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import java.io.File

object MediaUploadDownloadManager {

    private val TAG = "MediaUploadDownloadManager"

    /**
     * Holds only the runnable from the latest startUploadMedia call made while the map was empty;
     * runnables posted in its else branch are never stored, so cancelMediaOperation cannot remove
     * them.
     */
    var uploadMediaRunnable: Runnable? = null
    var downloadMediaRunnable: Runnable? = null
    /**
     * Paired with uploadMediaRunnable so cancelMediaOperation removes the stored runnable only
     * when it was scheduled for the same mid.
     */
    private var uploadMediaMid: String? = null
    private var downloadMediaMid: String? = null
    /**
     * Nullable and created on first use by getMediaOperationsMap; the listener reads it with !!
     * inside try blocks, so a null map there throws and only gets logged.
     */
    private var mediaOperationsMap: HashMap<String, MediaOperation>? = null
    /**
     * Both handlers use the main looper, so delayed starts, MediaOperation construction and map
     * registration run on the main thread; removeCallbacks only affects runnables posted to the
     * same handler instance.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    val downloadHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Shared by every MediaOperation; the map check in most callbacks means updates for a mid that
     * was removed, or never registered, are dropped.
     */
    private val mediaCompletionListener = object : MediaCompletionListener {
        override fun onMediaOperationCompleted(
            message: Message,
            messageDetail: MessageDetail,
            status: Int
        ) {
            LogMessage.d(" #FileUploadTask ", "onMediaOperationCompleted interface called")
            CallLogger.speedTestLog(" #FileDownloadTask ", "onMediaOperationCompleted interface called")
            // Removing the mid before the hand-off makes any later callback for this message fail
            // its map check and skip its database write.
            getMediaOperationsMap().remove(message.mid)

            FlyMessenger.handleMediaOperationCompletion(message,messageDetail,status)
        }

        override fun copyMediaFileCompleted(message: Message) {
            try {
                // Same guard as most callbacks below: the operation must still be tracked and the
                // row must still exist, so a deleted message is not written back.
                if (mediaOperationsMap!!.containsKey(message.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) {
                    FlyDatabaseManager.MESSAGE.updateMessage(message)
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }

        override fun onMediaCompressed(
            message: Message,
            compressedPath: String,
            originalPath: String
        ) {
            try {
                if (mediaOperationsMap!!.containsKey(message.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) {
                    // The local path and progress total change only if the original file was
                    // actually deleted; if deletion fails, the message keeps its original path and
                    // the stored total is left as it was.
                    if (File(originalPath).delete()) {
                        message.msgBody.media.localPath = compressedPath
                        // Sets the stored total-progress value to 30 or 50. With encryption on,
                        // onMediaEncrypted later adds 30 and the value becomes 60. Without
                        // encryption it stays at 50.
                        val uploadProcessTotalProgressValue =
                            if (Prefs.getBoolean("media_encryption")) 30 else 50
                        message.msgBody.media.uploadProcessTotalProgressValue = uploadProcessTotalProgressValue
                        FlyDatabaseManager.MESSAGE.updateMessage(message)
                    }
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                LogMessage.d(" #FileUploadTask ", "onMediaCompressed save Exception : $e")
            }
        }

        override fun onMediaUploadProgressChanged(message: Message, progressPercentage: Int) {
            try {
                // Returns early without touching the database or UI when the mid is not tracked.
                if (!mediaOperationsMap!!.containsKey(message.mid)) {
                    return
                }
                if (FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) {
                    val media = message.msgBody.media
                    media.progressStatus = progressPercentage.toLong()
                    // Uses the same upload status value, 1, as onMediaBeginUpload. Only the
                    // media-detail row is updated here, not the whole message.
                    media.mediaUploadStatus = 1
                    FlyDatabaseManager.MESSAGE_DETAIL.updateMediaDetails(media)
                    // The listener is read into a local, so the posted lambda uses the value
                    // checked for null even if the global field changes before the UI thread runs
                    // it.
                    val messageEventListener = ChatEventsManager.messageEventListener
                    if (messageEventListener != null) {
                        FlyExtensions.runOnUiThread {
                            messageEventListener.onMediaUploadProgressChanged(
                                message,
                                progressPercentage
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }

        override fun onMediaUploadEncryptState(message: Message?, encryptedState: String?) {
            try {
                // A null message throws at message!!, and the catch below logs it.
                if (mediaOperationsMap!!.containsKey(message!!.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(
                        message.mid
                    )
                ) {
                    message.msgBody.media.fileuploadEncryptState = encryptedState
                    FlyDatabaseManager.MESSAGE.updateMessage(message)
                    LogMessage.d(" #FileUploadTask ", "Encrypted Stated updated to DB...")
                    CallLogger.speedTestLog(" #FileUploadTask ", "Encrypted Stated updated to DB...")
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                LogMessage.e(" #FileUploadTask ", "Exception Encrypted Stated updated to DB...$e")
            }
        }

        override fun onMediaBeginUpload(message: Message) {
            try {
                if (mediaOperationsMap!!.containsKey(message.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) {
                    val iqMessage: MessageDetail = message.msgBody
                    val media = iqMessage.media
                    media.mediaUploadStatus = 1
                    FlyDatabaseManager.MESSAGE_DETAIL.updateMediaDetails(media)
                    iqMessage.media = media
                    FlyMessenger.updateAndNotifyMediaStatus(message, iqMessage)
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }

        override fun onTotalProgressValueUpdate(message: Message?, totalProgressValue: Int) {
            try {
                LogMessage.d(" #FileUploadTask ", "Total Upload progress value...$totalProgressValue")
                if (mediaOperationsMap!!.containsKey(message!!.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) {
                    message.msgBody.media.uploadProcessTotalProgressValue = totalProgressValue
                    FlyDatabaseManager.MESSAGE.updateMessage(message)
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }

        // No map check and no try here, so a null message throws to the caller.
        override fun onMediaMessageAvailableOrNot(message: Message?): Boolean =
            FlyDatabaseManager.MESSAGE.isMessageExist(message!!.mid)

        // Returns 0 when the message is no longer stored, so the caller sees no recorded total. A
        // null message throws from message!!, because this method has no try block.
        override fun onMediaGetUploadTotalProgressValue(message: Message?): Int {
            val messageExists = FlyDatabaseManager.MESSAGE.getMessage(message!!.mid)
            return if (messageExists != null) {
                messageExists.msgBody.media.uploadProcessTotalProgressValue
            } else 0
        }

        override fun onMediaUploadDataTransfered(message: Message, dataTransferred: Long,uploadedPart: Int) {
            try {
                LogMessage.d(" #FileUploadTask ", "MediaUploadDownloadManager interface called")
                // Persists the byte count and part count that the upload has reported so far.
                if (mediaOperationsMap!!.containsKey(message.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) {
                    message.msgBody.media.uploadedDataTransferred = dataTransferred
                    message.msgBody.media.uploadedFilePart = uploadedPart
                    FlyDatabaseManager.MESSAGE.updateMessage(message)

                    CallLogger.speedTestLog(" #FileUploadTask ", "DB Updated Data--------$dataTransferred  uploaded part count  $uploadedPart")
                    LogMessage.d(" #FileUploadTask ", "DB Updated Data--------$dataTransferred  uploaded part count  $uploadedPart")
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }

        override fun onMediaFileUploadingToken(
            message: Message?,
            fileToken: String?,
            uploadRequestResponse: String?
        ) {
            try {
                // Saves the token as the media fileUrl and keeps the raw upload-request response
                // alongside it.
                if (mediaOperationsMap!!.containsKey(message!!.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) {
                    message.msgBody.media.fileUrl = fileToken
                    message.msgBody.media.uploadRequestResponse = uploadRequestResponse
                    FlyDatabaseManager.MESSAGE.updateMessage(message)
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }

        override fun onMediaEncrypted(message: Message?, encryptedPath: String?) {
            try {
                if (mediaOperationsMap!!.containsKey(message!!.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) {
                    message.msgBody.media.uploadFileEncryptedPath = encryptedPath
                    // Worked values: a stored total of 30 becomes 60. A total of 0, or of 50 or
                    // more, becomes 50, because only the range 1 to 49 gets 30 added.
                    val uploadProcessTotalProgressValue =
                        if (message.msgBody.media.uploadProcessTotalProgressValue in 1..49) {
                            message.msgBody.media.uploadProcessTotalProgressValue + 30
                        } else 50
                    message.msgBody.media.uploadProcessTotalProgressValue = uploadProcessTotalProgressValue
                    FlyDatabaseManager.MESSAGE.updateMessage(message)
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }

        override fun onMediaFileEncryptedKey(message: Message, encryptKey: String) {
            try {
                LogMessage.d(" #FileUploadTask ", "MediaUploadDownloadManager interface called")
                // The encryption key is written to the message row together with the other media
                // fields carried by this message object.
                if (mediaOperationsMap!!.containsKey(message.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) {
                    message.msgBody.media.fileKey = encryptKey
                    FlyDatabaseManager.MESSAGE.updateMessage(message)
                    LogMessage.d(" #FileUploadTask ", "DB Updated Data--------Encrypt File Key..")
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }

        override fun onMediaBeginDownload(message: Message) {
            try {
                if (mediaOperationsMap!!.containsKey(message.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) {
                    val iqMessage: MessageDetail = message.msgBody
                    val media = iqMessage.media
                    // Download status 3 is the same value onMediaDownloadProgressChanged writes,
                    // so both paths leave the row in the same download state.
                    media.mediaDownloadStatus = 3
                    FlyDatabaseManager.MESSAGE_DETAIL.updateMediaDetails(media)
                    iqMessage.media = media
                    FlyMessenger.updateAndNotifyMediaStatus(message, iqMessage)
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }

        override fun onMediaDownloadProgressChanged(
            message: Message,
            dataTransferred: Long,
            fileSize: Long
        ) {
            try {
                // Both log calls read the map with !!, so a null map throws here and is handled by
                // the outer catch, which logs only the transferred byte count.
                LogMessage.d(
                    " #FileDownloadTask ",
                    "Download Progress Update initiate...$dataTransferred---task available ${mediaOperationsMap!!.containsKey(
                        message.mid
                    )}"
                )
                CallLogger.speedTestLog(
                    " #FileDownloadTask ",
                    "Download Progress Update initiate...$dataTransferred---task available ${
                        mediaOperationsMap!!.containsKey(
                            message.mid
                        )
                    }"
                )
                if (mediaOperationsMap!!.containsKey(message.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(
                        message.mid
                    )
                ) {
                    try {
                        // Repeats the map check inside the inner try; the map can be changed by a
                        // cancellation or completion callback.
                        if (mediaOperationsMap!!.containsKey(message.mid)) {
                            // The multiplication is done in Long before the division to keep
                            // integer precision: 512000 of 2048000 bytes gives 25. A fileSize of 0
                            // throws ArithmeticException, which the inner catch logs, so nothing
                            // is written.
                            val percentage = ((dataTransferred * 100) / fileSize).toInt()

                            LogMessage.d(" #FileDownloadTask ", "Percentage $percentage  fileSize $fileSize")
                            CallLogger.speedTestLog(
                                " #FileDownloadTask ",
                                "Percentage $percentage  fileSize $fileSize"
                            )
                            val media = message.msgBody.media
                            media.progressStatus = percentage.toLong()
                            media.mediaDownloadStatus = 3
                            FlyDatabaseManager.MESSAGE_DETAIL.updateMediaDetails(media)
                            //run on ui thread
                            val messageEventListener = ChatEventsManager.messageEventListener
                            if (messageEventListener != null) {
                                FlyExtensions.runOnUiThread {
                                    messageEventListener.onMediaDownloadProgressChanged(
                                        message,
                                        percentage,
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        LogMessage.e(TAG, e)
                    }
                }
            } catch (e: Exception) {
                // Unlike the other catches, this one logs a fixed message with the byte count, not
                // the exception.
                LogMessage.e(" #FileDownloadTask ", "Chunk Updated to DB Error...$dataTransferred")
            }
        }

        override fun onMediaDownloadUrlResponse(message: Message?, downloadUrlResponse: String?) {
            try {
                if (mediaOperationsMap!!.containsKey(message!!.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(
                        message.mid
                    )
                ) {
                    message.msgBody.media.downloadUrlRequestResponse = downloadUrlResponse
                    FlyDatabaseManager.MESSAGE.updateMessage(message)
                    LogMessage.d(" #FileDownloadTask ", "download url updated to DB...")
                    CallLogger.speedTestLog(" #FileDownloadTask ", "download url updated to DB...")
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                LogMessage.e(" #FileDownloadTask ", "download url updated to DB Exception..$e")
            }
        }

        override fun onMediaS3UploadRequestResponse(
            message: Message?,
            s3UploadedRequestResponse: String?
        ) {
            try {
                if (mediaOperationsMap!!.containsKey(message!!.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(
                        message.mid
                    )
                ) {
                    message.msgBody.media.awsUploadedFileRequestResponse = s3UploadedRequestResponse
                    FlyDatabaseManager.MESSAGE.updateMessage(message)
                    LogMessage.d(" #FileDownloadTask ", "S3 Uploaded Response updated to DB....")
                    CallLogger.speedTestLog(
                        " #FileDownloadTask ",
                        "S3 Uploaded Response updated to DB...."
                    )
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                LogMessage.e(
                    " #FileDownloadTask ",
                    "S3 Uploaded Response updated to DB Exception..$e"
                )
            }
        }

        override fun onMediaDownloadDataTransfered(message: Message, dataTransferred: Long) {
            try {
                LogMessage.d(" #FileDownloadTask ", "Media Downloaded Data transfered to DB")
                CallLogger.speedTestLog(" #FileDownloadTask ", "Media Downloaded Data transfered to DB")
                // Stores the running downloaded byte count on the message row.
                if (mediaOperationsMap!!.containsKey(message.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(message.mid)) {
                    message.msgBody.media.downloadedDataTransferred = dataTransferred
                    FlyDatabaseManager.MESSAGE.updateMessage(message)
                    LogMessage.d(" #FileDownloadTask ", "DB Updated Data--------$dataTransferred")
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }

        override fun onMediaDownloadDecryptState(message: Message?, decryptedState: String?) {
            try {
                if (mediaOperationsMap!!.containsKey(message!!.mid) && FlyDatabaseManager.MESSAGE.isMessageExist(
                        message.mid
                    )
                ) {
                    // Persists the decrypt state string as reported by the operation.
                    message.msgBody.media.filedownloadDecryptState = decryptedState
                    FlyDatabaseManager.MESSAGE.updateMessage(message)
                    LogMessage.d(" #FileDownloadTask ", "Decrypted Stated updated to DB...")
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                LogMessage.e(" #FileDownloadTask ", "Exception Decrypted Stated updated to DB...$e")
            }
        }

        override fun onMediaDownloadCancel(
            message: Message,
            messageDetail: MessageDetail,
            status: Int
        ) {
            LogMessage.d(" #FileDownloadTask ", "onMediaDownloadCancel interface called")
            CallLogger.speedTestLog(" #FileDownloadTask ", "onMediaDownloadCancel interface called")
            // Cancellation is treated like completion: the mid is removed first, then FlyMessenger
            // handles it with the given status.
            getMediaOperationsMap().remove(message.mid)
            FlyMessenger.handleMediaOperationCompletion(message,messageDetail,status)
        }
    }

    /**
     * The DAO session is attached before the message is handed to MediaOperation. The upload
     * method is chosen by matching messageType case-insensitively against image, video and audio,
     * and any other type goes to uploadFile. Only the image and video paths receive isMsgResend,
     * and startUploadMedia passes its isCompressNeed value into this parameter.
     */
    internal fun uploadMedia(context: Context, iqMessage: Message, isMsgResend: Boolean) {
        LogMessage.d(TAG, "#chat#group#media uploadMedia mid: ${iqMessage.mid}")
        iqMessage.daoSession = ChatManager.getDaoSession()
        val message = iqMessage.msgBody
        val observer = MediaOperation(context, iqMessage, mediaCompletionListener)
        if ("image".equals(message.messageType, ignoreCase = true)) {
            observer.uploadImage(message, isMsgResend)
        } else if ("video".equals(message.messageType, ignoreCase = true)) {
            observer.uploadVideo(iqMessage, message, isMsgResend)
        } else if ("audio".equals(message.messageType, ignoreCase = true)) {
            observer.uploadAudio(message)
        } else {
            observer.uploadFile(message)
        }
        // The operation is registered only after its upload method has been called. A callback
        // that arrives before this put finds no entry, and the guarded listener methods ignore it.
        getMediaOperationsMap()[iqMessage.mid] = observer
    }

    /**
     * Creates the map on first call and returns the non-null map from then on; every posted start
     * runs on the main looper.
     */
    fun getMediaOperationsMap(): MutableMap<String, MediaOperation> {
        if (mediaOperationsMap == null) {
            LogMessage.e(TAG, "init HashMap")
            mediaOperationsMap = HashMap<String, MediaOperation>()
        }
        return mediaOperationsMap!!
    }

    /**
     * Derives the status given to FlyMessenger. It starts at 5. It becomes 0 only for a stored
     * message sent by this user whose upload status is not 2. For example, a sender message with
     * upload status 1 gives 0, one with status 2 gives 5, and a received message gives 5.
     */
    internal fun cancelUploadDownloadProgress(mid: String) {
        LogMessage.d(TAG, "#chat#group#media cancelUploadDownloadProgress mid: $mid")
        try {
            val storedMessage = FlyDatabaseManager.MESSAGE.getMessage(mid)
            var status = 5
            if (storedMessage != null && storedMessage.isSender) {
                // The !! means a sender message without a detail row throws. The catch logs it,
                // and no completion is reported.
                val messageDetail = FlyDatabaseManager.MESSAGE_DETAIL.getMessageDetail(
                    storedMessage.mid
                )!!
                if (messageDetail.media.mediaUploadStatus != 2) {
                    status = 0
                }
            }

            // The message and detail are loaded again with !!, so a mid with no stored message
            // throws here and no completion is reported.
            val message = FlyDatabaseManager.MESSAGE.getMessage(mid)!!
            val messageDetail = FlyDatabaseManager.MESSAGE_DETAIL.getMessageDetail(mid)!!
            FlyMessenger.handleMediaOperationCompletion(message, messageDetail, status)
        }catch (e: Exception){
            LogMessage.e(TAG,e.toString())
        }
    }

    /**
     * Delays the download start by 1500 ms. When the runnable runs, it creates the operation,
     * starts it, and then registers it in the map.
     */
    fun downloadMedia(context: Context?, message: Message) {
        val res = Runnable {
            val observer = MediaOperation(context, message, mediaCompletionListener)
            observer.downloadFileFromServer(message)
            getMediaOperationsMap()[message.mid] = observer
        }
        // Overwrites any earlier stored download runnable. An earlier download that is still
        // pending keeps running, but cancelMediaOperation can no longer remove it through this
        // field.
        downloadMediaRunnable = res
        downloadMediaMid = message.mid
        downloadHandler.postDelayed(res, 1500L)
    }

    /**
     * Whether the start is stored depends on the map being empty. With no tracked operations, the
     * runnable is kept with its mid and posted after 1500 ms. Otherwise an unstored lambda is
     * posted after 1000 ms.
     */
    fun startUploadMedia(context: Context, message: Message, isCompressNeed: Boolean) {
        LogMessage.d(TAG, "#chat#group#media startUploadMedia mid: ${message.mid}")
        if (getMediaOperationsMap().isEmpty()) {
            val res = Runnable { uploadMedia(context, message, isCompressNeed) }
            uploadMediaRunnable = res
            uploadMediaMid = message.mid

            handler.postDelayed(res, 1500L)
        } else {
            handler.postDelayed(
                { uploadMedia(context, message, isCompressNeed) }, 1000
            )
        }
    }

    /**
     * Pending delayed starts are removed first. Then, on a network failure, the running operation
     * is cancelled with true. If it still reports uploading after that, completion is reported
     * through cancelUploadDownloadProgress. For a user cancel, a tracked operation is cancelled
     * with false; an untracked mid is reported directly. The map entry is not removed here; it is
     * removed when the operation's completion or cancel callback arrives.
     */
    fun cancelMediaOperation(mid: String, isNetworkFailure: Boolean) {
        // A pending stored runnable is removed only when it belongs to this mid.
        if (uploadMediaMid == mid) uploadMediaRunnable?.let { handler.removeCallbacks(it) }
        // Applies the same mid check to the stored download runnable, using the download handler
        // it was posted to.
        if (downloadMediaMid == mid) downloadMediaRunnable?.let { downloadHandler.removeCallbacks(it) }
        LogMessage.d(TAG, "#chat#group#media cancelMediaOperation mid: $mid isNetworkFailure: $isNetworkFailure")
        if (isNetworkFailure) {
            LogMessage.d(TAG, "#chat#group#media pauseMediaUpload mid: $mid")
            val mediaOperation = getMediaOperationsMap()[mid]
            mediaOperation?.cancelUpload(true)
            // The isUploading flag is read after cancelUpload(true), so completion is reported
            // only when the operation is still marked as uploading. No report is made when the mid
            // has no operation.
            if (mediaOperation != null && mediaOperation.mediaUploadHelper.isUploading) {
                cancelUploadDownloadProgress(mid)
            }
        } else {
            LogMessage.d(TAG, "#chat#group#media cancelMediaUpload mid: $mid")
            val mediaOperation = getMediaOperationsMap()[mid]
            if (mediaOperation != null) {
                // With an operation present, cancelUpload(false) is called and no completion is
                // reported here. With no operation, completion is reported at once.
                mediaOperation.cancelUpload(false)
            } else {
                cancelUploadDownloadProgress(mid)
            }
        }
    }
}
