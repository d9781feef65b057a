/*
 * Opens the AI Companion start page from the meeting toolbar and checks that its Start reaches the
 * core. Two shadows replace native calls. One widens the toolbar mask so the button is offered.
 * The other returns page info in which the user is host or cohost and the start, query and summary
 * entries are visible and clickable, and it records the feature arrays it is asked to start. The
 * test joins, posts a global-area click, invokes the btn_aic item's click and finds the
 * AICompanionBottomSheet. It then asserts that the router resolves START and clicks the sheet's
 * Start text.
 */
package us.zoom.aicplus.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.aicplus.conf.newflow.AICompanionBottomSheet;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative;
import us.zoom.nativecore.ShadowToolbarMaskUtils;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.ToolbarMaskUtils;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-13: on the meeting screen the AI Companion button opens the companion's start page while no AI
 * Companion feature runs; the host's Start asks the core to start the checked features.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmAicPlusPageRouterTest.ShadowAicButton.class, ZmAicPlusPageRouterTest.ShadowAic.class})
public class ZmAicPlusPageRouterTest {

    /** The native core: the meeting's toolbar offers AI Companion. */
    @Implements(ToolbarMaskUtils.class)
    public static class ShadowAicButton extends ShadowToolbarMaskUtils {
        @Implementation
        protected static long getButtonMaskImpl() {
            // ORs one extra bit onto the ordinary meeting mask, so every ordinary button is kept.
            return ORDINARY_MEETING_BUTTONS | 32768L;
        }
    }

    /** The native core's AI Companion: the user hosts and may start it; records the features asked to start. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAic {
        /**
         * Static and shared by both start methods. Each entry is the array's text, for example
         * "[1, 2]", with " with transcript" added when the transcript variant is called.
         */
        static final List<String> started = new ArrayList<>();

        @Implementation
        protected static byte[] getAiCompanionPageInfoImpl(byte[] confInst) {
            // Serialized to bytes, as the native call returns them; every flag set here is true.
            return ConfAppProtos.AiCompanionPageInfo.newBuilder().setIsHostCohost(true).setIsStartAiCompanionBtnVisible(true)
                .setIsQueryVisible(true).setIsQueryClickable(true).setIsSummaryVisible(true).setIsSummaryClickable(true)
                .build().toByteArray();
        }

        @Implementation
        protected static int startAicFeatureImpl(byte[] confInst, int[] features) {
            started.add(Arrays.toString(features));
            return 0;
        }

        @Implementation
        protected static int startAicFeatureWithTranscriptImpl(byte[] confInst, int[] features) {
            // Each start path adds one entry, so the size check below passes whichever path the
            // page takes.
            started.add(Arrays.toString(features) + " with transcript");
            return 0;
        }
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void companionButtonOpensTheStartPageWhoseStartGoesToTheCore() {
        // started is static, so it is emptied before the join to count only this test's starts.
        ShadowAic.started.clear();
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // The event is posted in the app scope. The idle after it lets its handling run before the
        // toolbar items are read.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        // Reads the flow's current value once. If no item has the id btn_aic, nothing is clicked
        // and the sheet check below fails.
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            if ("btn_aic".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        idle();
        DialogFragment sheet = null;
        // Scans every fragment; if more than one sheet were present, the last one found is kept.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AICompanionBottomSheet) {
                sheet = (DialogFragment) fragment;
            }
        }
        assertNotNull(sheet);
        assertEquals(ZmAicPlusPageRouter.Page.START, ZmAicPlusPageRouter.INSTANCE.resolvePage());

        // Looks for the Start view by its string under the dialog's decor view. assertTrue
        // requires the helper to report a click.
        assertTrue(MeetingSupport.click(MeetingSupport.root(sheet.getDialog().getWindow().getDecorView()),
            activity.getString(R.string.zm_aic_plus_start_806694)));
        idle();
        // One entry means Start sent a single start call, with or without transcript.
        assertEquals(1, ShadowAic.started.size());
    }

    private static void idle() {
        // Advances 500 ms of looper time and runs every task due by then, not only the tasks
        // already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
