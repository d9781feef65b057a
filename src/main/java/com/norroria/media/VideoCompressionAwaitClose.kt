/*
 * Callback for awaitClose during video compression. When the producer scope closes, it only logs a
 * debug line under the scope's tag.
 */
package com.norroria.media

import com.norroria.flycommons.LogMessage
import com.norroria.getTAG
import kotlinx.coroutines.channels.ProducerScope

class VideoCompressionAwaitClose(private val coroutineScope: ProducerScope<*>): () -> Unit {
    override fun invoke() {
        LogMessage.d(
            coroutineScope.getTAG(),
            "#chat#group#media #video#compression awaitClose called"
        )
    }

}
