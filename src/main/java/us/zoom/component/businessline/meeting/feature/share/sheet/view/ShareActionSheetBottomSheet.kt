/*
 * Shows the share action panel as a Compose bottom-sheet dialog fragment, added and removed
 * through companion helpers that find it by TAG. onCreateDialog sets the sheet's height, peek,
 * background color and fullscreen flag from the device and host activity. The orientation is
 * recorded in onCreate, and any later orientation change dismisses the sheet. Permission results
 * are handed to panelModel and then the sheet is dismissed. The nested
 * ShareSheetPermissionDelegate gives panelModel permission checks, requests and dialogs that are
 * all tied to this fragment.
 */
package us.zoom.component.businessline.meeting.feature.share.sheet.view

import android.Manifest
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FeatureFlags
import us.zoom.proguard.Logger2
import us.zoom.proguard.PermissionDelegate
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.ShareSheetPanelModel
import us.zoom.proguard.ThemeColors
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal
import us.zoom.uicommon.activity.PermissionRequester
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.uicommon.utils.ZmPermissionUIUtils

class ShareActionSheetBottomSheet : ZMPrismBottomSheetDialogFragment() {

    companion object {
        private const val TAG: String = "ShareActionSheetBottomSheet"

        /**
         * Does nothing when activity is null or the share sheet feature flag is off; showNow
         * commits synchronously, so a second call right after finds the existing fragment and adds
         * no duplicate.
         */
        fun showIfAbsent(
            activity: FragmentActivity?
        ) {
            val act = activity?.takeIf {
                FeatureFlags.di.shareSheetFeature().isEnabled()
            } ?: return

            val existing = act.getSupportFragmentManager()
                .findFragmentByTag(TAG)

            if (existing == null) {
                Logger2.info(TAG, "[ShareActionSheetBottomSheet] show")
                ShareActionSheetBottomSheet()
                    .showNow(act.getSupportFragmentManager(), TAG)
            }
        }

        fun dismissIfShowing(
            activity: FragmentActivity?
        ) {
            // The safe cast leaves alone any fragment under this tag that is not a
            // ShareActionSheetBottomSheet.
            val f = activity
                ?.supportFragmentManager
                ?.findFragmentByTag(TAG) as? ShareActionSheetBottomSheet

            if (f != null) {
                Logger2.info(TAG, "[ShareActionSheetBottomSheet] dismiss")
                f.dismiss()
            }
        }
    }

    /**
     * Built on first use; its permission delegate keeps a reference to this fragment.
     */
    private val panelModel: ShareSheetPanelModel by lazy(LazyThreadSafetyMode.NONE) {
        ShareSheetPanelModel(
            ShareSheetPermissionDelegate(this)
        )
    }

    /**
     * 0 is Configuration.ORIENTATION_UNDEFINED, meaning no orientation has been recorded yet,
     * which onConfigurationChanged treats as "do not dismiss".
     */
    private var savedOrientation = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setTopOffset(0)

        dialog.setMaxHeight(-1)

        // The sheet collapses to a half-screen peek unless the device is a tablet in landscape or
        // accessibility is on; for example, a phone with a 2400 px screen and accessibility off
        // gets a peek of 1200 px.
        if (((!DisplayUtils.isTablet(dialog.getContext())
                    || !DisplayUtils.isLandscape(dialog.getContext())) && !AccessibilityUtils.isAccessibilityEnabled(
                dialog.getContext()
            ))
        ) {
            dialog.setAutoExpand(false)
            val behavior: BottomSheetBehavior<*> = dialog.getBehavior()
            behavior.setPeekHeight(
                (DisplayUtils.getScreenHeight(dialog.getContext()) / 2.0).toInt()
            )
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }

        val finalColor = ThemeColors.colors().background().toArgb()
        dialog.setSheetBackgroundColor(finalColor)
        // Copies the host activity's fullscreen flag onto the dialog window, so the sheet matches
        // the host's fullscreen mode.
        if ((requireActivity().getWindow().getAttributes().flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            val window = dialog.getWindow()
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        return dialog
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newOrientation = newConfig.orientation
        // For example, a sheet created in portrait (1) and rotated to landscape (2) is dismissed.
        if (newOrientation != savedOrientation && savedOrientation != 0) {
            Logger2.info(TAG, "[onConfigurationChanged] dismiss when orientation changed")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedOrientation = getResources().getConfiguration().orientation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no context attached, no view is created and null is returned.
        return getContext()?.let {
            ComposeView(it).apply {
                setContent {
                    ZmThemeLocal.ZmTheme(ZmComposeTheme.Standard) {
                        // The lambda lets the panel close the sheet itself.
                        ShareActionSheetPanel(
                            panelModel,
                            { dismiss() },
                        )
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        Logger2.info(TAG, "[onRequestPermissionsResult] requestCode:" + requestCode)
        // The sheet is dismissed after every result, granted or not, once panelModel has handled
        // it.
        panelModel.handleRequestPermissionsResult(requestCode, permissions, grantResults)
        dismiss()
    }

    /**
     * Implements PermissionDelegate against the given sheet, so checks and requests use that
     * fragment and its activity.
     */
    class ShareSheetPermissionDelegate(
        private val sheet: ShareActionSheetBottomSheet
    ) : PermissionDelegate {

        override fun hasStoragePermission(): Boolean {
            return ZmPermissionUIUtils.hasStoragePermission(sheet)
        }

        /**
         * Requests go through the fragment, so the result arrives in the sheet's
         * onRequestPermissionsResult with the same requestCode.
         */
        override fun requestStoragePermission(requestCode: Int) {
            PermissionRequester.requestPermissions(
                sheet,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                requestCode
            )
        }

        override fun showPermissionUnableDialog() {
            Logger2.info(TAG, "[showPermissionUnableAccessDialog]")
            // If the sheet has no activity, a null fragment manager is passed to the dialog.
            PermissionUnableAccessDialog.show(
                sheet.activity?.supportFragmentManager,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

        /**
         * Returns whether READ_EXTERNAL_STORAGE can still be requested; a caller such as
         * ShareActionSheetControllerImpl uses true to start a request and false to show the unable
         * dialog.
         */
        override fun isStoragePermissionDenied(): Boolean {
            return ZmPermissionUIUtils.canRequestPermission(
                sheet,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }
}
