/*
 * Callback passed to awaitClose in startFileEncryption. When the producer scope closes, it only
 * logs a debug line under the scope's tag.
 */
package com.norroria.media

import com.norroria.flycommons.LogMessage
import com.norroria.getTAG
import kotlinx.coroutines.channels.ProducerScope

class EncryptionAwaitClose(private val coroutineScope: ProducerScope<*>): () -> Unit {
    override fun invoke() {
        LogMessage.d(
            coroutineScope.getTAG(),
            "#chat#group#media #encryption awaitClose called"
        )
    }

}
