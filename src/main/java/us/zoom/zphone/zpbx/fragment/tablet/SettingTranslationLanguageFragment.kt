/*
 * Lists supported transcription languages as radio buttons, marks the current one, and reports a
 * newly picked language to the caller. Selection is debounced: each pick updates selectedCode and
 * restarts a 3-second main-thread message, and saveSelectedLanguage runs when that message fires,
 * or early in onStop if it is still pending. The chosen name goes back through
 * setTabletFragmentResult on tablets, which the dialog subclass forwards, or as an activity result
 * otherwise.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources
import us.zoom.zphone.zpbx.translation.TranslationManager

open class SettingTranslationLanguageFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "SettingTranslationLanguageFragment"
        /**
         * Message id of the single message the handler posts; only one save can be pending because
         * each pick removes it before reposting.
         */
        private const val MSG_SAVE_LANGUAGE = 99

        const val ARG_SELECTED_LANGUAGE = "arg_selected_language"

        @JvmStatic
        fun show(fragment: Fragment, requestCode: Int) {
            SimpleActivity.show(
                fragment,
                SettingTranslationLanguageFragment::class.java.name,
                Bundle(),
                requestCode,
                3,
                false,
                0
            )
        }
    }

    /**
     * Bound to the main looper, so saveSelectedLanguage runs on the UI thread; the handler holds
     * the fragment until a pending message fires or onStop removes it.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SAVE_LANGUAGE -> saveSelectedLanguage()
            }
        }
    }

    private var languageGroup: RadioGroup? = null
    private var languages: List<PhoneProtos.PhoneTranscriptionLanguageDetailProto>? = null
    /**
     * Code of the selected language; compared with each proto's code to check its radio button and
     * to ignore repeat picks.
     */
    private var selectedCode: String? = null

    /**
     * Click listener bound to one language proto, so each radio button reports its own code and
     * name to selectLanguage.
     */
    private class ItemClickWrapper(
        private val fragment: SettingTranslationLanguageFragment,
        private val proto: PhoneProtos.PhoneTranscriptionLanguageDetailProto
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.selectLanguage(proto.code, proto.name)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            AppResources.layout.zm_fragment_pbx_setting_translation_language,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        languageGroup = view.findViewById(AppResources.ViewIds.rgLanguages)
        view.findViewById<ZMPrismDefaultTopBar>(AppResources.ViewIds.topBar)?.apply {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }

            setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {
                override fun onBack() {
                    dismissSelf()
                }

                override fun onCancel() {
                    dismissSelf()
                }

            })
        }

        // State must load first: addLanguageOptions reads languages and createRadioButton reads
        // selectedCode.
        loadLanguageState()
        addLanguageOptions()
    }

    override fun onStop() {
        super.onStop()
        // Saves at once if the delayed save is still pending, so a pick made less than 3 seconds
        // before the screen stops is not lost.
        if (handler.hasMessages(MSG_SAVE_LANGUAGE)) {
            handler.removeMessages(MSG_SAVE_LANGUAGE)
            saveSelectedLanguage()
        }
    }

    private fun loadLanguageState() {
        selectedCode = TranslationManager.instance.getCurrentCallId()
        // A null supported list becomes empty, which leaves the radio group with no options.
        languages = TranslationManager.instance.getSupportedLanguages() ?: emptyList()
    }

    private fun addLanguageOptions() {
        val list = languages ?: return
        for (item in list) {
            languageGroup?.addView(createRadioButton(item))
        }
    }

    private fun createRadioButton(proto: PhoneProtos.PhoneTranscriptionLanguageDetailProto): RadioButton {
        val button = RadioButton(
            context,
            null,
            0,
            AppResources.style.ZmPhoneSettingRadioButtonItem
        )
        button.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(
                button.context,
                AppResources.drawable.zm_pbx_setting_menu_item_selector
            ),
            null
        )
        button.setTextAppearance(AppResources.style.ZmSettingItemTitle)
        button.setButtonDrawable(null)
        button.layoutParams = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        button.text = proto.name
        // A generated id gives each button a distinct id so the RadioGroup can track which one is
        // checked.
        button.id = View.generateViewId()
        button.isChecked = proto.code == selectedCode
        button.setOnClickListener(ItemClickWrapper(this, proto))
        return button
    }

    private fun dismissSelf() {
        // Dismisses when shown as a dialog; otherwise finishes the host activity.
        if (showsDialog) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    private fun saveSelectedLanguage() {
        TranslationManager.instance.isLanguageSupported(selectedCode ?: "en")
    }

    private fun selectLanguage(langCode: String, langName: String) {
        // Tapping the already selected language does nothing: no save is scheduled and no result
        // is sent.
        if (langCode != selectedCode) {
            selectedCode = langCode
            handler.apply {
                // Debounce: each new pick restarts the 3000 ms timer, so picking A and then B one
                // second later triggers a single save, 3 seconds after B.
                removeMessages(MSG_SAVE_LANGUAGE)
                sendEmptyMessageDelayed(MSG_SAVE_LANGUAGE, 3000L)
            }

            // The result carries the language name, not its code; on tablets it goes to
            // setTabletFragmentResult, otherwise it becomes the activity's RESULT_OK intent.
            if (ZmDeviceUtils.isTabletNew()) {
                val args = Bundle()
                args.putString(ARG_SELECTED_LANGUAGE, langName)
                setTabletFragmentResult(args)
            } else {
                activity?.let {
                    val intent = Intent()
                    intent.putExtra(ARG_SELECTED_LANGUAGE, langName)
                    it.setResult(Activity.RESULT_OK, intent)
                }
            }
        }
    }
}
