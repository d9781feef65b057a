/*
 * Logs a debug line tagged with the producer scope's TAG when the compressAndUploadMedia channel
 * closes; it is passed to awaitClose as the block.
 */
package com.norroria.media

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.channels.ProducerScope

/** awaitClose block for the producerScope in compressAndUploadMedia. */
internal class CompressAndUploadAwaitCloseLogger(
    private val producerScope: ProducerScope<UploadResult>
) : () -> Unit {
    override fun invoke() {
        LogMessage.d(producerScope.TAG, "#chat#group#media #compressAndUploadMedia awaitClose called")
    }
}
