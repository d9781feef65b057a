/*
 * Hosts the in-meeting settings compose page inside a multitasking container. onCreateView builds
 * a MeetingSettingsPage on the session's settings controller, registers the inner click handler
 * with that controller, prepares the page and renders its MainPage in a ComposeView, and
 * onDestroyView clears and drops the page again. The container callback received through
 * setCallback is used when the page host asks to close and when onStart reports readiness. Back
 * presses go to the page first and otherwise close the shared MultitaskingManager. Settings
 * actions raised by the page arrive in MeetingSettingsClickHandler, which forwards them to
 * conference singletons, dialogs, the event bus or other screens.
 */
package com.belrozo.videobox.conference.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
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
import us.zoom.proguard.ContentContainerCallback
import us.zoom.proguard.CaptionApiProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSettingsActions
import us.zoom.proguard.MeetingSettingsPage
import us.zoom.proguard.MultitaskTopbarView
import us.zoom.proguard.MultitaskingContent
import us.zoom.proguard.MultitaskingManager
import us.zoom.proguard.PageHost
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.EventBusHolder
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.CmdData
import us.zoom.proguard.UICommand
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmConfMgr
import us.zoom.proguard.ZmThemeLocal
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum

/**
 * In-meeting settings fragment backed by a [MeetingSettingsPage] (ZmAbsComposePage subclass).
 * Supports multi-tasking mode via [MultitaskingContent].
 */
class ZmMeetingSettingsMultiTaskFragment : ZMFragment(), MultitaskingContent, SimpleActivity.SimpleActivityCallback {

    /**
     * Log tag for every Logger2 call in this class, including those made from the inner click
     * handler.
     */
    private val TAG = "ZmMeetingSettingsMultiTaskFragment"

    /** Core compose page managing UI state and lifecycle. */
    private var meetingSettingsPage: ZmAbsComposePage? = null

    /** Callback of the multitasking container hosting this fragment. */
    private var containerCallback: ContentContainerCallback? = null

    /** Click handler implementing all MeetingSettingsActions. */
    private val customClickListener: MeetingSettingsActions = MeetingSettingsClickHandler()

    // =========================================================================
    // MultitaskingContent Interface Implementation
    // =========================================================================

    /**
     * Returns an empty topbar to hide the unified multitasking title bar.
     */
    override fun onGetTopbarView(context: Context): MultitaskTopbarView {
        Logger2.i(TAG, "[onGetTopbarView] returning empty topbar to hide unified title")
        return EmptyTopbar(context)
    }

    /**
     * Handles back-press: delegate to the settings page first, otherwise close multitasking.
     */
    override fun onBackPressed(): Boolean {
        // The field is typed as the base page, so the cast is needed to reach handleBackPressed; a
        // missing page or one of another type falls through to closing the container, and both
        // paths report the press as handled.
        val page = meetingSettingsPage as? MeetingSettingsPage
        if (page?.handleBackPressed() == true) {
            return true
        }
        closeMultitasking()
        return true
    }

    override fun onSofKeyboardOpen() {
        Logger2.i(TAG, "[onSofKeyboardOpen]")
    }

    override fun onSoftKeyboardClosed() {
        Logger2.i(TAG, "[onSoftKeyboardClosed]")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Does nothing when no page exists, for example before onCreateView or after
        // onDestroyView; the permissions are forwarded as a new typed array built from the list
        // view of the original.
        meetingSettingsPage?.onRequestPermissionsResult(requestCode, permissions.asList().toTypedArray(),
            grantResults)
    }

    // =========================================================================
    // Container State Callbacks
    // =========================================================================

    override fun notifyContainerStateChanged(screenState: ZmMultitaskingContainerStateEnum?) {
        Logger2.i(TAG, "[notifyContainerStateChanged] screenState=$screenState")
    }

    // =========================================================================
    // Fragment Lifecycle
    // =========================================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.i(TAG, "[onCreateView]")

        // Uses the inflater's context when the fragment has no context of its own.
        val ctx = context ?: inflater.context
        val composeView = ComposeView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Enable nested scrolling on ComposeView
        ViewCompat.setNestedScrollingEnabled(composeView, true)
        Logger2.i(TAG, "[onCreateView] enabled nested scrolling for ComposeView")

        // An activity that already implements PageHost is used directly; otherwise an anonymous
        // host reports this fragment's current activity and turns the page's close requests into
        // closing the multitasking container.
        val host = (activity as? PageHost) ?: object : PageHost {
            override fun getAttachedActivity(): FragmentActivity? {
                return this@ZmMeetingSettingsMultiTaskFragment.activity
            }

            override fun requestClosePage(param: Any?) {
                // Does nothing if setCallback has not supplied a callback yet or has set it back
                // to null.
                containerCallback?.closeContainer()
            }
        }

        // Create the settings page and wire host and actions.
        val multitaskingController =
            AppContextProvider.SessionHolder.getComponent().getControllerProvider().getSettingsController()
        // The page is stored in the field before prepare and setContent, because both reach it
        // only through that field.
        val settingsPage = MeetingSettingsPage(multitaskingController, host, null)
        meetingSettingsPage = settingsPage
        // From here on, actions raised through this controller run in MeetingSettingsClickHandler,
        // which uses this fragment's activity at the time of each click.
        multitaskingController.setCustomClickListener(customClickListener)

        // Runs once per view creation, before the content is set, so each new view gets a freshly
        // prepared page.
        meetingSettingsPage?.prepare()

        // Compose content; Page cleanup is handled in onDestroyView.
        composeView.setContent {
            // Wraps the page in the default compose theme so that MainPage is composed with those
            // theme values.
            ZmThemeLocal.Provide(config = ZmComposeTheme.Defaults.theme) {
                val config = LocalConfiguration.current
                // Caps the box at 80% of the screen height in dp: on an 800dp tall screen it is at
                // most 640dp tall, while fillMaxSize takes the full width and as much height as
                // that cap allows, on an opaque dark grey background.
                val maxHeight = (config.screenHeightDp * 0.8f).dp

                Box(
                    modifier = Modifier
                        .heightIn(max = maxHeight)
                        .fillMaxSize()
                        .background(Color(0xFF222222))
                ) {
                    // The field is read during composition, so if composition runs after
                    // onDestroyView has nulled it, the box is drawn without any page content.
                    meetingSettingsPage?.let { page ->
                        page.MainPage()
                    }
                }
            }
        }

        return composeView
    }

    override fun onStart() {
        super.onStart()
        Logger2.i(TAG, "[onStart]")
        // Tells the container the fragment is ready, then reads its multitasking state and passes
        // it on to notifyContainerStateChanged, which only logs it; without a callback both calls
        // are skipped and the logged state is null.
        containerCallback?.onFragmentInteractionReady()
        
        val containerState = containerCallback?.getMultitaskingState()
        notifyContainerStateChanged(containerState)
    }

    override fun onResume() {
        super.onResume()
        Logger2.i(TAG, "[onResume]")
    }

    override fun onPause() {
        super.onPause()
        Logger2.i(TAG, "[onPause]")
    }

    override fun onDestroyView() {
        Logger2.i(TAG, "[onDestroyView]")
        // Clears the page and drops the reference, so a later onCreateView builds and prepares a
        // new page instead of reusing this one.
        meetingSettingsPage?.clear()
        meetingSettingsPage = null
        super.onDestroyView()
    }

    override fun setCallback(callback: ContentContainerCallback?) {
        Logger2.i(TAG, "[setCallback] callback=$callback")
        // Replaces any earlier callback; after null is passed, host close requests and the onStart
        // notifications have no container to reach.
        this.containerCallback = callback
    }

    /**
     * Closes the multitasking container if it is open. Always returns true.
     */
    private fun closeMultitasking(): Boolean {
        Logger2.i(TAG, "[closeMultitasking()] closing multitasking")
        val multitaskingManager = MultitaskingManager.getInstance()
        // The manager is closed only when it reports itself open, so a call while it is already
        // closed just logs; the constant true lets callers return it directly as a handled result.
        if (multitaskingManager.isOpen) {
            multitaskingManager.close()
            Logger2.i(TAG, "[closeMultitasking()] multitasking closed")
        }
        return true
    }

    // =========================================================================
    // Click Handler Implementation
    // =========================================================================

    inner class MeetingSettingsClickHandler : MeetingSettingsActions {

        /**
         * As an inner class the handler uses the fragment's activity, TAG and closeMultitasking;
         * every method here returns true, whether or not its action could be carried out.
         */
        fun onClickCloseBtn(): Boolean {
            Logger2.i(TAG, "[onClickCloseBtn]")
            return closeMultitasking()
        }

        override fun onClickAudioSetting(): Boolean {
            val currentActivity = activity
            if (currentActivity is ZMActivity) {
                // The in-meeting settings screen is opened only from a ZMActivity, with argument
                // 2; any other activity, or none, only logs a warning.
                InMeetingSettingsActivity.show(currentActivity, 2)
            } else {
                Logger2.w(TAG, "[onClickAudioSetting] activity is null or not ZMActivity, cannot open audio settings")
            }
            return true
        }

        fun onClickAllowAnnotation(currentChecked: Boolean): Boolean {
            Logger2.i(TAG, "[onClickAllowAnnotation] currentChecked=$currentChecked")
            // The state the page passes in is handed unchanged to ZmConfDialogs, with no check
            // against the current setting.
            ZmConfDialogs.setAllowAnnotation(currentChecked)
            return true
        }

        fun onClickResetAnnotation(): Boolean {
            ZmConfMgr.getInstance().resetAnnotation()
            return true
        }

        fun onClickShowAnnotatorName(currentChecked: Boolean): Boolean {
            // Like the annotation toggle above, the passed state goes straight to ZmConfDialogs.
            Logger2.i(TAG, "[onClickShowAnnotatorName] currentChecked=$currentChecked")
            ZmConfDialogs.setShowAnnotatorName(currentChecked)
            return true
        }

        override fun handleToggleShowMyVideo(currentChecked: Boolean): Boolean {
            Logger2.i(TAG, "[onClickShowMyVideo] currentChecked=$currentChecked")
            ZmConfDialogs.setShowMyVideo(currentChecked)
            return true
        }

        override fun handleToggleShowNoVideo(currentChecked: Boolean): Boolean {
            Logger2.i(TAG, "[onClickShowNoVideo] currentChecked=$currentChecked")
            // The gallery cache is marked as changed before the UI command is posted; the command
            // is tagged with the current conference instance type and carries the toggle as 1 when
            // checked and 0 when unchecked.
            ZmGalleryDataCache.getInstance().onGalleryDataChanged()
            EventBusHolder.getInstance().getBus().post(
                UICommand(
                    CmdData(
                        ConfContext2.getInstance().getCurrentConfInstType(),
                        ZmConfUICmdType.ACTION_SHOW_HIDE_VIDEO_PARTICIPANTS
                    ),
                    if (currentChecked) 1 else 0
                )
            )
            return true
        }

        fun onTapLanguageItem(): Boolean {
            // When no caption API is available, nothing is refreshed, but the tap still reports
            // true.
            CaptionApiProvider.getCaptionApi()?.refreshCaptionSettings()
            return true
        }

        override fun onAutoDetectionChanged(on: Boolean): Boolean {
            // The toggle value is forwarded as is, so true and false map directly to the two
            // states of operateScanZR.
            PTAppDelegation.getInstance().operateScanZR(on)
            return true
        }

        override fun onDeviceConnectionBehaviorClicked(): Boolean {
            // Nothing is shown while the fragment has no activity; the method returns true either
            // way.
            activity?.let { act ->
                ZMCConnectionBehaviorFragment.show(act as ZMActivity, 1019)
            }
            return true
        }
    }
}
