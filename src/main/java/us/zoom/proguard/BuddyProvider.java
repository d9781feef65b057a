/*
 * Per-attendee queries on a meeting participant, each one keyed by a BuddyInfo. A BuddyInfo names
 * an attendee by its conference instance and unique join index, so two BuddyInfo objects with the
 * same values ask about the same attendee. The answers come from whichever implementation is
 * bound; this interface fixes only the shapes: flags, ids, a role, a skin tone, a timestamp and
 * optional strings.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The calls that ZmBuddyNative answers for the rest of the app; it is the one implementation.
 */
public interface BuddyProvider {
    long getRaiseHandTimestamp(@NonNull BuddyInfo buddyInfo);

    int getSkinTone(@NonNull BuddyInfo buddyInfo);

    boolean isCompanionZEUser(@NonNull BuddyInfo buddyInfo);

    boolean isGuest(@NonNull BuddyInfo buddyInfo);

    boolean isAudioUnencrypted(@NonNull BuddyInfo buddyInfo);

    boolean isOfflineUser(@NonNull BuddyInfo buddyInfo);

    boolean isAttendeeSupportTemporarilyFeature(@NonNull BuddyInfo buddyInfo);

    boolean isShareUnencrypted(@NonNull BuddyInfo buddyInfo);

    boolean isSupportZESwitchCompanionMode(@NonNull BuddyInfo buddyInfo);

    boolean isVideoUnencrypted(@NonNull BuddyInfo buddyInfo);

    /**
     * Email, name and JID may answer null, so callers must handle an attendee that lacks them.
     */
    @Nullable String getEmail(@NonNull BuddyInfo buddyInfo);

    boolean supportGreenRoom(@NonNull BuddyInfo buddyInfo);

    /**
     * The node id is a long, like the raise-hand timestamp; callers should not narrow it to int.
     */
    long getNodeID(@NonNull BuddyInfo buddyInfo);

    @Nullable String getName(@NonNull BuddyInfo buddyInfo);

    boolean getRaisedHandStatus(@NonNull BuddyInfo buddyInfo);

    boolean isH323(@NonNull BuddyInfo buddyInfo);

    boolean isInAttentionMode(@NonNull BuddyInfo buddyInfo);

    @Nullable String getJID(@NonNull BuddyInfo buddyInfo);

    int getRole(@NonNull BuddyInfo buddyInfo);

    boolean isAttendeeCanTalk(@NonNull BuddyInfo buddyInfo);

    boolean isTelephone(@NonNull BuddyInfo buddyInfo);

    boolean isInCompanionMode(@NonNull BuddyInfo buddyInfo);

    boolean isCrcFreeUser(@NonNull BuddyInfo buddyInfo);
}
