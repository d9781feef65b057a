package us.zoom.proguard;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.zphone.server.CmmSIPCallManager;

/** Opens the AI companion of a call: it lives on the call's in-call screen, which is brought back to the front. */
public class CallAICNavigator {
    private CallAICNavigator() {
    }

    public static void open(@Nullable FragmentActivity activity, @Nullable String callId) {
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        if (activity != null && callId != null && callId.equals(callManager.getCurrentCallId())) {
            callManager.backToCall();
        }
    }
}
