/*
 * Holds compile-time string constants visible only within this module, including the log tag that
 * both coroutine exception handlers write under.
 */
package com.norroria.flynetwork

internal class NetworkConstants {
    companion object {
        const val TAG = "FLyNetwork"

        /**
         * The constant DATA.
         */
        const val DATA = "data"

        /**
         * The constant STATUS.
         */
        const val STATUS = "status"

        /**
         * The constant MESSAGE.
         */
        const val MESSAGE = "message"
        const val DELETE_ALL = "delete_all"
        const val DELETE = "delete"
        const val CALL_ID = "callId "
    }
}
