package us.zoom.component.businessline.meeting.feature.bar.tool.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet;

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
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.RenderApiHolder;
import us.zoom.proguard.ShareDi;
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
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void pickingTheScreenAsksTheCoreToShareIt() {
        ShadowShareActionModel.selected.clear();
        // The share parts are made once per JVM: build these two anew so they carry this test's shadows.
        ReflectionHelpers.setField(RenderApiHolder.INSTANCE.getDi(), "shareCapability", ReflectionHelpers.callConstructor(ShareDi.ShareCapability.class));
        ReflectionHelpers.setField(RenderApiHolder.INSTANCE.getDi(), "shareActionModel", ReflectionHelpers.callConstructor(ShareDi.ShareActionModel.class));
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // A tap on the meeting brings the toolbar.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();

        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_share".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        idle();
        ZmNewShareActionSheet sheet = (ZmNewShareActionSheet) activity.getSupportFragmentManager()
            .findFragmentByTag("ZmNewShareActionSheet");
        assertNotNull(sheet);
        List<String> labels = new ArrayList<>();
        for (Object item : sheet.mMenuAdapter.getData()) {
            labels.add(((BaseMenuItem) item).getLabel());
        }
        sheet.onItemClick(null, labels.indexOf(activity.getString(R.string.zm_btn_share_screen)));
        idle();

        assertEquals(List.of("ScreenShare"), ShadowShareActionModel.selected);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
