/*
 * Encrypts the file to upload into a separate file, chunk by chunk. Before each read it checks
 * whether the task was cancelled, and after each chunk it reports progress. The outcome is
 * recorded in shared success and failure flags. In every case the finally block closes the streams
 * and launches a LargeFileEncryptCoroutine, which receives the flags, the encrypted path and the
 * key.
 */
package com.norroria.media

import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FileCryptLib
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

internal suspend fun fileEncryptionTask(
    coroutineScope: CoroutineScope,
    mediaUploadHelper: MediaUploadHelper,
    mediaUploadService: MediaUploadService,
    encryptionKeyUpload: String,
    encryptedFilePath: Ref.ObjectRef<String>,
    fis: Ref.ObjectRef<FileInputStream?>,
    fos: Ref.ObjectRef<FileOutputStream?>,
    taskId: String,
    fileEncryptionSuccessful: Ref.BooleanRef,
    fileEncryptionFailed: Ref.BooleanRef,
    producerScope: ProducerScope<*>
) {
    try {
        val fileToBeUploaded = mediaUploadHelper.fileToBeUploaded!!
        // If the type is missing, it is treated as image when choosing the encrypted file's path.
        val msgType = mediaUploadHelper.type ?: "image"
        encryptedFilePath.element =
            mediaUploadService.getEncryptFilePath(msgType, fileToBeUploaded.absolutePath)
        val fileCryptLib = FileCryptLib()
        // The cipher key is derived with getSHA256 from the random upload key, and the IV is read
        // from the stored preference.
        val cipher = fileCryptLib.encryptFile(
            fileCryptLib.getSHA256(encryptionKeyUpload, 32),
            Prefs.getString("i_vector"),
        )
        // 5 MB read buffer
        val buffer = ByteArray(5242880)
        fis.element = FileInputStream(fileToBeUploaded)
        fos.element = FileOutputStream(encryptedFilePath.element)
        var totalBytesRead = 0L
        var bytesRead = 0
        // bytesRead starts at 0, so the loop runs at least once. It ends after read returns -1 at
        // end of file.
        while (bytesRead != -1) {
            if (mediaUploadService.isTaskCancelled(taskId)) {
                // The catch block below handles this like any other exception, so cancellation
                // only sets the failure flag.
                throw ConversionCanceledException()
            }
            bytesRead = fis.element!!.read(buffer)
            if (bytesRead != -1) {
                // update can return null when it has no output yet. In that case nothing is
                // written for this chunk.
                val bytesRead1 = cipher.update(buffer, 0, bytesRead)
                if (bytesRead1 != null) fos.element?.write(bytesRead1)
                totalBytesRead += bytesRead
                // Example: for a 12 MB file, the three reads report 5, 10, then 12 MB out of 12
                // MB.
                mediaUploadHelper.fileEncryptionProgressChange(totalBytesRead, fileToBeUploaded.length())
            }
        }
        // doFinal emits whatever output the cipher still holds after the last chunk.
        val bytes = cipher.doFinal()
        fos.element?.write(bytes)
        fileEncryptionSuccessful.element = true
    } catch (e: Exception) {
        LogMessage.e(" #FileUploadTask ", "File Encryption Exception..$e")
        CallLogger.speedTestLog(" #FileUploadTask ", "File Encryption Exception..$e")
        // Any exception in the try block ends up here, including a null fileToBeUploaded or a file
        // that cannot be opened.
        fileEncryptionFailed.element = true
    } finally {
        // Errors from closing the streams are only logged, so the follow-up coroutine is still
        // launched.
        try {
            fis.element?.close()
            fos.element?.flush()
            fos.element?.close()

        } catch (e: Exception) {
            LogMessage.e(
                " #FileUploadTask ",
                "fileInputOutput close,flush File Encryption Exception..$e"
            )
            CallLogger.speedTestLog(
                " #FileUploadTask ",
                "fileInputOutput File Encryption Exception..$e",
            )
        }
        // Because this is launched from finally, it runs after both success and failure and reads
        // the flags to tell which one happened.
        coroutineScope.launch(
            block = LargeFileEncryptCoroutine(
                mediaUploadService, taskId, mediaUploadHelper, fileEncryptionSuccessful,
                fileEncryptionFailed, encryptedFilePath, encryptionKeyUpload, producerScope
            )
        )
    }
}
