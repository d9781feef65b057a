package us.zoom.proguard;

/** The account must bind a phone number before the sign-in completes. */
public interface NeedBindPhoneListener {
    void onNotifyNeedBindPhone();
}
