/*
 * Shows a full-height bottom sheet about starting the voice recorder, stores a preference flag as
 * soon as its view is built, and sends a telemetry event each time it resumes. Callers go through
 * the static show, which adds the sheet under a fixed tag. Tapping continue sends a second event,
 * closes the hosting activity when it is a ZMActivity, and then dismisses the sheet.
 */
package com.belrozo.videobox.view.meetinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.CalendarFeatureUtil
import us.zoom.proguard.Logger2
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmFragmentStartVoiceRecorderBinding

@StabilityInferred(parameters = 0)
class ZmStartVoiceRecorderBottomSheetFragment : ZMPrismBottomSheetDialogFragment() {

    /**
     * Set in onCreateView; onViewCreated and the click handler read it, so neither may run before
     * inflation.
     */
    private lateinit var binding: ZmFragmentStartVoiceRecorderBinding

    companion object {
        private const val TAG = "ZmStartVoiceRecorderBottomSheetFragment"
        
        /**
         * Adds the sheet synchronously with showNow, and only when ZMDialogFragment.shouldShow
         * approves the fixed tag, so callers need no check of their own.
         */
        @JvmStatic
        fun show(fragmentMgr: FragmentManager) {
            if (ZMDialogFragment.shouldShow(
                    fragmentMgr,
                    TAG,
                    null
                )
            ) {
                ZmStartVoiceRecorderBottomSheetFragment().showNow(
                    fragmentMgr,
                    TAG
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        return PrismBottomSheetDialog(
            requireContext(),
            AppResources.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING
        ).apply {
            // Skipping the collapsed state and starting expanded makes the sheet open at full
            // height, and being hideable lets a downward drag dismiss it.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setMaxHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            setDraggable(true)
            setHideable(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZmFragmentStartVoiceRecorderBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every resume, so coming back to the sheet sends the shown event again.
     */
    override fun onResume() {
        super.onResume()

        // Telemetry v2 shows UI
        TelemetryHelper.getInstance()
            .sendClientInteractV2Event(
                479,
                81,
                138,
                211,
                1
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueBtn.setOnClickListener {
            onContinueClick()
        }

        // The flag is stored as true once the view exists, whether or not continue is ever tapped.
        saveNotShowAgainState(true)
    }

    private fun onContinueClick() {
        // Telemetry v2 continue
        TelemetryHelper.getInstance()
            .sendClientInteractV2Event(
                459,
                81,
                138,
                211,
                1
            )

        finishHostActivity()
        dismiss()
    }

    /**
     * Only a context that is a ZMActivity is passed on; any other host is left open.
     */
    private fun finishHostActivity() {
        val activity = context
        if (activity is ZMActivity) {
            CalendarFeatureUtil.exitActivity(activity)
        }
    }

    private fun saveNotShowAgainState(checked: Boolean) {
        Logger2.i(TAG, "saveNotShowAginState() called with: checked = $checked")
        PreferenceUtil.saveBooleanValue(
            "START_VOICE_RECORDER_TIPS_CHECKED",
            checked
        )
    }

}
