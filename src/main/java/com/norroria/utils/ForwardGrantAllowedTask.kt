/*
 * Passes the forward message list, sorted with ForwardGrantAllowedComparator, to the
 * access-granted listener with the flag true.
 */
package com.norroria.utils

class ForwardGrantAllowedTask(
    private val forwardApiUtils: ForwardApiUtils
) {
    fun run() {
        forwardApiUtils.accessGrantedListener!!.onAccessGranted(
            forwardApiUtils.forwardMessageList!!.sortedWith(
                ForwardGrantAllowedComparator()
            ), true
        )
    }
}
