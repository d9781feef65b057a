package com.norroria.flycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norroria.flycall.webrtc.CallAudioManager;
import com.norroria.flycall.webrtc.api.CallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK-20: in-call controls on a connected call - muting the microphone goes through
 * WebRtcCallService to the call client and the other party hears of it in the signal room; the audio
 * route follows a wired headset being plugged in and the user's choice.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallControlsTest {
    private CallSdkTestState sdk;
    private RemotePeer bob;

    @Before
    public void setUp() throws Exception {
        sdk = new CallSdkTestState(RuntimeEnvironment.getApplication(), "alice");
        bob = new RemotePeer(CallSdkTestState.jid("bob"));
    }

    @After
    public void tearDown() {
        bob.close();
        sdk.close();
    }

    @Test
    public void muteReachesTheOtherPartyAndAudioRoutesAreListed() throws Exception {
        sdk.connectVoiceCall(bob, new ArrayList<>());
        bob.signalEvents.clear();

        CallManager.muteAudio(true);
        sdk.pump();
        assertTrue(CallManager.isAudioMuted());
        String muted = bob.expectSignal("message");
        assertTrue(muted, muted.contains("\"type\":\"AUDIO_MUTE\"") && muted.contains("\"isMute\":true"));

        CallManager.muteAudio(false);
        sdk.pump();
        assertFalse(CallManager.isAudioMuted());
        assertTrue(bob.expectSignal("message").contains("\"isMute\":false"));

        // Plugging in a wired headset adds it to the routes and selects it; the speaker can be chosen back.
        CallAudioManager audio = CallAudioManager.getInstance(sdk.app);
        sdk.app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        sdk.await("wired headset route", 10000, () -> CallManager.getAudioDevices().contains("Wired Headset"));
        assertEquals("Wired Headset", audio.getSelectedAudioDevice());
        CallManager.setAudioDevice("Speaker Phone");
        sdk.await("speaker selected", 10000, () -> "Speaker Phone".equals(audio.getSelectedAudioDevice()));
    }
}
