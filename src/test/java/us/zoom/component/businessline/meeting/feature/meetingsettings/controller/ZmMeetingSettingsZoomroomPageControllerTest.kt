/*
 * Builds the rooms settings page controller with a host that may edit settings. The host's
 * delegate records the value passed to onAutoDetectionChanged and accepts it by returning true.
 * The test collects the controller's page events in its clearScope and toggles the first switch
 * item. After draining the main looper it checks three outcomes together: a single event, which is
 * a permission request; the switch now reported as checked; and the host told true.
 */
package us.zoom.component.businessline.meeting.feature.meetingsettings.controller

import android.os.Looper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.MeetingSettingsController
import us.zoom.proguard.MeetingSettingsDataSource
import us.zoom.proguard.MeetingSettingsActions
import us.zoom.proguard.MeetingSettingsPageEvent
import us.zoom.proguard.MeetingSettingsSwitchItem
import us.zoom.proguard.MeetingSettingsTipItem

/**
 * Rooms settings: turning nearby detection on without the microphone asks the page for the permission, stores the
 * setting (the switch shows on) and hands the change to the settings host.
 */
@RunWith(RobolectricTestRunner::class)
class ZmMeetingSettingsZoomroomPageControllerTest {

    @Test
    fun turningOnNearbyDetectionAsksForTheMicrophoneAndTellsTheHost() {
        // Stays null unless the delegate is called, so the final assertEquals(true, ...) also
        // proves that the call happened.
        var detectionChange: Boolean? = null
        val host = object : MeetingSettingsController {
            override fun navigateTo(route: String) {}
            override fun navigateBack() {}
            override fun canEditSettings(): Boolean = true
            override fun onChildPageChanged() {}
            override fun reloadSettings() {}
            override fun getSettingsDelegate(): MeetingSettingsActions = object : MeetingSettingsActions {
                override fun onAutoDetectionChanged(on: Boolean): Boolean {
                    detectionChange = on
                    return true
                }
            }
        }
        val controller = ZmMeetingSettingsZoomroomPageController(
            host, ZmMeetingSDKMgr, ZmMeetingEventBus(), RuntimeEnvironment.getApplication(), MainScope(), MeetingSettingsDataSource()
        )
        controller.ensurePrepared()
        val events = mutableListOf<MeetingSettingsPageEvent>()
        // The collector is launched, and given a looper pass, before the toggle, so the event the
        // toggle emits is caught; its job is cancelled at the end so collection does not outlive
        // the test.
        val collecting = controller.clearScope.launch { controller.events.collect { events.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.items.value.any { it is MeetingSettingsTipItem })

        val detection = controller.items.value.first() as MeetingSettingsSwitchItem
        detection.onToggle(detection.checked)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(events.single() is MeetingSettingsPageEvent.RequestPermissions)
        assertTrue((controller.items.value.first() as MeetingSettingsSwitchItem).checked)
        assertEquals(true, detectionChange)
        // Cancelling the job ends only the collect loop; the MainScope passed to the controller is
        // not cancelled here.
        collecting.cancel()
    }
}
