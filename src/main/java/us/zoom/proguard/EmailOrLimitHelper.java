package us.zoom.proguard;

/**
 * The account's limits and business features as the native core reports them: whether the account is
 * limited (no account switch, no sign-out), the pay-per-minute extend limit of a meeting, and whether
 * restricted reactions, apps, whiteboard, calendar and docs are enabled for it.
 */
public class EmailOrLimitHelper {
    private EmailOrLimitHelper() {
    }

    /** Whether the account is limited (switching accounts is blocked). */
    public static boolean isLimited() {
        return isAccountLimitedImpl();
    }

    /** Whether the account may not sign out. */
    public static boolean isSignOutRestricted() {
        return isSignOutRestrictedImpl();
    }

    /** How long a pay-per-minute meeting may be extended, in minutes. */
    public static int getPpmExtendLimit() {
        return getPpmExtendLimitImpl();
    }

    /** Whether restricted features (reactions of limited regions) are enabled for the account. */
    public static boolean isFeatureEnabled() {
        return isRestrictedFeatureEnabledImpl();
    }

    /** Whether apps may be opened ({@code inMeeting}: from the meeting). */
    public static boolean canOpenZapp(boolean inMeeting) {
        return isZappBusinessEnabled() && canOpenZappImpl(inMeeting);
    }

    public static boolean isZappBusinessEnabled() {
        return isBusinessEnabledImpl(BUSINESS_ZAPP);
    }

    public static boolean isWhiteboardBusinessEnabled() {
        return isBusinessEnabledImpl(BUSINESS_WHITEBOARD);
    }

    public static boolean isCalendarBusinessEnabled() {
        return isBusinessEnabledImpl(BUSINESS_CALENDAR);
    }

    public static boolean isDocsBusinessEnabled() {
        return isBusinessEnabledImpl(BUSINESS_DOCS);
    }

    private static final int BUSINESS_DOCS = 1;
    private static final int BUSINESS_CALENDAR = 3;
    private static final int BUSINESS_WHITEBOARD = 4;
    private static final int BUSINESS_ZAPP = 5;

    private static native boolean isAccountLimitedImpl();

    private static native boolean isSignOutRestrictedImpl();

    private static native int getPpmExtendLimitImpl();

    private static native boolean isRestrictedFeatureEnabledImpl();

    private static native boolean canOpenZappImpl(boolean inMeeting);

    private static native boolean isBusinessEnabledImpl(int business);
}
