package us.zoom.proguard;

import androidx.annotation.Nullable;

/** How the account customises the cloud contact pages: the title its new-contact form shows (the core's setting). */
public class CloudContactUiConfig {

    /** Whether the account gives its own titles to the cloud contact actions. */
    public native boolean isActionTitleEnabled();

    /** The account's title for the cloud contact action (creating one when forCreate), or null when it gives none. */
    @Nullable
    public native String getActionTitleForCloudContact(boolean forCreate);
}
