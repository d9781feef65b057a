package us.zoom.component.sdk.premeetingsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.component.sdk.premeetingsdk.jni.ZmPTMeetingHelperNativeAPI;

/**
 * Job CORE-6: the PT app's conference part creates the pre-meeting native helper once and calls reach
 * its native side through it; the meeting password and the pairing code never reach the log.
 */
@RunWith(RobolectricTestRunner.class)
public class PreMeetingHelperTest {

    @Test
    public void helperIsCreatedOnceAndMasksSecretsInTheLog() {
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        assertTrue(helper instanceof ZmPTMeetingHelperNativeAPI);
        assertSame(helper, ZmPTApp.getInstance().getConfApp().getMeetingHelper());

        ShadowLog.clear();
        // No native core in the test: the calls answer the native defaults.
        assertFalse(helper.getMeetingStatus("9876543210", "pw-secret"));
        assertFalse(helper.sendMeetingParingCode(9876543210L, "code-secret"));
        String log = ShadowLog.getLogsForTag("ZmMeetingHelperNativeAPI").toString();
        assertTrue(log, log.contains("meetingID = [9876543210]") && log.contains("meetingId = [9876543210]"));
        assertFalse(log, log.contains("pw-secret") || log.contains("code-secret"));
    }
}
