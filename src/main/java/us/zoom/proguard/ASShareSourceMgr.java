/*
 * Declares queries and requests about share sources, each taking the conference's ConfInstInfo
 * first. Most are keyed by a long share source id, others by a user id or host id. Three calls
 * take only the conference: getSubscribableShareSourceCount, getOthersViewableShareSourceCount and
 * getShareFocusMode. getPresenterLayout and getSharerScreensParam return raw byte arrays whose
 * layout the interface leaves open. getShareSourceIdsByUserId returns a list, so one user id can
 * map to several source ids.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import java.util.List;

/**
 * The calls that ZmASShareSourceMgrNative answers for the rest of the app; it is the one implementation.
 */
public interface ASShareSourceMgr {
    boolean isSpotlight(@NonNull ConfInstInfo confInstInfo, long shareSourceId);

    boolean isShareWatermarkEnabled(@NonNull ConfInstInfo confInstInfo, long shareSourceId);

    boolean isSenderAnnotationSupported(@NonNull ConfInstInfo confInstInfo, long shareSourceId);

    boolean isValidShareSourceId(@NonNull ConfInstInfo confInstInfo, long shareSourceId);

    /**
     * The user id comes back as an int, while isPresenterSharingAudio, isUserSendingASShare and
     * getShareSourceIdsByUserId take a long user id.
     */
    int getSendingUserId(@NonNull ConfInstInfo confInstInfo, long shareSourceId);

    boolean isShareContentReceiving(@NonNull ConfInstInfo confInstInfo, long shareSourceId);

    boolean isShareSourcePaused(@NonNull ConfInstInfo confInstInfo, long shareSourceId);

    int getShareSessionType(@NonNull ConfInstInfo confInstInfo, long shareSourceId);

    byte[] getPresenterLayout(@NonNull ConfInstInfo confInstInfo, long shareSourceId);

    byte[] getSharerScreensParam(@NonNull ConfInstInfo confInstInfo, long shareSourceId);

    int getSubscribableShareSourceCount(@NonNull ConfInstInfo confInstInfo);

    boolean isMyShareSource(@NonNull ConfInstInfo confInstInfo, long shareSourceId);

    /**
     * Like isShareSourceInRemoteControllingStatus and grabRemoteControllingStatus, this pairs a
     * source id with an activeShareId, so callers need both ids at hand.
     */
    boolean checkHasRemoteControlPrivilege(@NonNull ConfInstInfo confInstInfo, long shareSourceId, long activeShareId);

    /**
     * Both proctoring-mode calls, this and requestToStartShareDesktopForProctoringMode, are keyed
     * by the host's id rather than by a share source.
     */
    boolean canISelectShareScreenForProctoringMode(@NonNull ConfInstInfo confInstInfo, long hostId);

    long getShareDataResolution(@NonNull ConfInstInfo confInstInfo, long shareSourceId);

    boolean isPresenterSharingAudio(@NonNull ConfInstInfo confInstInfo, long userId);

    int getOthersViewableShareSourceCount(@NonNull ConfInstInfo confInstInfo);

    int getShareFocusMode(@NonNull ConfInstInfo confInstInfo);

    boolean isShareSourceInRemoteControllingStatus(@NonNull ConfInstInfo confInstInfo, long shareSourceId, long activeShareId);

    boolean requestToStartShareDesktopForProctoringMode(@NonNull ConfInstInfo confInstInfo, long hostId);

    boolean isUserSendingASShare(@NonNull ConfInstInfo confInstInfo, long userId);

    boolean grabRemoteControllingStatus(@NonNull ConfInstInfo confInstInfo, long requestShareSourceId, long activeShareId, boolean isGrab);

    /**
     * Takes the same int mode that getShareFocusMode returns.
     */
    boolean setShareFocusMode(@NonNull ConfInstInfo confInstInfo, int focusMode);

    boolean requestSharerSwitchScreen(@NonNull ConfInstInfo confInstInfo, long userId, int instId);

    List<Long> getShareSourceIdsByUserId(@NonNull ConfInstInfo confInstInfo, long userId);
}
