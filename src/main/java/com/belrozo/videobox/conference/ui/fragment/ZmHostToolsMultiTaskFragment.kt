/*
 * Shows the host-tools page inside a multitasking container. onCreateView gets the session's
 * host-tools controller, wraps it in a HostToolsPage bound to a PageHost, installs this fragment's
 * click listener on the controller, prepares the page and draws its MainPage in a ComposeView. The
 * page reference lives in hostToolsPage from onCreateView until onDestroyView clears it and sets
 * it to null. Back presses go to the page first; if the page does not handle them, the
 * multitasking UI is closed. Click handlers mostly forward to ZmHostToolsUtils or open
 * confirmation dialogs, and each returns true except when the fragment is detached.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.dialog.ConfirmStartEnhanceMultiShareDialog
import com.belrozo.videobox.dialog.ConfirmStartFocusModeDialog
import com.belrozo.videobox.dialog.conf.ZmHostToolsUtils
import us.zoom.captions.ui.ZmHostCaptionSettingsFragment
import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.ContentContainerCallback
import us.zoom.proguard.HostToolsActionListener
import us.zoom.proguard.HostToolsPageController
import us.zoom.proguard.HostToolsPage
import us.zoom.proguard.Logger2
import us.zoom.proguard.MultitaskTopbarView
import us.zoom.proguard.MultitaskingContent
import us.zoom.proguard.MultitaskingManager
import us.zoom.proguard.PageHost
import us.zoom.proguard.TopbarCallback
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum

class ZmHostToolsMultiTaskFragment : ZMFragment(), MultitaskingContent, SimpleActivity.SimpleActivityCallback {

    // 마지막 페이지 참조 보관
    private var hostToolsPage: ZmAbsComposePage? = null

    /**
     * Container callback given by setCallback. It stays null until then, so every use is a safe
     * call, and close requests and notifications are silently skipped while it is absent.
     */
    private var mIMultitaskingContentContainerCallback: ContentContainerCallback? = null

    private val TAG = "ZmHostToolsMultiTaskFragment"

    companion object {
        @Composable
        private fun createComposeContent(fragment: ZmHostToolsMultiTaskFragment) {
            ZmThemeLocal(theme = ZmComposeTheme.Primary) {
                createComposeInnerContent(fragment = fragment)
            }
        }

        @Composable
        private fun createComposeInnerContent(fragment: ZmHostToolsMultiTaskFragment) {
            val config = LocalConfiguration.current
            val screenHeight = config.screenHeightDp

            // Caps the height at 80% of the screen height in dp; for example, screenHeightDp 800
            // gives a maximum of 640.dp. heightIn comes before fillMaxSize, so the fill stays
            // within that cap.
            val maxHeight = (screenHeight * 0.8f).dp
            
            Box(
                modifier = Modifier
                    .heightIn(max = maxHeight)
                    .fillMaxSize()
                    .background(Color(0xFF222222)),
                    contentAlignment = Alignment.TopStart
            ) {
                // Reads the fragment field while composing and draws nothing when it is null, as
                // after onDestroyView. The field is not Compose state, so assigning a new page
                // does not by itself trigger recomposition.
                fragment.hostToolsPage?.MainPage()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.info(TAG, "[onCreateView]")
        
        // Uses the inflater's context when the fragment has none. Nested scrolling is enabled so
        // that scrolling inside the compose content can cooperate with a nested-scrolling parent.
        val composeView = ComposeView(context ?: inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Enable nested scrolling for ComposeView
            ViewCompat.setNestedScrollingEnabled(this, true)
            Logger2.info(TAG, "[onCreateView] enabled nested scrolling for ComposeView")
        }

        // PageHost 생성
        val pageHost = activity as? PageHost ?: object : PageHost {
            override fun getAttachedActivity(): FragmentActivity? = activity
            override fun requestClosePage(finishType: Any?) {
                // 닫기 요청은 멀티태스킹 컨테이너 콜백으로 전달
                mIMultitaskingContentContainerCallback?.closeContainer()
            }
        }
        
        // The controller is fetched from the session component each time the view is created, so a
        // recreated view may get a different controller than before.
        val hostToolsModel: HostToolsPageController = AppContextProvider.SessionHolder.getComponent()
            .getControllerProvider().getHostToolsPageController()
        
        hostToolsPage = HostToolsPage(hostToolsModel, pageHost)
        // The listener is set after the page is built and before prepare runs. The same listener
        // instance is installed again on every view recreation.
        hostToolsModel.setCustomClickListener(customClickListener)

        // prepare runs before setContent, so the page is ready before its first composition.
        hostToolsPage?.prepare()

        // Here this is the fragment, because the apply block has already ended, so the composable
        // reads hostToolsPage through it.
        composeView.setContent { createComposeContent(this) }

        return composeView
    }

    override fun onGetTopbarView(context: Context): MultitaskTopbarView {
        // Return custom MultitaskTopbarView instead of the unified topbar
        Logger2.info(TAG, "[onGetTopbarView] returning empty topbar to hide unified title")
        // Returns a TopbarView whose title comes from a string resource and whose lifecycle and
        // callback methods do nothing.
        return TopbarView(context)
    }

    override fun onDestroyView() {
        Logger2.info(TAG, "[onDestroyView]")
        // Clears the page and then drops it before super runs, so back handling and the compose
        // lambda see no page once the view is gone.
        hostToolsPage?.clear()
        hostToolsPage = null
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // HostToolsPage에 뒤로가기 전달
        val hostToolsPage = this.hostToolsPage as? HostToolsPage
        
        // The cast is needed because handleBackPressed lives on HostToolsPage. If the page is null
        // or does not handle the press, the multitasking UI closes. The method always returns
        // true, so the back press never reaches anything else.
        if (hostToolsPage?.handleBackPressed() == true) {
            return true
        }
        closeMultitasking()
        return true
    }

    /**
     * Closes the manager only when it is showing. Both branches return true, and the callers here
     * ignore the result.
     */
    private fun closeMultitasking(): Boolean {
        Logger2.info(TAG, "[closeMultitasking()] closing multitasking")
        return if (MultitaskingManager.getInstance().isShowing()) {
            MultitaskingManager.getInstance().close()
            Logger2.info(TAG, "[closeMultitasking()] multitasking closed")
            true
        } else {
            true
        }
    }

    override fun setCallback(multitaskingContentContainerCallback: ContentContainerCallback?) {
        Logger2.info(TAG, "[setCallback] callback=$multitaskingContentContainerCallback")
        mIMultitaskingContentContainerCallback = multitaskingContentContainerCallback
    }

    override fun onStart() {
        super.onStart()
        Logger2.info(TAG, "[onStart]")
        // On every start, the container is told that interaction is ready, and then its current
        // state is passed to notifyContainerStateChanged, which only logs it.
        mIMultitaskingContentContainerCallback?.onFragmentInteractionReady()
        notifyContainerStateChanged(mIMultitaskingContentContainerCallback?.getMultitaskingState())
    }

    override fun onResume() {
        super.onResume()
        Logger2.info(TAG, "[onResume]")
    }

    override fun onPause() {
        super.onPause()
        Logger2.info(TAG, "[onPause]")
    }

    override fun notifyContainerStateChanged(screenState: ZmMultitaskingContainerStateEnum?) {
        Logger2.info(TAG, "[notifyContainerStateChanged] screenState=$screenState")
    }

    override fun onSofKeyboardOpen() {
        Logger2.info(TAG, "[onSofKeyboardOpen]")
    }

    override fun onSoftKeyboardClosed() {
        Logger2.info(TAG, "[onSoftKeyboardClosed]")
    }

    // Topbar that shows the security settings title
    private class TopbarView(private val context: Context) : MultitaskTopbarView {
        override fun getTopBarTitle(): String {
            // The title is read from resources each time it is asked for, using the context passed
            // at construction.
            return context.resources.getString(us.zoom.videomeetings.R.string.zm_title_setting_security_725380)
        }

        override fun start() {
            // No implementation needed for this custom topbar
        }

        override fun addTopbarCallback(topbarCallback: TopbarCallback?) {
            // No callback implementation needed for this simple topbar
        }

        override fun stop() {
            // No implementation needed for this custom topbar
        }

        override fun removeTopbarCallback(topbarCallback: TopbarCallback?) {
            // No callback implementation needed for this simple topbar
        }
    }

    // 공통 액션 리스너 구현 (Fragment에서)
    private val customClickListener = object : HostToolsActionListener {
        // The listener is created with the fragment and reads activity at click time. When the
        // fragment is detached, the caption screen is not shown, yet the handler still returns
        // true.
        override fun interceptCaptionClick(): Boolean {
            val actionActivity = activity
            if (actionActivity != null) {
                ZmHostCaptionSettingsFragment.show(actionActivity)
            }
            return true
        }

        override fun onClickWhiteboards(): Boolean {
            Logger2.info(TAG, "[onClickWhiteboards]")
            // Does nothing when there is no activity but still reports the click as handled.
            activity?.let { ZmHostToolsUtils.showWhiteboardSecurityDialog(it) }
            return true
        }

        override fun suspendParticipants(): Boolean {
            Logger2.info(TAG, "[onClickSuspendActivities]")
            // Check if fragment is still active before accessing parentFragmentManager
            if (!isAdded) {
                Logger2.warn(TAG, "[onClickSuspendActivities] fragment not added, ignoring")
                return false
            }
            // Reading parentFragmentManager throws IllegalStateException when the fragment is not
            // attached, which is why the isAdded check comes first. Returning false there reports
            // that the click was not handled.
            val parentFragmentManager = parentFragmentManager
            ZmHostToolsUtils.showSuspendSheet(parentFragmentManager)
            return true
        }

        override fun onClickCloseBtn(): Boolean {
            Logger2.info(TAG, "[onClickCloseBtn]")
            // Closes the whole multitasking UI directly, without asking the page first, unlike
            // onBackPressed.
            closeMultitasking()
            return true
        }

        override fun onClickRtmsShareMeetingContent(currentChecked: Boolean): Boolean {
            Logger2.info(TAG, "[onClickRtmsShareMeetingContent] currentChecked=$currentChecked")
            // Forwards the checked value unchanged; the helper decides what it means.
            ZmHostToolsUtils.setRtmsSettingType(currentChecked)
            return true
        }

        override fun removeParticipants(): Boolean {
            Logger2.info(TAG, "[onClickRemoveParticipants]")
            // activity may be null here and is passed on as is, without a check.
            ZmHostToolsUtils.startRemoveParticipant(activity)
            return true
        }

        override fun onClickLocalRecord(isClickPermission: Boolean, currentLocalChecked: Boolean, currentPermissionChecked: Boolean): Boolean {
            Logger2.info(TAG, "[onClickLocalRecord] isClickPermission=$isClickPermission, currentLocalChecked=$currentLocalChecked, currentPermissionChecked=$currentPermissionChecked")
            // Passes all three flags through in the same order, and logging happens before the
            // update.
            ZmHostToolsUtils.updateLocalRecordPermission(isClickPermission, currentLocalChecked, currentPermissionChecked)
            return true
        }

        override fun interceptAllScreensToggle(currentChecked: Boolean): Boolean {
            // When currentChecked is true, the helper is called with false at once. When it is
            // false, a confirmation dialog is shown instead of changing anything here.
            if (currentChecked) {
                ZmConfMultiInstHelper.getInstance().setProctoringModeContext(false, 0)
            } else {
                activity?.let {
                    ConfirmStartEnhanceMultiShareDialog.showDialog(it.supportFragmentManager)
                }
            }
            return true
        }

        override fun interceptTopicClick(): Boolean {
            Logger2.info(TAG, "[onClickMeetingTopic]")
            // Passes the fragment itself rather than its activity, unlike most other handlers.
            ZmHostToolsUtils.showChangeTopicDialog(this@ZmHostToolsMultiTaskFragment)
            return true
        }

        override fun onClickChatWith(mode: ChatWithMode): Boolean {
            Logger2.info(TAG, "[onClickChatWith] mode=$mode")
            // Check if fragment is still active before accessing parentFragmentManager
            if (!isAdded) {
                Logger2.warn(TAG, "[onClickChatWith] fragment not added, ignoring")
                return false
            }
            // Same guard as suspendParticipants: the isAdded check protects the
            // parentFragmentManager read, and the mode is passed through to the dialog.
            val parentFragmentManager = parentFragmentManager
            ZmHostToolsUtils.showChatAccessDialog(parentFragmentManager, mode)
            return true
        }

        override fun onClickFocusMode(currentChecked: Boolean): Boolean {
            // Follows the all-screens toggle pattern: a checked state turns focus mode off
            // directly, while an unchecked state only opens a confirmation dialog when an activity
            // exists.
            if (currentChecked) {
                ConfContext2.getInstance().getDefaultConfInst().turnMeetingFocusModeOnOff(false)
            } else {
                activity?.let {
                    ConfirmStartFocusModeDialog.showDialog(it.supportFragmentManager)
                }
            }
            return true
        }

        override fun onClickNotes(currentChecked: Boolean): Boolean {
            Logger2.info(TAG, "[onClickNotes] currentChecked=$currentChecked")
            // Forwards the checked value unchanged and always returns true.
            ZmHostToolsUtils.setAllowAttendeeShareOption(currentChecked)
            return true
        }
    }
}
