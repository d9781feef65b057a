/*
 * A function object that startEncryptionCoroutine hands to awaitClose; when that channel closes,
 * it only writes a debug log tagged from producerScope.
 */
package com.norroria.media

import com.norroria.FlyExtensions.TAG
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.channels.ProducerScope

class EncryptionAwaitClose2(private val producerScope: ProducerScope<UploadResult>) : () -> Unit {
    override fun invoke() {
        LogMessage.d(
            producerScope.TAG,
            "#chat#group#media #encryption awaitClose called"
        )
    }
}
