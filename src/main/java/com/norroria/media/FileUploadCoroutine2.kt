/*
 * Collects checkAndUploadFile's flow for filePath into a FileUploadCollector bound to
 * producerScope, suspending until that flow completes.
 */
package com.norroria.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

suspend fun CoroutineScope.fileUploadCoroutine2(service: MediaUploadService,filePath: String,uploadHelper: MediaUploadHelper,producerScope: ProducerScope<UploadResult>){
    service.checkAndUploadFile(filePath,uploadHelper).collect(FileUploadCollector(producerScope))
}
