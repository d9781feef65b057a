/*
 * Shows the host tools Compose page inside a fragment. onCreateView gets the host tools page
 * controller from the session component and wraps it in a HostToolsPage with a PageHost. It then
 * registers the inner click listener on that controller, prepares the page and renders it inside
 * the theme. onDestroyView clears the page again. Back presses go to the page first and otherwise
 * to closeFragment. The listener turns host tools clicks into dialogs, utility calls or conference
 * state changes, and returns true to mark a click as handled except where the fragment is no
 * longer added.
 */
package com.belrozo.videobox.conference.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.InMeetingSettingsActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.dialog.ConfirmStartEnhanceMultiShareDialog
import com.belrozo.videobox.dialog.ConfirmStartFocusModeDialog
import com.belrozo.videobox.dialog.conf.ZmHostToolsUtils

import us.zoom.captions.ui.ZmHostCaptionSettingsFragment
import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.meeting.toolbar.controller.ToolbarClickHandler
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.HostToolsActionListener
import us.zoom.proguard.HostToolsPage
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost
import us.zoom.proguard.ToolbarAction
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal
import us.zoom.proguard.startSafeTransaction
import us.zoom.uicommon.fragment.ZMFragment

class ZmHostToolsFragment : ZMFragment(), SimpleActivity.SimpleActivityCallback {

    companion object {
        private const val TAG = "ZmHostToolsFragment"
    }

    /**
     * Set in onCreateView and nulled in onDestroyView; the composable reads it on each
     * composition, so outside that window the box renders empty.
     */
    private var hostToolsPage: ZmAbsComposePage? = null
    /**
     * One listener instance per fragment, handed to the freshly fetched controller every time
     * onCreateView runs.
     */
    private val customClickListener: HostToolsActionListener = HostToolsClickListener()

    /**
     * Branch order matters: the settings activity handles its own back navigation first, and the
     * isAdded check must come before parentFragmentManager, which throws when the fragment is not
     * attached.
     */
    private fun closeFragment() {
        Logger2.info(TAG, "[closeFragment()] closing fragment")
        // The close action is reported to the toolbar handler before any branch runs, so it is
        // sent even when the fragment turns out not to be added.
        ToolbarClickHandler.handleClick(activity, ToolbarAction.Kind.CLOSE)
        // activity may be null here; null fails the InMeetingSettingsActivity check and falls
        // through to the isAdded branch.
        activity.let { activity ->
            if (activity is InMeetingSettingsActivity) {
                (activity as? InMeetingSettingsActivity)?.onClickBack()
                return
            } else if (!isAdded) {
                Logger2.warn(TAG, "[closeFragment()] fragment not added, cannot close")
                return
            } else if (parentFragmentManager.backStackEntryCount > 0) {
                parentFragmentManager.popBackStack()
                return
            } else {
                // With an empty back stack there is nothing to pop, so the fragment removes itself
                // in a transaction that allows reordering.
                parentFragmentManager.startSafeTransaction {
                    setReorderingAllowed(true)
                    remove(this@ZmHostToolsFragment)
                }
                return
            }
        }
    }

    @Composable
    private fun onCreateViewContent() {
        ZmThemeLocal(ZmComposeTheme.current) {
            onCreateViewPage()
        }
    }

    @Composable
    private fun onCreateViewPage() {
        // Fills the whole view with a fixed dark background; when hostToolsPage is null only this
        // background is drawn.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF222222)),
            contentAlignment = Alignment.TopStart
        ) {
            hostToolsPage?.let { page ->
                page.MainPage()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        val page = hostToolsPage
        // The page gets the first chance to consume back, for example to leave an inner screen;
        // only if it declines does the fragment close.
        if (page is HostToolsPage && page.handleBackPressed()) return true
        closeFragment()
        // Always true, so the back press is never passed on to the activity's default handling.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger2.info(TAG, "[onCreateView]")
        // Falls back to the inflater's context when the fragment has no context at this point.
        val ctx = context ?: inflater.context

        val view = ComposeView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Lets the Compose content take part in nested scrolling with scrolling parents of
            // this view.
            ViewCompat.setNestedScrollingEnabled(this, true)
            Logger2.info(TAG, "[onCreateView] enabled nested scrolling for ComposeView")
        }

        // Uses the activity as page host when it implements PageHost; otherwise an anonymous host
        // reads activity at call time and maps close requests to closeFragment.
        val host = activity as? PageHost ?: object : PageHost {
            override fun getAttachedActivity(): FragmentActivity? = activity
            override fun requestClosePage(param: Any?) {
                closeFragment()
            }
        }

        // A new controller reference is fetched on every view creation, so a recreated view gets
        // whatever controller the session currently provides.
        val session = AppContextProvider.SessionHolder.getComponent().getControllerProvider().getHostToolsPageController()
        hostToolsPage = HostToolsPage(session, host, null)
        // The custom listener is registered before prepare() runs on the page.
        session.setCustomClickListener(customClickListener)
        hostToolsPage?.prepare()

        view.setContent {
            onCreateViewContent()
        }

        return view
    }

    /**
     * Clears the page before super.onDestroyView so it is released while the view still exists;
     * the next onCreateView builds a fresh page.
     */
    override fun onDestroyView() {
        Logger2.info(TAG, "[onDestroyView]")
        hostToolsPage?.clear()
        hostToolsPage = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Logger2.info(TAG, "[onPause]")
    }

    override fun onResume() {
        super.onResume()
        Logger2.info(TAG, "[onResume]")
    }

    /**
     * Inner class so its handlers can reach activity, isAdded and parentFragmentManager of the
     * enclosing fragment.
     */
    inner class HostToolsClickListener : HostToolsActionListener {

        override fun onClickChatWith(mode: ChatWithMode): Boolean {
            Logger2.info(TAG, "[onClickChatWith] mode=$mode")
            // Returns false instead of touching parentFragmentManager, which would throw on a
            // detached fragment.
            if (!isAdded) {
                Logger2.warn(TAG, "[onClickChatWith] fragment not added, ignoring")
                return false
            }
            ZmHostToolsUtils.showChatAccessDialog(parentFragmentManager, mode)
            return true
        }

        override fun onClickCloseBtn(): Boolean {
            Logger2.info(TAG, "[onClickCloseBtn]")
            closeFragment()
            return true
        }

        override fun removeParticipants(): Boolean {
            Logger2.info(TAG, "[onClickRemoveParticipants]")
            // activity may be null; the nullable cast passes it to the utility as is.
            ZmHostToolsUtils.startRemoveParticipant(activity as Activity?)
            return true
        }

        override fun interceptTopicClick(): Boolean {
            Logger2.info(TAG, "[onClickMeetingTopic]")
            ZmHostToolsUtils.showChangeTopicDialog(this@ZmHostToolsFragment)
            return true
        }

        override fun onClickRtmsShareMeetingContent(currentChecked: Boolean): Boolean {
            Logger2.info(TAG, "[onClickRtmsShareMeetingContent] currentChecked=$currentChecked")
            ZmHostToolsUtils.setRtmsSettingType(currentChecked)
            return true
        }

        override fun interceptAllScreensToggle(currentChecked: Boolean): Boolean {
            // currentChecked is the state before the click: an enabled toggle is switched off
            // directly with setProctoringModeContext(false, 0), while enabling goes through a
            // confirmation dialog.
            if (currentChecked) {
                ZmConfMultiInstHelper.getInstance().setProctoringModeContext(false, 0)
            } else {
                // Without an activity nothing is shown, but the click still counts as handled.
                val act = activity ?: return true
                val fm = act.supportFragmentManager
                ConfirmStartEnhanceMultiShareDialog.showDialog(fm)
            }
            return true
        }

        override fun onClickNotes(currentChecked: Boolean): Boolean {
            Logger2.info(TAG, "[onClickNotes] currentChecked=$currentChecked")
            ZmHostToolsUtils.setAllowAttendeeShareOption(currentChecked)
            return true
        }

        override fun onClickLocalRecord(
            isClickPermission: Boolean,
            currentLocalChecked: Boolean,
            currentPermissionChecked: Boolean
        ): Boolean {
            Logger2.info(TAG, "[onClickLocalRecord] isClickPermission=$isClickPermission, currentLocalChecked=$currentLocalChecked, currentPermissionChecked=$currentPermissionChecked")
            ZmHostToolsUtils.updateLocalRecordPermission(
                isClickPermission,
                currentLocalChecked,
                currentPermissionChecked
            )
            return true
        }

        override fun onClickFocusMode(currentChecked: Boolean): Boolean {
            // Same pattern as the screens toggle: switching focus mode off is immediate, switching
            // it on needs confirmation through a dialog.
            if (currentChecked) {
                ConfContext2.getInstance().getDefaultConfInst().turnMeetingFocusModeOnOff(false)
            } else {
                val act = activity ?: return true
                val fm = act.supportFragmentManager
                ConfirmStartFocusModeDialog.showDialog(fm)
            }
            return true
        }

        override fun interceptCaptionClick(): Boolean {
            // The caption settings are shown only when an activity is attached; the click is
            // consumed either way.
            activity?.let { ZmHostCaptionSettingsFragment.show(it) }
            return true
        }

        override fun onClickWhiteboards(): Boolean {
            Logger2.info(TAG, "[onClickWhiteboards]")
            activity?.let { ZmHostToolsUtils.openChatSettings(it) }
            return true
        }

        override fun suspendParticipants(): Boolean {
            Logger2.info(TAG, "[onClickSuspendActivities]")
            // Same detached-fragment guard as onClickChatWith: the sheet needs
            // parentFragmentManager, so the click is reported as unhandled.
            if (!isAdded) {
                Logger2.warn(TAG, "[onClickSuspendActivities] fragment not added, ignoring")
                return false
            }
            ZmHostToolsUtils.showSuspendSheet(parentFragmentManager)
            return true
        }
    }
}
