package us.zoom.component.blbase.blcore.ipc.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import kotlin.Unit;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.meeting.Meeting2PTIPCPort;
import us.zoom.proguard.BusinessLineManager;
import us.zoom.proguard.MeetingServiceCallback;
import us.zoom.proguard.PtConnectionManager;

/**
 * CORE-3, the meeting -> platform direction: the meeting process binds the platform's business-line service it was
 * started with, and what its meeting port sends reaches the platform's meeting port (which hands it to the native
 * core once its native side is ready).
 */
@RunWith(RobolectricTestRunner.class)
public class PTBusinessLineServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final int meeting = IZmBusinessLine.Meeting.ordinal();
    private final PtConnectionManager connection = new PtConnectionManager(meeting, BusinessLineManager.INSTANCE.getMessenger());

    @After
    public void tearDown() {
        connection.disconnect(app);
        BusinessLineManager.INSTANCE.getCoreService().unregister(app, meeting);
        PT2MeetingIPCPort.getInstance().clearAllCachedMessages();
        Meeting2PTIPCPort.getInstance().clearAllCachedMessages();
    }

    @Test
    public void meetingMessageReachesThePlatformMeetingPort() {
        ShadowProcess.setPid(4321);
        String ptServiceName = ZmPTBusinessLineService.class.getName();
        IBinder ptBinder = Robolectric.buildService(ZmPTBusinessLineService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ptServiceName), ptBinder);
        PT2MeetingIPCPort.getInstance().setNativePortReady(true);
        ShadowLog.clear();

        // The meeting service registers its line and connects to the platform service named in its launch command.
        BusinessLineManager.INSTANCE.getCoreService().register(app, meeting, new MeetingServiceCallback());
        connection.connect(app, ptServiceName, (name, binder) -> Unit.INSTANCE, name -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Meeting2PTIPCPort.getInstance().sendMessage(new byte[] {7, 8, 9}));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowLog.getLogsForTag("PT2MeetingIPCPort").stream()
                .anyMatch(log -> log.msg.contains("onMessageReceivedInternal end")));
    }
}
