/*
 * A producer that sends a task which has not been cancelled down the large or small media upload
 * path, running it as a child that sends into this channel. A cancelled task gets one result and
 * an immediate close, and awaitClose keeps the producer alive until the channel closes.
 */
package com.norroria.media

import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun ProducerScope<UploadResult>.uploadDispatchCoroutine(service: MediaUploadService,uploadId: String,uploadHelper: MediaUploadHelper){
    if(!service.isTaskCancelled(uploadId)) {

        LogMessage.d(" #FileUploadTask ","isLargeFile Upload : ${uploadHelper.isLargeFileUpload()}")
        if (uploadHelper.isLargeFileUpload()) {
            // uploadId is passed where the callee expects its filePath argument.
            launch { largeMediaUploadCoroutine(service,uploadId, uploadHelper,this@uploadDispatchCoroutine) }
        } else {
            launch { smallMediaUploadCoroutine(service,uploadId, uploadHelper,this@uploadDispatchCoroutine) }
        }
    }else{
        trySend(UploadResult(uploadId, "", "", true)).isFailure
        close()
    }
    awaitClose(FileUploadAwaitClose2(this))
}
