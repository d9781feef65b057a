/*
 * Hosts the AI interpreter settings screens inside a multitasking container and swaps child
 * screens in one fragment container to follow the settings view model's UI state. On view creation
 * it shows the settings screen and starts two lifecycle-bound coroutines. One runs the view
 * model's init while started. The other resets to default settings while resumed and collects the
 * UI state flow, updating the topbar and then the shown screen for each state. Back presses and
 * the topbar action either close the container through the callback passed to setCallback or
 * return the state to default.
 */
package us.zoom.ai.interpreter.multitaskui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.launch
import us.zoom.ai.interpreter.ZmAIInterpreterServiceImpl
import us.zoom.ai.interpreter.data.SETTINGS_UI_STATE
import us.zoom.ai.interpreter.viewmodel.ZmAiInterpreterSettingsViewModel
import us.zoom.proguard.ActivityTaskRunner
import us.zoom.proguard.ContentContainerCallback
import us.zoom.proguard.FragmentTransactionHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.MultitaskTopbarView
import us.zoom.proguard.MultitaskingContent
import us.zoom.proguard.MultitaskingTopbar
import us.zoom.proguard.SettingsUiState
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAiInterpreterSettingsContainerBinding

class ZmAiInterpreterContainerFragment : ZMFragment(), MultitaskingContent, SimpleActivity.FragmentKeyboardListener {

    companion object {
        private const val TAG = "ZmAIInterpreterContainerFragment"

        /**
         * Only fills a transaction that ActivityTaskRunner has already started; committing is left
         * to the runner. Replaces whatever the container holds with a new language list and pushes
         * it on the back stack, so popping to the settings entry removes it again.
         */
        private fun showLanguageList(transaction: FragmentTransactionHelper, zmAiInterpreterContainerFragment: ZmAiInterpreterContainerFragment) {
            transaction.setReorderingAllowed(true)
            transaction.setCustomAnimations(
                R.anim.zm_slide_in_right_short,
                R.anim.zm_slide_out_right_short,
                R.anim.zm_slide_in_right_short,
                R.anim.zm_slide_out_right_short
            )
            transaction.replace(zmAiInterpreterContainerFragment.binding.aiInterpreterFragmentContainer.id, ZmAIInterpreterLanguageListFragment())
            transaction.addToBackStack("ZmAIInterpreterLanguageListFragment")
        }


        private fun showSpeakingLanguageList(transaction: FragmentTransactionHelper, zmAiInterpreterContainerFragment: ZmAiInterpreterContainerFragment) {
            transaction.setReorderingAllowed(true)
            transaction.setCustomAnimations(
                R.anim.zm_slide_in_right_short,
                R.anim.zm_slide_out_right_short,
                R.anim.zm_slide_in_right_short,
                R.anim.zm_slide_out_right_short
            )
            transaction.replace(zmAiInterpreterContainerFragment.binding.aiInterpreterFragmentContainer.id, ZmAIInterpreterSpeakingLanguageListFragment())
            // Uses the same back stack name as the other option screens; updateUI only ever pops
            // by the settings entry's name, so these names are not looked up here.
            transaction.addToBackStack("ZmAIInterpreterLanguageListFragment")
        }



        private fun showSettingsFragment(
            transaction: FragmentTransactionHelper,
            zmAiInterpreterContainerFragment: ZmAiInterpreterContainerFragment
        ) {
            transaction.setReorderingAllowed(true)
            // No custom animations are set, so the first settings screen appears without the slide
            // used by the option screens.
            transaction.replace(zmAiInterpreterContainerFragment.binding.aiInterpreterFragmentContainer.id, ZmAiInterpreterSettingsFragment())
            // updateUI pops back to this name, so this entry must exist below every option screen
            // for the return to settings to work.
            transaction.addToBackStack("ZmAIInterpreterSettingsFragment")
        }

        private fun showVoiceOptions(
            transaction: FragmentTransactionHelper,
            zmAiInterpreterContainerFragment: ZmAiInterpreterContainerFragment
        ) {
            transaction.setReorderingAllowed(true)
            transaction.setCustomAnimations(
                R.anim.zm_slide_in_right_short,
                R.anim.zm_slide_out_right_short,
                R.anim.zm_slide_in_right_short,
                R.anim.zm_slide_out_right_short
            )
            transaction.replace(zmAiInterpreterContainerFragment.binding.aiInterpreterFragmentContainer.id, ZmAIInterpreterVoiceOptionsFragment())
            transaction.addToBackStack("ZmAIInterpreterLanguageListFragment")
        }

        /**
         * Reads the factory from the service singleton's DI container, so that container must be
         * ready by the first access of the view model.
         */
        private fun createViewModelFactory(): ViewModelProvider.Factory {
            return ZmAIInterpreterServiceImpl.instance.mAIInterpreterDIContainer.viewModelFactory
        }

    }
    private var _binding: ZmAiInterpreterSettingsContainerBinding? = null

    private var mIMultitaskingContentContainerCallback: ContentContainerCallback? = null

    private var mAIInterpreterMultitaskingTopbar: MultitaskingTopbar? = null

    /**
     * Valid only between onCreateView and the reset in onDestroy; reading it outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity and created lazily with the factory above on first access, so
     * its state outlives this fragment's view.
     */
    val mAIInterpreterSettingsViewModel: ZmAiInterpreterSettingsViewModel by activityViewModels {
        createViewModelFactory()
    }
    override fun notifyContainerStateChanged(enumState: ZmMultitaskingContainerStateEnum?) {
    }

    /**
     * Returns true only in DEFAULT, after closing the container. Any other state asks the view
     * model for default settings and returns false. Example: in VOICE_OPTIONS, back leads to
     * showDefaultSettings; the collector then sees DEFAULT, pops to the settings entry and shows
     * the close button.
     */
    override fun onBackPressed(): Boolean {
        Logger2.info(TAG, "jdoe* onBackPressed()")
        if(mAIInterpreterSettingsViewModel.uiStateFlow.value.uiState == SETTINGS_UI_STATE.DEFAULT) {
            closeMultitask()
            return true
        }else {
            mAIInterpreterSettingsViewModel.showDefaultSettings()
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ZmAiInterpreterSettingsContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onGetTopbarView(context: Context): MultitaskTopbarView? {
        // The topbar is built once and then reused, but the listener is set again on every call
        // and replaces the previous one.
        if (mAIInterpreterMultitaskingTopbar == null) {
            mAIInterpreterMultitaskingTopbar = MultitaskingTopbar(context)
        }
        // Only action id 11 is handled; it sends the view model back to settings, and any other id
        // is ignored.
        mAIInterpreterMultitaskingTopbar?.setOnActionListener { actionId ->
            if (actionId == 11) {
                mAIInterpreterSettingsViewModel.onBackPressedToSettings()
            }
        }
        return mAIInterpreterMultitaskingTopbar
    }

    fun closeMultitask() {
        mIMultitaskingContentContainerCallback?.closeContainer()
    }

    override fun onKeyboardClosed() {
    }

    override fun onKeyboardOpen() {
    }

    override fun onResume() {
        super.onResume()
        // Tells the container on every resume that this content is ready for interaction; this
        // does nothing while no callback is set.
        mIMultitaskingContentContainerCallback?.onFragmentInteractionReady()
    }

    override fun onSearchRequested(): Boolean {
        return false
    }

    override fun onSofKeyboardOpen() {
    }

    override fun onSoftKeyboardClosed() {
    }

    override fun onTipLayerTouched(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached activity, no transaction is started and the settings screen is not
        // shown.
        activity?.let {
                it1 ->
            ActivityTaskRunner.startSafeTransaction(it1) { transaction ->
                showSettingsFragment(transaction, this@ZmAiInterpreterContainerFragment)
            }
        }
        // The init call runs again each time the lifecycle reaches STARTED and is cancelled when
        // it drops below.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mAIInterpreterSettingsViewModel.onAIInterpretationInit()
            }
        }
        lifecycleScope.launch {
            // Resetting to default before collecting means every resume begins from the settings
            // screen. Collection stops when the fragment leaves RESUMED.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mAIInterpreterSettingsViewModel.showDefaultSettings()
                mAIInterpreterSettingsViewModel.uiStateFlow.collect {
                    // The topbar is updated before the screen swap, so back and close already
                    // match the screen being shown.
                    updateTopbar(it)
                    updateUI(it)

                }
            }
        }

    }

    /**
     * Each option state starts a new transaction that replaces the container and pushes the new
     * screen. Every other state, including DEFAULT, pops back to the settings entry.
     */
    fun updateUI(state: SettingsUiState) {
        when(state.uiState) {
            SETTINGS_UI_STATE.SPEAKING_LANGUAGE_OPTIONS -> {
                activity?.let {
                        it1 ->
                    ActivityTaskRunner.startSafeTransaction(it1) { transaction ->
                        showSpeakingLanguageList(transaction, this@ZmAiInterpreterContainerFragment)
                    }
                }
            }
            SETTINGS_UI_STATE.VOICE_OPTIONS -> {
                activity?.let {
                        it1 ->
                    ActivityTaskRunner.startSafeTransaction(it1) { transaction ->
                        showVoiceOptions(transaction, this@ZmAiInterpreterContainerFragment)
                    }
                }
            }
            SETTINGS_UI_STATE.LANGUAGE_OPTIONS -> {
                activity?.let {
                        it1 ->
                    ActivityTaskRunner.startSafeTransaction(it1) { transaction ->
                        showLanguageList(transaction, this@ZmAiInterpreterContainerFragment)
                    }
                }
            }
            else -> {
                // With flags 0, only entries above the named one are popped, so the settings
                // screen itself stays shown.
                activity?.supportFragmentManager?.popBackStack(
                    "ZmAIInterpreterSettingsFragment",
                    0
                )
            }
        }
    }

    /**
     * DEFAULT shows close and hides back, the three option states do the reverse, and any other
     * state leaves the topbar as it is. Before onGetTopbarView creates the topbar, these calls do
     * nothing.
     */
    fun updateTopbar(state: SettingsUiState) {
        when(state.uiState) {
            SETTINGS_UI_STATE.DEFAULT -> {
                mAIInterpreterMultitaskingTopbar?.setCloseVisible(true)
                mAIInterpreterMultitaskingTopbar?.setBackVisible(false)
            }
            SETTINGS_UI_STATE.LANGUAGE_OPTIONS,
                SETTINGS_UI_STATE.VOICE_OPTIONS,
                SETTINGS_UI_STATE.SPEAKING_LANGUAGE_OPTIONS -> {
                mAIInterpreterMultitaskingTopbar?.setCloseVisible(false)
                mAIInterpreterMultitaskingTopbar?.setBackVisible(true)
            }
        }
    }

    override fun setCallback(contentContainerCallback: ContentContainerCallback?) {
        // The callback stays null until this is called. Until then closeMultitask and the resume
        // notification do nothing.
        mIMultitaskingContentContainerCallback = contentContainerCallback
    }

}
