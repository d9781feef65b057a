package us.zoom.proguard;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import us.zoom.zphone.server.CmmSIPCallManager;

/** Tells the user that the AI Companion's call summary was turned off for the call. */
public final class CallSwitchHelper {
    private CallSwitchHelper() {
    }

    public static void showTurnOffPrompt(@NonNull Activity activity, @NonNull String callId) {
        Logger2.i("CallSwitchHelper", "summary turned off for %s", callId);
        ToastUtils.show(activity.getString(us.zoom.videomeetings.R.string.zm_pbx_call_summary_toast_title_1048616,
                CmmSIPCallManager.getInstance().getCallDisplayName(callId)),
                Toast.LENGTH_LONG);
    }
}
