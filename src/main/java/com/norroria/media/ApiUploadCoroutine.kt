/*
 * Collects uploadMediaFileToApi's flow into an ApiUploadCollector bound to producerScope,
 * suspending until the flow completes; filePath and fileKey pass through unchanged.
 */
package com.norroria.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

suspend fun CoroutineScope.apiUploadCoroutine(service: MediaUploadService,filePath: String,fileKey: String,uploadHelper: MediaUploadHelper,producerScope: ProducerScope<UploadResult>){
    service.uploadMediaFileToApi(filePath,fileKey,uploadHelper).collect(ApiUploadCollector(producerScope))
}
