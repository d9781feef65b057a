package us.zoom.component.businessline.meeting.feature.bar.tool.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.conference.ui.fragment.ZmMeetingSettingsFragment;
import com.belrozo.videobox.conference.ui.more.ZmNewMoreMenu;
import com.belrozo.videobox.dialog.conf.InMeetingAudioSettingsTest;

import com.belrozo.videobox.login.SignInSupport;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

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
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;

/**
 * On a phone the toolbar's more button opens the more sheet over the meeting screen; its polls button opens the polls,
 * and every row of the sheet is reached by paging through it.
 */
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

    /**
     * The sheet laid out at a phone's size pages through its rows (a swipe on its grid): each row the toolbar puts in it
     * shows on a page, and Settings on a later page opens the in-meeting settings.
     */
    @Test
    @Config(shadows = InMeetingAudioSettingsTest.ShadowSettingsButton.class)
    public void everyRowIsReachedByPagingTheSheet() {
        ZmMainMeetingActivity activity = openSheet();
        View window = sheet(activity).getDialog().getWindow().getDecorView();
        List<String> rows = new ArrayList<>();
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            rows.add(activity.getString(R.string.zm_accessibility_button_99142, activity.getString(item.getLabel())));
        }
        String settings = activity.getString(R.string.zm_accessibility_button_99142, activity.getString(R.string.zm_title_setting_meeting));
        assertTrue(rows.contains(settings));

        List<String> seen = new ArrayList<>();
        SemanticsNode pager = null;
        for (int page = 0; page * 9 < rows.size(); page++) {
            if (pager != null) {
                pageRight(pager);
            }
            SemanticsNode root = layOut(window);
            for (String row : rows) {
                if (MeetingSupport.shows(root, row)) {
                    seen.add(row);
                }
            }
            pager = pager(root);
        }
        assertTrue(seen.toString(), seen.containsAll(rows));

        assertTrue(MeetingSupport.click(layOut(window), settings));
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZmMeetingSettingsFragment.class.getName(), started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }

    private static ZmMainMeetingActivity openSheet() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // A tap on the meeting brings the toolbar.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getMenuItem().getOnClick().invoke();
        idle();
        assertNotNull(sheet(activity));
        return activity;
    }

    private static ZmNewMoreMenu sheet(ZmMainMeetingActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZmNewMoreMenu) {
                return (ZmNewMoreMenu) fragment;
            }
        }
        return null;
    }

    /** The sheet's window laid out at a phone's size (Robolectric runs no layout pass by itself); its semantics. */
    private static SemanticsNode layOut(View window) {
        SignInSupport.layOut(window);
        idle();
        return MeetingSupport.root(window);
    }

    /** The sheet's grid of pages: the node a horizontal swipe pages. */
    private static SemanticsNode pager(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getPageRight())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = pager(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void pageRight(SemanticsNode pager) {
        ((AccessibilityAction<Function0<Boolean>>) pager.getConfig().get(SemanticsActions.INSTANCE.getPageRight()))
            .getAction().invoke();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
