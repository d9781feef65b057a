/*
 * Starts encrypting a file before it is uploaded. It recalculates the task's progress totals,
 * clears earlier uploaded data and makes a new 32-character key. It then launches
 * fileEncryptionTask with shared Ref holders for the output path, the streams and the success and
 * failure flags. Finally it suspends in awaitClose until the producer channel closes, so the
 * caller stays suspended while encryption and its follow-up work run.
 */
package com.norroria.media

import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

// for upload file encryption
internal suspend fun startFileEncryption(
    mediaUploadService: MediaUploadService,
    taskId: String,
    mediaUploadHelper: MediaUploadHelper,
    coroutineScope: ProducerScope<*>,
) {
    LogMessage.d(" #FileUploadTask ", "File Encryption Started..")
    CallLogger.speedTestLog(" #FileUploadTask ", "File Encryption Started..")
    mediaUploadService.uploadProcessTotalValueRecalculate(taskId)
    mediaUploadService.getUploadProcessTotalProgressvalue(taskId)
    mediaUploadService.clearUploadedData(mediaUploadHelper)
    // A new key is made on every call, so each attempt encrypts with its own key.
    val encryptionKeyUpload = FlyUtils.getRandomString(32)
    //Reset the encrypted file path for every method call
    val encryptedFilePath = Ref.ObjectRef<String>()
    encryptedFilePath.element = ""

    var fis = Ref.ObjectRef<FileInputStream?>()
    var fos = Ref.ObjectRef<FileOutputStream?>()
    // fileEncryptionTask writes these flags, and the coroutine it launches reads them. Ref holders
    // let both see the same values.
    val fileEncryptionSuccessful = Ref.BooleanRef()
    val fileEncryptionFailed = Ref.BooleanRef()
    coroutineScope.launch {
        fileEncryptionTask(
            this, mediaUploadHelper, mediaUploadService, encryptionKeyUpload,
            encryptedFilePath, fis, fos, taskId,
            fileEncryptionSuccessful, fileEncryptionFailed, coroutineScope
        )
    }
    coroutineScope.awaitClose(EncryptionAwaitClose(coroutineScope))
}
