/*
 * Drives the tablet edit flow under Robolectric, with the meeting helper's native calls replaced
 * by a shadow that serves encoded meetings from a shared list, records each detail request id and
 * keeps the last meeting handed over for editing. The test seeds one meeting and opens its details
 * through the delete test's helper. It taps Edit and expects exactly one detail request, then
 * answers that request through PTUI as the core would. Finally it finds the schedule form by tag,
 * checks the topic, changes it and saves. The shadow's fields are static and outlive a test, so
 * the test clears them first and the teardown closes the main tabs and drops the app's cached
 * helper.
 */
package com.belrozo.videobox.fragment.tablet.home;

import static com.belrozo.videobox.fragment.tablet.schedule.ScheduleFromHomeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.fragment.tablet.schedule.ZmScheduleDialogFragment;
import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.premeetingsdk.jni.ZmPTMeetingHelperNativeAPI;
import us.zoom.premeeting.ShadowMeetingList;
import us.zoom.videomeetings.AppResources;

/**
 * PREMEETING-2 (edit): Edit in an upcoming meeting's details asks the core for the meeting's details; once the core
 * has them the schedule form opens on the meeting, and Save hands the changed meeting to the core.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = UpcomingMeetingEditTest.ShadowMeetingHelper.class)
public class UpcomingMeetingEditTest {

    /** The core's meeting list, the detail requests asked of it and the meetings it is given to save. */
    @Implements(ZmPTMeetingHelperNativeAPI.class)
    public static class ShadowMeetingHelper extends ShadowMeetingList {
        /**
         * Static, so the test can read what the app's own helper object recorded; the stored id is
         * what the test later hands back to PTUI to answer that exact request.
         */
        static final List<String> detailRequests = new ArrayList<>();
        static MeetingInfoProto edited;

        /**
         * Parses each encoded meeting in list order and returns the first whose number matches,
         * unchanged; occurrence time and event id are ignored, and an unknown number gives null.
         * With only 987654321 seeded, a lookup for 987654321 returns its bytes and any other
         * number returns null.
         */
        @Implementation
        protected byte[] getMeetingItemDataByNumberWithTimeImpl(long meetingNo, long occurrenceTime, String eventId)
                throws Exception {
            for (byte[] meeting : meetings) {
                if (MeetingInfoProto.parseFrom(meeting).getMeetingNumber() == meetingNo) {
                    return meeting;
                }
            }
            return null;
        }

        /**
         * Only records the request id and never answers it, so the form cannot open until the test
         * plays the core's reply itself.
         */
        @Implementation
        protected void getMeetingDetailForSchedulerImpl(long meetingNum, long occurrenceTime, String masterEventId,
                String requestId) {
            detailRequests.add(requestId);
        }

        /**
         * Decodes the saved meeting so the test can check its number and topic; returning true
         * reports the edit as accepted, and a malformed array throws the parse exception out of
         * the call.
         */
        @Implementation
        protected boolean editMeetingWithTimeImpl(byte[] meetingInfo, String timeZone, long occurrenceTime,
                String masterEventId) throws Exception {
            edited = MeetingInfoProto.parseFrom(meetingInfo);
            return true;
        }
    }

    @After
    public void closeTheMainScreen() {
        // Its pages would still hear the core's answers in later tests.
        SignInSupport.closeMainTabs();
        // The next test's app makes its meeting helper anew, under that test's shadows.
        ReflectionHelpers.setField(ZmPTApp.getInstance().getConfApp(), "mMeetingHelper", null);
    }

    @Test
    public void editOpensTheFormOnTheMeetingOnceTheCoreHasItsDetails() {
        // Shadow statics persist across tests in the same run, so all three are reset before
        // seeding.
        ShadowMeetingList.meetings.clear();
        ShadowMeetingHelper.detailRequests.clear();
        ShadowMeetingHelper.edited = null;
        // An earlier test of this sandbox may have made the helper without this shadow: the app makes it anew.
        ReflectionHelpers.setField(ZmPTApp.getInstance().getConfApp(), "mMeetingHelper", null);
        // The start time is in seconds: the shadowed clock's millis divided by 1000, plus 3600,
        // puts it one hour after now.
        ShadowMeetingList.meetings.add(MeetingInfoProto.newBuilder().setMeetingNumber(987654321L)
                .setRealMeetingNumber(987654321L).setTopic("Design review")
                .setStartTime(ShadowSystem.currentTimeMillis() / 1000 + 3600).setDuration(30)
                .setCanStartMeetingForMySelf(true).build().toByteArray());
        Fragment details = UpcomingMeetingDeleteTest.openDetailsOfTheFirstUpcomingMeeting();
        Context context = details.requireContext();
        details.requireView().findViewById(AppResources.ViewIds.btnEdit).performClick();
        // Runs the work posted by the click before the request count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowMeetingHelper.detailRequests.size());

        // Replies to the single recorded id with result 0; the form lookup below depends on this
        // reply arriving first.
        PTUI.getInstance().onGetMeetingDetailResult(ShadowMeetingHelper.detailRequests.get(0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The form is searched for in the details page's own parent manager.
        ZmScheduleDialogFragment form = (ZmScheduleDialogFragment) details.getParentFragmentManager()
                .findFragmentByTag(ZmScheduleDialogFragment.getFragmentTag());
        assertNotNull("the form opens on the meeting", form);
        // The topic field is matched by its hint, since its text holds the meeting's topic rather
        // than the label.
        EditText topic = (EditText) find(form.requireView(), context.getString(AppResources.string.zm_lbl_topic), true);
        assertEquals("Design review", topic.getText().toString());
        topic.setText("Design review (moved)");
        find(form.requireView(), context.getString(AppResources.string.zm_btn_save), false).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If Save never reached the shadow, edited stays null and this line fails with a
        // NullPointerException instead of an assertion message.
        assertEquals(987654321L, ShadowMeetingHelper.edited.getMeetingNumber());
        assertEquals("Design review (moved)", ShadowMeetingHelper.edited.getTopic());
        // Leaves the shared list empty for later tests.
        ShadowMeetingList.meetings.clear();
    }
}
