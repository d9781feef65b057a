package us.zoom.proguard

import androidx.appcompat.app.AppCompatActivity
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmBaseActionSheet

/**
 * The screenshot blocker's service: screens enroll their windows, and the blocker is started,
 * refreshed (after a meeting state change) and stopped.
 */
interface CapturePreventerDiContainer {
    fun enrollCapturePreventer(activity: AppCompatActivity)

    fun enrollCapturePreventer(activity: ZMActivity)

    fun enrollCapturePreventer(dialogFragment: ZMDialogFragment)

    fun enrollCapturePreventer(bottomSheetFragment: ZMBaseBottomSheetFragment)

    fun enrollCapturePreventer(actionSheet: ZmBaseActionSheet)

    fun startCapturePreventer()

    fun stopCapturePreventer()

    fun syncCapturePreventer()

    /** The meeting's capture settings changed: recompute the state. */
    fun onUpdate() = syncCapturePreventer()
}
