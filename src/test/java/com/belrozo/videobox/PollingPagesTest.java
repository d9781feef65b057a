/*
 * Robolectric tests of the meeting's polls screens. Each test starts a meeting through
 * MeetingSupport, taps the polls toolbar button through openPolls, builds ZmPollingActivity from
 * the intent the meeting screen recorded, then clicks rows and buttons on the list or answer page.
 * ShadowPollingManager answers for the core's polls and records every launch, answer and submit
 * call, in order, in a static list the tests compare against. setUp clears that list, the running
 * poll and PollingManager's static instance, so each test reads the shadow afresh. Without a
 * running poll the host sees two unlaunched polls; the attendee test sets one running and adds
 * shadows reporting the meeting's poll as started.
 */
package com.belrozo.videobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.view.ZmMobilePollingFragment;
import com.belrozo.videobox.view.ZmMobilePollingListFragment;
import com.belrozo.videobox.view.ZmMobilePollingResultFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.nativecore.ShadowZmConfInstNative;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.PollingAnswer;
import us.zoom.proguard.PollingInfo;
import us.zoom.proguard.PollingManager;
import us.zoom.proguard.PollingQuestion;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-11: the meeting's polling pages, opened from the toolbar's polls button on the meeting screen, over
 * the core's polls: a host picks a poll in the list and launches it, and the results
 * page follows once the core reports it running; an attendee answers the running poll's question and submits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PollingPagesTest.ShadowPollingManager.class)
public class PollingPagesTest {

    /** The core's polls: two not launched yet, or one running with one required one-choice question. */
    @Implements(PollingManager.class)
    public static class ShadowPollingManager extends ShadowCmmConfInst.ShadowPolling {
        /**
         * Null means no poll runs, and the shadow reports two unlaunched polls; once set, every
         * lookup returns this one poll.
         */
        static PollingInfo running;
        /**
         * Each entry is one call as text, such as launch p1, answer q1 a2 true or submit p9.
         */
        static final List<String> calls = new ArrayList<>();

        /**
         * Builds a PollingInfo with the given id, name and state; the other constructor arguments
         * are the same for every poll here. State 0 is used for a poll not launched yet, 1 for a
         * running one.
         */
        static PollingInfo poll(String id, String name, int state) {
            return new PollingInfo(id, name, 1, state, 1, 0, false, false, 0, 0, 0, 0);
        }

        @Implementation
        protected PollingInfo getActivePollingImpl() {
            return running;
        }

        @Implementation
        protected int getPollingCountImpl() {
            return running != null ? 1 : 2;
        }

        @Implementation
        protected PollingInfo getPollingAtImpl(int index) {
            // Ids follow the index: index 0 gives p0 and index 1 gives p1, which is why picking
            // the second row launches p1.
            return running != null ? running : poll("p" + index, "Poll " + index, 0);
        }

        @Implementation
        protected PollingInfo getPollingDocImpl(String pollingId) {
            // Echoes the requested id back under the name Poll.
            return running != null ? running : poll(pollingId, "Poll", 0);
        }

        @Implementation
        protected boolean launchPollingImpl(String pollingId) {
            // Returns true so the caller sees the launch as accepted.
            calls.add("launch " + pollingId);
            return true;
        }

        @Implementation
        protected PollingQuestion getQuestionAtImpl(String pollingId, int index) {
            // Every poll has the same single question q1, with answers a1 Pizza and a2 Soup,
            // whatever id or index is asked for.
            return new PollingQuestion("q1", "Lunch?", false, false, true, 0,
                    Arrays.asList(new PollingAnswer("a1", "Pizza", false, false, 0), new PollingAnswer("a2", "Soup", false, false, 0)),
                    null, null);
        }

        @Implementation
        protected void setAnswerCheckedImpl(String pollingId, String questionId, String answerId, boolean checked) {
            // Logs the question, the answer and the checked flag, so the test sees which answer
            // was picked and whether it was checked or unchecked.
            calls.add("answer " + questionId + " " + answerId + " " + checked);
        }

        @Implementation
        protected boolean submitPollingImpl(String pollingId) {
            calls.add("submit " + pollingId);
            return true;
        }
    }

    /** The native core: the meeting's poll is started. */
    @Implements(ZmConfInstNative.class)
    public static class ShadowPollStarted extends ShadowZmConfInstNative {
        @Implementation
        protected static long getPollObjHandleImpl(byte[] confInfo) {
            // A nonzero handle for the meeting's poll object.
            return 1;
        }
    }

    @Implements(ConfMeetingUtil.class)
    public static class ShadowPollStatus {
        @Implementation
        protected static boolean isPollingStartedImpl(long pollHandle) {
            // Reports the poll as started for any handle.
            return true;
        }
    }

    @After
    public void tearDown() {
        // Ends the meeting the test started, then closes the main tabs opened under it.
        MeetingSupport.endMeeting();
        SignInSupport.closeMainTabs();
    }

    /** Taps the toolbar's polls button on the meeting screen and returns the polls screen it opens. */
    private static ZmPollingActivity openPolls(ZmMainMeetingActivity meeting) {
        // Posts a tap on the screen's global area at 10,10 before reading the toolbar; the 500 ms
        // idle lets delayed work from it run.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Invokes the click of each visible item whose id is btn_polling; if none is visible,
        // nothing starts and the assertNotNull below fails.
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            if ("btn_polling".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Robolectric only records the activity the meeting screen starts, so the polls screen is
        // built here from that recorded intent.
        Intent started = shadowOf(meeting).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ZmPollingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ZmPollingActivity.class, started).setup().get();
    }

    @Before
    public void setUp() {
        // Clearing the static instance keeps the manager of an earlier test from being reused.
        ReflectionHelpers.setStaticField(PollingManager.class, "instance", null);
        ShadowPollingManager.calls.clear();
        ShadowPollingManager.running = null;
    }

    /**
     * Measures at exactly 1080 wide and at most 1920 high, then lays out, so the list creates its
     * rows and getChildAt can reach them.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The user hosts the meeting they started from the Meetings tab. */
    @Test
    public void hostLaunchesThePickedPollAndSeesItsResults() {
        // The meeting is started from the Meetings tab, so the user is its host and the list page
        // opens.
        ZmPollingActivity activity = openPolls(MeetingSupport.startFromMeetingsTab().get());
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Pages are found by the canonical name of their fragment class, used as the tag.
        DialogFragment list = (DialogFragment) fm.findFragmentByTag(ZmMobilePollingListFragment.class.getCanonicalName());
        assertNotNull(list);
        RecyclerView rows = laidOut(list.requireView().findViewById(R.id.pollRecyclerView));
        assertEquals(2, rows.getAdapter().getItemCount());

        // Checks the row at index 1, which is poll p1 under the shadow's id scheme.
        rows.getChildAt(1).findViewById(R.id.polling_item_checked).performClick();
        list.requireView().findViewById(R.id.launchPoll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Launching sends only launch p1 to the core; nothing is answered or submitted.
        assertEquals(Arrays.asList("launch p1"), ShadowPollingManager.calls);

        // Simulates the core reporting p1 in state 1, running; after idling, p1 becomes current
        // and the results page is shown.
        PollingManager.getInstance().onPollingStatusChanged("p1", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("p1", PollingManager.getInstance().getCurrentPollingId());
        assertNotNull(fm.findFragmentByTag(ZmMobilePollingResultFragment.class.getCanonicalName()));
    }

    @Test
    @Config(shadows = {ShadowPollStarted.class, ShadowPollStatus.class})
    public void attendeeAnswersTheRunningPollAndSubmits() {
        // Set before the polls screen opens, so every lookup returns the running poll p9 and the
        // answer page opens instead of the list.
        ShadowPollingManager.running = ShadowPollingManager.poll("p9", "Team lunch", 1);
        // Joining someone else's meeting with a number and a name makes the user an attendee.
        ZmPollingActivity activity = openPolls(MeetingSupport.joinFromWelcome("123456789", "Jane").get());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment page = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ZmMobilePollingFragment.class.getCanonicalName());
        assertNotNull(page);
        RecyclerView questions = laidOut(page.requireView().findViewById(R.id.pollRecyclerView));
        // The answers are a list nested in the first question's row, laid out separately so its
        // rows exist.
        RecyclerView answers = laidOut(questions.getChildAt(0).findViewById(R.id.answerRv));
        // Clicks the second answer, a2.
        answers.getChildAt(1).performClick();
        page.requireView().findViewById(R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The answer is recorded checked before the submit, and no other call reaches the core.
        assertEquals(Arrays.asList("answer q1 a2 true", "submit p9"), ShadowPollingManager.calls);
        // After submitting, a waiting page is shown under this tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ZmPollingActivity_waiting") != null);
    }
}
