package us.zoom.proguard;

/** The account is asked to enrol a passkey; {@code completedPhone} tells a phone was bound just before. */
public interface NeedBindPasskeyListener {
    void onNotifyNeedBindPasskey(boolean completedPhone);
}
