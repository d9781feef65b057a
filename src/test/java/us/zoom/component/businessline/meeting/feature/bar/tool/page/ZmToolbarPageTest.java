package us.zoom.component.businessline.meeting.feature.bar.tool.page;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.feature.bo.view.ZmBORoomSelectFragment;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;

/**
 * The meeting toolbar's more panel acts on what its buttons ask, over the meeting screen joined from the welcome
 * screen: breakout rooms open the classic rooms list (with no rooms it closes itself again); media stream its page
 * (ZmMediaStreamFragmentTest).
 * Each test's core offers the button its test taps.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmToolbarPageTest {

    /** The native core: the user hosts the meeting. */
    @Implements(CmmUser.class)
    public static class ShadowHost extends ShadowCmmConfInst.ShadowCmmUser {
        @Implementation
        protected static boolean isHostCoHostImpl(long handle) {
            return true;
        }
    }

    /** The native core: the account offers the streaming service. */
    @Implements(BOConfigHelper.class)
    public static class ShadowStreaming {
        @Implementation
        protected static boolean shouldShowZoomStreamingServiceImpl() {
            return true;
        }
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    /** Joins a meeting, brings its toolbar and taps the more panel's button [id]; returns the meeting screen. */
    public static ZmMainMeetingActivity tap(String id, List<Fragment> attached) {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        // A page may close itself at once (the rooms list with no rooms): record what was attached.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                attached.add(f);
            }
        }, true);
        boolean tapped = false;
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            if (id.equals(item.getId())) {
                item.getOnClick().invoke();
                tapped = true;
            }
        }
        assertTrue(id, tapped);
        idle();
        return activity;
    }

    static boolean anyOf(List<Fragment> fragments, Class<?> type) {
        boolean found = false;
        for (Fragment fragment : fragments) {
            found |= type.isInstance(fragment);
        }
        return found;
    }

    @Test
    @Config(shadows = ShadowHost.class)
    public void breakoutRoomsInTheMorePanelOpenTheRoomsList() {
        List<Fragment> attached = new ArrayList<>();
        tap("btn_bo", attached);
        assertTrue(anyOf(attached, ZmBORoomSelectFragment.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
