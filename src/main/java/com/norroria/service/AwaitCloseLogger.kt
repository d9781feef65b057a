/*
 * Function object that logs a debug message when a producer's awaitClose block runs.
 */
package com.norroria.service

import com.norroria.flycommons.LogMessage

object AwaitCloseLogger : () -> Unit {
    override fun invoke() {
        LogMessage.d(" #messageStatusUpdate ","#updateMessageSeenAndDeliveredStatus awaitClose called")
    }
}
