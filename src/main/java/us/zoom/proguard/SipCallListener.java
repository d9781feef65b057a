package us.zoom.proguard;

import androidx.annotation.Nullable;

/** An incoming-call popup as the push managers (CmmSIPNosManager, CmmPSINosManager) see it. */
public interface SipCallListener {
    /** The pushed call with this sid was cancelled by the caller or the server. */
    void onCallCancelled(@Nullable String sid);

    /** The ring ends and the popup closes (the call was answered elsewhere or is gone). */
    void stopRingAndFinish();
}
