package us.zoom.business.buddy.model;

import androidx.annotation.Nullable;

/** A chat contact as the contact rows show it: its name and, for one known by e-mail only, the e-mail. */
public interface IZmBuddyMetaInfo {

    @Nullable
    String getScreenName();

    @Nullable
    String getAccountEmail();
}
