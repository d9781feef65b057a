package headset;

/**
 * What a host app calls on the headset SDK. Events come back through the HeadsetCallback
 * listeners registered with the SDK's event relay.
 */
public interface HeadsetApi {
    /**
     * Connects to the current headset; asynchronous, ends in onConnect or onConnectFailure.
     */
    void connect();

    /**
     * Disconnects after a short delay.
     */
    void startDelayedOperation();

    /**
     * Puts the headset's button in SDK mode for this app; ends in onModeUpdate or
     * onModeUpdateFailure.
     */
    void requestSdkMode();

    /**
     * Gives the button back to the headset (mute mode).
     */
    void enterMuteMode();

    boolean isSdkModeEnabled();

    void setPartnerAppKey(String partnerAppKey);

    /**
     * An enterprise value read from the headset, or null.
     */
    String getConfigValue(Integer key);
}
