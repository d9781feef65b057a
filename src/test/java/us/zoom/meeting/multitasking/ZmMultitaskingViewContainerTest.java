/*
 * Makes a ZmMultitaskingViewContainer an activity's content and wires a fake panel, which keeps
 * the callback it is given and records the states it is told, and a fake meeting listener that
 * records states too. After a layout pass, show() must make MultitaskingManager report showing
 * with the panel at half screen. Closing through the manager must then end with HIDDEN as the last
 * state the meeting hears. After each change the main looper is advanced two seconds, so that
 * delayed work queued in that window runs.
 */
package us.zoom.meeting.multitasking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer;
import us.zoom.proguard.ContainerStateListener;
import us.zoom.proguard.ContentContainerCallback;
import us.zoom.proguard.MultitaskTopbarView;
import us.zoom.proguard.MultitaskingContent;
import us.zoom.proguard.MultitaskingManager;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;

/**
 * MEETING_SHELL-14: a panel opened in the multitasking container is told the sheet's states, and the meeting closes
 * it through MultitaskingManager.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmMultitaskingViewContainerTest {

    @Test
    public void panelOpensInTheContainerAndTheMeetingClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZmMultitaskingViewContainer container = new ZmMultitaskingViewContainer(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The container is built in code, not inflated, so the framework never calls
        // onFinishInflate; the test calls it by hand.
        container.onFinishInflate();
        List<ZmMultitaskingContainerStateEnum> panelStates = new ArrayList<>();
        List<ZmMultitaskingContainerStateEnum> meetingStates = new ArrayList<>();
        // A one-element array lets the anonymous class store the callback, since it can capture
        // only effectively final locals.
        ContentContainerCallback[] callback = new ContentContainerCallback[1];
        container.setIMultitaskingBottomSheet(new MultitaskingContent() {
            @Override public void setCallback(ContentContainerCallback cb) { callback[0] = cb; }
            @Override public void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum state) { panelStates.add(state); }
            @Override public MultitaskTopbarView onGetTopbarView(Context context) { return null; }
            @Override public void onSofKeyboardOpen() { }
            @Override public void onSoftKeyboardClosed() { }
        });
        container.setIContainerState(new ContainerStateListener() {
            @Override public void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum state) { meetingStates.add(state); }
            @Override public void onContainerReady() { }
        });
        MultitaskingManager manager = MultitaskingManager.getInstance();
        ShadowLooper.idleMainLooper(); // laid out, as the meeting screen is before a panel opens
        assertFalse(manager.isShowing());

        container.show();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(manager.isShowing());
        // callback[0] is set only if the container called setCallback; if it never did, this line
        // throws NullPointerException and fails.
        assertSame(ZmMultitaskingContainerStateEnum.HALF_SCREEN, callback[0].getMultitaskingState());
        assertTrue(panelStates.contains(ZmMultitaskingContainerStateEnum.HALF_SCREEN));

        manager.close();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(manager.isShowing());
        // Only the last state is checked, so any states passed through while closing are allowed;
        // an empty list would throw here.
        assertEquals(ZmMultitaskingContainerStateEnum.HIDDEN, meetingStates.get(meetingStates.size() - 1));
        container.release();
    }
}
