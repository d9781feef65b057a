package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The signed-in user's profile as the native core hands it over (LoginApp.getCurrentUserProfile): names
 * and whether the account lets the user change them.
 */
public class PTUserProfile2 {
    @Nullable
    private final String firstName;
    @Nullable
    private final String lastName;
    @Nullable
    private final String userName;
    private final boolean nameLocked;

    public PTUserProfile2(@Nullable String firstName, @Nullable String lastName, @Nullable String userName,
            boolean nameLocked) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.userName = userName;
        this.nameLocked = nameLocked;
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
}
