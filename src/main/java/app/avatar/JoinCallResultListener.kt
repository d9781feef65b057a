package app.avatar

import com.norroria.flycall.webrtc.api.JoinCallActionListener
import com.norroria.flycommons.Error
import com.norroria.shadow.stetho.inspector.protocol.module.w
import io.flutter.plugin.common.MethodChannel

class JoinCallResultListener(val result : MethodChannel.Result) : JoinCallActionListener {

    override fun onSuccess() {
        result.success(true)
    }

    override fun onFailure(error: Error) {
        // Flutter error codes are strings, so the numeric SDK code is converted before it is sent.
        result.error(error.code.toString(),error.description,w.b(error))
    }
}
