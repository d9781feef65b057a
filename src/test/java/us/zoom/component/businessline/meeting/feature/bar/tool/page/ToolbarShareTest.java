package us.zoom.component.businessline.meeting.feature.bar.tool.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;

import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.ZmMeetingService;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.ShareRequest;
import us.zoom.videomeetings.R;

/**
 * MEETING_SHELL-5: the toolbar's share button opens the share sheet over the meeting screen (pictures listed only with
 * a gallery app); picking the screen closes it and makes the core ask for the user's screen capture grant; once the
 * meeting service runs the media projection the grant reaches the core, the share shows started, and the share button
 * stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarShareTest {

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void theGrantedScreenShareShowsStartedAndTheShareButtonStopsIt() {
        ZmMainMeetingActivity activity = joinAndTapShare();
        ZmNewShareActionSheet sheet = sheet(activity);
        sheet.onItemClick(null, labels(sheet).indexOf(activity.getString(R.string.zm_btn_share_screen)));
        idle();
        assertNull(sheet(activity));

        // The system's screen capture prompt, started from the meeting screen; the user allows it.
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShareRequest.ScreenCapture.requestCode(), prompt.requestCode);
        assertFalse(shareButton().getSelected());
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent().putExtra("grant", 1));
        idle();
        // The host starts the command the meeting asked its service for (the media projection foreground).
        runServiceCommands();
        assertTrue(shareButton().getSelected());

        // While this device shares, the share button stops the share instead of opening the sheet.
        tapShare();
        assertFalse(shareButton().getSelected());
        assertNull(sheet(activity));
    }

    /** The sheet lists pictures only while the device has a gallery app to pick them with; a web page pick closes it. */
    @Test
    public void pictureSourceIsListedOnlyWithAGalleryApp() {
        ZmMainMeetingActivity activity = joinAndTapShare();
        String picture = activity.getString(R.string.zm_btn_share_image);
        assertFalse(labels(sheet(activity)).contains(picture));
        ZmNewShareActionSheet.dismissSheet(activity.getSupportFragmentManager());
        idle();

        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        tapShare();
        List<String> labels = labels(sheet(activity));
        assertTrue(labels.toString(), labels.contains(picture));
        assertTrue(labels.contains(activity.getString(R.string.zm_btn_share_local_file)));

        // a source that needs the storage permission first (a web page) closes the sheet as well
        sheet(activity).onItemClick(null, labels.indexOf(activity.getString(R.string.zm_btn_share_url)));
        idle();
        assertNull(sheet(activity));
    }

    private static ZmMainMeetingActivity joinAndTapShare() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // A tap on the meeting brings the toolbar.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        tapShare();
        return activity;
    }

    private static FeatureItem shareButton() {
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_share".equals(item.getId())) {
                return item;
            }
        }
        throw new AssertionError("no share button");
    }

    /** Taps the share button of the toolbar on screen. */
    private static void tapShare() {
        shareButton().getOnClick().invoke();
        idle();
    }

    private static ZmNewShareActionSheet sheet(ZmMainMeetingActivity activity) {
        return (ZmNewShareActionSheet) activity.getSupportFragmentManager().findFragmentByTag("ZmNewShareActionSheet");
    }

    private static List<String> labels(ZmNewShareActionSheet sheet) {
        List<String> labels = new ArrayList<>();
        for (Object item : sheet.mMenuAdapter.getData()) {
            labels.add(((BaseMenuItem) item).getLabel());
        }
        return labels;
    }

    private static void runServiceCommands() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<?> service = ReflectionHelpers.getStaticField(MeetingSupport.class, "service");
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (ZmMeetingService.class.getName().equals(started.getComponent().getClassName())) {
                service.withIntent(started).startCommand(0, 3);
            }
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
