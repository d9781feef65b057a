/*
 * A dialog page for captions translation. It reads the meeting's translation language once, lets
 * the user pick another from the meeting's available list, and writes the pick to the translation
 * manager only on Save. The choice lives in chosenLanguage, which the picker callback and Save
 * share; Close discards it. The speaking-language row hands off to
 * ZmCaptionSelectLanguageFragment, which applies its own choice, and onResume refills the
 * speaking-language label.
 */
package us.zoom.captions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.CaptionsHelper
import us.zoom.proguard.LanguageHelper
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmTranslationSettingsFragmentBinding

/**
 * The captions' translation settings: the meeting's speaking language (its row opens the speaking-language picker)
 * and the language the captions are translated into (its row lists the meeting's translation languages; Save sets
 * the chosen one). Close leaves without saving.
 */
class ZmTranslationSettingsFragment : ZMDialogFragment() {
    /**
     * A value of -1 means no choice, and Save writes only values of 0 or more. For example, if
     * this stays -1, Save just closes the page.
     */
    private var chosenLanguage = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmTranslationSettingsFragmentBinding.inflate(inflater, container, false)
        val ltt = ZmMeetingSDKMgr.getNativeBridge().getLTTMgr()
        val info = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        binding.txtTitle.setText(R.string.zm_caption_translations_setting_877437)
        binding.btnSave.setText(R.string.zm_btn_save)
        binding.btnClose.setText(R.string.zm_btn_close)
        binding.txtSpeakingLanguage.setText(R.string.zm_multi_my_speaking_language_478812)
        binding.txtTranslationLanguage.setText(R.string.zm_cc_item_my_caption_language_561470)
        chosenLanguage = ltt.getMeetingTranslationLanguage(info)
        binding.txtCurrentTranslationLanguage.text = LanguageHelper.getLanguageName(chosenLanguage)
        binding.optionSpeakingLanguage.setOnClickListener {
            // Passing forAll false makes the picker use applySpeakingLanguage rather than the
            // for-all variant.
            ZmCaptionSelectLanguageFragment.show(requireActivity(), 10, false)
        }
        binding.optionTranslateLanguage.setOnClickListener {
            // The list is fetched on every tap, so it reflects the meeting at that moment; a null
            // list becomes empty.
            val languages = ltt.getAvailableMeetingTranslationLanguages(info) ?: IntArray(0)
            // The checked row is chosenLanguage's index in the list. Example: with languages [a,
            // b, c] and b chosen, row 1 is checked; tapping row 2 sets chosenLanguage to c and
            // updates its label, but nothing is saved until Save.
            ZmAlertDialog.Builder(requireContext())
                .setSingleChoiceItems(
                    languages.map { LanguageHelper.getLanguageName(it) ?: "" }.toTypedArray(),
                    languages.indexOf(chosenLanguage)
                ) { dialog, which ->
                    chosenLanguage = languages[which]
                    binding.txtCurrentTranslationLanguage.text = LanguageHelper.getLanguageName(chosenLanguage)
                    dialog.dismiss()
                }
                .create()
                .show()
        }
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnSave.setOnClickListener {
            if (chosenLanguage >= 0) {
                ltt.setMeetingTranslationLanguage(info, chosenLanguage)
            }
            dismiss()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The speaking-language picker may have changed it.
        view?.let {
            // This is the only place the speaking-language label is set, so it also fills the
            // label when the page first resumes. bind attaches to the existing view rather than
            // inflating a new one.
            ZmTranslationSettingsFragmentBinding.bind(it).txtCurrentSpeakingLanguage.text =
                CaptionsHelper.getSpeakingLanguageName()
        }
    }

    companion object {
        private const val TAG = "ZmTranslationSettingsFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            if (!shouldShow(fragmentManager, TAG, null)) {
                return
            }
            ZmTranslationSettingsFragment().showNow(fragmentManager, TAG)
        }
    }
}
