/*
 * Joins a meeting, registers the video scene and active user controllers against the meeting
 * activity in the service locator, and then adds the user video fragment. After the video view
 * gets a surface size, its render unit must show user 1 as the main video. Two quick taps on the
 * view must then reach the shadowed video session manager. That shadow records the user passed to
 * manual mode in the static followed, which tearDown resets to -1 after each test.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.proguard.ActiveUserController;
import us.zoom.proguard.ConfVideoSceneController;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.videomeetings.AppResources;

/**
 * The speaker scene on the meeting screen shows the main video (myself while no one is picked); a double tap on it
 * makes the core follow that user's video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmUserVideoFragmentTest.ShadowVideoSession.class)
public class ZmUserVideoFragmentTest {

    @Implements(VideoSessionMgr.class)
    public static class ShadowVideoSession {
        /**
         * -1 means no user is followed; setManualMode with manual false also writes -1.
         */
        static long followed = -1;

        @Implementation
        protected boolean setManualModeImpl(int confInstType, boolean manual, long userId) {
            followed = manual ? userId : -1;
            return true;
        }
    }

    @After
    public void tearDown() {
        // The meeting ends before followed is reset.
        MeetingSupport.endMeeting();
        ShadowVideoSession.followed = -1;
    }

    @Test
    public void theSceneShowsTheMainVideoAndADoubleTapFollowsItsUser() {
        ZmMainMeetingActivity screen = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // No screen of the app hosts this fragment (the meeting screen's speaker scene is ZmSpeakerPage): the test hosts
        // it as a conference screen does, with its parts.
        ServiceLocator3.getInstance().register(screen, ConfVideoSceneController.class.getName(), new ConfVideoSceneController());
        // Both controllers are registered under their class names for this activity before the
        // fragment is added, so they are present when the fragment is created.
        ServiceLocator3.getInstance().register(screen, ActiveUserController.class.getName(), new ActiveUserController());
        ZmUserVideoFragment fragment = ZmUserVideoFragment.newInstance();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ZmActiveUserVideoView video = fragment.requireView().findViewById(AppResources.ViewIds.videoView);
        // Reports a 640 by 360 surface so the view has a size before its render unit is inspected.
        video.onGLSurfaceChanged(640, 360);
        shadowOf(Looper.getMainLooper()).idle();

        ZmUserVideoRenderUnit unit = (ZmUserVideoRenderUnit) video.getRenderingUnit();
        // User 1 is the one the render unit shows, and the double tap below must follow the same
        // id.
        assertEquals(1, unit.getUserId());
        assertTrue(unit.isMainVideo());

        // All four events share one base time: down at 0, up at 50, down at 100 and up at 150 ms,
        // all at (100, 100). The second tap begins 50 ms after the first ends, within the
        // platform's default double-tap timing and distance.
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now + 100, now + 100, MotionEvent.ACTION_DOWN, 100, 100, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now + 100, now + 150, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The double tap must have turned manual mode on for user 1.
        assertEquals(1, ShadowVideoSession.followed);
    }
}
