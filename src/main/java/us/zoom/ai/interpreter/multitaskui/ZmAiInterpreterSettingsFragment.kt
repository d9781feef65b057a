/*
 * Shows the AI interpreter settings as a dialog, with an on/off toggle, a volume slider and rows
 * for speaking language, translation language and voice. User actions go to a view model shared
 * with the host activity, and each model emitted on its data flow is drawn by updateUi. The
 * updatingFromModel flag stops those redraws from being sent back to the view model as user
 * toggles. Back press first returns from a sub-page to the default page and only dismisses the
 * dialog from there.
 */
package us.zoom.ai.interpreter.multitaskui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.slider.Slider

import kotlinx.coroutines.launch

import us.zoom.ai.interpreter.ZmAIInterpreterServiceImpl
import us.zoom.ai.interpreter.data.SETTINGS_UI_STATE
import us.zoom.ai.interpreter.viewmodel.ZmAiInterpreterSettingsViewModel
import us.zoom.proguard.AiInterpreterDataModel
import us.zoom.proguard.BackPressHandler2
import us.zoom.proguard.Logger2
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ZmAiInterpreterSettingsBinding

class ZmAiInterpreterSettingsFragment : ZMDialogFragment(), BackPressHandler2 {

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance,
     * built by the factory in the companion.
     */
    private val viewModel: ZmAiInterpreterSettingsViewModel by activityViewModels { getViewModelFactory() }

    private var binding: ZmAiInterpreterSettingsBinding? = null

    private var updatingFromModel = false

    /**
     * Throws if used before onCreateView assigns binding or after onDestroy clears it.
     */
    private val _binding get() = binding!!

    fun updateUi(data: AiInterpreterDataModel) {

        Logger2.log(TAG, "robin* Updating UI selected language:%s", data.toString())
        // Nothing to show until both the language and the voice lists are filled.
        if (data.languages.isEmpty() || data.voiceOptions.isEmpty()) {
            return
        }

        // The flag is raised only around the toggle write, because only the toggle's listener
        // checks it.
        updatingFromModel = true
        _binding.zmAiInterpreterEnableToggle.isChecked = data.translating
        updatingFromModel = false
        _binding.zmAiInterpreterVoiceSlider.setValue(data.volume)
        // Each stored index picks a display name from its list; for example, language = 1 shows
        // the second entry of languages.
        _binding.zmAiInterpreterCurrentSpeakingLanguage.text = data.speakingLanguages[data.speakingLanguage]
        _binding.zmAiInterpreterCurrentLanguage.text = data.languages[data.language]
        _binding.zmAiInterpreterCurrentVoice.text = data.voiceOptions[data.voiceTone]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ZmAiInterpreterSettingsBinding.inflate(inflater, container, false)

        return _binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Changes that updateUi makes to isChecked are ignored here, so only the user's toggle
        // calls enable or disable.
        _binding.zmAiInterpreterEnableToggle.setOnCheckedChangeListener { _, isChecked ->
            if (updatingFromModel) return@setOnCheckedChangeListener
            if (isChecked) {
                viewModel.startTranslation()
            } else {
                viewModel.stopTranslation()
            }
        }
        _binding.zmAiInterpreterVoiceSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            // Volume is sent once when the finger lifts, not on every drag step.
            override fun onStopTrackingTouch(slider: Slider) {
                Logger2.log(TAG, "slider stopped touch value: %s", slider.value)
                viewModel.updateVolume(slider.value)

            }
        })
        _binding.zmAiInterpreterLanguageSetting.setOnClickListener { viewModel.showLanguageOptions() }
        _binding.zmAiInterpreterVoiceSetting.setOnClickListener { viewModel.showVoiceOptions() }
        _binding.zmAiInterpreterSpeakingLanguageSetting.setOnClickListener { viewModel.showSpeakingLanguageOptions() }

        viewLifecycleOwner.lifecycleScope.launch {
            // updateDataModel runs each time the view reaches STARTED, so coming back from the
            // background asks for fresh data; the block is cancelled when the view drops below
            // STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.updateDataModel()
            }
        }

        // Collect latest data
        viewLifecycleOwner.lifecycleScope.launch {
            // This collection lasts until the fragment's view is destroyed.
            viewModel.dataModelFlow
                .collect { data ->
                    updateUi(data)

                }
        }
    }

    override fun onbackpressed(): Boolean {
        // Handle back press here
        if (viewModel.uiStateFlow.value.uiState == SETTINGS_UI_STATE.DEFAULT) {
            this.dismiss()
        } else {
            // Open the default settings page
            viewModel.showDefaultSettings()
        }
        // Returning true in both branches marks the press as handled.
        return true
    }

    companion object {
        const val TAG = "ZmAIInterpreterSettingsFragment"
        /**
         * Relies on the service singleton's DI container being ready by the time the view model is
         * first accessed.
         */
        fun getViewModelFactory(): ViewModelProvider.Factory {
            val container =
                ZmAIInterpreterServiceImpl.instance.mAIInterpreterDIContainer
            return container.provideSettingsViewModelFactory()
        }
    }
}
