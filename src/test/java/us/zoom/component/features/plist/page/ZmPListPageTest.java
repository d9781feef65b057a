package us.zoom.component.features.plist.page;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;

import com.belrozo.videobox.confapp.ConfAppProtos;

import com.belrozo.videobox.login.SignInSupport;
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
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmPListUniversalUINative;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-7 (list side): the participants button on the toolbar of the meeting joined from the welcome screen
 * opens the participant list page, which shows the user, named and marked as themselves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmPListPageTest.ShadowDisplayData.class)
public class ZmPListPageTest {

    /** The core's display data of a listed user: the one user is the user of this device, Ann. */
    @Implements(ZmPListUniversalUINative.class)
    public static class ShadowDisplayData {
        @Implementation
        protected byte[] getUserDisplayDataImpl(byte[] nodeKey) {
            return ConfAppProtos.UuiPListUserDisplayDataProto.newBuilder().setName("Ann").setIsMyself(true).build()
                    .toByteArray();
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
    public void participantsAreListedUnderTheirGroup() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Ann").get();
        // A tap on the meeting brings the toolbar.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        String participants = activity.getString(R.string.zm_btn_participants);
        assertTrue(MeetingSupport.click(layOut(activity),
                activity.getString(R.string.zm_accessibility_button_99142, participants)));
        idle();

        // The rows load their users' display data as they are laid out.
        layOut(activity);
        layOut(activity);
        SemanticsNode list = layOut(activity);
        assertTrue(MeetingSupport.shows(list, "Ann"));
        assertTrue(MeetingSupport.shows(list, activity.getString(R.string.zm_lbl_role_me)));
    }

    /** The meeting screen's compose content laid out at a phone's size (Robolectric runs no layout pass for it by itself). */
    private static SemanticsNode layOut(ZmMainMeetingActivity activity) {
        View root = composeRoot(activity.getWindow().getDecorView());
        root.forceLayout();
        SignInSupport.layOut(root);
        idle();
        return MeetingSupport.root(root);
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
