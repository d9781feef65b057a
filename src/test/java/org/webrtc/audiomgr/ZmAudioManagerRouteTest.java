/*
 * Checks, under Robolectric, that a wired headset appearing in the shadow AudioManager reaches a
 * RouteListener as one added route of type WIRED_HEADSET, and that taking it away again reports
 * one removed route. The first test goes through the ZmAudioManager singleton: it calls its
 * non-public init by reflection, registers the listener and starts the system listen. The second
 * builds its own CommunicationRouteManagerPostS and registers the listener with NotifyCenter
 * directly. In both tests the listener is registered with a main-looper Handler, so its callbacks
 * run only once the test idles that looper, and each test stops listening at its end.
 */
package org.webrtc.audiomgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.audiomgr.common.ICommunicationRoute;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.RouteListener;

/** Job MEETING_FEATURES-2: a wired headset plugged in during a call reaches the route listeners as a route. */
@RunWith(RobolectricTestRunner.class)
public class ZmAudioManagerRouteTest {

    /**
     * Collects every route passed to the batch callbacks. The single-route callbacks record
     * nothing, so the size assertions count only batch notifications.
     */
    private static class Recorder implements RouteListener {
        final List<ICommunicationRoute> added = new ArrayList<>();
        final List<ICommunicationRoute> removed = new ArrayList<>();

        @Override
        public void onRoutesAdded(@NonNull ArrayList<ICommunicationRoute> routes) {
            // Appends rather than replaces, so a second batch would raise the count and fail the
            // size-1 assertions.
            added.addAll(routes);
        }

        @Override
        public void onRoutesRemoved(@NonNull ArrayList<ICommunicationRoute> routes) {
            removed.addAll(routes);
        }

        /**
         * Left empty on purpose: the tests assert on the batch callbacks only.
         */
        @Override
        public void onRouteAdded(@NonNull ICommunicationRoute route) {
        }

        @Override
        public void onRouteRemoved(@NonNull ICommunicationRoute route) {
        }
    }

    @Test
    public void pluggedHeadsetBecomesWiredRoute() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ZmAudioManager manager = ZmAudioManager.getInstance();
        // The audio device module of the native core initialises the manager.
        Method init = ZmAudioManager.class.getDeclaredMethod("init", Context.class);
        // init is not public, so it is made accessible before the call. Its Boolean result must be
        // true for the rest of the test to hold.
        init.setAccessible(true);
        assertTrue((Boolean) init.invoke(manager, context));

        Recorder recorder = new Recorder();
        // The main-looper Handler decides where callbacks run: they wait in its queue until the
        // looper is idled below.
        ZmAudioManager.registerCommunicationRouteListener(recorder, new Handler(Looper.getMainLooper()), "test");
        assertTrue(manager.startCommunicationRouteSystemListen());

        AudioManager audioManager = context.getSystemService(AudioManager.class);
        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build();
        // The builder leaves the port's role unset; a headset is an output (a sink).
        Object port = ReflectionHelpers.getField(headset, "mPort");
        ReflectionHelpers.setField(android.media.AudioPort.class, port, "mRole", android.media.AudioPort.ROLE_SINK);
        // The same device goes into both the communication-device list and the output-device list
        // of the shadow AudioManager.
        shadowOf(audioManager).addAvailableCommunicationDevice(headset, false);
        shadowOf(audioManager).addOutputDevice(headset, true);
        // Runs the queued listener callbacks. Without this idle the recorder would still be empty
        // when it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // One headset added once gives exactly one entry across all batches.
        assertEquals(1, recorder.added.size());
        assertEquals(ICommunicationRoute.Type.WIRED_HEADSET, recorder.added.get(0).getType());
        // The singleton outlives this test, so its listening is stopped here.
        manager.stopCommunicationRouteSystemListen();
    }

    @Test
    public void unpluggedHeadsetRouteIsRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        // A route manager of this test's own: the ZmAudioManager singleton keeps the context it was first set up with.
        CommunicationRouteManager routeManager = new CommunicationRouteManagerPostS(context);
        Recorder recorder = new Recorder();
        // Registers under the tag "unplug"; unregisterListener at the end must be given the same
        // tag.
        assertTrue(NotifyCenter.getInstance().registerListener(recorder, new Handler(Looper.getMainLooper()), "unplug"));
        assertTrue(routeManager.startSystemListen());

        AudioManager audioManager = context.getSystemService(AudioManager.class);
        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build();
        Object port = ReflectionHelpers.getField(headset, "mPort");
        ReflectionHelpers.setField(android.media.AudioPort.class, port, "mRole", android.media.AudioPort.ROLE_SINK);
        shadowOf(audioManager).addAvailableCommunicationDevice(headset, false);
        shadowOf(audioManager).addOutputDevice(headset, true);
        shadowOf(Looper.getMainLooper()).idle();
        // The plug-in must be seen first, as in the other test, before the removal is checked.
        assertEquals(1, recorder.added.size());

        // The headset is unplugged again: its route goes away.
        shadowOf(audioManager).removeAvailableCommunicationDevice(headset, false);
        shadowOf(audioManager).removeOutputDevice(headset, true);
        // As with the add, the removal callback runs only during this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // Removals go to their own list, so the earlier add does not affect this count.
        assertEquals(1, recorder.removed.size());
        assertEquals(ICommunicationRoute.Type.WIRED_HEADSET, recorder.removed.get(0).getType());
        // Teardown runs in reverse order of setup: listening stops first, then the listener is
        // unregistered.
        routeManager.stopSystemListen();
        NotifyCenter.getInstance().unregisterListener(recorder, "unplug");
    }
}
