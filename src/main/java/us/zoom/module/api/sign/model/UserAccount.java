package us.zoom.module.api.sign.model;

import androidx.annotation.Nullable;

/**
 * A Zoom account signed in on this device, as the native core reports it (LoginApp.getCurrentAccount):
 * who it is, where it signs in and how.
 */
public class UserAccount {
    @Nullable
    public String zoomUid;
    @Nullable
    public String userName;
    @Nullable
    public String email;
    @Nullable
    public String jid;
    @Nullable
    public String avatarUrl;
    /** The sign-in domain (web URL) of the account. */
    @Nullable
    public String url;
    /** How the account signs in (Zoom, SSO, Google, ...). */
    public int snsType;
    /** Whether it is the account in use. */
    public boolean isSelected;
}
