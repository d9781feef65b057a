package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * The signed-in user's profile as the native core hands it over (LoginApp.getCurrentUserProfile): names
 * and whether the account lets the user change them, the user's id and email, the account's permission
 * flags, how many days a deleted meeting stays in the account's meeting trash can and the page that connects the
 * user's calendar to the account. One class for the
 * profile: callers reach it through SignServiceHelper.getCurrentUserProfile().
 */
public class PTUserProfile2 {
    @Nullable
    private final String firstName;
    @Nullable
    private final String lastName;
    @Nullable
    private final String userName;
    private final boolean nameLocked;
    @Nullable
    private final String userId;
    @Nullable
    private final String email;
    private final long permissionFlags;
    private final int meetingTrashcanExpiredDays;
    @Nullable
    private final String calendarConnectUrl;
    /** The account lets this user drive a Kubi stand from meetings (set by the core when it builds the profile). */
    private boolean kubiDeviceEnabled;
    /** The account's licence (meeting, webinar and large-meeting capacities; set by the core when it builds the profile). */
    @Nullable
    private PTAppProtos.UserLicenseProto userLicense;
    /** The account syncs the user's cloud contacts (set by the core when it builds the profile). */
    private boolean cloudContactEnabled;
    /** Which cloud-contact source the account syncs (set by the core when it builds the profile). */
    private int cloudContactType;

    public PTUserProfile2(@Nullable String firstName, @Nullable String lastName, @Nullable String userName,
            boolean nameLocked, @Nullable String userId, @Nullable String email, long permissionFlags,
            int meetingTrashcanExpiredDays) {
        this(firstName, lastName, userName, nameLocked, userId, email, permissionFlags, meetingTrashcanExpiredDays, null);
    }

    public PTUserProfile2(@Nullable String firstName, @Nullable String lastName, @Nullable String userName,
            boolean nameLocked, @Nullable String userId, @Nullable String email, long permissionFlags,
            int meetingTrashcanExpiredDays, @Nullable String calendarConnectUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.userName = userName;
        this.nameLocked = nameLocked;
        this.userId = userId;
        this.email = email;
        this.permissionFlags = permissionFlags;
        this.meetingTrashcanExpiredDays = meetingTrashcanExpiredDays;
        this.calendarConnectUrl = calendarConnectUrl;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    @Nullable
    public String getUserName() {
        return userName;
    }

    public boolean isNameLocked() {
        return nameLocked;
    }

    @Nullable
    public String getUserID() {
        return userId;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public long getPermissionFlags() {
        return permissionFlags;
    }

    /** Days a deleted meeting of {@code userId} stays in the trash can: known for this profile's own user only, else 0. */
    public int getMeetingTrashcanExpiredDays(@Nullable String userId) {
        return userId != null && userId.equals(this.userId) ? meetingTrashcanExpiredDays : 0;
    }

    public boolean isKubiDeviceEnabled() {
        return kubiDeviceEnabled;
    }

    /** The account's licence, or null when the core gave none. */
    @Nullable
    public PTAppProtos.UserLicenseProto getUserLicense() {
        return userLicense;
    }

    /** The page that connects the user's calendar to the account, or null when the core gave none. */
    @Nullable
    public String getCalendarConnectUrl() {
        return calendarConnectUrl;
    }

    public boolean isCloudContactEnabled() {
        return cloudContactEnabled;
    }

    public int getCloudContactType() {
        return cloudContactType;
    }
}
