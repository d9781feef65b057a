package us.zoom.component.businessline.meeting.feature.bar.tool.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.conference.ui.more.ZmNewMoreMenu;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.businessline.meeting.MeetingScreen;
import us.zoom.proguard.MeetingAPI;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.ToolbarAPI;
import us.zoom.videomeetings.R;

/** On a phone the toolbar's more button opens the more sheet over the meeting screen; its polls button opens the polls. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarMoreSheetTest {

    @Test
    public void theMoreButtonOpensTheMoreSheetWhosePollsButtonOpensThePolls() {
        Object toolbarApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ToolbarAPI.class},
            (proxy, method, args) -> true);
        Object meetingApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MeetingAPI.class},
            (proxy, method, args) -> "getToolbarAPI".equals(method.getName()) ? toolbarApi : null);
        MeetingScreen screen = MeetingScreen.start((MeetingAPI) meetingApi);
        screen.showControls();

        MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getMenuItem().getOnClick().invoke();
        screen.idle();

        ZmNewMoreMenu sheet = null;
        for (Fragment fragment : screen.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZmNewMoreMenu) {
                sheet = (ZmNewMoreMenu) fragment;
            }
        }
        assertNotNull(sheet);
        assertTrue(MeetingScreen.click(MeetingScreen.root(sheet.getDialog().getWindow().getDecorView()),
            screen.activity.getString(R.string.zm_accessibility_button_99142, screen.activity.getString(R.string.zm_msg_polling_233656))));
        screen.idle();

        Intent started = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(ZmPollingActivity.class.getName(), started.getComponent().getClassName());
        screen.close();
    }
}
