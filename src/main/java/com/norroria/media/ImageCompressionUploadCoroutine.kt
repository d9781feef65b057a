/*
 * Starts image compression for the given path and file name with a callback that receives the
 * helper, service, producer scope, task id and file name. It then suspends in awaitClose. Results
 * therefore reach the scope only through that callback, and the call returns once the channel is
 * closed.
 */
package com.norroria.media

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class AsynTaskImageCompressionAndUpload(
    private val filePath: String?,
    private val fileName: String,
    private val uploadHelper: MediaUploadHelper,
    private val service: MediaUploadService,
    private val taskId: String,
) {
    suspend operator fun invoke(scope: ProducerScope<UploadResult>) {
        AsynTaskImageCompression.compress(
            filePath,
            fileName,
            95,
            compressImageAndUploadMediaCallback(
                uploadHelper,
                filePath,
                service,
                scope,
                taskId,
                fileName,
            ),
        )
        scope.awaitClose {
            LogMessage.d(
                scope.TAG,
                "#chat#group#media #image#compression awaitClose called",
            )
        }
    }
}
