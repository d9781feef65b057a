package us.zoom.prism.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Interfaces used to allow the creator of a dialog to run some code when an
 * item on the dialog is clicked.
 */
interface DialogListeners : DialogInterface {
    /**
     * Callback used when a button is clicked.
     */
    fun interface OnDialogClickListener {
        /**
         * Used by the builder's button setters, setItems, setAdapter and the single-choice
         * setters.
         */
        fun onClick(dialog: ZMPrismDialog, which: Int)
    }

    /**
     * Callback used when a checkbox in the dialog is clicked.
     */
    fun interface OnDialogCheckboxClickListener {
        /**
         * Only setMultiChoiceItems takes this listener.
         */
        fun onCheckboxClick(dialog: ZMPrismDialog, which: Int, isChecked: Boolean)
    }

    /**
     * Callback used when the dialog is cancelled.
     */
    fun interface OnDialogCancelListener {
        /**
         * ZMPrismDialog.setOnCancelListener wraps this and passes the ZMPrismDialog itself, not
         * the raw DialogInterface.
         */
        fun onCancel(dialog: ZMPrismDialog)
    }

    /**
     * Callback used when the dialog is dismissed.
     */
    fun interface OnDialogDismissListener {
        /**
         * Wrapped the same way by ZMPrismDialog.setOnDismissListener.
         */
        fun onDismiss(dialog: ZMPrismDialog)
    }

    /**
     * Callback used when a key is pressed with this dialog showing.
     */
    interface OnDialogKeyListener {
        /**
         * Called when a key is pressed. Should return true if implemented to consume the key,
         * otherwise return false.
         *
         */
        fun onKey(dialog: ZMPrismDialog, keyCode: Int, event: KeyEvent): Boolean
    }

    /**
     * Callback used when a dialog is showed.
     */
    fun interface OnDialogShowListener {
        fun onShow(dialog: ZMPrismDialog)
    }
}
