/*
 * Checks two static call utilities under Robolectric without a call. CallParticipantUtils holds
 * shared participant state, which the test clears before and after use. SlowLinkResolutionUtils
 * maps a frame size to a resolution level.
 */
package com.norroria.flycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.norroria.flycall.call.utils.CallParticipantUtils;
import com.norroria.flycall.call.utils.SlowLinkResolutionUtils;
import com.norroria.flycall.webrtc.CallParticipant;
import com.norroria.flycall.webrtc.models.SlowLinkResolution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The call participant list and the slow-link resolution levels. */
@RunWith(RobolectricTestRunner.class)
public class CallUtilsTest {

    @Test
    public void usersAfterAConnectedParticipantAreAdded() {
        CallParticipantUtils.clearData();
        // bob is added alone first and then marked Connected, so the second add meets a list whose
        // first user is already in the call.
        CallParticipantUtils.addParticipants(Collections.singletonList("bob@x"), false, "alice@x", false);
        CallParticipantUtils.INSTANCE.setCallStatus("bob@x", "Connected");
        // Adding bob again alongside carol must still add carol as a new remote participant in the
        // "Calling..." status.
        CallParticipantUtils.addParticipants(Arrays.asList("bob@x", "carol@x"), false, "alice@x", false);
        CallParticipant carol = CallParticipantUtils.INSTANCE.getRemoteParticipant("carol@x");
        assertNotNull(carol);
        assertEquals("Calling...", carol.getRemoteCallStatus());
        CallParticipantUtils.clearData();
    }

    @Test
    public void aSmallFrameLeavesTheLevelsResolution() {
        // The result for the 100x100 frame is discarded; the check is that a following 1000x1000
        // frame still gets height 640 and width 480.
        SlowLinkResolutionUtils.getUpwardSlowLink(0, 100, 100);
        SlowLinkResolution full = SlowLinkResolutionUtils.getUpwardSlowLink(0, 1000, 1000);
        assertEquals(640, full.getHeight());
        assertEquals(480, full.getWidth());
    }
}
