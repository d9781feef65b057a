/*
 * Fails a FlyCallback with a FlyException that holds the localized no-internet message and code
 * 800, passing along the caller's map; as a Function0 it can be posted to run later.
 */
package app.broadcast.rename

import com.norroria.R
import com.norroria.api.ChatManager
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException

class NoInternetResponse(
    private val callback: FlyCallback,
    private val map: HashMap<String, Any>
) : Function0<Unit> {
    override fun invoke() {
        val messageFetchErrorException = FlyException(
            ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message),
            800,
        )
        callback.flyResponse(false, messageFetchErrorException, map)
    }
}
