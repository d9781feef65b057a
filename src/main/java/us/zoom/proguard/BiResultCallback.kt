package us.zoom.proguard

import us.zoom.zmsg.listener.CallbackResult

/** Gets a two-part answer of an asynchronous chat request (e.g. a join result and its block type). */
fun interface BiResultCallback<A, B> {
    fun onResult(first: A, second: B, callbackResult: CallbackResult)
}
