package us.zoom.proguard;

/**
 * The page behind the switch-call sheet: before a call is switched to this device it asks for the
 * call permissions still missing.
 */
public interface PermissionsSwitchCallListener {
    /**
     * Asks for the call permissions still missing, with requestCode for the result; true when it
     * asked (the switch waits for the answer), false when all are granted.
     */
    boolean hasPermission(int requestCode);
}
