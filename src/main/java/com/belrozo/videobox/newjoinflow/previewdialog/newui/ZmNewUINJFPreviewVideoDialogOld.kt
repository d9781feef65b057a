/*
 * Shows the video preview step of a join flow as a dialog fragment that hosts a Compose page.
 * open() closes any earlier dialog found by TAG, locks phones to portrait, and shows a new one.
 * onCreateView asks ZmJoinFlowHelperOld for the VIDEO_PREVIEW page and renders it through
 * MyComposeContent. Permission results reach the page only through dispatchPermissionResult, which
 * finds the dialog by the same TAG and forwards them in a posted event task. The helper's
 * VIDEO_PREVIEW state is released when the page asks to close and again when the view is
 * destroyed.
 */
package com.belrozo.videobox.newjoinflow.previewdialog.newui

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.confapp.joinflow.ZmJoinFlowHelperOld
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask
import us.zoom.proguard.PageHost
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Video preview dialog page of the new join flow UI.
 */
class ZmNewUINJFPreviewVideoDialogOld : ZMDialogFragment(), PageHost {

    companion object {
        private const val TAG = "ZmNewUINJFPreviewVideoDialogOld"

        /**
         * Open [ZmNewUINJFPreviewVideoDialogOld]
         *
         * @param activity [ZMActivity]
         */
        @JvmStatic
        fun open(activity: ZMActivity): ZmNewUINJFPreviewVideoDialogOld {
            // Showing, lookup and dismissExisting all use TAG, so the dialog found here is the one
            // closed before the new one is shown.
            val fm = activity.supportFragmentManager
            // close all opened old ZmNewUINJFPreviewVideoDialogOld
            dismissExisting(fm)
            // The orientation is set on the activity, not the dialog, and nothing in this class
            // restores it.
            if (!ZmDeviceUtils.isTabletNew(activity)) {
                // limit portrait mode
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            // Create new dialog
            val dialog = ZmNewUINJFPreviewVideoDialogOld()
            dialog.show(fm, TAG)
            return dialog
        }

        fun dismissExisting(fm: FragmentManager) {
            // The cast is nullable, so when nothing carries TAG the result is null and nothing is
            // dismissed.
            val dialog = fm.findFragmentByTag(TAG) as ZmNewUINJFPreviewVideoDialogOld?
            dialog?.dismiss()
        }

        /**
         * Dispatch onRequestPermissionsResult to
         * the opened dialog if it exists
         *
         * @param activity FragmentActivity
         * @param requestCode int
         * @param permissions [Array] of [String]
         * @param grantResults [IntArray]
         */
        @JvmStatic
        fun dispatchPermissionResult(
            activity: FragmentActivity,
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            // If no dialog is open, the result is dropped and no page sees it.
            val dialog = activity.supportFragmentManager.findFragmentByTag(TAG)
                    as ZmNewUINJFPreviewVideoDialogOld?
            dialog?.let {
                it.handlePermissionResult(requestCode, permissions, grantResults)
            }
        }
    }

    //region entry part
    private var composePage: ZmAbsComposePage? = null

    override fun getAttachedActivity(): FragmentActivity? {
        return activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.ZMDialog_NoTitle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back press and outside touch don't close the dialog, so closing goes through
        // requestClosePage.
        isCancelable = false
        // Without a context no view is built and composePage stays null.
        val context = context ?: return null
        // Passing this as the PageHost lets the page call requestClosePage and getAttachedActivity
        // on this dialog.
        composePage = ZmJoinFlowHelperOld.createDisplayPage(
            JOIN_FLOW_TYPE.VIDEO_PREVIEW,
            this
        )
        val composeView = ComposeView(context).apply {
            setContent {
                MyComposeContent()
            }
        }
        // The rounded white background only shows because applyTabletWindowSize makes the window
        // background transparent.
        if (ZmDeviceUtils.isTabletNew(context)) {
            composeView.setBackgroundResource(
                R.drawable.zm_round_rect_white_r8
            )
        }
        return composeView
    }

    override fun onDestroyView() {
        releaseJoinFlow()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so its attributes can be changed here, while phones keep
        // the style's size.
        applyTabletWindowSize()
    }

    /**
     * On tablets, set dialog width to 90% screen
     * width, height to 90% of that width
     *
     */
    private fun applyTabletWindowSize() {
        val context = context ?: return
        if (ZmDeviceUtils.isTabletNew(context)) {
            val dlg = dialog ?: return
            dlg.window?.let { window ->
                val windowWidth = DisplayUtils.getDisplayWidthByRatio(context, 0.90f)
                val params = window.attributes.apply {
                    // A dim amount of 1 makes the area behind the dialog fully dark.
                    dimAmount = 1f
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    height = (windowWidth * 0.9).toInt()
                    width = windowWidth
                    gravity = Gravity.CENTER
                }
                window.attributes = params
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun requestClosePage(params: Any?) {
        dismiss()
        // The join flow is released here right away, and onDestroyView releases it again when the
        // dismissed view is torn down.
        releaseJoinFlow()
    }
    //endregion

    // region handle permission result
    private fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // If eventTaskManager is null the result is dropped, and the isAdded check keeps a dialog
        // that is no longer added from forwarding it.
        eventTaskManager?.post(TAG, object : EventTask(TAG) {
            override fun run(target: EventTarget) {
                if (target is ZmNewUINJFPreviewVideoDialogOld) {
                    if (target.isAdded) {
                        // This uses the composePage of the dialog that posted the task, not a
                        // field read from target.
                        composePage?.onRequestPermissionsResult(
                            requestCode,
                            permissions,
                            grantResults
                        )
                    }
                }
            }
        })
    }
    // endregion

    // region Compose body building
    @Composable
    fun MyComposeContent() {
        ZmThemeLocal.provideTheme(
            token = ZmComposeTheme.ThemeToken,
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    // While composePage is null the Box is drawn empty.
                    composePage?.let {
                        it.MainPage()
                    }
                }
            }
        )
    }
    // endregion

    // region release join flow helper
    private fun releaseJoinFlow() {
        // Release is keyed only by the flow type, so it affects whatever VIDEO_PREVIEW state the
        // helper holds.
        ZmJoinFlowHelperOld.release(JOIN_FLOW_TYPE.VIDEO_PREVIEW)
    }
    // endregion
}
