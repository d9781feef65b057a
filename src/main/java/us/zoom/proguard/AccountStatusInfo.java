/*
 * An immutable value that holds a contact's account flags exactly as passed to the constructor.
 * Nothing here derives one flag from another or checks the status range.
 */
package us.zoom.proguard;

/**
 * How a contact's account shows in a session title: room system, bot, external, and the account status
 * (0 active, 1 deactivated, 2 deleted).
 */
public class AccountStatusInfo {
    private final boolean isZoomRoom;
    private final boolean isRobot;
    private final boolean isExternalUser;
    /**
     * Set separately from isExternalUser, so the two can differ. Each is reported as given.
     */
    private final boolean isExternalUserForUi;
    /**
     * Stored as given: values outside 0–2 are kept and returned unchanged.
     */
    private final int accountStatus;

    public AccountStatusInfo(boolean isZoomRoom, boolean isRobot, boolean isExternalUser, boolean isExternalUserForUi,
                             int accountStatus) {
        this.isZoomRoom = isZoomRoom;
        this.isRobot = isRobot;
        this.isExternalUser = isExternalUser;
        this.isExternalUserForUi = isExternalUserForUi;
        this.accountStatus = accountStatus;
    }

    public boolean isZoomRoom() {
        return isZoomRoom;
    }

    public boolean isRobot() {
        return isRobot;
    }

    public boolean isExternalUser() {
        return isExternalUser;
    }

    public boolean isExternalUserForUi() {
        return isExternalUserForUi;
    }

    public int getAccountStatus() {
        return accountStatus;
    }
}
