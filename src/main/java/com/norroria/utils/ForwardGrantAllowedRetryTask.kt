/*
 * Passes the forward message list, sorted with ForwardGrantAllowedRetryComparator, to the
 * access-granted listener with the flag true.
 */
package com.norroria.utils

class ForwardGrantAllowedRetryTask(
    private val forwardApiUtils: ForwardApiUtils
) {
    fun run() {
        forwardApiUtils.accessGrantedListener!!.onAccessGranted(
            forwardApiUtils.forwardMessageList!!.sortedWith(
                ForwardGrantAllowedRetryComparator()
            ), true
        )
    }
}
