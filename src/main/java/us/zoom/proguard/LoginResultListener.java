package us.zoom.proguard;

/** A code sign-in screen: hears the SMS code results of both registrations. */
public interface LoginResultListener extends OnSendSmsCodeForBindPhoneDoneListener, OnSendVerifyCodeForBindPhoneDoneListener {
}
