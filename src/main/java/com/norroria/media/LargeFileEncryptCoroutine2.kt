/*
 * Acts as the producer for a large-file upload. It either records the key on the helper and hands
 * off to an upload URL request coroutine, or reports the task as cancelled and closes the channel.
 * In both cases it then suspends in awaitClose until the channel closes.
 */
package com.norroria.media

import com.norroria.FlyExtensions.TAG
import com.norroria.api.ExceptionLogger
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun ProducerScope<UploadResult>.largeFileEncryptCoroutine2(isEncryptionNeeded: Boolean,
skipEncryption: Boolean,uploadHelper: MediaUploadHelper,filePath: String,encrypted_key: String,service: MediaUploadService,uploadId: String){
    try {
        // Both conditions must hold, so isEncryptionNeeded true together with skipEncryption true
        // still takes the cancel branch.
        if (isEncryptionNeeded && !skipEncryption) {
            // The file at filePath itself becomes the upload file, and fileEncryptKey and fileKey
            // both receive the same key.
            uploadHelper.fileToBeUploaded = File(filePath)
            uploadHelper.encryptionSuccess(filePath)
            uploadHelper.fileEncryptKey = encrypted_key
            uploadHelper.fileKey = encrypted_key
            LogMessage.d(" #FileUploadTask ", "File Encryption Completed..")
            CallLogger.speedTestLog(" #FileUploadTask ", "large File Encryption Completed..")
            launch { uploadUrlRequestCoroutine3(service, uploadId, uploadHelper, this@largeFileEncryptCoroutine2) }

        } else {
            service.uploadTaskCancelled(uploadId, encrypted_key, filePath)
            trySend(UploadResult(uploadId, "", "", true)).isFailure
            close()
        }
        awaitClose(LargeFileEncryptAwaitClose(this))
    } catch (e: Exception) {
        ExceptionLogger.logException("encryptLargeFileCompleteProcess exception--", e, TAG)
    }
}
