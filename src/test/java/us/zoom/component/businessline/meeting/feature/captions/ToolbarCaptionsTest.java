package us.zoom.component.businessline.meeting.feature.captions;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManagerGlobal;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingScreen;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingAPI;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.ToolbarAPI;
import us.zoom.videomeetings.R;

/** MEETING_SHELL-9: on a phone the toolbar's captions button opens the caption settings in the meeting's popup. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarCaptionsTest {

    @Test
    public void theCaptionsButtonOpensTheCaptionSettingsPopup() {
        Object toolbarApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ToolbarAPI.class},
            (proxy, method, args) -> true);
        Object meetingApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MeetingAPI.class},
            (proxy, method, args) -> "getToolbarAPI".equals(method.getName()) ? toolbarApi : null);
        MeetingScreen screen = MeetingScreen.start((MeetingAPI) meetingApi);
        screen.showControls();

        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            if ("btn_captions".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        screen.idle();

        // The popup is a window of its own over the meeting screen.
        String title = screen.activity.getString(R.string.zm_caption_setting_478812);
        boolean shown = false;
        List<View> windows = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        for (View window : windows) {
            if (window != screen.activity.getWindow().getDecorView() && MeetingScreen.root(window) != null) {
                shown |= MeetingScreen.shows(MeetingScreen.root(window), title);
            }
        }
        assertTrue(shown);
        screen.close();
    }
}
