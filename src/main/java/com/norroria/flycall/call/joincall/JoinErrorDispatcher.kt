/*
 * When invoked, forwards the stored error to the client's join listener, or does nothing if none
 * is set.
 */
package com.norroria.flycall.call.joincall

import com.norroria.flycommons.Error

internal class JoinErrorDispatcher(private val client: JoinCallViaLinkClient, private val error: Error) :
    () -> Unit {
    override fun invoke() {
        client.joinCallListener?.onError(error)
    }
}
