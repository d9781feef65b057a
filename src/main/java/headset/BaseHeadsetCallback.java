/*
 * Gives HeadsetCallback implementations shared integer codes and empty defaults for three of its
 * callbacks, so a subclass needs to implement only the rest. In the code shown, CONNECT_ERROR_
 * values are passed to onConnectFailure and PROGRESS_ values go through notifyConnectProgress.
 */
package headset;

public abstract class BaseHeadsetCallback implements HeadsetCallback {
    /**
     * Connect error codes use each value from 1 to 14 exactly once. They are declared in name
     * order, not value order.
     */
    public static final int CONNECT_ERROR_ALREADY_CONNECTED = 3;
    public static final int CONNECT_ERROR_ALREADY_CONNECTING = 4;
    public static final int CONNECT_ERROR_BLE_NOT_AVAILABLE_WITH_LIMITED_SDK = 13;
    public static final int CONNECT_ERROR_BLE_REQUIRES_PERMISSION = 11;
    public static final int CONNECT_ERROR_BLUETOOTH_NOT_AVAILABLE = 2;
    public static final int CONNECT_ERROR_CLASSIC_REQUIRES_PERMISSION = 12;
    public static final int CONNECT_ERROR_HEADSET_DISCONNECTED = 9;
    public static final int CONNECT_ERROR_HEADSET_NOT_SUPPORTED = 6;
    public static final int CONNECT_ERROR_NO_HEADSET_CONNECTED = 5;
    public static final int CONNECT_ERROR_TIMEOUT = 10;
    public static final int CONNECT_ERROR_UPDATE_ANDROID = 1;
    public static final int CONNECT_ERROR_UPDATE_YOUR_FIRMWARE = 7;
    public static final int CONNECT_ERROR_UPDATE_YOUR_SDK_APP = 8;
    public static final int CONNECT_ERROR_WORK_PROFILE_COULD_NOT_CONNECT = 14;
    public static final int PARROTT_BUTTON = 1;
    /**
     * Progress codes use each value from 0 to 8 exactly once, again declared in name order.
     */
    public static final int PROGRESS_BLE_SCANNING = 4;
    public static final int PROGRESS_CONNECTING_TO_BLE = 6;
    public static final int PROGRESS_FOUND_BP_SERVICE = 5;
    public static final int PROGRESS_FOUND_CLASSIC_HEADSET = 2;
    public static final int PROGRESS_READING_HEADSET_VALUES = 7;
    public static final int PROGRESS_REUSING_CONNECTION = 3;
    public static final int PROGRESS_STARTED = 1;
    public static final int PROGRESS_USING_BT_CLASSIC = 8;
    public static final int PROGRESS_WAITING_TO_CONNECT = 0;
    /**
     * The three update error codes are 1 to 3, so they overlap the connect error values and must
     * not be mixed with them.
     */
    public static final int UPDATE_ERROR_NOT_CONNECTED = 1;
    public static final int UPDATE_ERROR_TIMEOUT = 3;
    public static final int UPDATE_ERROR_WRITE_FAILED = 2;

    /**
     * Empty bodies let subclasses ignore log text, signal strength and enterprise-value events
     * without overriding them.
     */
    @Override
    public void onHeadsetLogChange(String str) {
    }

    @Override
    public void onProximityChange(int newRSSI) {
    }

    @Override
    public void onEnterpriseValuesRead() {
    }
}
