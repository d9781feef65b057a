package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zphone.server.SipCallInfo;

/** A call's option bits (SipCallInfo.getCallOptions) and the bits the core reports changed. */
public final class CallOptionUtils {
    /** The call's number is on the exclusion list: no recording, no meeting. */
    private static final long OPTION_EXCLUSION_NUMBER = 64L;

    private CallOptionUtils() {
    }

    public static boolean hasFeatureBit(@Nullable List<PhoneProtos.SIPCallOptionFeatureBit> changedBits, long bit) {
        if (changedBits == null) {
            return false;
        }
        for (PhoneProtos.SIPCallOptionFeatureBit changed : changedBits) {
            if (changed != null && changed.getBit() == bit) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasCallOption(@Nullable SipCallInfo call, long option) {
        return call != null && (call.getCallOptions() & option) == option;
    }

    public static boolean isExclusionCall(long callOptions) {
        return (callOptions & OPTION_EXCLUSION_NUMBER) != 0;
    }

    /** The call may not move to a meeting. */
    public static boolean isMeetingRestricted(@Nullable SipCallInfo call) {
        return hasCallOption(call, OPTION_EXCLUSION_NUMBER);
    }

    /** The call reached the user by a transfer (it carries the transfer time). */
    public static boolean isTransferredCall(@Nullable SipCallInfo call) {
        return call != null && call.getTransferTime() != 0L;
    }
}
