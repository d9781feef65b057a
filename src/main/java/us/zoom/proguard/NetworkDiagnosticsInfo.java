package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * What the network diagnostics of the report-a-problem flow measured: the average round trip
 * time in ms, the average packet loss in percent and the Wi-Fi signal strength in percent. Null
 * until the diagnostics ran; the report sends them with the problem. The diagnostics do not
 * measure jitter, so it stays null.
 */
public class NetworkDiagnosticsInfo {
    @Nullable
    private Integer averageRtt;
    @Nullable
    private Float averagePacketLossRate;
    @Nullable
    private Integer wifiSignalStrength;
    @Nullable
    private Integer jitter;

    @Nullable
    public Integer getJitter() {
        return jitter;
    }

    @Nullable
    public Integer getAverageRtt() {
        return averageRtt;
    }

    public void setAverageRtt(@Nullable Integer averageRtt) {
        this.averageRtt = averageRtt;
    }

    @Nullable
    public Float getAveragePacketLossRate() {
        return averagePacketLossRate;
    }

    public void setAveragePacketLossRate(@Nullable Float averagePacketLossRate) {
        this.averagePacketLossRate = averagePacketLossRate;
    }

    @Nullable
    public Integer getWifiSignalStrength() {
        return wifiSignalStrength;
    }

    public void setWifiSignalStrength(@Nullable Integer wifiSignalStrength) {
        this.wifiSignalStrength = wifiSignalStrength;
    }
}
