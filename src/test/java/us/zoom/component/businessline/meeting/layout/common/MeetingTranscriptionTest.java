package us.zoom.component.businessline.meeting.layout.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingScreen;
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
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
        static int asks;

        @Implementation
        public boolean isTranscriptionStarted(ConfInstInfo confInst) {
            return true;
        }

        @Implementation
        public boolean askHostToStopTranscription(ConfInstInfo confInst) {
            asks++;
            return true;
        }
    }

    @After
    public void leaveTheSdkUninitialized() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void aParticipantAsksTheHostToStopFromTheSheet() {
        MeetingScreen screen = MeetingScreen.start(null);
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowAicUniversalUi.asks = 0;

        AppContextProvider.INSTANCE.getEventBus().post(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
            new ZmMeetingDialogEvent.TranscriptEvent(ZmMeetingDialogEvent.Action.SHOW, TranscriptionDetailState.createDefault()));
        screen.idle();
        DialogFragment sheet = (DialogFragment) screen.activity.getSupportFragmentManager()
            .findFragmentByTag("TranscriptionBottomSheetFragment");
        assertNotNull(sheet);
        String ask = screen.activity.getString(R.string.zm_ask_host_to_stop_transcription_1121770);
        assertTrue(MeetingScreen.click(MeetingScreen.root(sheet.getDialog().getWindow().getDecorView()), ask));
        screen.idle();

        DialogFragment askHost = (DialogFragment) screen.activity.getSupportFragmentManager()
            .findFragmentByTag("AskHostStopDialogFragment");
        assertNotNull(askHost);
        assertTrue(MeetingScreen.click(MeetingScreen.root(askHost.getDialog().getWindow().getDecorView()), ask));
        screen.idle();

        assertEquals(1, ShadowAicUniversalUi.asks);
        screen.close();
    }
}
