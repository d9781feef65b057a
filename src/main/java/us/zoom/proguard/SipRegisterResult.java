package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * The result of one SIP registration of a line, as the core reports it: the registration state,
 * the SIP response code and text, and the server that answered. A missing report reads as "not
 * registered" with code 0.
 */
public class SipRegisterResult {
    public static final int REG_STATUS_NONE = 0;
    public static final int REG_STATUS_REGISTERING = 1;
    public static final int REG_STATUS_IDLE = 2;
    public static final int REG_STATUS_REGISTERED = 3;
    public static final int REG_STATUS_FAILED = 4;

    private final int regStatus;
    private final int respCode;
    @Nullable
    private final String reason;
    @Nullable
    private final String serverName;

    public SipRegisterResult(@Nullable PhoneProtos.CmmSIPCallRegResultProto proto) {
        if (proto == null) {
            regStatus = REG_STATUS_NONE;
            respCode = 0;
            reason = null;
            serverName = null;
        } else {
            regStatus = proto.getRegStatus();
            respCode = proto.getRespCode();
            reason = proto.getRespDesc();
            serverName = proto.getServerName();
        }
    }

    public int getRegStatus() {
        return regStatus;
    }

    /** The SIP response code of the registration (200 on success). */
    public int getRespCode() {
        return respCode;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    @Nullable
    public String getServerName() {
        return serverName;
    }

    public boolean isRegistered() {
        return regStatus == REG_STATUS_REGISTERED;
    }

    /** Not registered and not trying: after an unregistration, or before the first one. */
    public boolean isRegisterIdle() {
        return regStatus == REG_STATUS_IDLE;
    }
}
