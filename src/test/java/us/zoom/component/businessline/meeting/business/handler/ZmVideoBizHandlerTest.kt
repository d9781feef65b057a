/*
 * Checks that ZmVideoBizHandler asks the started activity for the camera permission when it gets
 * this conference status change. A plain Activity is reported to the shared activity tracker as
 * started, and its shadow is then inspected for the request. No looper is idled after the status
 * call, so the request must be made within that call. The handler gets its own event bus and a
 * MainScope.
 */
package us.zoom.component.businessline.meeting.business.handler

import android.Manifest
import android.app.Activity
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ConfInstInfo

/** The meeting starts my video on its own (status 7): without the camera permission the meeting screen asks for it. */
@RunWith(RobolectricTestRunner::class)
class ZmVideoBizHandlerTest {

    @Test
    fun videoAutoStartWithoutCameraPermissionAsksTheMeetingScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Reports the activity to the tracker as started; this is the activity whose shadow is
        // checked for the permission request.
        AppContextProvider.activityTracker.onActivityStarted(activity)
        val handler = ZmVideoBizHandler(
            RuntimeEnvironment.getApplication(), MainScope(), ZmMeetingSDKMgr, ZmMeetingEventBus(),
            AppContextProvider.resultDispatcher
        )

        handler.OnConfStatusChanged(ConfInstInfo(1), 7, 0L)

        // assertArrayEquals checks the exact array, so the last request must name CAMERA alone.
        assertArrayEquals(
            arrayOf(Manifest.permission.CAMERA),
            shadowOf(activity).lastRequestedPermission.requestedPermissions
        )
    }
}
