package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.videomeetings.AppResources

/**
 * A Docs page's request for the user's answer: a dialog with the page's text. Type TYPE_ALERT has only OK (the
 * answer is true); any other type asks OK/Cancel. The answer goes to the onResult callback once.
 */
class DocsRequestHandler private constructor() {

    private var callback: ((Boolean) -> Unit)? = null
    private var answer: Boolean? = null

    /** Sets the callback; an answer given before it arrives is handed on at once. */
    fun onResult(block: (Boolean) -> Unit): DocsRequestHandler {
        callback = block
        answer?.let { deliver(it) }
        return this
    }

    private fun deliver(value: Boolean) {
        val cb = callback
        if (cb == null) {
            answer = value
            return
        }
        callback = null
        answer = null
        cb(value)
    }

    companion object {
        const val TYPE_ALERT = 1

        @JvmStatic
        fun request(fragment: Fragment, type: Int, content: String): DocsRequestHandler {
            val handler = DocsRequestHandler()
            val context = fragment.context
            if (context == null || !fragment.isAdded) {
                handler.deliver(false)
                return handler
            }
            val builder = ZmAlertDialog.AlertDialogBuilder(context)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(AppResources.string.zm_btn_ok) { _, _ -> handler.deliver(true) }
            if (type != TYPE_ALERT) {
                builder.setNegativeButton(AppResources.string.zm_btn_cancel) { _, _ -> handler.deliver(false) }
            }
            builder.create().show()
            return handler
        }
    }
}
