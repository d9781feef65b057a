/*
 * Runs a HandleRetriesCoroutine block on the IO dispatcher combined with CoroutineScopes.context
 * and returns its result.
 */
package app.launch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resultCoroutine(caller: CameraVersionHelper, timeOut: Int): Any? {
    return withContext(
        Dispatchers.IO + CoroutineScopes.context,
        HandleRetriesCoroutine(caller, timeOut, null, null)
    )
}
