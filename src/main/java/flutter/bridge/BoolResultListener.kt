/*
 * Passes the SDK flag straight back as the channel reply, dropping the message, so false arrives
 * as a normal result rather than an error.
 */
package flutter.bridge

import com.norroria.api.ChatActionListener

import io.flutter.plugin.common.MethodChannel

internal class BoolResultListener(private val result: MethodChannel.Result) : ChatActionListener {
    override fun onResponse(flag: Boolean, message: String) {
        result.success(flag)
    }
}
