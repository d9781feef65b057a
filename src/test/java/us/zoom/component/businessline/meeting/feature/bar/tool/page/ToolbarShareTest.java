package us.zoom.component.businessline.meeting.feature.bar.tool.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingScreen;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MeetingAPI;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.ShareDi;
import us.zoom.proguard.ToolbarAPI;
import us.zoom.videomeetings.R;

/** MEETING_SHELL-5: the toolbar's share button opens the share sheet over the meeting screen; picking the screen asks the core to share it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ToolbarShareTest.ShadowShareCapability.class, ToolbarShareTest.ShadowShareActionModel.class})
public class ToolbarShareTest {

    /** The native core: this device can share its screen. */
    @Implements(ShareDi.ShareCapability.class)
    public static class ShadowShareCapability {
        @Implementation
        protected boolean isScreenShareSupportedImpl() {
            return true;
        }
    }

    /** The native core: records the share type the sheet picked. */
    @Implements(ShareDi.ShareActionModel.class)
    public static class ShadowShareActionModel {
        static final List<String> selected = new ArrayList<>();

        @Implementation
        protected void selectShareTypeImpl(String type) {
            selected.add(type);
        }
    }

    @After
    public void unloadTheCore() {
        ReflectionHelpers.setField(MainboardGate.INSTANCE, "loaded", false);
    }

    @Test
    public void pickingTheScreenAsksTheCoreToShareIt() {
        ShadowShareActionModel.selected.clear();
        Object toolbarApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ToolbarAPI.class},
            (proxy, method, args) -> true);
        Object meetingApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MeetingAPI.class},
            (proxy, method, args) -> "getToolbarAPI".equals(method.getName()) ? toolbarApi : null);
        MeetingScreen screen = MeetingScreen.start((MeetingAPI) meetingApi);
        ReflectionHelpers.setField(MainboardGate.INSTANCE, "loaded", true);
        screen.showControls();

        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_share".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        screen.idle();
        ZmNewShareActionSheet sheet = (ZmNewShareActionSheet) screen.activity.getSupportFragmentManager()
            .findFragmentByTag("ZmNewShareActionSheet");
        assertNotNull(sheet);
        List<String> labels = new ArrayList<>();
        for (Object item : sheet.mMenuAdapter.getData()) {
            labels.add(((BaseMenuItem) item).getLabel());
        }
        sheet.onItemClick(null, labels.indexOf(screen.activity.getString(R.string.zm_btn_share_screen)));
        screen.idle();

        assertEquals(List.of("ScreenShare"), ShadowShareActionModel.selected);
        screen.close();
    }
}
