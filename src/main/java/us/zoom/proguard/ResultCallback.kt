package us.zoom.proguard

import us.zoom.zmsg.listener.CallbackResult

/** Gets the answer of an asynchronous chat request (a join, a decode, a menu choice) and how it ended. */
fun interface ResultCallback<T> {
    fun onResult(result: T, callbackResult: CallbackResult)
}
