package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * The monitoring of a call: who monitors it (a supervisor), the party it monitors when the user listens in, and the
 * result of the user's last monitor request on it.
 */
public class MonitorInfo {
    /** The answer to the user's last monitor request on the call (0: it took effect). */
    public static class Status {
        private final int resultCode;

        public Status(int resultCode) {
            this.resultCode = resultCode;
        }

        public int getResultCode() {
            return resultCode;
        }
    }

    /** The monitored party: its name and number. */
    public static class Details {
        @Nullable
        private final String name;
        @Nullable
        private final String number;

        public Details(@Nullable String name, @Nullable String number) {
            this.name = name;
            this.number = number;
        }

        @Nullable
        public String getName() {
            return name;
        }

        @Nullable
        public String getNumber() {
            return number;
        }
    }

    @Nullable
    private final PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorInfo;
    @Nullable
    private final MonitorCallInfo monitorItem;
    @Nullable
    private final Integer monitorResult;

    public MonitorInfo(@Nullable PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorInfo,
            @Nullable MonitorCallInfo monitorItem, @Nullable Integer monitorResult) {
        this.remoteMonitorInfo = remoteMonitorInfo;
        this.monitorItem = monitorItem;
        this.monitorResult = monitorResult;
    }

    /** How the supervisor monitors the call (1 listen, 2 whisper, 3 barge), 0 when no one does. */
    public int getMonitorType() {
        return remoteMonitorInfo == null ? 0 : remoteMonitorInfo.getMonitorType();
    }

    /** The answer to the user's last monitor request on the call, null before any. */
    @Nullable
    public Status getStatus() {
        return monitorResult == null ? null : new Status(monitorResult);
    }

    @Nullable
    public PhoneProtos.CmmSIPCallRemoteMonitorInfoProto getRemoteMonitorInfo() {
        return remoteMonitorInfo;
    }

    @Nullable
    public Details getDetails() {
        return monitorItem == null ? null : new Details(monitorItem.getMonitoredName(), monitorItem.getMonitoredNumber());
    }
}
