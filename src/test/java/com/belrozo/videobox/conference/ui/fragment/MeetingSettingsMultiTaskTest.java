/*
 * Adds the meeting settings multitask fragment to a plain activity, using the recording callback
 * from HostToolsMultiTaskTest. It checks that the fragment reports "ready" on start and "close"
 * once the settings controller navigates back from the list. The back step is driven on the
 * settings controller taken from the session component, not on a view, and the looper is drained
 * after each step so the callbacks have run before the list is compared.
 */
package com.belrozo.videobox.conference.ui.fragment;

import static org.junit.Assert.assertEquals;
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
import us.zoom.proguard.AppContextProvider;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * MEETING_SHELL-7 (in-meeting settings, the multitask sheet variant): the settings in the meeting's multitask sheet tell
 * the sheet they are up when they start, and leaving the settings list asks the sheet to close.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingSettingsMultiTaskTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // The same reset as the host tools multitask test: a frame dispatch an earlier test left
        // pending is cleared first.
        MeetingSupport.clearPendingFrameDispatch();
    }

    @Test
    public void startTellsTheSheetAndLeavingTheListClosesIt() {
        ActivityController<ZMActivity> screen = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = screen.get();
        List<String> sheet = new ArrayList<>();
        ZmMeetingSettingsMultiTaskFragment settings = new ZmMeetingSettingsMultiTaskFragment();
        settings.setCallback(HostToolsMultiTaskTest.sheet(sheet));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ready"), sheet);

        // Navigating back while the settings list is showing is the step that must produce the
        // close request.
        AppContextProvider.SessionHolder.getComponent().getControllerProvider().getSettingsController().navigateBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ready", "close"), sheet);

        // Gives delayed work one second before the activity is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
