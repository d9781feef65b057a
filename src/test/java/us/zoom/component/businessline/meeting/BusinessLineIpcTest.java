/*
 * Runs the meeting business line's IPC inside one Robolectric process. The test's receiver stands
 * in for the meeting side and records what arrives. bindMeetingService registers that receiver
 * with the core service, binds it, and registers a proxy over the binder with the messenger. The
 * platform-side senders reach the receiver through that proxy. Both tests depend on the combined
 * before/after cleanup, which drops both registrations and the port's buffered messages so no test
 * starts with an earlier one's state.
 */
package us.zoom.component.businessline.meeting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.platform.PT2MeetingIPCPort;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionMeetingAudioMuteToneParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.proguard.AudioEngineProvider;
import us.zoom.proguard.BLMessageReceiver;
import us.zoom.proguard.BusinessLineManager;
import us.zoom.proguard.IPCMessageEncoder;
import us.zoom.proguard.MeetingServiceProxy;

/**
 * The business-line IPC (CORE-3 / MEETING_SHELL-1): the platform's meeting port sends over the binder the meeting
 * service registered; what it sends before the service is bound waits in the port until the bind flushes it. A
 * settings action (the platform's meeting-aware messages) reaches the meeting service's receiver the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessLineIpcTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final int meeting = IZmBusinessLine.Meeting.ordinal();
    /**
     * Raw messages in arrival order, each still carrying its IPC header; JUnit creates a fresh
     * instance per test, so both lists start empty.
     */
    private final List<byte[]> received = new ArrayList<>();
    private final List<Pair<Integer, byte[]>> actions = new ArrayList<>();

    private final BLMessageReceiver meetingSide = new BLMessageReceiver() {
        @Override public void onNativeMessage(int from, byte[] message) { received.add(message); }
        // Records the action number and its serialised parameter; returning true reports the
        // action as handled.
        @Override public boolean onDoAction(int from, String reqId, int action, byte[] param) {
            actions.add(Pair.create(action, param));
            return true;
        }
        @Override public void onResponse(int from, String reqId, byte[] response) { }
    };

    /** A meeting of an earlier test in this process may have left its service registered: start without one. */
    @Before
    @After
    public void tearDown() {
        // The messenger registration goes first, then the core service's, then the buffer is
        // cleared so an unsent message cannot be flushed into the next test.
        BusinessLineManager.INSTANCE.getMessenger().unregister(context, meeting);
        BusinessLineManager.INSTANCE.getCoreService().unregister(context, meeting);
        PT2MeetingIPCPort.getInstance().clearAllCachedMessages();
    }

    private void bindMeetingService() {
        // The receiver must be registered before bind so the binder returned serves it; the proxy
        // built over that binder is what the messenger sends through.
        BusinessLineManager.INSTANCE.getCoreService().register(context, meeting, meetingSide);
        IBinder binder = BusinessLineManager.INSTANCE.getCoreService().bind(meeting);
        BusinessLineManager.INSTANCE.getMessenger().register(context, meeting,
                MeetingServiceProxy.BinderProxyFactory.INSTANCE.create(binder));
    }

    @Test
    public void settingActionReachesTheRunningMeeting() throws Exception {
        AudioEngineProvider engine = AudioEngineProvider.getInstance();
        // Nothing is registered yet, so the event has nowhere to go and the call returns false.
        assertFalse("no meeting process: dropped", engine.sendEvent(0, null));

        bindMeetingService();
        engine.enableMuteAudioTone(true);
        // The action reaches the receiver only after the main looper drains.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, actions.size());
        assertEquals(IZmMeetingAwareMessage.ACTION_MUTE_UNMUTE_AUDIO_TONE.ordinal(), (int) actions.get(0).first);
        // The parameter is Java-serialised; reading it back and comparing relies on the parameter
        // class's equals.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(actions.get(0).second))) {
            assertEquals(new ActionMeetingAudioMuteToneParam(true), in.readObject());
        }
    }

    @Test
    public void platformMessageReachesTheMeetingServiceOnceBound() {
        // A fixed pid makes Process.myPid() return 4321, the value the registry and the headers
        // are compared with below.
        ShadowProcess.setPid(4321);
        PT2MeetingIPCPort port = PT2MeetingIPCPort.getInstance();
        port.clearAllCachedMessages();
        byte[] early = {1, 2, 3};
        // With no service bound the send fails, but the port buffers the bytes.
        assertFalse(port.sendMessage(early));

        // The meeting service registers its line; the platform binds it (ZmMeetingCtrl.meetingBinder).
        bindMeetingService();
        assertEquals(Integer.valueOf(Process.myPid()),
                BusinessLineManager.INSTANCE.getProcessInfo().getBusinessLinePid(meeting));
        // The flush delivers the buffered message first, so it lands at index 0 and the direct
        // send after it lands at index 1.
        port.flushAllBufferedMessage();
        assertTrue(port.sendMessage(new byte[] {4, 5}));

        assertEquals(2, received.size());
        // Both pids in the header equal this process's pid, since sender and receiver share one
        // process here.
        Pair<Integer, Integer> pids = IPCMessageEncoder.decodeHeader(received.get(0));
        assertEquals(Process.myPid(), (int) pids.first);
        assertEquals(Process.myPid(), (int) pids.second);
        // The payload starts after HEADER_SIZE header bytes; for example, the first message is the
        // header followed by 1, 2, 3.
        assertArrayEquals(early, Arrays.copyOfRange(received.get(0), IPCMessageEncoder.HEADER_SIZE, received.get(0).length));
        assertArrayEquals(new byte[] {4, 5}, Arrays.copyOfRange(received.get(1), IPCMessageEncoder.HEADER_SIZE, received.get(1).length));
    }
}
