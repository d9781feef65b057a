/*
 * Collects checkAndUploadLargeMediaFile's flow into a LargeMediaUploadCollector bound to
 * producerScope, suspending until that flow completes.
 */
package com.norroria.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

suspend fun CoroutineScope.largeMediaUploadCoroutine(service: MediaUploadService,filePath: String,uploadHelper: MediaUploadHelper,producerScope: ProducerScope<UploadResult>){
    service.checkAndUploadLargeMediaFile(filePath,uploadHelper).collect(LargeMediaUploadCollector(producerScope))
}
