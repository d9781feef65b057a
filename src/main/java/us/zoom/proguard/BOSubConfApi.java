package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The calls that ZmBOSubConfNative answers for the rest of the app; it is the one implementation.
 */
public interface BOSubConfApi {
    boolean isViewOnlyInMainConf(int i, @NonNull ConfUserInfo confUserInfo);

    @Nullable BuddyInfo getMainBuddyFromSubUser(int i, @NonNull ConfUserInfo confUserInfo);

    @Nullable ConfUserInfo getMainUserFromSubUser(int i, @NonNull ConfUserInfo confUserInfo);
}
