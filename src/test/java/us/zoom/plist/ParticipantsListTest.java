package us.zoom.plist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;

import java.lang.reflect.Proxy;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingScreen;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmPListUniversalUINative;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MeetingAPI;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.ToolbarAPI;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-7: on the phone's meeting screen the toolbar's participants button opens the participants list over
 * the screen, with the meeting's users (one waiting to be admitted); admitting her is handed to the core.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ParticipantsListTest.ShadowUserList.class, ParticipantsListTest.ShadowUser.class,
        ParticipantsListTest.ShadowPList.class})
public class ParticipantsListTest {

    /** The core's user list: two users (handles 1 and 2). */
    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected int getUserCountImpl(int confInstType) {
            return 2;
        }

        @Implementation
        protected long getUserAtImpl(int confInstType, int index) {
            return index + 1;
        }
    }

    /** The core's users (node ids as the core numbers them, 1024 apart); the second waits in the waiting room. */
    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected long getNodeIdImpl(long handle) {
            return 16778240L + handle * 1024;
        }

        @Implementation
        protected boolean inSilentModeImpl(long handle) {
            return handle == 2;
        }
    }

    /** The core's participant list: each user's name, and the actions asked of it. */
    @Implements(ZmPListUniversalUINative.class)
    public static class ShadowPList {
        static ConfAppProtos.UuiPListNodeKeyProto actedOn;
        static int action;

        @Implementation
        protected byte[] getUserDisplayDataImpl(byte[] nodeKey) throws Exception {
            long id = ConfAppProtos.UuiPListNodeKeyProto.parseFrom(nodeKey).getUserKey().getUserID();
            return ConfAppProtos.UuiPListUserDisplayDataProto.newBuilder()
                .setName(id == 16779264L ? "Ann" : "Bea").setIsLeavingSilentMode(false).build().toByteArray();
        }

        @Implementation
        protected boolean doActionOnUserImpl(byte[] nodeKey, byte[] param, int action, boolean newLogic) throws Exception {
            actedOn = ConfAppProtos.UuiPListNodeKeyProto.parseFrom(nodeKey);
            ShadowPList.action = action;
            return true;
        }
    }

    private MeetingScreen screen;

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        screen.close();
        // The feature panel's store is the process's: the next test starts with no route shown.
        ((MutableSharedFlow<?>) ReflectionHelpers.getField(MeetingControllerProvider.INSTANCE.getTabletRightSideController(),
            "routeEvents")).resetReplayCache();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
        MainboardGate.release();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
    }

    @Test
    public void participantsButtonListsTheUsersAndAdmitsOne() {
        Object toolbarApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ToolbarAPI.class},
            (proxy, method, args) -> true);
        screen = MeetingScreen.start((MeetingAPI) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {MeetingAPI.class}, (proxy, method, args) -> "getToolbarAPI".equals(method.getName()) ? toolbarApi : null));
        screen.showControls();
        View window = screen.activity.getWindow().getDecorView();
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_plist".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        screen.idle();
        layOut(window);

        assertTrue(MeetingScreen.click(MeetingScreen.root(window), screen.activity.getString(R.string.zm_btn_admit)));
        screen.idle();

        assertEquals(38, ShadowPList.action);
        assertEquals(16780288L, ShadowPList.actedOn.getUserKey().getUserID());
        assertEquals(3, ShadowPList.actedOn.getGroupType());
    }

    /** Robolectric does not draw: the screen is laid out (a phone's size) until its rows have loaded their users. */
    private void layOut(View window) {
        for (int i = 0; i < 3; i++) {
            View root = composeRoot(window);
            root.forceLayout();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            screen.idle();
        }
    }

    private static View composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
