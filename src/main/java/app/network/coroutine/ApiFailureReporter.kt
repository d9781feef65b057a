/*
 * Turns a failed API response into a FlyException delivered to the callback, and caseIndex picks
 * where the message and error code come from. As a () -> Unit, an instance can be handed to
 * sdk.executeCodeInMainThread, as LogoutCoroutine does, so the report runs later. The response and
 * map are captured when the instance is built and read only when invoke runs. Cases 0, 12, 13 and
 * the else branch cast the body and report its message with code 804. Most other cases report the
 * HTTP status text with code 801.
 */
package app.network.coroutine

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.model.DefaultResponse
import com.norroria.flynetwork.model.chatsummary.ChatSummaryResponse
import com.norroria.flynetwork.model.createmeetlink.CreateMeetLinkResponse
import com.norroria.flynetwork.model.profile.ProfileUploadResponse
import retrofit2.Response
import java.util.HashMap

/**
 * Shared failure reporter for the API coroutines. Builds the
 * `FlyException` from the response body's message or the HTTP message,
 * selected by `caseIndex`, and passes it to `callback`.
 */

internal class ApiFailureReporter(
    private val callback: FlyCallback,
    private val response: Response<*>,
    private val map: HashMap<String, Any>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // Each branch that reads the body needs a non-null body of exactly the cast type; a
            // body of another class makes the cast throw inside invoke.
            0 -> callback.flyResponse(false, FlyException((response.body() as DefaultResponse).message, 804), map)
            1 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            2 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            3 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            4 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            5 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            6 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            7 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            8 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            9 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            10 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            // Case 11 reads the DefaultResponse message like case 0, but it requires a non-null
            // message and pairs it with 801 rather than 804.
            11 -> callback.flyResponse(false, FlyException((response.body() as DefaultResponse).message!!, 801), map)
            12 -> callback.flyResponse(false, FlyException((response.body() as ChatSummaryResponse).message, 804), map)
            13 -> callback.flyResponse(false, FlyException((response.body() as ProfileUploadResponse).message, 804), map)
            14 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            // Only case 15 forwards the real HTTP status as the code, so a 404 reply yields
            // FlyException(message, 404).
            15 -> callback.flyResponse(false, FlyException(response.message(), response.code()), map)
            16 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            17 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            18 -> callback.flyResponse(false, FlyException(response.message(), 801), map)
            else -> callback.flyResponse(false, FlyException((response.body() as CreateMeetLinkResponse).message, 804), map)
        }
    }
}
