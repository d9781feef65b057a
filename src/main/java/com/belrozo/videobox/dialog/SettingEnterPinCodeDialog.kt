/*
 * Shows a dialog that asks for an extension and a PIN, then hands both values back to the caller.
 * Callers open it through show or showWithMenuName, which store either a clicked view id or a menu
 * name, plus a result target, in the arguments. Once the dialog is shown, the OK button is tied to
 * both text fields and is enabled only while each field holds at least one character. Pressing OK
 * packs the two strings with the stored id and menu name into a bundle. On tablets that bundle
 * goes through FragmentResultHelper; otherwise it is set as a fragment result under REQUEST_KEY.
 * The dialog then dismisses itself.
 */
package com.belrozo.videobox.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class SettingEnterPinCodeDialog : ZMDialogFragment(), DialogInterface.OnShowListener {
    private var extensionEditText: EditText? = null
    private var pinEditText: EditText? = null
    private var okButton: Button? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached context there is nothing to inflate, so createEmptyDialog's dialog
        // is returned and both field references stay null.
        val context = context ?: return createEmptyDialog()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.zm_dialog_setting_enter_pin_code, null)
        extensionEditText = dialogView.findViewById(R.id.et_extension)
        pinEditText = dialogView.findViewById(R.id.et_pin)

        // Cancel has an empty handler, so cancelling sends no result at all; the caller hears back
        // only after OK.
        val dialog = ZmAlertDialog.Builder(context)
            .setTitle(R.string.zm_common_area_setting_pin_dialog_new_title_556066)
            .setView(dialogView)
            .setPositiveButton(R.string.zm_btn_ok) { _, _ -> submitResult() }
            .setNegativeButton(R.string.zm_btn_cancel) { _, _ -> }
            .setCancelable(true)
            .create()
        // The positive button is looked up in onShow rather than here, after the dialog has been
        // shown.
        dialog.setOnShowListener(this)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whether through OK, Cancel or a cancel by touch or back.
        KeyboardUtils.hideSoftKeyboard(activity)
        super.onDismiss(dialog)
    }

    override fun onShow(dialogInterface: DialogInterface) {
        // If the dialog is not a ZmAlertDialog, okButton stays null and updateOkButtonState does
        // nothing, so OK keeps its default state.
        val dialog = dialogInterface as? ZmAlertDialog ?: return
        okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // OK is set from the current field contents, and an edit in either field re-evaluates it
        // through updateOkButtonState.
        updateOkButtonState()
        extensionEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                updateOkButtonState()
            }
        })
        pinEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                updateOkButtonState()
            }
        })
    }

    private fun updateOkButtonState() {
        okButton?.let { button ->
            val hasExtension = (extensionEditText?.length() ?: 0) > 0
            val hasPin = (pinEditText?.length() ?: 0) > 0
            button.setEnabled(hasExtension && hasPin)
        }
    }

    private fun submitResult() {
        val extension = extensionEditText?.text?.toString() ?: ""
        val pin = pinEditText?.text?.toString() ?: ""
        // Bundle.getInt returns 0 for a missing key, so after showWithMenuName the id is 0. The -1
        // default applies only when arguments itself is null.
        val clickedViewId = arguments?.getInt(CLICKED_VIEW_ID_KEY) ?: -1
        // This is null after show, because that path never stores a menu name.
        val clickedMenuName = arguments?.getSerializable(CLICKED_MENU_NAME_KEY)
        
        val result = bundleOf(
            EXTENSION_CODE_KEY to extension,
            PIN_CODE_KEY to pin,
            CLICKED_VIEW_ID_KEY to clickedViewId,
            CLICKED_MENU_NAME_KEY to clickedMenuName
        )
        
        // On tablets the result goes to the target that putResultTarget stored in the arguments;
        // elsewhere it is set as a fragment result that a listener for REQUEST_KEY must pick up.
        if (ZmDeviceUtils.isTabletNew(context)) {
            FragmentResultHelper.sendResult(this, result)
        } else {
            setFragmentResult(REQUEST_KEY, result)
        }
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "REQUEST_KEY_ENTER_PIN_CODE"
        const val EXTENSION_CODE_KEY = "BUNDLE_KEY_EXTENSION_CODE"
        const val PIN_CODE_KEY = "BUNDLE_KEY_PIN_CODE"
        const val CLICKED_VIEW_ID_KEY = "BUNDLE_KEY_CLICKED_VIEW_ID"
        const val CLICKED_MENU_NAME_KEY = "bundle_key_clicked_menu_name"
        
        /**
         * Both show methods pair this code with resultTargetId through putResultTarget.
         */
        const val REQUEST_CODE = 1000

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            resultTargetId: String,
            clickedViewId: Int
        ) {
            val dialog = SettingEnterPinCodeDialog()
            val args = Bundle()
            args.putInt(CLICKED_VIEW_ID_KEY, clickedViewId)
            FragmentResultHelper.putResultTarget(args, resultTargetId, REQUEST_CODE)
            dialog.arguments = args
            // The class name serves as the fragment tag, so both entry points use the same tag.
            dialog.show(fragmentManager, SettingEnterPinCodeDialog::class.java.name)
        }

        @JvmStatic
        fun showWithMenuName(
            fragmentManager: FragmentManager,
            resultTargetId: String,
            menuName: ZmSettingEnums.MenuName
        ) {
            val dialog = SettingEnterPinCodeDialog()
            val args = Bundle()
            // The menu name is stored as a Serializable, and submitResult reads it back with
            // getSerializable.
            args.putSerializable(CLICKED_MENU_NAME_KEY, menuName)
            FragmentResultHelper.putResultTarget(args, resultTargetId, REQUEST_CODE)
            dialog.arguments = args
            dialog.show(fragmentManager, SettingEnterPinCodeDialog::class.java.name)
        }
    }
}
