/*
 * Declares the events a headset client receives: taps, presses and releases keyed by button id,
 * connection progress and results with integer codes, mode updates, value reads, log text and
 * signal strength.
 */
package headset;

public interface HeadsetCallback {
    void onButtonDown(int buttonId);

    void onButtonUp(int buttonId);

    void onConnect();

    void onConnectFailure(int errorCode);

    void onConnectProgress(int progress);

    void onDisconnect();

    void onDoubleTap(int buttonId);

    void onEnterpriseValuesRead();

    void onHeadsetLogChange(String headsetLog);

    void onLongPress(int buttonId);

    void onModeUpdate();

    void onModeUpdateFailure(int errorCode);

    void onProximityChange(int newRSSI);

    void onTap(int buttonId);

    void onValuesRead();
}
