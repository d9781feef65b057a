/*
 * A callable action that, when invoked, reports an invalid call link failure to the given join
 * listener.
 */
package com.norroria.flycall.call.joincall

import com.norroria.flycall.webrtc.api.JoinCallActionListener
import com.norroria.flycommons.Error

internal class InvalidLinkFailureNotifier(private val listener: JoinCallActionListener) : () -> Unit {
    override fun invoke() {
        listener.onFailure(Error.INVALID_CALL_LINK)
    }
}
