/*
 * Listens for broadcasts addressed to one business line and forwards their contents to a
 * BLMessageReceiver. onReceive first checks the action, then dispatches on the "arg_type" extra to
 * one of three handlers. Each handler reads its extras and passes a forwarding lambda, together
 * with the sender's thread mode value, to runInThreadModeNonBlocked. The forwarding helpers
 * replace null ids or messages before calling the receiver. registerReceiver must run before any
 * broadcast can arrive, and unregisterReceiver only after it, because Context.unregisterReceiver
 * throws for a receiver that is not registered.
 */
package us.zoom.component.blbase.blcore.messenger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.utils.runInThreadModeNonBlocked
import us.zoom.proguard.BLMessageReceiver
import us.zoom.proguard.ReceiverRegistrar

class ZmBLMessageBroadcastReceiver(
    private val blReceiver: BLMessageReceiver,
    private val businessLine: Int,
) : BroadcastReceiver() {

    companion object {

        private const val TAG: String = "ZmBLMessageBroadcastReceiver"

    }

    /**
     * The action is built from the entry name, so businessLine 1 gives
     * "us.zoom.videomeetings.send.to.bl--Meeting". An out-of-range value still builds an action,
     * using the error text as its suffix.
     */
    private val action: String =
            "us.zoom.videomeetings.send.to.bl--" + IZmBusinessLine.nameAt(businessLine)

    fun registerReceiver(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(action)
        // The permission string is passed with the filter, so only senders holding that permission
        // should reach this receiver.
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
        // A missing message becomes an empty array, so onNativeMessage never sees null.
        blReceiver.onNativeMessage(from, message ?: ByteArray(0))
    }

    private fun sendAction(from: Int, reqId: String?, param: ByteArray?) {
        // A missing request id becomes "", but a null response payload is passed on unchanged.
        blReceiver.onResponse(from, reqId ?: "", param)
    }

    private fun sendRequest(from: Int, reqId: String?, action: Int, param: ByteArray?): Boolean {
        return blReceiver.onDoAction(from, reqId ?: "", action, param)
    }

    private fun handleResponse(intent: Intent) {
        // Integer extras that are absent default to -1. This includes the thread mode, which then
        // goes to runInThreadModeNonBlocked as -1.
        val to = intent.getIntExtra("arg_to", -1)
        val threadModeValue = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val response = intent.getByteArrayExtra("arg_response")
        runInThreadModeNonBlocked(threadModeValue) { sendAction(to, requestId, response) }
    }

    private fun handleNativeMessage(intent: Intent) {
        val to = intent.getIntExtra("arg_to", -1)
        val threadModeValue = intent.getIntExtra("arg_thread_mode", -1)
        val nativeMessage = intent.getByteArrayExtra("arg_message")
        runInThreadModeNonBlocked(threadModeValue) { sendNativeMessage(to, nativeMessage) }
    }

    private fun handleDoAction(intent: Intent) {
        val to = intent.getIntExtra("arg_to", -1)
        val threadModeValue = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val action = intent.getIntExtra("arg_action", -1)
        val param = intent.getByteArrayExtra("arg_param")
        runInThreadModeNonBlocked(threadModeValue) { sendRequest(to, requestId, action, param) }
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a different action is ignored. A missing or unrecognised "arg_type"
        // matches no branch and does nothing.
        if (intent != null && intent.action == action) {
            when (intent.getStringExtra("arg_type")) {
                "type_send_native_message" -> handleNativeMessage(intent)
                "type_do_action" -> handleDoAction(intent)
                "type_response" -> handleResponse(intent)
            }
        }
    }

}
