/*
 * Passes the forward message list, sorted with ForwardGrantDeniedComparator, to the access-granted
 * listener with the flag false.
 */
package com.norroria.utils

class ForwardGrantDeniedTask(
    private val forwardApiUtils: ForwardApiUtils
) {
    fun run() {
        forwardApiUtils.accessGrantedListener!!.onAccessGranted(
            forwardApiUtils.forwardMessageList!!.sortedWith(
                ForwardGrantDeniedComparator()
            ), false
        )
    }
}
