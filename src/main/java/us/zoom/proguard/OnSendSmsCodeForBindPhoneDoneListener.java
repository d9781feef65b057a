package us.zoom.proguard;

/**
 * Results of sending an SMS code: for binding a phone, and for a phone sign-in (both go to the
 * listeners registered through addOnSendSMSCodeForBindPhoneDoneListener).
 */
public interface OnSendSmsCodeForBindPhoneDoneListener {
    default void onSendSMSCodeForBindPhoneDone(int result) {
    }

    default void onSendSMSCodeForLoginDone(int result) {
    }
}
