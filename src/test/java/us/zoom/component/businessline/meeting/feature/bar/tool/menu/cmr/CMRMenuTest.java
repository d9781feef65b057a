package us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;

import java.lang.reflect.Proxy;

import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.cmr.ZmCMRNative;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MeetingAPI;
import us.zoom.proguard.ToolbarAPI;
import us.zoom.videomeetings.R;

/**
 * A host taps Record in the toolbar's more panel: the recording menu opens on the More button and offers to start the
 * cloud recording, which its item starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CMRMenuTest.ShadowCmr.class, CMRMenuTest.ShadowUserList.class, CMRMenuTest.ShadowUser.class})
public class CMRMenuTest {

    /** The core's cloud recording: the user may start one, none runs; records a start. */
    @Implements(ZmCMRNative.class)
    public static class ShadowCmr {
        static boolean started;

        @Implementation
        protected boolean canStartCMRImpl(byte[] data) {
            return true;
        }

        @Implementation
        protected boolean startCMRImpl(byte[] data) {
            started = true;
            return true;
        }
    }

    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected long getMyselfImpl(int confInstType) {
            return 1;
        }
    }

    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected boolean isHostCoHostImpl(long handle) {
            return true;
        }
    }

    private boolean gateWasLoaded;

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowCmr.started = false;
        gateWasLoaded = MainboardGate.isLoaded();
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi(null);
        if (!gateWasLoaded) {
            MainboardGate.release();
        }
    }

    @Test
    public void recordOpensTheRecordingMenuWhoseStartItemStartsTheRecording() {
        Object toolbarApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ToolbarAPI.class},
            (proxy, method, args) -> true);
        Object meetingApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MeetingAPI.class},
            (proxy, method, args) -> "getToolbarAPI".equals(method.getName()) ? toolbarApi : null);
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi((MeetingAPI) meetingApi);
        ZmMeetingEventBus bus = new ZmMeetingEventBus();
        ZmToolbarPageController toolbar = new ZmToolbarPageController(ZmMeetingSDKMgr.INSTANCE, bus, RuntimeEnvironment.getApplication());
        toolbar.activate();
        shadowOf(Looper.getMainLooper()).idle();

        for (FeatureItem item : toolbar.getVisibleItemsFlow().getValue()) {
            if ("btn_record".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        assertTrue(toolbar.getItemsFlow().getValue().getMenuItem().getMenu() instanceof CMRMenu);

        CMRMenuController menu = new CMRMenuController(ZmMeetingSDKMgr.INSTANCE, bus, RuntimeEnvironment.getApplication(),
            CoroutineScopeKt.MainScope());
        MenuItem start = menu.getMenuItemsFlow().getValue().get(0);
        assertEquals(1, menu.getMenuItemsFlow().getValue().size());
        assertEquals(R.string.zm_msg_start_recording_378194, start.getTitle());
        start.getOnClick().invoke();
        assertTrue(ShadowCmr.started);
        toolbar.requestClear();
        toolbar.release();
    }
}
