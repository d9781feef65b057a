/*
 * Runs fingerprint checks for the sign-in screens through the single INSTANCE, which holds the
 * attached screen and the cancellation signal of the current scan. startVerify checks the hardware
 * and the enrolled fingers, then starts a system scan and passes each system result to the
 * caller's FingerprintVerifyCallback. The caller then reports the outcome with notifySuccess,
 * notifyResult or onUsePasswordClicked, which reach the screen given to init or attach. release
 * cancels any scan and detaches the screen, so later notify calls do nothing.
 */
package us.zoom.proguard;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Fingerprint sign-in: whether the device can verify a fingerprint, the verification itself, and
 * the outcome, which goes to the attached screen when it implements {@link FingerprintResultListener}.
 */
@SuppressWarnings("deprecation")
public class CredentialManagerHelper {
    private static final String TAG = "CredentialManagerHelper";
    /**
     * Created eagerly; getInstance always returns this same object.
     */
    private static final CredentialManagerHelper INSTANCE = new CredentialManagerHelper();

    /**
     * The screen that outcomes go to; it is also the context used to reach the fingerprint
     * service, with the application context when it is null.
     */
    @Nullable
    private ZMActivity mActivity;
    /**
     * Non-null while a scan started here may still run; stop cancels it and clears it.
     */
    @Nullable
    private CancellationSignal mCancellationSignal;

    /** Outcome of a verification, told to the attached screen. */
    public interface FingerprintResultListener {
        void onFingerprintSuccess(@Nullable FingerprintManager.AuthenticationResult result);

        void onFingerprintResult(int code, @Nullable CharSequence message, boolean alreadyFailed);

        void onFingerprintUsePassword();
    }

    /** The progress of one verification. */
    public interface FingerprintVerifyCallback {
        void onNoHardwareDetected();

        void onNoEnroll();

        void onInSecurity();

        void onAuthenticateStart();

        void onAuthenticateSucceeded(FingerprintManager.AuthenticationResult result);

        void onAuthenticateHelp(int helpMsgId, CharSequence helpString);

        void onAuthenticateFailed();

        void onAuthenticateError(int errMsgId, @Nullable CharSequence errString);

        /** The device can verify (hardware present, a fingerprint enrolled); the scan starts next. */
        void onSupport();

        /** Results reach the callback only while this is true (its screen is still shown). */
        boolean isActive();
    }

    @NonNull
    public static CredentialManagerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any attached screen without cancelling a running scan.
     */
    public void init(@Nullable ZMActivity activity) {
        mActivity = activity;
    }

    public void attach(@Nullable ZMActivity activity) {
        init(activity);
    }

    public void release() {
        // Cancels before detaching, so no scan outlives the screen it was started for.
        stop();
        mActivity = null;
    }

    @Nullable
    private FingerprintManager manager() {
        Context context = mActivity != null ? mActivity : AppContextHolder.getContext();
        // Null when neither a screen nor the application context is available; every caller treats
        // that as no hardware.
        return context == null ? null : context.getSystemService(FingerprintManager.class);
    }

    /** The device has a sensor and at least one enrolled finger. */
    public boolean isAvailable() {
        FingerprintManager manager = manager();
        try {
            return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Fingerprint sign-in is usable and the user turned it on. */
    public boolean isEnabled() {
        CredentialStore store = CredentialStore.getInstance();
        // The store is null before the application context exists, which makes this false.
        return isAvailable() && store != null && store.isEnabled();
    }

    /**
     * Callbacks arrive in this order: onNoHardwareDetected or onNoEnroll alone ends the call;
     * otherwise onSupport, then onAuthenticateStart, then the system's help, failure, success or
     * error results.
     */
    public void startVerify(@NonNull FingerprintVerifyCallback callback) {
        FingerprintManager manager = manager();
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onNoHardwareDetected();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onNoEnroll();
            return;
        }
        callback.onSupport();
        // Cancels a scan still running from an earlier call before its signal is replaced; once
        // the field is overwritten, that scan could no longer be cancelled.
        stop();
        mCancellationSignal = new CancellationSignal();
        callback.onAuthenticateStart();
        try {
            // No crypto object and no flags, so success only means a finger matched and carries no
            // key.
            manager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Drops results once the caller's screen reports inactive; the scan itself
                    // keeps running until stop or an error.
                    if (callback.isActive()) {
                        callback.onAuthenticateError(errorCode, errString);
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    if (callback.isActive()) {
                        callback.onAuthenticateHelp(helpCode, helpString);
                    }
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    // A successful scan has ended, so the signal is dropped and a later stop does
                    // not cancel anything.
                    mCancellationSignal = null;
                    if (callback.isActive()) {
                        callback.onAuthenticateSucceeded(result);
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    if (callback.isActive()) {
                        callback.onAuthenticateFailed();
                    }
                }
            }, null);
        } catch (SecurityException e) {
            Logger2.error(TAG, "startVerify: " + e);
            // The scan could not start; the caller gets onInSecurity in place of any system
            // result.
            callback.onInSecurity();
        }
    }

    public void stop() {
        // Does nothing when no scan is pending, so it can be called any number of times.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    public void notifySuccess(@Nullable FingerprintManager.AuthenticationResult result) {
        // The outcome is dropped when no screen is attached or the screen does not implement
        // FingerprintResultListener; the same holds for the two methods below.
        if (mActivity instanceof FingerprintResultListener) {
            ((FingerprintResultListener) mActivity).onFingerprintSuccess(result);
        }
    }

    public void notifyResult(int code, @Nullable CharSequence message, boolean alreadyFailed) {
        // Only the code and the flag are logged, not the message.
        Logger2.info(TAG, "notifyResult code=" + code + " alreadyFailed=" + alreadyFailed);
        if (mActivity instanceof FingerprintResultListener) {
            ((FingerprintResultListener) mActivity).onFingerprintResult(code, message, alreadyFailed);
        }
    }

    public void onUsePasswordClicked() {
        // Cancels the scan before the screen switches to password entry.
        stop();
        if (mActivity instanceof FingerprintResultListener) {
            ((FingerprintResultListener) mActivity).onFingerprintUsePassword();
        }
    }
}
