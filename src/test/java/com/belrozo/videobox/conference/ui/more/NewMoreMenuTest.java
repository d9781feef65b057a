package com.belrozo.videobox.conference.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.meeting.toolbar.controller.ToolbarClickHandler;
import us.zoom.proguard.ToolbarAction;
import us.zoom.uicommon.activity.ZMActivity;

/** The more menu as a sheet over the meeting screen: it shows the toolbar's more panel, and its closing tells the screen. */
@RunWith(RobolectricTestRunner.class)
public class NewMoreMenuTest {

    /** The meeting screen: takes the bars' events. */
    public static class ConfScreen extends ZMActivity implements ToolbarClickHandler.Receiver {
        final List<Object> events = new ArrayList<>();

        @Override
        public void onToolbarEvent(@NonNull Object event) {
            events.add(event);
        }
    }

    @Test
    public void theSheetShowsAndItsClosingReachesTheMeetingScreen() {
        ActivityController<ConfScreen> controller = Robolectric.buildActivity(ConfScreen.class).setup();
        ConfScreen screen = controller.get();
        FragmentManager fm = screen.getSupportFragmentManager();
        ZmToolbarPageController toolbar = new ZmToolbarPageController(ZmMeetingSDKMgr.INSTANCE, new ZmMeetingEventBus(),
                RuntimeEnvironment.getApplication());
        ZmNewMoreMenu.show(fm, toolbar);
        shadowOf(Looper.getMainLooper()).idle();
        ZmNewMoreMenu menu = (ZmNewMoreMenu) fm.findFragmentByTag("ZmMobileNewMoreMenu");
        assertNotNull(menu);
        assertTrue(menu.requireDialog().isShowing());

        assertTrue(ZmNewMoreMenu.dismissIfShowing(fm));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("ZmMobileNewMoreMenu"));
        assertEquals(List.of(ToolbarAction.Kind.CLOSE), screen.events);
        assertFalse(ZmNewMoreMenu.dismissIfShowing(fm));

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
