/*
 * Hosts the host tools multitask fragment in a plain activity with a recording callback and checks
 * the two signals it sends to its container. sheet builds that callback: it appends "ready" and
 * "close" to a shared list and answers the other container queries with fixed values. The test
 * adds the fragment with commitNow, drains the looper and expects only "ready". It then clicks the
 * Close node through HostToolsScreenTest's semantics helpers and expects "close" appended.
 * MeetingSettingsMultiTaskTest reuses the sheet helper.
 */
package com.belrozo.videobox.conference.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.proguard.ContentContainerCallback;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-5 (host tools, multitask): the host tools panel in the meeting's multitask sheet tells the sheet it is
 * up when it starts, and its Close asks the sheet to close.
 */
@RunWith(RobolectricTestRunner.class)
public class HostToolsMultiTaskTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // Clears any frame dispatch an earlier test left pending, so it does not run inside this
        // test's activity.
        MeetingSupport.clearPendingFrameDispatch();
    }

    @Test
    public void startTellsTheSheetAndCloseClosesIt() {
        ActivityController<ZMActivity> screen = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = screen.get();
        List<String> sheet = new ArrayList<>();
        ZmHostToolsMultiTaskFragment hostTools = new ZmHostToolsMultiTaskFragment();
        // The callback is set before the fragment is added, so it is in place when the fragment
        // starts and reports ready.
        hostTools.setCallback(sheet(sheet));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hostTools).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one "ready" and nothing else; a second ready or an early close fails the
        // equality.
        assertEquals(List.of("ready"), sheet);

        // Invokes the click action of the Compose node labeled with the Close string; false means
        // no clickable node carries that label.
        assertTrue(HostToolsScreenTest.clickNode(HostToolsScreenTest.root(hostTools.requireView()), activity.getString(R.string.zm_btn_close)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ready", "close"), sheet);

        // Advances the clock one second so delayed work runs before the activity is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A multitask sheet that records what its content tells it ("ready", "close"). */
    static ContentContainerCallback sheet(List<String> calls) {
        return new ContentContainerCallback() {
            @Override
            public boolean setContainerState(ZmMultitaskingContainerStateEnum state) {
                // Accepts every state change without recording it, so only ready and close show up
                // in the list.
                return true;
            }

            @Override
            public void onFragmentInteractionReady() {
                calls.add("ready");
            }

            @Override
            public void closeContainer() {
                calls.add("close");
            }

            @Override
            public int getBottomSheetHeight(ZmMultitaskingContainerStateEnum state) {
                return 0;
            }

            @Override
            public ZmMultitaskingContainerStateEnum getMultitaskingState() {
                // The sheet always reports half screen to its content.
                return ZmMultitaskingContainerStateEnum.HALF_SCREEN;
            }

            @Override
            public int getPeekHeight() {
                return 0;
            }
        };
    }
}
