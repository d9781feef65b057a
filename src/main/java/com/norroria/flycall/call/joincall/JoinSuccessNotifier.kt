/*
 * When invoked, signals success to the join action listener it was built with.
 */
package com.norroria.flycall.call.joincall

import com.norroria.flycall.webrtc.api.JoinCallActionListener

internal class JoinSuccessNotifier(private val listener: JoinCallActionListener) : () -> Unit {
    override fun invoke() {
        listener.onSuccess()
    }
}
