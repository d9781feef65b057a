package us.zoom.zphone.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import us.zoom.proguard.MainboardGate;

/**
 * The phone system (SIP) of the signed-in user as the native core runs it: whether the account has the phone tab and calls.
 */
public class CmmSIPCallManager {
    private static final String TAG = "CmmSIPCallManager";

    private static final CmmSIPCallManager INSTANCE = new CmmSIPCallManager();

    private CmmSIPCallManager() {
    }

    @NonNull
    public static CmmSIPCallManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnablePhoneTab() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isEnablePhoneTabImpl();
    }

    private native boolean isEnablePhoneTabImpl();
}
