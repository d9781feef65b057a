/*
 * Shows a bottom sheet telling whether the user's own AI interpretation is running, with a start
 * or stop button to match. refreshTranslatorState sets the text and buttons by reading the
 * interpreter service from the service locator. It runs on every resume and right after each start
 * or stop call to the native bridge. The companion's show and dismiss find the sheet by its tag,
 * so show never adds a second sheet while a fragment with this tag exists.
 */
package us.zoom.ai.interpreter.confui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.module.api.aiinterpreter.IZmAIInterpreterService
import us.zoom.proguard.ServiceLocator
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAiInterpreterNoticePanelBottomSheetBinding

open class ZmAIInterpreterPanelBottomSheet : ZMBaseBottomSheetFragment() {
    
    companion object {
        const val TAG = "ZmAIInterpreterPanelBottomSheet"
        
        /**
         * Dismiss the bottom sheet if it's showing
         * @return true if the bottom sheet was dismissed, false otherwise
         */
        @JvmStatic
        fun dismiss(fragmentManager: FragmentManager?): Boolean {
            val fragment = fragmentManager?.findFragmentByTag(TAG) ?: return false
            // A fragment under this tag that belongs to another class is left alone, and the call
            // returns false.
            if (fragment is ZmAIInterpreterPanelBottomSheet) {
                fragment.dismiss()
                return true
            }
            return false
        }
        
        /**
         * Show the bottom sheet
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // A fragment of any class under this tag blocks showing. showNow adds the sheet
            // synchronously, so an immediate second call already finds it and returns.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            ZmAIInterpreterPanelBottomSheet().showNow(fragmentManager, TAG)
        }
    }
    
    /**
     * Set in onGetContentView. requireBinding throws if any code that uses it runs before the view
     * is inflated.
     */
    private var binding: ZmAiInterpreterNoticePanelBottomSheetBinding? = null
    
    private fun requireBinding(): ZmAiInterpreterNoticePanelBottomSheetBinding = binding!!
    
    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ZmAiInterpreterNoticePanelBottomSheetBinding.inflate(inflater, container, false)
        return requireBinding().root
    }
    
    override fun onResume() {
        super.onResume()
        refreshTranslatorState()
    }
    
    fun refreshTranslatorState() {
        val aiInterpreterService = ServiceLocator.getService(
            IZmAIInterpreterService::class.java
        )
        
        // A missing service counts as not started, and the language then stays null.
        val isMyInterpretationStarted = aiInterpreterService?.isMyAIInterpretationStarted() ?: false
        val currentLanguage = aiInterpreterService?.getCurrentTranslatedLanguage()
        
        when (isMyInterpretationStarted) {
            false -> {
                requireBinding().zmAiInterpreterTitleInfo.text = 
                    context?.getString(R.string.zm_ai_interpreter_off_bottom_panel_info_title_980584)
                requireBinding().zmAiInterpreterDescInfo.text = 
                    context?.getString(R.string.zm_ai_interpreter_off_bottom_panel_info_desc_980584)
                requireBinding().zmStartVoiceTranslatorBtn.visibility = View.VISIBLE
                requireBinding().zmStopVoiceTranslatorBtn.visibility = View.GONE
            }
            true -> {
                requireBinding().zmAiInterpreterTitleInfo.text = 
                    context?.getString(R.string.zm_ai_interpreter_bottom_panel_info_title_980584)
                requireBinding().zmAiInterpreterDescInfo.text = 
                    context?.getString(
                        R.string.zm_ai_interpreter_bottom_panel_info_desc_980584,
                        currentLanguage
                    )
                requireBinding().zmStartVoiceTranslatorBtn.visibility = View.GONE
                requireBinding().zmStopVoiceTranslatorBtn.visibility = View.VISIBLE
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        requireBinding().zmStartVoiceTranslatorBtn.setOnClickListener { view ->
            startVoiceTranslator(view)
        }
        
        requireBinding().zmStopVoiceTranslatorBtn.setOnClickListener { view ->
            stopVoiceTranslator(view)
        }
    }
    
    private fun startVoiceTranslator(view: View?) {
        ZmMeetingSDKMgr.getNativeBridge().getAiInterpreterNative()
            .startAIInterpretation(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo)
        // Redraws the panel straight away from the service status. Whether the new state already
        // shows depends on when the module's status changes after the native call.
        refreshTranslatorState()
    }
    
    private fun stopVoiceTranslator(view: View?) {
        // Follows the start path, but calls stop for the same current conference instance and then
        // redraws the panel.
        ZmMeetingSDKMgr.getNativeBridge().getAiInterpreterNative()
            .stopAIInterpretation(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo)
        refreshTranslatorState()
    }
}
