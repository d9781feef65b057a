package us.zoom.proguard;

/** Result of checking the SMS code sent for binding a phone. */
public interface OnSendVerifyCodeForBindPhoneDoneListener {
    default void onSendVerifyCodeForBindPhoneDone(int result) {
    }
}
