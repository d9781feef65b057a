/*
 * CapturePreventerTest uses the meeting field, a CapturePreventerApi with fixed answers except for
 * screen sharing, which follows the sharing flag. Initializing CapturePreventer with it sets
 * FLAG_SECURE on the open activity's window once the main looper runs. Setting sharing and calling
 * the updater's onUpdate clears the flag again. After each test, release and an idle tear the
 * preventer down before the next test.
 */
package us.zoom.uicommon.capture.preventer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.proguard.CapturePreventer;
import us.zoom.proguard.CapturePreventerApi;
import us.zoom.uicommon.activity.ZMActivity;

/** Job BASE-4: a meeting that forbids screen capture blocks screenshots of the app's windows. */
@RunWith(RobolectricTestRunner.class)
public class CapturePreventerTest {
    /**
     * Read on each isScreenShareStarted call, so the test can change the answer partway through.
     */
    private boolean sharing = false;

    private final CapturePreventerApi meeting = new CapturePreventerApi() {
        @Override
        public boolean isScreenShareStarted() {
            return sharing;
        }

        @Override
        public boolean isSelfCaptureReady() {
            return true;
        }

        @Override
        public boolean isScreenCaptureAllowed() {
            // Capture is never allowed, so shouldPreventCapture is always true and sharing alone
            // changes the outcome.
            return false;
        }

        @Override
        public boolean isEnabled() {
            // The three wrapper methods forward to the basic answers, so each pair always agrees.
            return isSelfCaptureReady();
        }

        @Override
        public boolean isScreenSharing() {
            return isScreenShareStarted();
        }

        @Override
        public boolean shouldPreventCapture() {
            return !isScreenCaptureAllowed();
        }
    };

    @After
    public void stop() {
        CapturePreventer.INSTANCE.release();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean secure(ZMActivity activity) {
        // Tests a single bit: flags holding FLAG_SECURE give a non-zero result and return true,
        // and flags without it give 0 and return false.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void meetingWithoutCaptureRightsSecuresWindowUntilScreenShare() {
        ActivityController<ZMActivity> controller = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = controller.get();
        // The window starts without FLAG_SECURE, so the later true can only come from the
        // preventer.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        CapturePreventer.INSTANCE.initialize(() -> meeting);
        // Idles the main looper so any posted flag change has run before the window is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(secure(activity));

        // Sharing my screen must stay capturable, so the flag goes away on the next update.
        sharing = true;
        CapturePreventer.INSTANCE.getDi().onUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, secure(activity));
    }
}
