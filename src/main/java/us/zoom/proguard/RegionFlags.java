package us.zoom.proguard;

/** Region rules the phone tab follows. */
public class RegionFlags {
    /** Skip asking for the phone permission some regions require (see FeatureFlags2.checkIndiaPhonePermission). */
    public static boolean skipPhonePermissionCheck;
}
