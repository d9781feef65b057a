/*
 * Shows the voicemail transcription languages as a radio list and reports the chosen one back to
 * the caller. loadLanguages reads the current code and the language list from SipApi, and
 * buildLanguageOptions turns each entry into a radio button that is checked when its code matches.
 * A tap goes through selectLanguage, which hands the language name back at once as a tablet
 * fragment result or an activity result. The SipApi call is deferred by 3000 ms on a main-thread
 * handler, so quick changes collapse into one call. onStop flushes any pending call, and the data
 * listener, registered between onStart and onStop, rebuilds the list when the languages change.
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
import com.belrozo.videobox.ptapp.PhoneProtos.PhoneTranscriptionLanguageDetailProto
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

open class SettingVoicemailTranscriptionFragment : ZMDialogFragment() {
    companion object {
        const val ARG_SELECTED_LANGUAGE = "arg_selected_language"
        private const val TAG = "SettingVoicemailTranscriptionFragment"

        /**
         * What value of the delayed message that runs saveSelectedLanguage; selectLanguage keeps
         * at most one such message queued.
         */
        private const val MSG_PERSIST_LANGUAGE = 99

        @JvmStatic
        fun show(fragment: Fragment, requestCode: Int) {
            SimpleActivity.show(
                fragment,
                SettingVoicemailTranscriptionFragment::class.java.name,
                Bundle(),
                requestCode,
                3,
                false,
                0
            )
        }
    }

    private var languageRadioGroup: RadioGroup? = null

    private var languages: List<PhoneTranscriptionLanguageDetailProto>? = null

    private var selectedLangCode: String? = null

    /**
     * Bound to the main looper, so the delayed saveSelectedLanguage runs on the UI thread.
     */
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_PERSIST_LANGUAGE -> saveSelectedLanguage()
            }
        }
    }

    private val dataListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun onTranscriptLanguageChange() {
            loadLanguages()
            // Old buttons are removed before rebuilding; without this, each change would append a
            // second copy of every option.
            languageRadioGroup?.removeAllViews()
            buildLanguageOptions()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_voicemail_transcription,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        languageRadioGroup = view.findViewById(R.id.rgLanguages)
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.apply {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    finishScreen()
                }

                override fun onCancel() {
                    finishScreen()
                }
            })
        }
        // load transcription languages
        loadLanguages()
        buildLanguageOptions()
    }

    override fun onStart() {
        super.onStart()
        registerDataListener()
    }

    private fun registerDataListener() {
        IDataServiceListenerUI.instance.addListener(dataListener)
    }

    private fun unregisterDataListener() {
        IDataServiceListenerUI.instance.removeListener(dataListener)
    }

    override fun onStop() {
        super.onStop()
        unregisterDataListener()
        // save a still pending selection right away
        if(uiHandler.hasMessages(MSG_PERSIST_LANGUAGE)) {
            uiHandler.removeMessages(MSG_PERSIST_LANGUAGE)
            saveSelectedLanguage()
        }
    }


    private fun loadLanguages() {
        selectedLangCode = SipApi.getDefaultTranscriptLanguage()
        // A null list from SipApi becomes empty, so buildLanguageOptions then adds no buttons.
        languages = SipApi.getTranscriptionLanguages() ?: emptyList()
    }

    private fun buildLanguageOptions() {
        languages?.forEach { item ->
            languageRadioGroup?.let { radioGroup ->
                val button = RadioButton(
                    context,
                    null,
                    0,
                    R.style.ZmPhoneSettingRadioButtonItem
                ).apply {
                    setButtonDrawable(null)
                    layoutParams = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    )
                    text = item.name
                    // Each button gets a freshly generated id so the RadioGroup can track which
                    // button is checked.
                    id = View.generateViewId()

                    // Only the option whose code equals selectedLangCode starts checked; if no
                    // code matches, nothing is checked.
                    isChecked = item.code == selectedLangCode
                    setTextAppearance(R.style.ZmSettingItemTitle)
                    setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(
                            context,
                            R.drawable.zm_pbx_setting_menu_item_selector
                        ), null
                    )
                    setOnClickListener { onLanguageSelected(item, it) }
                }
                radioGroup.addView(button)
            }
        }
    }

    private fun onLanguageSelected(detail: PhoneTranscriptionLanguageDetailProto, view: View) {
        selectLanguage(
            detail.code,detail.name
        )
    }


    private fun selectLanguage(langCode: String, name: String) {
        // Tapping the language that is already selected returns here, so no save is scheduled and
        // no result is set.
        if(langCode == selectedLangCode) return
        selectedLangCode = langCode
        // debounce saving: only the last selection within the delay is persisted
        uiHandler.removeMessages(MSG_PERSIST_LANGUAGE)
        // Example: picking A and then B one second later removes A's message and queues one for B.
        // saveSelectedLanguage then runs once, about 3000 ms after the second tap, with B's code.
        uiHandler.sendEmptyMessageDelayed(MSG_PERSIST_LANGUAGE, 3000L)
        if (ZmDeviceUtils.inTabletMode()) {
            val result = Bundle().apply {
                // The result carries the language's display name, not its code.
                putString(ARG_SELECTED_LANGUAGE, name)
            }
            setTabletFragmentResult(result)
        } else {
            activity?.let { activity ->
                val data = Intent().apply {
                    putExtra(ARG_SELECTED_LANGUAGE, name)
                }
                activity.setResult(Activity.RESULT_OK, data)
            }
        }

    }

    private fun saveSelectedLanguage() {
        // selectedLangCode is passed, or "en" when it is null.
        SipApi.hasVoicemailDropEnabled(selectedLangCode?:"en")
    }

    private fun finishScreen() {
        // showsDialog decides whether this fragment closes as a dialog or by finishing its host
        // activity.
        if (showsDialog) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

}
