package us.zoom.component.businessline.meeting.layout.tablet.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.FeatureRoutes;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.ZmTabletRightSideController;

/** On a tablet the toolbar's participants button opens the participants list in the layout's right panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ZmTabletLayoutTest {

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
        clearTheRightPanel();
    }

    @Before
    public void clearTheRightPanel() {
        // The feature panel's store is the process's: a meeting of an earlier test may have left its route in it.
        ((MutableSharedFlow<?>) ReflectionHelpers.getField(MeetingControllerProvider.INSTANCE.getTabletRightSideController(),
            "routeEvents")).resetReplayCache();
    }

    @Test
    public void participantsButtonOpensTheRightPanel() {
        MeetingSupport.joinFromWelcome("123456789", "Jane");
        ZmTabletRightSideController right = MeetingControllerProvider.INSTANCE.getTabletRightSideController();
        assertTrue(right.getRoutes().getReplayCache().isEmpty());

        // A tap on the meeting shows the controls; then the participants button.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        shadowOf(Looper.getMainLooper()).idle();
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_plist".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeatureRoutes.PLIST, right.getRoutes().getReplayCache().get(0));
    }
}
