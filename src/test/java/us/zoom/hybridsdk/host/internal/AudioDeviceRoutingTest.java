/*
 * Runs the audio device manager against Robolectric's shadow AudioManager and records each route
 * change event as a "type:reason" string. The first test starts with an earpiece and a speaker,
 * plugs in a wired headset and then removes it, and checks the current device, the count of
 * available devices and the order of events. The second test also fills the list of communication
 * devices and has the user pick the speaker first. It checks that a headset plugged in afterwards
 * becomes both the manager's current device and the system's communication device. In each test,
 * initialize and startMonitoring run before the listener is added, and release runs last.
 */
package us.zoom.hybridsdk.host.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.hybridsdk.host.internal.audio.core.AudioDeviceType;
import us.zoom.proguard.AudioDeviceManager;
import us.zoom.proguard.AudioRouteChangedEvent;

/**
 * WEBAPPS-13 (hybrid conference audio): a plugged headset takes the call's audio; when it goes, the audio falls back
 * to the earpiece, and the route events say so.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioDeviceRoutingTest {

    @Test
    public void headsetTakesRouteAndItsRemovalFallsBackToEarpiece() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo earpiece = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build();
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        // Only the built-in earpiece and speaker exist at the start, and the assertion below
        // expects the manager to choose the earpiece.
        shadowOf(audioManager).setOutputDevices(Arrays.asList(earpiece, speaker));

        AudioDeviceManager manager = new AudioDeviceManager(context);
        manager.initialize();
        manager.startMonitoring();
        List<String> routes = new ArrayList<>();
        // The listener is added after startMonitoring, so the initial earpiece choice is not
        // recorded and the list holds only the changes below.
        manager.addListener(AudioRouteChangedEvent.class,
                event -> routes.add(event.getCurrentDeviceType() + ":" + event.getReason()));
        assertEquals(AudioDeviceType.EARPIECE, manager.getCurrentDeviceType());

        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build();
        // The true flag notifies registered device callbacks, and the idle lets the manager's
        // main-looper work run before the checks.
        shadowOf(audioManager).addOutputDevice(headset, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioDeviceType.WIRED_HEADSET, manager.getCurrentDeviceType());
        // Three devices: the headset is added to the earpiece and speaker rather than replacing
        // either.
        assertEquals(3, manager.getAvailableDevices().size());

        shadowOf(audioManager).removeOutputDevice(headset, true);
        shadowOf(Looper.getMainLooper()).idle();
        // With the headset gone, the route falls back to the earpiece even though the speaker is
        // still present.
        assertEquals(AudioDeviceType.EARPIECE, manager.getCurrentDeviceType());
        // Exactly two events, in the order the headset was plugged in and removed, each with its
        // own reason constant.
        assertEquals(Arrays.asList("WIRED_HEADSET:" + AudioRouteChangedEvent.REASON_DEVICE_CONNECTED,
                "EARPIECE:" + AudioRouteChangedEvent.REASON_DEVICE_DISCONNECTED), routes);
        manager.release();
    }

    @Test
    public void headsetPluggedAfterUserPickedSpeakerBecomesTheSystemsCommunicationDevice() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo earpiece = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build();
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        shadowOf(audioManager).setOutputDevices(Arrays.asList(earpiece, speaker));
        // The communication device list is filled here because this test checks the choice through
        // getCommunicationDevice.
        shadowOf(audioManager).setAvailableCommunicationDevices(Arrays.asList(earpiece, speaker));

        AudioDeviceManager manager = new AudioDeviceManager(context);
        manager.initialize();
        manager.startMonitoring();
        List<String> routes = new ArrayList<>();
        manager.addListener(AudioRouteChangedEvent.class,
                event -> routes.add(event.getCurrentDeviceType() + ":" + event.getReason()));
        // The selection succeeds, the system communication device becomes the speaker, and the
        // event is recorded with the user-selected reason.
        assertTrue(manager.selectDevice(AudioDeviceType.SPEAKER));
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audioManager.getCommunicationDevice().getType());

        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build();
        // The headset is listed as a communication device before the output device callback fires
        // below, so it is already selectable when the manager reacts.
        shadowOf(audioManager).addAvailableCommunicationDevice(headset, false);
        shadowOf(audioManager).addOutputDevice(headset, true);
        shadowOf(Looper.getMainLooper()).idle();
        // A newly plugged headset wins over the user's earlier speaker choice at the system level
        // as well as in the manager.
        assertEquals(AudioDeviceInfo.TYPE_WIRED_HEADSET, audioManager.getCommunicationDevice().getType());
        assertEquals(AudioDeviceType.WIRED_HEADSET, manager.getCurrentDeviceType());
        assertEquals(Arrays.asList("SPEAKER:" + AudioRouteChangedEvent.REASON_USER_SELECTED,
                "WIRED_HEADSET:" + AudioRouteChangedEvent.REASON_DEVICE_CONNECTED), routes);
        manager.release();
    }
}
