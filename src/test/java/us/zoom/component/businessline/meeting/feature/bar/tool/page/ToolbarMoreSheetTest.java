package us.zoom.component.businessline.meeting.feature.bar.tool.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.conference.ui.more.ZmNewMoreMenu;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;

/** On a phone the toolbar's more button opens the more sheet over the meeting screen; its polls button opens the polls. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ToolbarMoreSheetTest.ShadowMoreActions.class, ToolbarMoreSheetTest.ShadowUser.class})
public class ToolbarMoreSheetTest {

    /** The native core: the meeting has polling. */
    @Implements(ZmMoreActionMultiInstHelper.class)
    public static class ShadowMoreActions {
        @Implementation
        protected static boolean isPollingEnabledImpl() {
            return true;
        }
    }

    /** The native core: the user hosts the meeting. */
    @Implements(CmmUser.class)
    public static class ShadowUser extends ShadowCmmConfInst.ShadowCmmUser {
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
    public void theMoreButtonOpensTheMoreSheetWhosePollsButtonOpensThePolls() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // A tap on the meeting brings the toolbar.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();

        MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getMenuItem().getOnClick().invoke();
        idle();

        ZmNewMoreMenu sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZmNewMoreMenu) {
                sheet = (ZmNewMoreMenu) fragment;
            }
        }
        assertNotNull(sheet);
        assertTrue(MeetingSupport.click(MeetingSupport.root(sheet.getDialog().getWindow().getDecorView()),
            activity.getString(R.string.zm_accessibility_button_99142, activity.getString(R.string.zm_msg_polling_233656))));
        idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZmPollingActivity.class.getName(), started.getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
