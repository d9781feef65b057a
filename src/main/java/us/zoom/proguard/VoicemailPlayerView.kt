package us.zoom.proguard

import android.content.Context
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.videomeetings.R

/**
 * The "more" menu of a voicemail shown in chat (its card and its cover sheet): the voicemail's
 * actions in a list - delete - whose choice goes to the action listener the host set.
 */
class VoicemailPlayerView(private val context: Context) {

    companion object {
        private const val TAG = "VoicemailPlayerView"
    }

    private var actionListener: (() -> Unit)? = null

    private var dialog: ZMPrismDialog? = null

    /** Runs when the user picks the delete action. */
    fun setActionListener(listener: (() -> Unit)?) {
        actionListener = listener
    }

    /** Opens the menu for the voicemail; a menu still open for another one is closed first. */
    fun bind(item: PBXCallHistory) {
        release()
        Logger2.info(TAG, "[bind] voicemail id: %s", item.id)
        val actions: Array<CharSequence> = arrayOf(context.getString(R.string.zm_btn_delete))
        dialog = ZMPrismAlertDialogBuilder(context)
            .setItems(actions) { menu, _ ->
                menu.dismiss()
                actionListener?.invoke()
            }
            .show()
    }

    fun release() {
        dialog?.dismiss()
        dialog = null
    }
}
