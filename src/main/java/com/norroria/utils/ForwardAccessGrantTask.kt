package com.norroria.utils

/**
 * Reports the forward messages to the access listener, ordered by GrantAccessSortComparator.
 */
class ForwardAccessGrantTask(private val utils: ForwardApiUtils) {

    fun run() {
        // Both listener and list must be set before run(); either being null throws here before
        // the listener is called.
        val accessGrantedListener = utils.accessGrantedListener!!
        val forwardMessageList = utils.forwardMessageList!!
        // Hand the sorted forward messages to the listener
        accessGrantedListener.onAccessGranted(forwardMessageList.sortedWith(GrantAccessSortComparator()), false)
    }
}
