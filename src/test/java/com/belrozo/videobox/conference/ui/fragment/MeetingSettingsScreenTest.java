package com.belrozo.videobox.conference.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.Fragment;

import java.time.Duration;

import kotlin.coroutines.ContinuationInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.zr.fragment.ZMCConnectionBehaviorFragment;

import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.MeetingSettingsPage;
import us.zoom.proguard.ToolbarDialogHelper;
import us.zoom.videomeetings.R;

/**
 * MEETING_SHELL-7 (in-meeting settings, MF's screen): the meeting bar's Settings item opens the settings screen; on its rooms
 * page the connection behavior row is the screen's own (it opens the connection behavior page), and back on the list
 * closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingSettingsScreenTest {

    @Before
    public void setUp() {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
        ReflectionHelpers.setStaticField(ActivityLauncher.class, "sLastComponent", null);
    }

    @Test
    public void connectionBehaviorRowOpensItsPageAndBackClosesTheScreen() {
        ActivityController<ZmBaseActivity> confScreen = Robolectric.buildActivity(ZmBaseActivity.class).setup();
        ZmBaseActivity conf = confScreen.get();
        // The meeting bar's Settings item.
        ToolbarDialogHelper.INSTANCE.show(ToolbarDialogHelper.SETTINGS, conf, true);
        Intent opened = shadowOf(conf).getNextStartedActivity();
        assertNotNull(opened);
        ActivityController<SimpleActivity> screen = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        SimpleActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ZmMeetingSettingsFragment settings = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZmMeetingSettingsFragment) {
                settings = (ZmMeetingSettingsFragment) f;
            }
        }
        assertNotNull(settings);

        AppContextProvider.SessionHolder.getComponent().getControllerProvider().getSettingsController()
                .navigateTo(MeetingSettingsPage.Companion.zoomRooms());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReflectionHelpers.setStaticField(ActivityLauncher.class, "sLastComponent", null);
        assertTrue(HostToolsScreenTest.clickNode(HostToolsScreenTest.root(settings.requireView()), activity.getString(R.string.zm_meeting_setting_connection_behavior_1057710)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent behavior = shadowOf(activity).getNextStartedActivity();
        assertNotNull(behavior);
        assertEquals(ZMCConnectionBehaviorFragment.class.getName(), behavior.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));

        // Back leaves the rooms page, then back on the list closes the screen.
        assertTrue(settings.onBackPressed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(settings.isAdded());
        assertTrue(settings.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isAdded());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.pause().stop().destroy();
        confScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
