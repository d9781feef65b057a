/*
 * Runs a FlagSpec block asynchronously in the receiver scope and suspends until it completes.
 */
package app.launch

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadDataCoroutine(key: String, context: Context) {
    val deffered = async(block = FlagSpec(key, context, null))
    deffered.await()
}
