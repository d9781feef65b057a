package us.zoom.component.businessline.meeting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.IBinder;
import android.os.Process;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.platform.PT2MeetingIPCPort;
import us.zoom.proguard.BLMessageReceiver;
import us.zoom.proguard.BusinessLineManager;
import us.zoom.proguard.IPCMessageEncoder;
import us.zoom.proguard.MeetingServiceProxy;

/**
 * The business-line IPC (CORE-3 / MEETING_SHELL-1): the platform's meeting port sends over the binder the meeting
 * service registered; what it sends before the service is bound waits in the port until the bind flushes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessLineIpcTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final int meeting = IZmBusinessLine.Meeting.ordinal();
    private final List<byte[]> received = new ArrayList<>();

    private final BLMessageReceiver meetingSide = new BLMessageReceiver() {
        @Override public void onNativeMessage(int from, byte[] message) { received.add(message); }
        @Override public boolean onDoAction(int from, String reqId, int action, byte[] param) { return false; }
        @Override public void onResponse(int from, String reqId, byte[] response) { }
    };

    @After
    public void tearDown() {
        BusinessLineManager.INSTANCE.getMessenger().unregister(context, meeting);
        BusinessLineManager.INSTANCE.getCoreService().unregister(context, meeting);
        PT2MeetingIPCPort.getInstance().clearAllCachedMessages();
    }

    @Test
    public void platformMessageReachesTheMeetingServiceOnceBound() {
        ShadowProcess.setPid(4321);
        PT2MeetingIPCPort port = PT2MeetingIPCPort.getInstance();
        port.clearAllCachedMessages();
        byte[] early = {1, 2, 3};
        assertFalse(port.sendMessage(early));

        // The meeting service registers its line; the platform binds it (ZmMeetingCtrl.meetingBinder).
        BusinessLineManager.INSTANCE.getCoreService().register(context, meeting, meetingSide);
        IBinder binder = BusinessLineManager.INSTANCE.getCoreService().bind(meeting);
        BusinessLineManager.INSTANCE.getMessenger().register(context, meeting,
                MeetingServiceProxy.BinderProxyFactory.INSTANCE.create(binder));
        assertEquals(Integer.valueOf(Process.myPid()),
                BusinessLineManager.INSTANCE.getProcessInfo().getBusinessLinePid(meeting));
        port.flushAllBufferedMessage();
        assertTrue(port.sendMessage(new byte[] {4, 5}));

        assertEquals(2, received.size());
        Pair<Integer, Integer> pids = IPCMessageEncoder.decodeHeader(received.get(0));
        assertEquals(Process.myPid(), (int) pids.first);
        assertEquals(Process.myPid(), (int) pids.second);
        assertArrayEquals(early, Arrays.copyOfRange(received.get(0), IPCMessageEncoder.HEADER_SIZE, received.get(0).length));
        assertArrayEquals(new byte[] {4, 5}, Arrays.copyOfRange(received.get(1), IPCMessageEncoder.HEADER_SIZE, received.get(1).length));
    }
}
