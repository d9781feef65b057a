/*
 * Hosts an SDKShareInView in a plain FragmentActivity and drives it with pause status events for
 * shared user ids. Two shadows replace the SDK calls the view depends on: one reports the
 * conference status and one compares user ids by plain equality. Status events reach the SDK's
 * share event handler by reflection. The view must hide only while the user it shows reports a
 * paused share.
 */
package com.belrozo.videobox.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.feature.annotate.containerview.AnnoContainerView;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

/**
 * MEETING_SHELL-6 in an SDK host: the view of a received share shows once the share starts, with the annotation
 * layer over it, and hides while the SDK reports that user's share paused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SDKShareInViewTest.ShadowInMeeting.class, SDKShareInViewTest.ShadowConfStatus.class})
public class SDKShareInViewTest {

    /** A meeting runs. */
    @Implements(ZoomMeetingSDKBridgeHelper.class)
    public static class ShadowInMeeting {
        @Implementation
        protected long getConfStatusImpl() {
            return 1L;
        }
    }

    /** Each user id names only itself. */
    @Implements(SDKCmmConfStatus.class)
    public static class ShadowConfStatus {
        @Implementation
        protected boolean isSameUserImpl(long nativeHandle, long userId1, long userId2) {
            // With plain equality, user 8 never matches the shared user 7, which is why a paused
            // report for 8 leaves the view visible.
            return userId1 == userId2;
        }
    }

    private ActivityController<FragmentActivity> controller;

    @After
    public void tearDown() {
        // Ends the activity built in the test, so its views and lifecycle do not outlast the test.
        controller.destroy();
    }

    @Test
    public void shareShowsWithAnnotationAndHidesWhilePaused() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        SDKShareInView view = new SDKShareInView(activity);
        activity.setContentView(view);

        view.startShare(7L);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.getChildAt(0) instanceof AnnoContainerView);

        // A paused report for another user changes nothing; only user 7's pause hides the view,
        // and its unpause shows it again.
        sendStatus(8L, true);
        assertEquals(View.VISIBLE, view.getVisibility());
        sendStatus(7L, true);
        assertEquals(View.GONE, view.getVisibility());
        sendStatus(7L, false);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    private static void sendStatus(long userId, boolean paused) {
        // The handler method is called by reflection with primitive long and boolean parameter
        // types, which must match its declared signature for the lookup to succeed.
        ReflectionHelpers.callInstanceMethod(SDKShareUIEventHandler.getInstance(), "OnShareSourceSendStatusChanged",
                ClassParameter.from(long.class, userId), ClassParameter.from(boolean.class, paused));
    }
}
