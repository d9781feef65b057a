/*
 * When invoked, pushes the client's current user list to its join listener, if one is set.
 */
package com.norroria.flycall.call.joincall

internal class UserListUpdateNotifier(private val client: JoinCallViaLinkClient) : () -> Unit {
    override fun invoke() {
        client.joinCallListener?.onUsersUpdated(client.getUserList())
    }
}
