/*
 * Encrypts the helper's pending file with the given key, writes the result to a file obtained from
 * the service, then starts the API upload on a child coroutine. If any exception is thrown, it
 * instead reports the upload as failed through the service and closes producerScope.
 */
package com.norroria.media

import com.norroria.FlyExtensions.TAG
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FileEncryptDecryptLib
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.fileEncryptCoroutine(uploadHelper: MediaUploadHelper,service: MediaUploadService,encrypted_key: String,fileName: String,producerScope: ProducerScope<UploadResult>){
    try {
        val mediaFile = uploadHelper.fileToBeUploaded!!

        // The extension keeps its leading dot and is lowercased, so /x/Clip.MP4 gives .mp4; with
        // no dot, the index becomes the path length and the result is an empty string.
        val extension = mediaFile.path.substring(mediaFile.path.lastIndexOf('.').let { if (it < 0) mediaFile.path.length else it }).lowercase()

        val fileToBeUploaded: File =
            service.getUploadFile(uploadHelper.type ?: "image", extension)
        uploadHelper.fileKey = encrypted_key

        val lib = FileEncryptDecryptLib()

        val fs = FileInputStream(mediaFile)
        val bs = ByteArray(mediaFile.length().toInt())
        fs.use { it.read(bs) }

        val result: ByteArray = lib.encryptFile(bs, lib.getSHA256(encrypted_key, 32), Prefs.getString(
            "i_vector"))

        val file = FileOutputStream(fileToBeUploaded)
        file.use { it.write(result) }

        // The helper's file is replaced only after the encrypted bytes are written, so the upload
        // launched next reads the new file rather than the original.
        uploadHelper.fileToBeUploaded = fileToBeUploaded
        launch { apiUploadCoroutine(service,fileName,encrypted_key,uploadHelper,producerScope) }
    } catch (ex: Exception) {
        LogMessage.e(
            TAG,
            "#chat#group#media exception occurred on encryption: $ex"
        )
        CallLogger.speedTestLog(" #FileUploadTask ","#chat#group#media exception occurred on encryption: $ex")
        uploadHelper.isFileUploadedToServer = false
        service.uploadProcessTotalValueRecalculate(fileName)
        service.updateUploadFailedQueue(fileName,uploadHelper)
        service.getLiveDataProgress(fileName, -1,-1.0f)
        service.getLiveDataApiResults(fileName, uploadHelper,false, 0, "",false)
        // Closing ends the channel, so the awaitClose in startEncryptionCoroutine can return.
        producerScope.close()
    }
}
