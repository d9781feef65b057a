/*
 * Logs a nonzero sign-in result with its SNS type and shows a toast with the matching login error
 * text; a result of 0 returns at once without a log line or toast.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;

/** Failed chat (IM) sign-in after a third-party (SNS) web sign-in: tells the user why. */
public final class SnsLoginResultHandler {
    private static final String TAG = "SnsLoginResultHandler";
    private static final SnsLoginResultHandler INSTANCE = new SnsLoginResultHandler();

    private SnsLoginResultHandler() {
    }

    @NonNull
    public static SnsLoginResultHandler getInstance() {
        return INSTANCE;
    }

    public void handleLoginResult(long result, int snsType) {
        if (result == 0) {
            return;
        }
        Logger2.info(TAG, "handleLoginResult result=" + result + " snsType=" + snsType);
        Context context = AppContextHolder.getContext();
        // Without an application context the result is only logged, with no toast.
        if (context != null) {
            ToastUtils.showToast(ErrorMessageUtils.getLoginErrorMessage(context, result, snsType));
        }
    }
}
