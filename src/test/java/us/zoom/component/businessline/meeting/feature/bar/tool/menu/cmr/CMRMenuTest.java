package us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.confapp.CmmUser;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController;
import us.zoom.component.sdk.meetingsdk.jni.cmr.ZmCMRNative;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;

/**
 * A host taps Record in the meeting toolbar's more panel: the recording menu opens on the More button and offers to
 * start the cloud recording, which its item asks the core to start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CMRMenuTest.ShadowCmr.class, CMRMenuTest.ShadowHost.class})
public class CMRMenuTest {

    /** The core's cloud recording: the user may start one, none runs; records a start. */
    @Implements(ZmCMRNative.class)
    public static class ShadowCmr {
        static boolean started;

        @Implementation
        protected static boolean canStartCMRImpl(byte[] data) {
            return true;
        }

        @Implementation
        protected static boolean startCMRImpl(byte[] data) {
            started = true;
            return true;
        }
    }

    /** The native core: the user hosts the meeting. */
    @Implements(CmmUser.class)
    public static class ShadowHost extends ShadowCmmConfInst.ShadowCmmUser {
        @Implementation
        protected static boolean isHostCoHostImpl(long handle) {
            return true;
        }
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void recordOpensTheRecordingMenuWhoseStartItemStartsTheRecording() {
        ShadowCmr.started = false;
        MeetingSupport.joinFromWelcome("123456789", "Jane");
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        ZmToolbarPageController toolbar = MeetingControllerProvider.INSTANCE.getToolbarPageController();

        for (FeatureItem item : toolbar.getVisibleItemsFlow().getValue()) {
            if ("btn_record".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        idle();
        Object menu = toolbar.getItemsFlow().getValue().getMenuItem().getMenu();
        assertTrue(menu instanceof CMRMenu);

        CMRMenuController controller = ReflectionHelpers.getField(menu, "cmrMenuController");
        assertEquals(1, controller.getMenuItemsFlow().getValue().size());
        MenuItem start = controller.getMenuItemsFlow().getValue().get(0);
        assertEquals(R.string.zm_msg_start_recording_378194, start.getTitle());
        start.getOnClick().invoke();
        idle();
        assertTrue(ShadowCmr.started);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
