package us.zoom.plist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;

import java.time.Duration;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmPListUniversalUINative;
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmConfUserActionUniversalUISink;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.plist.newplist.fragment.RoleChangeSheetTest;
import us.zoom.plist.newplist.fragment.ZmRoleChangeBottomSheetFragment;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-7: on the phone's meeting screen the toolbar's participants button opens the participants list over
 * the screen, with the meeting's users (one waiting to be admitted); admitting her is handed to the core, and the
 * core's role change prompt shows over the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ParticipantsListTest.ShadowUserList.class, ParticipantsListTest.ShadowUser.class,
        ParticipantsListTest.ShadowPList.class})
public class ParticipantsListTest {

    /** The core's user list: two users (handles 1, the user, and 2). */
    @Implements(CmmUserList.class)
    public static class ShadowUserList extends ShadowCmmConfInst.ShadowCmmUserList {
        @Implementation
        protected static int getUserCountImpl(int confInstType) {
            return 2;
        }

        @Implementation
        protected static long getUserAtImpl(int confInstType, int index) {
            return index + 1;
        }
    }

    /** The core's users (node ids as the core numbers them, 1024 apart); the second waits in the waiting room. */
    @Implements(CmmUser.class)
    public static class ShadowUser extends ShadowCmmConfInst.ShadowCmmUser {
        @Implementation
        protected static long getNodeIdImpl(long handle) {
            return 16778240L + handle * 1024;
        }

        @Implementation
        protected static boolean inSilentModeImpl(long handle) {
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

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
        // The feature panel's store is the process's: the next test starts with no route shown.
        ((MutableSharedFlow<?>) ReflectionHelpers.getField(MeetingControllerProvider.INSTANCE.getTabletRightSideController(),
            "routeEvents")).resetReplayCache();
    }

    @Test
    public void participantsButtonListsTheUsersAndAdmitsOne() {
        ZmMainMeetingActivity activity = openList();
        View window = activity.getWindow().getDecorView();

        assertTrue(MeetingSupport.click(MeetingSupport.root(window), activity.getString(R.string.zm_btn_admit)));
        idle();

        assertEquals(38, ShadowPList.action);
        assertEquals(16780288L, ShadowPList.actedOn.getUserKey().getUserID());
        assertEquals(3, ShadowPList.actedOn.getGroupType());
    }

    /** The core's role change prompt (after making someone co-host) opens over the list and closes when the core hides it. */
    @Test
    @Config(shadows = RoleChangeSheetTest.ShadowUserAction.class)
    public void roleChangePromptShowsWhileTheListIsOnScreen() {
        // The core's facades anew, so the role change facade is made under this test's shadow.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        FragmentManager fm = openList().getSupportFragmentManager();
        byte[] userKey = ConfAppProtos.UuiConfUserKeyProto.newBuilder().setConfInstType(1).setUserID(16780288L).build()
                .toByteArray();
        String tag = ZmRoleChangeBottomSheetFragment.getDialogTag(2);

        ZmConfUserActionUniversalUISink.INSTANCE.ShowDialog(2, userKey);
        idle();
        assertNotNull(fm.findFragmentByTag(tag));

        ZmConfUserActionUniversalUISink.INSTANCE.HideDialog(2, userKey);
        idle();
        assertNull(fm.findFragmentByTag(tag));
    }

    /** Joins from the welcome screen and taps the toolbar's participants button; returns the meeting screen. */
    private ZmMainMeetingActivity openList() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Ann").get();
        // A tap on the meeting brings the toolbar.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_plist".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        idle();
        layOut(activity.getWindow().getDecorView());
        return activity;
    }

    /** Robolectric does not draw: the screen is laid out (a phone's size) until its rows have loaded their users. */
    private void layOut(View window) {
        for (int i = 0; i < 3; i++) {
            View root = composeRoot(window);
            root.forceLayout();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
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
