package analytics;

/**
 * Settings of the headset SDK's remote event log: whether it is sent, and where. The address is a
 * setting (system property "headset.log.url") that defaults to this machine.
 */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    /**
     * Off by default: the host app turns remote logging on.
     */
    public static volatile boolean remoteLoggingEnabled = false;

    public static volatile String remoteLogUrl =
            System.getProperty("headset.log.url", "http://localhost:8089/headsetlogv1");
}
