/*
 * Read-only view of an audio communication route: its id, name and address, state flags, and a
 * Type that classifies the device family.
 */
package org.webrtc.audiomgr.common;

import androidx.annotation.NonNull;

public interface ICommunicationRoute {

    boolean isMuted();

    int getId();

    boolean isConnected();

    boolean isOngoing();

    boolean isActive();

    String getAddress();

    boolean isSpeakerphoneOn();

    String getName();

    Type getType();

    boolean isDefault();

    boolean isInUse();

    boolean isSupported();

    boolean isHeadsetConnected();

    String getProductName();

    /**
     * The helper groups do not overlap: three Bluetooth kinds, two built-in, two wired. UNKNOWN is
     * in no group and is the only type for which isValid is false.
     */
    enum Type {
        USB_HEADSET,
        WIRED_HEADSET,
        BLUETOOTH_SCO,
        BLUETOOTH_AID,
        BLUETOOTH_LE,
        SPEAKER_PHONE,
        EARPIECE,
        UNKNOWN;

        public boolean isBluetooth() {
            return this == BLUETOOTH_SCO || this == BLUETOOTH_AID || this == BLUETOOTH_LE;
        }

        public boolean isBuiltIn() {
            return this == SPEAKER_PHONE || this == EARPIECE;
        }

        public boolean isValid() {
            return this != UNKNOWN;
        }

        public boolean isWired() {
            return this == USB_HEADSET  || this == WIRED_HEADSET;
        }

        @Override
        @NonNull
        public String toString() {
            return name();
        }
    }

    /**
     * Because this is UNKNOWN, a route that falls back to it reports isValid false.
     */
    Type DEFAULT_TYPE = Type.UNKNOWN;
}
