/*
 * A callable action that, when invoked, reports an internal server error failure to the given join
 * listener.
 */
package com.norroria.flycall.call.joincall

import com.norroria.flycall.webrtc.api.JoinCallActionListener
import com.norroria.flycommons.Error

internal class ServerErrorFailureNotifier(private val listener: JoinCallActionListener) : () -> Unit {
    override fun invoke() {
        listener.onFailure(Error.INTERNAL_SERVER_ERROR)
    }
}
