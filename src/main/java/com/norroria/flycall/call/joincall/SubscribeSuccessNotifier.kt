/*
 * On invoke, sends the client's current user list and then the subscribe-success callback to its
 * join listener.
 */
package com.norroria.flycall.call.joincall

internal class SubscribeSuccessNotifier(private val client: JoinCallViaLinkClient) : () -> Unit {
    override fun invoke() {
        client.joinCallListener?.onUsersUpdated(client.getUserList())
        client.joinCallListener?.onSubscribeSuccess()
    }
}
