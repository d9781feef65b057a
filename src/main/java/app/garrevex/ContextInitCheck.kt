/*
 * After a five-second pause, checks that r.B's referent and r.G are set and that a user id is
 * stored, logging the first missing one; with a non-empty user id and API key it launches a
 * UserIdentifier carrying the payload.
 */
package app.garrevex

import android.util.Log
import app.coroutines.CoroutineLauncher
import app.launch.FynoStore
import app.launch.UserIdentifier
import app.logging.AppLogger
import com.norroria.shadow.stetho.inspector.protocol.module.r

class ContextInitCheck(private val payload: String) {
    suspend fun run() {
        CoroutineLauncher.delay(5000L)

        Log.d("FYNO_CONTEXT_CREATOR","Is Fyno context initialized: ${r.B?.get()} & Is SQLDataHelper initialized ${r.G}")

        if (r.B?.get() == null || r.G == null) {
            AppLogger.d("FynoSDK","Fyno context is not initialised")
        } else if (FynoStore.getUserId().isEmpty()) {
            AppLogger.d("FynoSDK","User is not identified")
        } else {
            val userId = FynoStore.getUserId()
            // The user id was already found non-empty above, so only an empty API key stops the
            // launch here, and without logging.
            if (FynoStore.getUserId().length > 0 && FynoStore.getApiKey().length > 0) {
                CoroutineLauncher.launch(
                    UserIdentifier(
                        userId,
                        payload,
                        null
                    )
                )
            }
        }
    }
}
