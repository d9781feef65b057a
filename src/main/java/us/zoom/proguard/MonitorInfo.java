package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/** The monitoring of a call: who monitors it (a supervisor), and the party it monitors when the user listens in. */
public class MonitorInfo {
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

    public MonitorInfo(@Nullable PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorInfo,
            @Nullable MonitorCallInfo monitorItem) {
        this.remoteMonitorInfo = remoteMonitorInfo;
        this.monitorItem = monitorItem;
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
