package us.zoom.proguard

import androidx.compose.runtime.Composable

/**
 * One dialog of the meeting's alert layer: ZmMeetingAlertPageController keeps them in the order they came and the alert
 * page shows the top one. A dialog closes itself through the controller's removeDialog; an UPDATE event for its class
 * hands it the event's update.
 */
abstract class ComposeContent {

    @Composable
    abstract fun MainPage()

    /** A dialog without anything to refresh keeps what it shows. */
    open fun update(param: Any?) {
    }
}
