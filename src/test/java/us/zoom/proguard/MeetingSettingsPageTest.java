package us.zoom.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.feature.meetingsettings.page.ZmMeetingSettingZoomroomPage;
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage;

/** The settings container opens the rooms page over the settings list; back leaves it, and back on the list closes. */
@RunWith(RobolectricTestRunner.class)
public class MeetingSettingsPageTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // A compose test before this one may have ended with a frame dispatch pending: the looper reset dropped it, and
        // the main dispatcher would wait for it for good (no recomposition).
        MeetingSupport.clearPendingFrameDispatch();
    }

    @Test
    public void roomsPageOpensAndBackLeavesItThenClosesTheContainer() {
        ActivityController<ZmBaseActivity> activityController = Robolectric.buildActivity(ZmBaseActivity.class);
        activityController.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        ZmBaseActivity activity = activityController.setup().get();
        int[] closes = {0};
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(@Nullable Object param) {
                closes[0]++;
            }
        };
        MeetingSettingsPageController controller = new MeetingSettingsPageController(activity);
        MeetingSettingsPage page = new MeetingSettingsPage(controller, host, null);
        ComposeView view = new ComposeView(activity);
        // The page's composable, as the compose compiler emits it (composer, changed flags).
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        controller.navigateTo(MeetingSettingsPage.Companion.zoomRooms());
        // The page change runs its transition out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ZmAbsComposePage rooms = page.getChildPages().get(MeetingSettingsPage.Companion.zoomRooms());
        assertTrue(rooms instanceof ZmMeetingSettingZoomroomPage);
        assertTrue(rooms.getOnScreen());

        assertTrue(page.handleBackPressed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(page.getChildPages().containsKey(MeetingSettingsPage.Companion.zoomRooms()));
        assertFalse(page.handleBackPressed());

        controller.navigateBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closes[0]);

        // The screen closes with no frame left pending for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
