/*
 * Shows a meeting prompt in a full-height bottom sheet whose body is drawn with Compose. showSheet
 * serializes the prompt into the fragment's arguments as bytes, and promptItem parses them back
 * lazily the first time the composition reads it, so the content comes from arguments rather than
 * from a field set by the caller. onCreateDialog sizes the sheet to the display height and opens
 * it expanded. onCreateView hosts MeetingPromptContent, whose close callback dismisses the sheet.
 */
package us.zoom.aicplus.conf.newflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import com.belrozo.videobox.confapp.ConfAppProtos.MeetingPromptItem
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.ActivityHolder
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingPromptContent
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.ThemeColors
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal

/**
 * Bottom sheet for AI Companion "Learn more" content.
 */
class ZmAICompanionLearnMoreBottomSheet : ZMPrismBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "ZmAicLearnMoreSheet"
        private const val ARG_MEETING_PROMPT_BYTES = "arg_meeting_prompt_bytes"

        @JvmStatic
        fun showSheet(meetingPrompt: MeetingPromptItem) {
            val activity = ActivityHolder.getFrontActivity()
            if (activity == null) {
                Logger2.error(TAG, "show() failed: activity is null or not FragmentActivity")
                return
            }
            // Fragment-manager tag, separate from the log TAG; the lookup above and safeShowNow
            // below must use the same value.
            val bottomSheetTag = "ZmAICompanionLearnMoreBottomSheet"
            if (activity.supportFragmentManager.findFragmentByTag(bottomSheetTag) != null) {
                Logger2.info(TAG, "Learn more bottom sheet already showing")
                return
            }
            val bottomSheet = ZmAICompanionLearnMoreBottomSheet().apply {
                arguments = Bundle().apply {
                    // Stored as serialized bytes and rebuilt by promptItem.
                    putByteArray(ARG_MEETING_PROMPT_BYTES, meetingPrompt.toByteArray())
                }
            }
            bottomSheet.safeShowNow(activity.supportFragmentManager, bottomSheetTag)
        }
    }

    /**
     * Null when there are no arguments, when the byte entry is missing, or when parsing throws;
     * any exception is swallowed, and the content then receives a null item.
     */
    private val promptItem: MeetingPromptItem? by lazy {
        arguments?.getByteArray(ARG_MEETING_PROMPT_BYTES)?.let { bytes ->
            try {
                MeetingPromptItem.parseFrom(bytes)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet height and maxHeight both take this display height, and the top inset is zero,
        // so the sheet fills the screen.
        val height = DisplayUtils.getDisplayHeight(requireContext())
        dialog.setTopInset(0)
        dialog.setSheetHeight(height)
        dialog.setTouchOutsideCancelable(true)
        // With collapsed skipped, hiding, dragging and outside touches dismiss the sheet instead
        // of leaving it half open.
        dialog.behavior.skipCollapsed = true
        // 3 = expanded
        dialog.behavior.state = 3
        dialog.behavior.isHideable = true
        dialog.behavior.isDraggable = true
        dialog.behavior.maxHeight = height
        dialog.setSheetBackgroundColor(ThemeColors.current().bottomSheetBackground().toArgb())
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Null when the fragment has no context, and then no view is created.
        val composeView = context?.let { ctx ->
            ComposeView(ctx).apply {
                setContent {
                    ZmThemeLocal(ZmComposeTheme.Default) {
                        val item = promptItem
                        MeetingPromptContent(
                            meetingPromptItem = item,
                            onClose = { dismiss() },
                        )
                    }
                }
            }
        }
        return composeView
    }
}
