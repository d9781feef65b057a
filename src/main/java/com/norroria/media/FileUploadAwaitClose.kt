/*
 * A callback object that only writes a debug log line when invoked.
 */
package com.norroria.media

import com.norroria.flycommons.LogMessage

private object FileUploadAwaitClose : () -> Unit {
    override fun invoke() {
        LogMessage.d(" #FileUploadTask ", "#chat#group#media #copy awaitClose called")
    }
}
