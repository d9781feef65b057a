/*
 * A producer that, unless the task was cancelled, refreshes the service's progress totals, draws a
 * new key from getRandomString(32) and launches fileEncryptCoroutine as a child that sends into
 * this channel. It stays suspended in awaitClose until that work or the cancel branch closes the
 * channel.
 */
package com.norroria.media

import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun ProducerScope<UploadResult>.startEncryptionCoroutine(service: MediaUploadService,uploadId: String,uploadHelper: MediaUploadHelper){
    if(!service.isTaskCancelled(uploadId)) {
        LogMessage.d(" #FileUploadTask ", "File Encryption Started..")
        CallLogger.speedTestLog(" #FileUploadTask ", "small File Encryption Started.. ..")
        service.uploadProcessTotalValueRecalculate(uploadId)
        service.getUploadProcessTotalProgressvalue(uploadId)
        val keyStr = FlyUtils.getRandomString(32)
        launch { fileEncryptCoroutine(uploadHelper,service,keyStr,uploadId,this@startEncryptionCoroutine) }
    }else{
        // A cancelled task emits one result flagged true, and closing then lets awaitClose return
        // at once.
        trySend(UploadResult(uploadId, "", "", true)).isFailure
        close()
    }
    awaitClose(EncryptionAwaitClose2(this))
}
