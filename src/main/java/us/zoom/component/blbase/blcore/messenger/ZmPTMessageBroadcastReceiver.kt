/*
 * Listens on one fixed action for broadcasts addressed to the platform side and forwards their
 * contents to a PTMessageReceiver. onReceive checks the action, then dispatches on the "arg_type"
 * extra to a handler for native messages, action requests or responses. Each handler reads the
 * sender id, thread mode and payload extras and hands a forwarding lambda to
 * runInThreadModeNonBlocked. registerReceiver must precede delivery, and unregisterReceiver must
 * follow a successful registration.
 */
package us.zoom.component.blbase.blcore.messenger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import us.zoom.component.blbase.blcore.utils.runInThreadModeNonBlocked
import us.zoom.proguard.PTMessageReceiver
import us.zoom.proguard.ReceiverRegistrar

class ZmPTMessageBroadcastReceiver(
    private val ptReceiver: PTMessageReceiver
) : BroadcastReceiver() {

    companion object {

        private const val TAG: String = "ZmPTMessageBroadcastReceiver"

    }

    /**
     * Unlike the business-line receiver, this action has no per-line suffix, so one registration
     * covers every sender.
     */
    private val action: String = "us.zoom.videomeetings.send.to.pt"

    fun registerReceiver(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(action)
        ReceiverRegistrar.registerReceiver(
            context,
            this,
            intentFilter,
            "us.zoom.videomeetings.permission-group.ipc.sender",
            null,
        )
    }

    fun unregisterReceiver(context: Context) {
        context.unregisterReceiver(this)
    }

    private fun sendNativeMessage(from: Int, message: ByteArray?) {
        // A null message is replaced by an empty array before reaching onNativeMessage.
        ptReceiver.onNativeMessage(from, message ?: ByteArray(0))
    }

    private fun sendAction(from: Int, reqId: String?, ptData: ByteArray?) {
        // A null request id becomes "", while a null ptData is forwarded as null.
        ptReceiver.onResponse(from, reqId ?: "", ptData)
    }

    private fun sendRequest(from: Int, reqId: String?, action: Int, ptData: ByteArray?): Boolean {
        return ptReceiver.onDoAction(from, reqId ?: "", action, ptData)
    }

    private fun handleResponse(intent: Intent) {
        // The sender id comes from "arg_from" and defaults to -1 when absent, as does the thread
        // mode.
        val to = intent.getIntExtra("arg_from", -1)
        val threadModeValue = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val response = intent.getByteArrayExtra("arg_response")
        runInThreadModeNonBlocked(threadModeValue) { sendAction(to, requestId, response) }
    }

    private fun handleNativeMessage(intent: Intent) {
        val from = intent.getIntExtra("arg_from", -1)
        val threadModeValue = intent.getIntExtra("arg_thread_mode", -1)
        val nativeMessage = intent.getByteArrayExtra("arg_message")
        runInThreadModeNonBlocked(threadModeValue) { sendNativeMessage(from, nativeMessage) }
    }

    private fun handleDoAction(intent: Intent) {
        val from = intent.getIntExtra("arg_from", -1)
        val threadModeValue = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val action = intent.getIntExtra("arg_action", -1)
        // "arg_param" may be absent, and then null goes through to onDoAction unchanged.
        val param = intent.getByteArrayExtra("arg_param")
        runInThreadModeNonBlocked(threadModeValue) { sendRequest(from, requestId, action, param) }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Other actions and null intents are ignored, and an unknown "arg_type" falls through the
        // when without effect.
        if (intent != null && intent.action == action) {
            when (intent.getStringExtra("arg_type")) {
                "type_send_native_message" -> handleNativeMessage(intent)
                "type_do_action" -> handleDoAction(intent)
                "type_response" -> handleResponse(intent)
            }
        }
    }

}
