/*
 * Shows a yes/no alert telling the user that the spoken language may be set wrong and naming a
 * likely language instead. show() packs the configured and potential language ints into the
 * fragment arguments and shows the dialog at once. onCreateDialog then reads only the potential
 * language back to build the message and the button actions. Yes applies that language through
 * LanguageHelper, and No opens the caption language picker. The dialog cannot be cancelled by the
 * back key or by an outside touch, so it closes only through a button.
 */
package us.zoom.captions.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.LanguageHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmSpeakLangIncorrectDialog : ZMDialogFragment() {

    /**
     * Dismissal goes through the base class's finishFragment with false rather than the plain
     * DialogFragment path.
     */
    override fun dismiss() {
        finishFragment(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog { // androidx.fragment.app.DialogFragment
        // Without a host activity or arguments there is nothing to build, so a placeholder from
        // createEmptyDialog is returned instead.
        val activity = getActivity() ?: return createEmptyDialog()
        val arguments = getArguments() ?: return createEmptyDialog()
        // Bundle.getInt yields 0 when the key is absent, and that 0 is then treated as the
        // language.
        val potentialLang = arguments.getInt(potentialLangKey)
        val message = getString(
            R.string.zm_speaking_language_incorrect_tips_367869,
            LanguageHelper.getLanguageName(potentialLang)
        )
        val dialog = ZmAlertDialog.Builder(activity)
            .setMessage(message)
            .setNegativeButton(
                R.string.zm_btn_no,
                DialogInterface.OnClickListener { dialogInterface, which ->
                    handleNoClick(activity, dialogInterface, which)
                }
            )
            .setPositiveButton(
                R.string.zm_btn_yes,
                DialogInterface.OnClickListener { _, _ ->
                    LanguageHelper.applySpeakingLanguage(potentialLang)
                }
            )
            .create()
        // Blocking outside touches here and back presses on the next line leaves the two buttons
        // as the only way to close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        setCancelable(false)
        return dialog
    }

    companion object {
        private const val configuredLangKey = "ARGS_KEY_CONFIGUREDLANG"

        private const val potentialLangKey = "ARGS_KEY_POTENTIALLANG"

        private const val TAG = "ZmSpeakLangIncorrectDialog"

        fun getConfiguredLangKey(): String {
            return ZmSpeakLangIncorrectDialog.configuredLangKey
        }

        fun getPotentialLangKey(): String {
            return ZmSpeakLangIncorrectDialog.potentialLangKey
        }

        private fun handleNoClick(activity: Activity, dialog: DialogInterface, which: Int) {
            // Only a ZMActivity host gets the language picker; for any other activity, No does
            // nothing further.
            if (activity is ZMActivity) {
                ZmCaptionSelectLanguageFragment.show(activity as FragmentActivity, 2, false)
            }
        }

        fun show(activity: ZMActivity, configuredLang: Int, potentialLang: Int) {
            val supportFragmentManager = activity.getSupportFragmentManager()
            // The dialog is built only when ZMDialogFragment.shouldShow approves this tag on the
            // activity's fragment manager.
            if (ZMDialogFragment.shouldShow(
                    supportFragmentManager,
                    ZmSpeakLangIncorrectDialog.TAG,
                    null
                )
            ) {
                val dialog = ZmSpeakLangIncorrectDialog()
                val bundle = Bundle()
                bundle.putInt(ZmSpeakLangIncorrectDialog.getConfiguredLangKey(), configuredLang)
                bundle.putInt(ZmSpeakLangIncorrectDialog.getPotentialLangKey(), potentialLang)
                dialog.setArguments(bundle)
                // showNow commits the transaction synchronously, so the fragment is attached
                // before show returns.
                dialog.showNow(supportFragmentManager, ZmSpeakLangIncorrectDialog.TAG)
            }
        }
    }
}
