/*
 * Joins a meeting as host through the shared helpers, opens host tools and then the General page,
 * and toggles its mute-on-entry switch. The host and conference shadows come from the participants
 * test. ShadowAudioSession records each mute-on-entry value the page passes to the native audio
 * session. The SDK components are reset first so that the audio session is built under that
 * shadow. tearDown clears the record, walks the host-tools activity through its lifecycle and ends
 * the meeting. toggleFirst is shared with the security test.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.belrozo.videobox.SimpleActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.audio.ZmAudioSessionNative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-5: on the meeting screen joined from the welcome screen, the host's toolbar Security opens the host
 * tools; their General row opens the general page, whose mute-on-entry switch reaches the core's audio session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmHostToolsGeneralPageTest.ShadowAudioSession.class, ZmHostToolsParticipantsPageTest.ShadowHost.class,
        ZmHostToolsParticipantsPageTest.ShadowConfInst.class})
public class ZmHostToolsGeneralPageTest {

    @Implements(ZmAudioSessionNative.class)
    public static class ShadowAudioSession {
        /**
         * Static record shared across tests; it is cleared in tearDown.
         */
        static final List<Boolean> muteOnEntry = new ArrayList<>();

        /**
         * Replaces the native setter and keeps only the requested value, whatever ConfInstInfo is
         * passed.
         */
        @Implementation
        public void setMuteOnEntry(ConfInstInfo confInstInfo, boolean isMuteOnEntryOn) {
            muteOnEntry.add(isMuteOnEntryOn);
        }
    }

    private ActivityController<SimpleActivity> hostTools;

    @After
    public void tearDown() {
        ShadowAudioSession.muteOnEntry.clear();
        if (hostTools != null) {
            // Null-checked because the test can fail before host tools opened.
            hostTools.pause().stop().destroy();
        }
        MeetingSupport.endMeeting();
    }

    @Test
    public void generalRowOpensThePageWhoseMuteOnEntrySwitchSetsIt() {
        // The core's facades anew, so the audio session is made under this test's shadow.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        hostTools = ZmHostToolsParticipantsPageTest.openHostTools();
        SimpleActivity screen = hostTools.get();

        // click returns false when no node shows that text, so a missing General row fails here.
        assertTrue(MeetingSupport.click(ZmHostToolsParticipantsPageTest.root(screen),
                screen.getString(R.string.zm_title_setting_general_122373)));
        idle();
        // Mute on entry is the page's first switch (the topic row comes before it).
        assertTrue(MeetingSupport.shows(ZmHostToolsParticipantsPageTest.root(screen),
                screen.getString(R.string.zm_mi_mute_on_entry_75334)));
        // toggleFirst returns false when the page has no switch.
        assertTrue(toggleFirst(ZmHostToolsParticipantsPageTest.root(screen)));
        idle();
        // A single recorded true means one toggle turned mute-on-entry on.
        assertEquals(List.of(true), ShadowAudioSession.muteOnEntry);
    }

    /** Toggles the first switch under [node]. */
    @SuppressWarnings("unchecked")
    static boolean toggleFirst(SemanticsNode node) {
        // Pre-order walk: the first toggleable node wins, and its OnClick is invoked directly; the
        // cast assumes such a node has a click action.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
            ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                    .getAction().invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (toggleFirst(child)) {
                return true;
            }
        }
        return false;
    }

    private static void idle() {
        // Advances the main looper by one second, so delayed work posted within that window also
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
