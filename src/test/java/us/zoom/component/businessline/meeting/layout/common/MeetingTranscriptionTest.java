/*
 * Joins a meeting as a named participant through the welcome flow, with the native transcription
 * calls shadowed. It follows the transcription sheet and its confirmation dialog to the ask sent
 * to the host. The transcript event is posted on the app's event bus, each step then moves the
 * main looper forward 500 ms, and the fragments are found by tag in the activity's fragment
 * manager. The shadow counts asks in a static field that the test checks at the end.
 */
package us.zoom.component.businessline.meeting.layout.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import java.time.Duration;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.TranscriptionDetailState;
import us.zoom.videomeetings.R;

/**
 * The meeting's transcription event opens the transcription sheet over the meeting screen; a participant who is not host
 * asks the host to stop, and the ask reaches the core.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeetingTranscriptionTest.ShadowAicUniversalUi.class)
public class MeetingTranscriptionTest {

    /** The native core's AIC universal UI: transcription runs; records the ask. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        /**
         * The count is static so the test can read it directly; it is reset after the join so that
         * only asks made by the test are counted.
         */
        static int asks;

        @Implementation
        public boolean isTranscriptionStarted(ConfInstInfo confInst) {
            return true;
        }

        @Implementation
        public boolean askHostToStopTranscription(ConfInstInfo confInst) {
            // Counts the ask and reports success without reaching any core.
            asks++;
            return true;
        }
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void aParticipantAsksTheHostToStopFromTheSheet() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        ShadowAicUniversalUi.asks = 0;

        // Posted on a new scope over the main dispatcher, with the SHOW action and the default
        // detail state.
        AppContextProvider.INSTANCE.getEventBus().post(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
            new ZmMeetingDialogEvent.TranscriptEvent(ZmMeetingDialogEvent.Action.SHOW, TranscriptionDetailState.createDefault()));
        idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager()
            .findFragmentByTag("TranscriptionBottomSheetFragment");
        assertNotNull(sheet);
        String ask = activity.getString(R.string.zm_ask_host_to_stop_transcription_1121770);
        // The sheet's button and the dialog's confirm button share this label, so one string finds
        // both.
        assertTrue(MeetingSupport.click(MeetingSupport.root(sheet.getDialog().getWindow().getDecorView()), ask));
        idle();

        // The count ends at one after both clicks, so only one of them sends the ask; the sheet's
        // click opens this confirmation dialog.
        DialogFragment askHost = (DialogFragment) activity.getSupportFragmentManager()
            .findFragmentByTag("AskHostStopDialogFragment");
        assertNotNull(askHost);
        assertTrue(MeetingSupport.click(MeetingSupport.root(askHost.getDialog().getWindow().getDecorView()), ask));
        idle();

        assertEquals(1, ShadowAicUniversalUi.asks);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
