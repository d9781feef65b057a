package org.webrtc.voiceengine;

/**
 * Settings the app gives the voice engine beside what WebRTC's own audio classes offer: whether audio
 * may go over a Bluetooth headset's SCO link (a voice recording pauses it, so the phone's microphone
 * records).
 */
public final class VoiceEngineCompat {
    private static volatile boolean sBluetoothScoBlacklisted = false;

    private VoiceEngineCompat() {
    }

    public static void blacklistBluetoothSco(boolean blacklisted) {
        sBluetoothScoBlacklisted = blacklisted;
    }

    public static boolean isBluetoothScoBlacklisted() {
        return sBluetoothScoBlacklisted;
    }
}
