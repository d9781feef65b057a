/*
 * Runs on Dispatchers.IO plus CoroutineScopes.scope: launches drainAndClose(userId), calls
 * startClient, then launches handleError, and any throwable makes it call handleError directly.
 */
package app.launch

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CameraVersionHelper.startServiceCoroutine(userId: Int, context: Context) {
    withContext(Dispatchers.IO + CoroutineScopes.scope) {
        try {
            launchCatch { drainAndClose(userId) }
            startClient(context)
            launchCatch { handleError() }
        } catch (e: Throwable) {
            handleError()
            return@withContext Unit
        }
    }
}
