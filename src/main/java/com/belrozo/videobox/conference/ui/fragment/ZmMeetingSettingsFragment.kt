/*
 * Shows a Compose meeting settings page inside a fragment and sends the page's setting actions to
 * conference-wide helpers. onCreateView builds a ComposeView and picks a PageHost, using the
 * activity if it implements one and otherwise an inline host that closes this fragment. It then
 * creates the page from the session's settings controller, registers the inner click listener on
 * that controller, prepares the page and renders it in a dark theme. The page reference exists
 * only between onCreateView and onDestroyView, and permission results and back presses are
 * forwarded to it during that time. Every close path runs through closeFragment, which tells the
 * toolbar handler about a CLOSE action first and then hands off to the settings activity, the back
 * stack or a removal transaction.
 */
package com.belrozo.videobox.conference.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.InMeetingSettingsActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.dialog.conf.ZmConfDialogs
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import com.belrozo.videobox.zr.fragment.ZMCConnectionBehaviorFragment
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.meeting.toolbar.controller.ToolbarClickHandler
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.startSafeTransaction
import us.zoom.proguard.EventBusHolder
import us.zoom.proguard.VideoEffectsManager
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSettingsActions
import us.zoom.proguard.MeetingSettingsPage
import us.zoom.proguard.PageHost
import us.zoom.proguard.ToolbarAction
import us.zoom.proguard.ZmComposeTheme
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature
import us.zoom.zspaces.jni.ZMSpacesZRMgr
import us.zoom.proguard.CmdData
import us.zoom.proguard.ZmThemeLocal
import us.zoom.proguard.UICommand
import us.zoom.proguard.ConfContext2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment

class ZmMeetingSettingsFragment : ZMFragment(), SimpleActivity.SimpleActivityCallback {
    
    companion object {
        private const val TAG = "ZmMeetingSettingsFragment"
    }
    
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that window and
     * every use goes through a safe call.
     */
    private var meetingSettingsPage: ZmAbsComposePage? = null

    /**
     * Created once per fragment instance and registered again on the controller each time
     * onCreateView runs, so a recreated view reuses the same listener.
     */
    private val customClickListener: MeetingSettingsActions = SettingsClickListener()
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger2.info(TAG, "[onCreateView]")
        
        // Create ComposeView
        val composeView = ComposeView(context ?: inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            ViewCompat.setNestedScrollingEnabled(this, true)
            Logger2.info(TAG, "[onCreateView] enabled nested scrolling for ComposeView")
        }
        
        // Create pageHost
        val pageHost = activity as? PageHost ?: object : PageHost {
            override fun getAttachedActivity(): FragmentActivity? {
                return this@ZmMeetingSettingsFragment.activity
            }
            
            override fun requestClosePage(param: Any?) {
                closeFragment()
            }
        }
        
        // Create MeetingSettingsController and MeetingSettingsPage
        val controller = AppContextProvider.SessionHolder.getComponent()
            .getControllerProvider().getSettingsController()
        // The listener is registered on the controller inside also, right after the page is built
        // and before prepare runs.
        meetingSettingsPage = MeetingSettingsPage(
            controller,
            pageHost,
            null
        ).also {
            controller.setCustomClickListener(customClickListener)
        }
        
        // Initialize the page
        meetingSettingsPage?.prepare()
        
        composeView.setContent {
            ZmThemeLocal(ZmComposeTheme.Mode.DARK) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFF222222)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The field is read when composition runs, so once onDestroyView nulls it, a
                    // recomposition draws nothing inside the Box.
                    meetingSettingsPage?.MainPage()
                }
            }
        }
        
        return composeView
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Copies the permissions into a list and back into an array before forwarding them, and
        // does nothing when the page is null.
        meetingSettingsPage?.onRequestPermissionsResult(requestCode, permissions.toList().toTypedArray(), grantResults)
    }
    
    override fun onDestroyView() {
        Logger2.info(TAG, "[onDestroyView]")
        // The page is cleared and dropped before super.onDestroyView runs, so it lets go of its
        // state while the fragment's view still exists.
        meetingSettingsPage?.clear()
        meetingSettingsPage = null
        super.onDestroyView()
    }
    
    override fun onResume() {
        super.onResume()
        Logger2.info(TAG, "[onResume]")
    }
    
    override fun onPause() {
        super.onPause()
        Logger2.info(TAG, "[onPause]")
    }

    /**
     * The page gets the first chance to handle back. If it does not consume the press, is null, or
     * is not a MeetingSettingsPage, the fragment closes itself. The method returns true in every
     * case, so back never goes past this fragment.
     */
    override fun onBackPressed(): Boolean {
        val consumed = (meetingSettingsPage as? MeetingSettingsPage)?.handleBackPressed() ?: false
        if (consumed) {
            return true
        }
        closeFragment()
        return true
    }

    private fun closeFragment() {
        Logger2.info(TAG, "[closeFragment()] closing fragment")
        // The toolbar handler is told about CLOSE before any of the branches below, so it runs on
        // every path, including the one where the fragment is not added.
        ToolbarClickHandler.handleClick(activity, ToolbarAction.Kind.CLOSE)
        val activity = activity
        // Inside InMeetingSettingsActivity the activity handles back itself, and no fragment
        // transaction is made.
        if (activity is com.belrozo.videobox.InMeetingSettingsActivity) {
            activity.onClickBack()
            return
        }
        if (!isAdded) {
            Logger2.warn(TAG, "[closeFragment()] fragment not added, cannot close")
            return
        }
        val fragmentManager = parentFragmentManager
        // For example, with a backStackEntryCount of 1 the top entry is popped and the removal
        // transaction below is skipped.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
            return
        }
        parentFragmentManager.startSafeTransaction {
            // Allowing state loss lets the removal go ahead even after the host has saved its
            // instance state.
            allowStateLoss(true)
            remove(this@ZmMeetingSettingsFragment)
        }
    }

    
    /**
     * Click listener for settings actions
     */
    inner class SettingsClickListener : MeetingSettingsActions {
        override fun handleToggleShowNoVideo(currentChecked: Boolean): Boolean {
            Logger2.info(TAG, "[onClickShowNoVideo] currentChecked=$currentChecked")
            // Tells the gallery cache that its data changed, then posts a UI command with the
            // current conference instance type and a flag that is 1 when currentChecked is true
            // and 0 otherwise.
            ZmGalleryDataCache.getInstance().onGalleryDataChanged()
            EventBusHolder.getInstance().getBus().post(
                UICommand(
                    CmdData(ConfContext2.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ACTION_SHOW_HIDE_VIDEO_PARTICIPANTS),
                    if (currentChecked) 1 else 0
                )
            )
            return true
        }
        
        fun onClickShowAnnotatorName(currentChecked: Boolean): Boolean {
            Logger2.info(TAG, "[onClickShowAnnotatorName] currentChecked=$currentChecked")
            ZmConfDialogs.setShowAnnotatorName(currentChecked)
            return true
        }
        
        override fun onDeviceConnectionBehaviorClicked(): Boolean {
            // Opens the connection behavior screen only when the fragment has an activity.
            // Otherwise it just returns true.
            if (activity != null) {
                ZMCConnectionBehaviorFragment.show(
                    activity as ZMActivity,
                    1019
                )
            }
            return true
        }
        
        override fun onAutoDetectionChanged(currentChecked: Boolean): Boolean {
            // Passes the checked state directly to the scan operation.
            PTAppDelegation.getInstance().operateScanZR(currentChecked)
            return true
        }
        
        fun onClickStopScan(): Boolean {
            ZMSpacesZRMgr.getInstance().stopScanZR()
            return true
        }
        
        fun onClickAllowAnnotation(currentChecked: Boolean): Boolean {
            Logger2.info(TAG, "[onClickAllowAnnotation] currentChecked=$currentChecked")
            ZmConfDialogs.setAllowAnnotation(currentChecked)
            return true
        }
        
        override fun onClickAudioSetting(): Boolean {
            val activityAudio = activity
            // Audio settings open only from a ZMActivity. Any other case, including a null
            // activity, only logs a warning.
            if (activityAudio is ZMActivity) {
                InMeetingSettingsActivity.show(activityAudio, 2)
            } else {
                Logger2.warn(TAG, "[onClickAudioSetting] activity is null or not ZMActivity, cannot open audio settings")
            }
            return true
        }


        override fun handleToggleShowMyVideo(currentChecked: Boolean): Boolean {
            Logger2.info(TAG, "[onClickShowMyVideo] currentChecked=$currentChecked")
            ZmConfDialogs.setShowMyVideo(currentChecked)
            return true
        }

        fun onClickVirtualBackground(): Boolean {
            // On tablets the launch is skipped when activity is null. On other devices activity is
            // passed even when it is null.
            if (ZmDeviceUtils.isTabletNew()) {
                activity?.let {
                    VideoEffectsManager.launchPage(it, ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS.tag)
                }
            } else {
                VideoEffectsManager.launchPage(activity, ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS.tag)
            }
            return true
        }

        fun onClickCloseButton(): Boolean {
            Logger2.info(TAG, "[onClickCloseBtn]")
            // Uses the same closeFragment path as back presses and close requests from the page
            // host.
            closeFragment()
            return true
        }
    }
}
