package us.zoom.proguard;

/** Whether this process's hybrid conference service runs (set by the service while it is created). */
public final class ServiceStateHelper {

    private static volatile boolean serviceRunning;

    private ServiceStateHelper() {
    }

    public static void setServiceRunning(boolean running) {
        serviceRunning = running;
    }

    public static boolean isServiceRunning() {
        return serviceRunning;
    }
}
