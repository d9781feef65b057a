/*
 * Collects checkAndUploadSmallMediaFile's flow into a SmallUploadCollector bound to producerScope,
 * suspending until that flow completes.
 */
package com.norroria.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

suspend fun CoroutineScope.smallMediaUploadCoroutine(service: MediaUploadService,filePath: String,uploadHelper: MediaUploadHelper,producerScope: ProducerScope<UploadResult>){
    service.checkAndUploadSmallMediaFile(filePath,uploadHelper).collect(SmallUploadCollector(producerScope))
}
