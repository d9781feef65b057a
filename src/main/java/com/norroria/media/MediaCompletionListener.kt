package com.norroria.media

import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail

/**
 * What an upload or download of a message's media reports back to the SDK, step by step (begin,
 * progress, encryption, tokens, completion or cancel), so the stored message follows it.
 */
interface MediaCompletionListener {
    fun onMediaOperationCompleted(message: Message, messageDetail: MessageDetail, status: Int)
    fun copyMediaFileCompleted(message: Message)
    fun onMediaCompressed(message: Message, compressedPath: String, originalPath: String)
    fun onMediaUploadProgressChanged(message: Message, progressPercentage: Int)
    fun onMediaUploadEncryptState(message: Message?, encryptedState: String?)
    fun onMediaBeginUpload(message: Message)
    fun onTotalProgressValueUpdate(message: Message?, totalProgressValue: Int)
    fun onMediaMessageAvailableOrNot(message: Message?): Boolean
    fun onMediaGetUploadTotalProgressValue(message: Message?): Int
    fun onMediaUploadDataTransfered(message: Message, dataTransferred: Long, uploadedPart: Int)
    fun onMediaFileUploadingToken(message: Message?, fileToken: String?, uploadRequestResponse: String?)
    fun onMediaEncrypted(message: Message?, encryptedPath: String?)
    fun onMediaFileEncryptedKey(message: Message, encryptKey: String)
    fun onMediaBeginDownload(message: Message)
    fun onMediaDownloadProgressChanged(message: Message, dataTransferred: Long, fileSize: Long)
    fun onMediaDownloadUrlResponse(message: Message?, downloadUrlResponse: String?)
    fun onMediaS3UploadRequestResponse(message: Message?, s3UploadedRequestResponse: String?)
    fun onMediaDownloadDataTransfered(message: Message, dataTransferred: Long)
    fun onMediaDownloadDecryptState(message: Message?, decryptedState: String?)
    fun onMediaDownloadCancel(message: Message, messageDetail: MessageDetail, status: Int)
    /** A download's progress in percent (-1 when unknown). */
    fun onProgressUpdate(progress: Int) {}
}
