package us.zoom.proguard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.conference.ui.fragment.ZmHostToolsFragment;

import com.belrozo.videobox.login.SignInSupport;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsParticipantsPageTest;
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsPrimaryPage;
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsSecurityPage;
import us.zoom.videomeetings.R;

/**
 * The host tools panel, opened from the host's toolbar on the meeting screen joined from the welcome screen: a row of
 * its list opens that page, back returns to the list, a refresh builds it anew from the list, its close button closes
 * the panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmHostToolsParticipantsPageTest.ShadowHost.class, ZmHostToolsParticipantsPageTest.ShadowConfInst.class})
public class HostToolsPageTest {
    private ActivityController<SimpleActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        MeetingSupport.endMeeting();
    }

    @Test
    public void rowOpensItsPageBackReturnsToTheListAndCloseClosesThePanel() {
        screen = ZmHostToolsParticipantsPageTest.openHostTools();
        SimpleActivity activity = screen.get();
        ZmHostToolsFragment hostTools = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZmHostToolsFragment) {
                hostTools = (ZmHostToolsFragment) f;
            }
        }
        assertNotNull(hostTools);
        HostToolsPage page = ReflectionHelpers.getField(hostTools, "hostToolsPage");
        assertTrue(page.getChildPages().get(HostToolsPage.PRIMARY) instanceof ZmHostToolsPrimaryPage);

        assertTrue(MeetingSupport.click(layOut(activity), activity.getString(R.string.zm_title_setting_security_200528)));
        idle();
        assertFalse(page.getChildPages().containsKey(HostToolsPage.PRIMARY));
        assertTrue(page.getChildPages().get(HostToolsPage.SECURITY) instanceof ZmHostToolsSecurityPage);
        assertTrue(page.getChildPages().get(HostToolsPage.SECURITY).getOnScreen());

        assertTrue(page.handleBackPressed());
        idle();
        assertTrue(page.getChildPages().get(HostToolsPage.PRIMARY).getOnScreen());
        assertFalse(page.handleBackPressed());

        // The host's rights changed (the captions page asks for it): the panel is built anew from its list.
        HostToolsPageController controller = MeetingControllerProvider.INSTANCE.getHostToolsPageController();
        controller.navigate(HostToolsPage.SECURITY);
        idle();
        controller.refreshPages();
        idle();
        assertTrue(page.getChildPages().get(HostToolsPage.PRIMARY).getOnScreen());
        assertFalse(page.handleBackPressed());

        assertTrue(MeetingSupport.click(layOut(activity), activity.getString(R.string.zm_btn_close)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hostTools.isAdded());
        idle();
    }

    /** The screen laid out at a phone's size (Robolectric runs no layout pass for compose by itself); its semantics. */
    private static androidx.compose.ui.semantics.SemanticsNode layOut(SimpleActivity activity) {
        View decor = activity.getWindow().getDecorView();
        SignInSupport.layOut(decor);
        return MeetingSupport.root(decor);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
