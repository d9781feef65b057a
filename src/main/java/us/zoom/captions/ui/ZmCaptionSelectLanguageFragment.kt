package us.zoom.captions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import us.zoom.captions.ZmCaptionServiceImpl
import us.zoom.proguard.LanguageHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmCaptionSelectLanguageBinding

/**
 * The speaking-language picker of the meeting's captions: the languages the meeting can be spoken in, the current
 * one checked; Save applies the chosen one (for everyone in the meeting when opened "for all", the host's choice)
 * and tells the caption settings, Back closes the page. Its callers open the same page from the wrong-language prompt (source 2) and the approved
 * live-transcription request (source 10).
 */
class ZmCaptionSelectLanguageFragment : ZMDialogFragment() {
    private var languages: IntArray = IntArray(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmCaptionSelectLanguageBinding.inflate(inflater, container, false)
        binding.txtTitle.setText(R.string.zm_caption_lid_select_speaking_language_title_940554)
        binding.btnBack.setText(R.string.zm_btn_back)
        binding.btnSave.setText(R.string.zm_btn_save)
        languages = LanguageHelper.getSpeakingLanguages()
        val list = binding.showLanguages
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(
            inflater.context,
            android.R.layout.simple_list_item_single_choice,
            languages.map { LanguageHelper.getLanguageName(it) },
        )
        val current = languages.indexOf(LanguageHelper.getCurrentLanguageId())
        if (current >= 0) {
            list.setItemChecked(current, true)
        }
        binding.btnBack.setOnClickListener { dismiss() }
        binding.btnSave.setOnClickListener {
            val position = list.checkedItemPosition
            if (position in languages.indices) {
                if (arguments?.getBoolean(ARG_FOR_ALL) == true) {
                    LanguageHelper.applySpeakingLanguageForAll(languages[position])
                } else {
                    LanguageHelper.applySpeakingLanguage(languages[position])
                }
                ViewModelProvider(
                    requireActivity().viewModelStore,
                    ZmCaptionServiceImpl.getInstance().captionDIContainer.getCaptionViewModelFactory(),
                )[ZmCaptionsSettingViewModel::class.java].onSpeakingLanguageSet()
            }
            dismiss()
        }
        return binding.root
    }

    companion object {
        private const val TAG = "ZmCaptionSelectLanguageFragment"
        private const val ARG_FOR_ALL = "for_all"

        @JvmStatic
        fun show(activity: FragmentActivity, source: Int, forAll: Boolean) {
            val fm = activity.supportFragmentManager
            if (!shouldShow(fm, TAG, null)) {
                return
            }
            val fragment = ZmCaptionSelectLanguageFragment()
            fragment.arguments = Bundle().apply { putBoolean(ARG_FOR_ALL, forAll) }
            fragment.showNow(fm, TAG)
        }
    }
}
