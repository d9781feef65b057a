package com.belrozo.videobox.conference.ui.dialog

import kotlinx.coroutines.CoroutineScope

import us.zoom.proguard.MeetingPageLoaders

/**
 * Hands this scope to the alert controller of the app's components.
 *
 * @receiver the scope the alert controller is attached to
 */
internal fun CoroutineScope.initializeSession() {
    // Passes the receiver itself, so the caller's scope is what gets attached.
    MeetingPageLoaders.getAlertLoader().listenToDialogEvents(this)
}
