/*
 * Declares the queries and a few setters that a conference UI layer answers. Most take a
 * ConfInstInfo naming the conference instance to ask about; the host, breakout moderator, original
 * host, whitelist, immersive view, layout, webinar count and CN area calls take none. Results are
 * plain ids, flags, counts, int enum values or ConfUserInfo lists.
 */
package us.zoom.proguard;

import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import java.util.List;

/**
 * The calls that ZmUINative answers for the rest of the app; it is the one implementation.
 */
public interface UIMgr {
    /**
     * Returns raw user ids as a long array, not ConfUserInfo objects like the list methods below.
     */
    long[] getSpotlightedUserIDs(@NonNull ConfInstInfo confInstInfo);

    boolean isUserSpotlighted(@NonNull ConfInstInfo confInstInfo, long userId);

    int checkSendOrStopLipsyncAvatar(@NonNull ConfInstInfo confInstInfo);

    boolean isFollowHostVideoOrder(@NonNull ConfInstInfo confInstInfo);

    boolean isVideoEffectsApplied(@NonNull ConfInstInfo confInstInfo);

    boolean isSomeoneIsSendingVideo(@NonNull ConfInstInfo confInstInfo, boolean isPureAudio);

    boolean download3DAvatarData(@NonNull ConfInstInfo confInstInfo, boolean isPureAudio);

    boolean canSubscribeUserVideoUnderVideoFocusMode(@NonNull ConfInstInfo confInstInfo, long subscriptionUserId);

    boolean canSubscribeUserVideoWhenStopIncomingVideo(@NonNull ConfInstInfo confInstInfo, long subUserId);

    boolean fillVideoFocusModeWhitelist(long panelistUserId, long whitelistUserId);

    boolean disableImmersiveView();

    boolean is3DAvatarDataReady(@NonNull ConfInstInfo confInstInfo, boolean dataReady);

    List<ConfUserInfo> getSLInterpreters(@NonNull ConfInstInfo confInstInfo, boolean isInterpreters);

    List<ConfUserInfo> getOnHoldUsers(@NonNull ConfInstInfo confInstInfo);

    List<ConfUserInfo> getHostCoHost();

    List<ConfUserInfo> getBOModerators();

    /**
     * This method and the next map the same unicode emoji string to two separate int enums: one
     * for the emoji type, one for its skin tone.
     */
    int getEmojiTypeEnumFromUnicode(@NonNull String emojiUnicode);

    int getEmojiSkinEnumFromUnicode(@NonNull String emojiUnicode);

    ConfUserInfo getOriginalHost();

    boolean isLayoutCompatible(@NonNull String layoutName, boolean isTermsOfService);

    int getWebinarPartCount(boolean taskflag, boolean isMyPart, boolean needOtherHosts);

    boolean saveImageData(@NonNull String fullPath, @NonNull Bitmap bmp);

    void setIsInCNArea(boolean isInCNArea);

    List<ConfUserInfo> getOrderedUsersForSpolightedView(@NonNull ConfInstInfo confInstInfo);
}
