package us.zoom.meeting.inperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Modifier;

import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZmQuickStartF2FMeetingCallback;
import com.belrozo.videobox.conference.ui.ZmConfActivity;

import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.uicommon.activity.ZMActivity;

/** PREMEETING-3: once the core has started the in-person meeting, the app opens a meeting screen that can start. */
@RunWith(RobolectricTestRunner.class)
public class ZmPersonalMeetingStartTest {

    @Test
    public void startedInPersonMeetingOpensTheMeetingScreen() throws ClassNotFoundException {
        ZMActivity front = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmQuickStartF2FMeetingCallback.getInstance().NotifyStartF2FMeetingResult(0, "", "");
        shadowOf(Looper.getMainLooper()).idle();

        Class<?> screen = Class.forName(shadowOf(front).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Modifier.isAbstract(screen.getModifiers()));
        // An open conference screen (left by an earlier test in this process) is brought back; else the app's one.
        if (!ZmConfActivity.class.isAssignableFrom(screen)) {
            assertEquals(ZmMainMeetingActivity.class, screen);
        }
    }
}
