package com.norroria.utils

/**
 * Same as ForwardAccessGrantTask, but the order comes from GrantAccessRetrySortComparator.
 */
class ForwardAccessGrantRetryTask(private val utils: ForwardApiUtils) {

    fun run() {
        // Both listener and list must be set before run(); a null throws before any callback.
        val accessGrantedListener = utils.accessGrantedListener!!
        val forwardMessageList = utils.forwardMessageList!!
        // Hand the sorted forward messages to the listener
        accessGrantedListener.onAccessGranted(forwardMessageList.sortedWith(GrantAccessRetrySortComparator()), false)
    }
}
