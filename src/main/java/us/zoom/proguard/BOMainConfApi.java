package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The calls that ZmBOMainConfNative answers for the rest of the app; it is the one implementation.
 */
public interface BOMainConfApi {
    @Nullable BuddyInfo getBuddyByUniqueJoinIndex(long j);

    @Nullable BuddyInfo getLeftBuddyByUniqueJoinIndex(long j);

    @Nullable ConfUserInfo getUserByUniqueJoinIndex(long j);
}
