package us.zoom.common.setting.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

/**
 * BASE-3: the device names and guid the audio settings hand to the native core follow the devices of
 * the chosen route; with no such device the guid falls back to "None", and the native call is not
 * made while the core is not ready.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioSettingHelperTest {

    @Test
    public void wiredRouteNamesTheWiredDevices() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo headsetMic = AudioDeviceInfoBuilder.newBuilder()
                .setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build();
        AudioDeviceInfo headphones = AudioDeviceInfoBuilder.newBuilder()
                .setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build();
        shadowOf(audioManager).addInputDevice(headsetMic, false);
        shadowOf(audioManager).addOutputDevice(headphones, false);

        AudioSettingHelper helper = AudioSettingHelper.getInstance();
        String[] names = helper.getAudioDeviceNames(context, 2);
        // The devices' product name (Robolectric names every device after the model); the guid is
        // product name + device type + speaker state.
        String product = headsetMic.getProductName().toString();
        assertArrayEquals(new String[] {product, product, product + "+" + AudioDeviceInfo.TYPE_WIRED_HEADSET + "+off"}, names);

        // Bluetooth route with no Bluetooth device: both names fall back to "None".
        String[] bluetooth = helper.getAudioDeviceNames(context, 3);
        assertEquals("None", bluetooth[0]);
        assertEquals("None", bluetooth[1]);
        assertEquals("None+off", bluetooth[2]);

        // The guid is returned even though the native core is not ready to take it.
        String guid = helper.applyAudioDeviceGuid(context, 2);
        assertEquals(names[2], guid);
        assertEquals(false, helper.setAndroidPSEDeviceGuid(guid));
    }
}
