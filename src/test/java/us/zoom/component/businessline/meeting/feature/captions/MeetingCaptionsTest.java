package us.zoom.component.businessline.meeting.feature.captions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.ui.more.ZmNewMoreMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableSharedFlow;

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
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.ltt.ZmLTTMgrNative;
import us.zoom.component.sdk.meetingsdk.sink.ltt.ZmLTTTextSink;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CaptionManager;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;

/**
 * MEETING_SHELL-9: on the phone's meeting screen the more sheet's captions button opens the caption settings over the
 * screen; turning captions on there asks the core to subscribe the meeting's captions, and its transcript row shows
 * the captions the meeting sends, with their speaker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeetingCaptionsTest.ShadowCaptionManager.class, MeetingCaptionsTest.ShadowLtt.class})
public class MeetingCaptionsTest {

    /** The native core: the meeting offers captions. */
    @Implements(CaptionManager.class)
    public static class ShadowCaptionManager {
        @Implementation
        protected static boolean isCaptionSupportedImpl() {
            return true;
        }
    }

    /** The core's captions: what it was asked to subscribe. */
    @Implements(ZmLTTMgrNative.class)
    public static class ShadowLtt {
        static final List<Boolean> subscriptions = new ArrayList<>();
        static boolean started;

        @Implementation
        protected boolean isCaptionStartedImpl(byte[] data) {
            return started;
        }

        @Implementation
        protected boolean textSubscriptionOnImpl(byte[] data, boolean on) {
            subscriptions.add(on);
            return true;
        }
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
        ShadowLtt.started = false;
        // The feature panel's store is the process's: the next test starts with no route shown.
        ((MutableSharedFlow<?>) ReflectionHelpers.getField(MeetingControllerProvider.INSTANCE.getTabletRightSideController(),
            "routeEvents")).resetReplayCache();
    }

    @Test
    public void captionsButtonOpensTheCaptionSettingsWhoseSwitchTurnsCaptionsOn() {
        ShadowLtt.subscriptions.clear();
        ZmMainMeetingActivity activity = openCaptionSettings();
        View window = activity.getWindow().getDecorView();
        String captions = activity.getString(R.string.zm_btn_captions_378194);

        assertTrue(toggleSwitchOf(MeetingSupport.root(window), captions));
        idle();

        assertEquals(List.of(true), ShadowLtt.subscriptions);
    }

    /** While the meeting's live transcription runs, the transcript row opens the full transcript of the core's caption lines. */
    @Test
    public void transcriptRowShowsTheMeetingsCaptions() {
        ShadowLtt.started = true;
        ZmMainMeetingActivity activity = openCaptionSettings();
        View window = activity.getWindow().getDecorView();
        assertTrue(MeetingSupport.click(MeetingSupport.root(window), activity.getString(R.string.zm_meeting_transcripts_647125)));
        idle();

        // the core sends a caption line (op 1: a new line) for the current conference
        byte[] conf = ConfInstInfoCodec.Encoder.encode(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
        ZmLTTTextSink.INSTANCE.OnLTTTextMessageReceived(conf, ConfAppProtos.CCMessage.newBuilder()
            .setId("m1").setContent("Good morning").setSpeakerId(16778240L).setTime(12L).build().toByteArray(), 1);
        layOut(window);

        assertTrue(MeetingSupport.shows(MeetingSupport.root(window), "Good morning"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Joins from the welcome screen and opens the caption settings from the toolbar's more sheet; returns the screen. */
    private static ZmMainMeetingActivity openCaptionSettings() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Ann").get();
        // A tap on the meeting brings the toolbar; its more button opens the more sheet.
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
        String captions = activity.getString(R.string.zm_btn_captions_378194);
        assertTrue(MeetingSupport.click(MeetingSupport.root(sheet.getDialog().getWindow().getDecorView()),
            activity.getString(R.string.zm_accessibility_button_99142, captions)));
        idle();
        layOut(activity.getWindow().getDecorView());
        return activity;
    }

    /** Clicks the switch that follows the text [label] on screen; false when there is none. */
    @SuppressWarnings("unchecked")
    private static boolean toggleSwitchOf(SemanticsNode node, String label) {
        boolean labelled = false;
        for (SemanticsNode child : node.getChildren()) {
            if (labelled && child.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                ((AccessibilityAction<Function0<Boolean>>) child.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                    .getAction().invoke();
                return true;
            }
            labelled |= child.getChildren().isEmpty() && MeetingSupport.shows(child, label);
        }
        for (SemanticsNode child : node.getChildren()) {
            if (toggleSwitchOf(child, label)) {
                return true;
            }
        }
        return false;
    }

    /** Robolectric does not draw: the screen is laid out (a phone's size) until the page has composed. */
    private static void layOut(View window) {
        for (int i = 0; i < 3; i++) {
            View root = composeRoot(window);
            root.forceLayout();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
