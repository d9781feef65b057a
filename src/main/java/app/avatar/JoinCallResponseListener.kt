/*
 * Reports the outcome of joining a call to Flutter: true on success, otherwise the error code as
 * text, its description and the whole error serialized by Gson.
 */
package app.avatar

import com.norroria.flycall.webrtc.api.JoinCallActionListener
import com.norroria.flycommons.Error
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel

class JoinCallResponseListener(val result : MethodChannel.Result) : JoinCallActionListener {

    override fun onSuccess() {
        result.success(true)
    }

    override fun onFailure(error: Error) {
        result.error(error.code.toString(),error.description,Gson().toJson(error))
    }
}
