package headset;

/**
 * Receiver of headset events. onConnectFailure and onConnectProgress take the codes from
 * BaseHeadsetCallback.
 */
public interface HeadsetCallback {
    void onButtonDown(int i);

    void onButtonUp(int i);

    void onConnect();

    void onConnectFailure(int i);

    void onConnectProgress(int i);

    void onDisconnect();

    void onDoubleTap(int i);

    void onEnterpriseValuesRead();

    void onHeadsetLogChange(String str);

    void onLongPress(int i);

    void onModeUpdate();

    void onModeUpdateFailure(int i);

    void onProximityChange(int newRSSI);

    void onTap(int i);

    void onValuesRead();
}
