/*
 * Runs the meeting service's command protocol inside one Robolectric process. A controller starts
 * the meeting process; the test then pulls the resulting service-start intents from the shadow
 * application and replays them into a ServiceController. Each command travels as a Bundle under
 * KEY_ARGS_EXTRA holding a KEY_COMMAND_TYPE int, which nextCommand matches and terminate builds.
 * Assertions read the shared state through AppContextProvider (meeting state, meeting API, event
 * bus) and the activities started on the shadow application. start must run before terminate or
 * any sink call, and tearDown terminates and clears the singletons so the next test begins from
 * Idle.
 */
package us.zoom.component.businessline.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.Job;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.platform.ZmPTBusinessLineService;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.clientbase.uicore.activity.ZmBLLaunchingActivity;
import us.zoom.component.clientbase.uicore.activity.ZmBLLeavingActivity;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.BusinessLineHelper;
import us.zoom.proguard.BusinessLineManager;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.MeetingProcessUtils;
import us.zoom.proguard.MeetingServiceEvent;
import us.zoom.videomeetings.R;

/**
 * MEETING_SHELL-1: the platform's meeting controller starts the meeting service with its command line; the service's
 * launch runs the meeting's lifecycle to Prepared and opens the meeting screen through the launching screen; the
 * terminate command releases the meeting and closes the leaving screen. The core's status commands move it on.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmMeetingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until start builds it, and null again after terminate, so the second terminate in
     * tearDown returns at once.
     */
    private ServiceController<ZmMeetingService> service;
    private ZmMeetingCtrl ctrl;
    /**
     * The main conference instance the meeting state is looked up by; set in start.
     */
    private ConfInstInfo main;

    @After
    public void tearDown() {
        terminate();
        // Resets the lifecycle manager and the meeting controller on the shared singletons to
        // null, so no state carries over into the next test.
        AppContextProvider.INSTANCE.setLifecycleManager(null);
        BusinessLineManager.INSTANCE.setMeetingCtrl(null);
        // The platform's binding of the meeting service (registered when it connected).
        BusinessLineManager.INSTANCE.getMessenger().unregister(app, IZmBusinessLine.Meeting.ordinal());
    }

    @Test
    public void theControllersLaunchStartsTheMeetingAndItsTerminateReleasesIt() {
        start();
        assertEquals(IZmMeetingState.Prepared, AppContextProvider.INSTANCE.getMeetingState(main));
        assertNotNull(AppContextProvider.SessionHolder.getMeetingApi());
        // The service must have gone to the foreground with a notification while handling its
        // launch command.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // Started activities are read in start order; nextActivity discards any other started
        // activity ahead of the launching screen.
        assertEquals("action_launch_bl_activity", nextActivity(ZmBLLaunchingActivity.class.getName()).getAction());

        // The platform's media projection request reaches the meeting's bus as started.
        List<Object> events = new ArrayList<>();
        // Collects every event the bus delivers while subscribed. The subscription is cancelled
        // once the start-request command has run, so only the events from that command are
        // compared.
        Job subscription = AppContextProvider.INSTANCE.getEventBus().subscribe(AppContextProvider.INSTANCE.getScope(), (event, continuation) -> {
            events.add(event);
            return Unit.INSTANCE;
        });
        // The controller accepts the request with 7 and queues a start-request command; the same 7
        // is expected back in MediaProjectionStarted.
        assertTrue(ctrl.requestMeetingCommand(7, true));
        // startId 2 follows the launch command's 1; the intent used is the start-request command
        // that the controller queued.
        service.withIntent(nextCommand(ZmMeetingCtrl.Companion.getCOMMAND_START_REQUEST())).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        subscription.cancel(null);
        assertEquals(Collections.singletonList(new MeetingServiceEvent.MediaProjectionStarted(7)), events);

        terminate();
        // Back to Idle after terminate, so the meeting was released rather than left Prepared.
        assertEquals(IZmMeetingState.Idle, AppContextProvider.INSTANCE.getMeetingState(main));
        assertEquals("action_finish", nextActivity(ZmBLLeavingActivity.class.getName()).getAction());
    }

    @Test
    public void theCoresLeaveEndsTheMeetingButADeclinedCallOnlyTellsTheUser() {
        start();
        // The sink callbacks take the conference instance in its encoded byte form.
        byte[] mainBytes = ConfInstInfoCodec.INSTANCE.encode(main);

        ZmMeetingUISink.INSTANCE.OnPTAskToLeave(mainBytes, 59);
        // With 59 the leave request only produces this toast, and the state stays Prepared, as the
        // next assertion shows.
        assertEquals(app.getString(R.string.zm_msg_call_declined), ShadowToast.getTextOfLatestToast());
        assertEquals(IZmMeetingState.Prepared, AppContextProvider.INSTANCE.getMeetingState(main));

        // No meeting screen is alive: the leave shows the leaving screen by itself.
        ZmMeetingUISink.INSTANCE.OnConfStatusChanged2(mainBytes, 325, 1L);
        assertEquals(IZmMeetingState.Leaved, AppContextProvider.INSTANCE.getMeetingState(main));
        // Its action differs from action_finish on the terminate path: here the leaving screen is
        // shown rather than closed.
        assertEquals("action_show_leaving", nextActivity(ZmBLLeavingActivity.class.getName()).getAction());
    }

    private void start() {
        // Initialising the SDK manager with the application creates the conference context that
        // the main instance is read from.
        ZmMeetingSDKMgr.INSTANCE.initAppContext(app);
        main = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo();
        // Makes bindService to the meeting service succeed under Robolectric by handing back this
        // Binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZmMeetingService.class), new Binder());
        // One process here: the meeting process the controller waits for is this one.
        ctrl = new ZmMeetingCtrl(app, AppContextProvider.INSTANCE.getScope(), new BusinessLineHelper(),
                BusinessLineManager.INSTANCE.getMessenger(), MeetingProcessUtils.Companion) {
            @Override
            public int waitForMeetingProcessPid() {
                // Returns this process's pid at once instead of waiting, and that pid is what
                // startMeetingProcess is asserted to return.
                return Process.myPid();
            }
        };
        assertEquals(Process.myPid(), ctrl.startMeetingProcess("--join 123", ZmPTBusinessLineService.class.getName(), new Bundle()));

        // startMeetingProcess leaves a launch command in the shadow application's started-services
        // queue; nextCommand consumes it along with any starts queued before it.
        Intent launch = nextCommand(ZmMeetingCtrl.Companion.getCOMMAND_LAUNCH());
        assertEquals(ZmMeetingService.class.getName(), launch.getComponent().getClassName());
        // create, then startCommand with startId 1, delivers the launch intent; the idle lets the
        // work posted to the main looper run.
        service = Robolectric.buildService(ZmMeetingService.class, launch).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void terminate() {
        if (service == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ZmMeetingCtrl.KEY_COMMAND_TYPE, ZmMeetingCtrl.Companion.getCOMMAND_TERMINATE());
        // A bare intent that carries only the terminate command bundle, sent with startId 2 like
        // the other later commands.
        service.withIntent(new Intent().putExtra(ZmMeetingCtrl.KEY_ARGS_EXTRA, args)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so that a later call returns early.
        service = null;
    }

    /** The next start of the meeting service with this command. */
    private Intent nextCommand(int commandType) {
        Intent intent;
        // getNextStartedService removes each intent it returns, so commands skipped here are gone
        // for later calls; intents without the args bundle are skipped as well.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Bundle args = intent.getBundleExtra(ZmMeetingCtrl.KEY_ARGS_EXTRA);
            if (args != null && args.getInt(ZmMeetingCtrl.KEY_COMMAND_TYPE) == commandType) {
                return intent;
            }
        }
        // Reached only when the queue runs out without a match.
        throw new AssertionError("no command " + commandType);
    }

    private Intent nextActivity(String className) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + className);
    }
}
