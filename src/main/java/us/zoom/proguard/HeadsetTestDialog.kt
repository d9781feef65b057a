/*
 * Builds a bottom sheet whose panels are swapped by show, which makes exactly one of the four
 * panels visible. Run test moves to the testing panel, and while that panel is visible a
 * push-to-talk side-button press switches to success. The button listener is registered only while
 * the sheet is showing and is removed again on dismiss.
 */
package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import us.zoom.videomeetings.databinding.ZmPttHeadsetDetectBottomSheetDialogBinding
import us.zoom.zphone.zpbx.ptt.PttGetMicEventSink

/**
 * The sheet a push-to-talk channel shows when a wired headset is plugged in: run a test (press the headset's talk button:
 * success) or skip it.
 */
class HeadsetTestDialog(context: Context) : PrismBottomSheetDialog(context) {
    private val binding = ZmPttHeadsetDetectBottomSheetDialogBinding.inflate(LayoutInflater.from(context))

    private val buttonListener = object : PttGetMicEventSink.PttGetMicEventAdapter() {
        override fun onSideButtonDown() {
            // Presses while any other panel is showing are ignored, so a press before Run test or
            // after success changes nothing.
            if (binding.testingGroup.visibility == View.VISIBLE) {
                show(binding.testSuccessGroup)
            }
        }
    }

    init {
        setContentView(binding.root)
        binding.skipBtn.setOnClickListener { dismiss() }
        binding.runTestBtn.setOnClickListener { show(binding.testingGroup) }
        binding.cancelOrRetestBtn.setOnClickListener { show(binding.initGroup) }
        binding.restartOrDoneBtn.setOnClickListener { dismiss() }
        setOnShowListener { PttGetMicEventSink.addListener(buttonListener) }
        setOnDismissListener { PttGetMicEventSink.removeListener(buttonListener) }
        show(binding.initGroup)
    }

    private fun show(group: View) {
        for (each in listOf(binding.initGroup, binding.testingGroup, binding.testSuccessGroup, binding.testFailGroup)) {
            each.visibility = if (each === group) View.VISIBLE else View.GONE
        }
        // cancelOrRetestBtn shows only on the testing panel and restartOrDoneBtn only on the
        // success panel, so both are hidden on the initial panel.
        binding.cancelOrRetestBtn.visibility = if (group === binding.testingGroup) View.VISIBLE else View.GONE
        binding.restartOrDoneBtn.visibility = if (group === binding.testSuccessGroup) View.VISIBLE else View.GONE
    }
}
