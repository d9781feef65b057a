package com.belrozo.videobox.conference.ui.dialog

import androidx.compose.runtime.Composable

import com.belrozo.videobox.conference.ui.ZmConfActivity

import kotlinx.coroutines.Job

import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingAlertPage
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeLocal

/**
 * Holds a meeting alert page together with its page controller and job,
 * and releases them together in [release].
 */
class ZmComposeDialogCompat {

    companion object {
        private const val TAG = "ZmComposeDialogCompat"
        private val DEBUG = false
    }

    private var pageController: ZmMeetingAlertPageController? = null
    private var job: Job? = null
    private var alertPage: ZmMeetingAlertPage? = null

    /**
     * Does no setup for the given [activity].
     *
     * @param activity the hosting [ZmConfActivity]
     */
    fun initialize(activity: ZmConfActivity) {
    }

    /**
     * Wraps [renderAlertPageContent] in [ZmThemeLocal] with the current theme.
     */
    @Composable
    private fun initializeContent() {
        // Gives the current theme to everything rendered inside.
        ZmThemeLocal(ZmComposeTheme.current) {
            renderAlertPageContent()
        }
    }

    /**
     * Releases the page controller, cancels the job
     * and clears the alert page.
     */
    fun release() {
        // Each field is nulled after destroy or cancel, so a second release skips it. Only the
        // alert page is cleared again, because its reference is kept.
        pageController?.release()
        pageController = null

        job?.cancel()
        job = null

        alertPage?.clear()
    }

    /**
     * Composable entry point for the alert page.
     */
    @Composable
    private fun renderAlertPageContent() {
        // Renders nothing while no alert page is set.
        alertPage?.MainPage()
    }
}
