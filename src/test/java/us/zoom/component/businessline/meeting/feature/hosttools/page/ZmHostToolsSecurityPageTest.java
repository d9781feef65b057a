/*
 * Joins as host through the participants test's helpers, opens host tools, taps the Security row,
 * and toggles the first switch on the security page. The host-tools data source is shadowed so
 * that each lock request is recorded rather than sent to the core. tearDown clears that record,
 * destroys the host-tools activity and ends the meeting. The assertion expects exactly one lock
 * request, with true.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.SimpleActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.proguard.HostToolsDataSource;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-5: on the meeting screen joined from the welcome screen, the host tools' Security row opens the
 * security page of the meeting's switches; its first, "lock meeting", asks the core to lock the meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmHostToolsSecurityPageTest.ShadowDataSource.class, ZmHostToolsParticipantsPageTest.ShadowHost.class,
        ZmHostToolsParticipantsPageTest.ShadowConfInst.class})
public class ZmHostToolsSecurityPageTest {

    /** The core's security switches: what it was asked. */
    @Implements(HostToolsDataSource.class)
    public static class ShadowDataSource {
        /**
         * Static record of every lock value requested; cleared in tearDown.
         */
        static final List<Boolean> locks = new ArrayList<>();

        /**
         * Records the requested lock state and always reports success.
         */
        @Implementation
        protected boolean setLockMeetingImpl(boolean lock) {
            locks.add(lock);
            return true;
        }
    }

    private ActivityController<SimpleActivity> hostTools;

    @After
    public void tearDown() {
        ShadowDataSource.locks.clear();
        if (hostTools != null) {
            hostTools.pause().stop().destroy();
        }
        MeetingSupport.endMeeting();
    }

    @Test
    public void lockMeetingAsksTheCoreToLock() {
        hostTools = ZmHostToolsParticipantsPageTest.openHostTools();
        SimpleActivity screen = hostTools.get();

        // Fails here if no node on the host-tools screen shows the Security title.
        assertTrue(MeetingSupport.click(ZmHostToolsParticipantsPageTest.root(screen),
                screen.getString(R.string.zm_title_setting_security_200528)));
        idle();
        // Relies on the lock switch being the first toggleable node in pre-order on the security
        // page.
        assertTrue(ZmHostToolsGeneralPageTest.toggleFirst(ZmHostToolsParticipantsPageTest.root(screen)));
        idle();

        // One recorded true means the single toggle asked to lock.
        assertEquals(List.of(true), ShadowDataSource.locks);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
