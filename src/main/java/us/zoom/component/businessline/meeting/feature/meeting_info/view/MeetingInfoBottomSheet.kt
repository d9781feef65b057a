/*
 * Shows the meeting info screen as Compose content inside a Prism bottom sheet. The companion's
 * show and dismiss functions find the sheet by TAG, so calls through show add at most one
 * instance. onCreate records the starting orientation and onConfigurationChanged dismisses the
 * sheet once the orientation differs. onCreateDialog sets the sheet's width, starting height,
 * background colour and fullscreen flag before the dialog appears.
 */
package us.zoom.component.businessline.meeting.feature.meeting_info.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingInfoScreen
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.ThemeColors
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal

/**
 * Bottom sheet that hosts the meeting info screen and dismisses itself
 * when the orientation changes.
 */
class MeetingInfoBottomSheet : ZMPrismBottomSheetDialogFragment() {

    /**
     * Orientation at creation; it stays 0, which equals Configuration.ORIENTATION_UNDEFINED, until
     * onCreate runs, and while undefined the sheet never dismisses on rotation.
     */
    private var initialOrientation: Int = 0

    companion object {
        private const val TAG = "MeetingInfoBottomSheet"

        fun show(supportFragmentManager: FragmentManager) {
            // Already showing
            if (supportFragmentManager.findFragmentByTag(TAG) != null) return
            Logger2.i(TAG, "[MeetingInfoBottomSheet] show")
            // showNow commits the transaction at once, so a second show call right after finds the
            // tag and returns instead of adding a duplicate.
            MeetingInfoBottomSheet().showNow(supportFragmentManager, TAG)
        }

        fun show(activity: FragmentActivity?) {
            activity?.supportFragmentManager?.let { show(it) }
        }

        fun dismiss(activity: FragmentActivity?) {
            // The safe cast ignores a fragment with this tag that is not a MeetingInfoBottomSheet.
            val existing = activity?.supportFragmentManager?.findFragmentByTag(TAG) as? MeetingInfoBottomSheet
            if (existing != null) {
                Logger2.i(TAG, "[MeetingInfoBottomSheet] dismiss")
                existing.dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        bottomSheetDialog.setTopOffset(0)
        bottomSheetDialog.setSheetWidth(WindowManager.LayoutParams.MATCH_PARENT)

        val context = bottomSheetDialog.context
        // Phones in either orientation and tablets in portrait start collapsed at half height,
        // except when touch exploration is on; landscape tablets and accessibility users keep the
        // dialog's default expansion.
        if (!(DisplayUtils.isTablet(context) && DisplayUtils.isLandscape(context)) &&
            !AccessibilityUtils.isTouchExplorationEnabled(context)
        ) {
            bottomSheetDialog.setExpandFully(false)
            val behavior = bottomSheetDialog.behavior
            // Peek height is half the display height, truncated: a 2401 px display gives 1200 px.
            val pH = (DisplayUtils.getDisplayHeight(context) / 2.0).toInt()
            behavior.peekHeight = pH
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val bottomSheetBg = ThemeColors.current().bottomSheetBackground()
        bottomSheetDialog.setSheetBackgroundColor(bottomSheetBg.toArgb())

        val windowFlags = requireActivity().window.attributes.flags
        // The host activity's fullscreen flag is copied to the dialog window, so the status bar
        // stays hidden when the activity hides it.
        if (windowFlags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0) {
            bottomSheetDialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
            )
        }
        return bottomSheetDialog
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentOrientation = newConfig.orientation
        // Dismisses only when the new orientation differs from the recorded one and that recorded
        // value was defined.
        if (currentOrientation != initialOrientation && initialOrientation != Configuration.ORIENTATION_UNDEFINED) {
            Logger2.i(TAG, "[onConfigurationChanged] dismiss when orientation changed")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialOrientation = resources.configuration.orientation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returns no view when the fragment is not attached to a context.
        val ctx = context ?: return null
        return ComposeView(ctx).apply {
            setContent {
                ZmThemeLocal(ZmComposeTheme.defaultTheme) {
                    Surface {
                        // The screen's close callback dismisses this sheet.
                        MeetingInfoScreen { dismiss() }
                    }
                }
            }
        }
    }
}
