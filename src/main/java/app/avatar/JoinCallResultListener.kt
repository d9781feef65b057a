/*
 * Answers a Flutter method call when joining a call completes: true on success, else an error
 * carrying the code string, the description and the error as Gson JSON.
 */
package app.avatar

import com.norroria.flycall.webrtc.api.JoinCallActionListener
import com.norroria.flycommons.Error
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel

class JoinCallResultListener(val result : MethodChannel.Result) : JoinCallActionListener {

    override fun onSuccess() {
        result.success(true)
    }

    override fun onFailure(error: Error) {
        result.error(error.code.toString(),error.description,Gson().toJson(error))
    }
}
