package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The calls that ZmShareMgrNative answers for the rest of the app; it is the one implementation.
 */
public interface ShareMgr {
    boolean needPromptStopShareWhenSwitchRoom(@NonNull ConfInstInfo confInstInfo);

    boolean isShareSessionCompleted(@NonNull ConfInstInfo confInstInfo);

    boolean setShareSettingType(@NonNull ConfInstInfo confInstInfo, int flag);

    int getShareSettingType(@NonNull ConfInstInfo confInstInfo);

    byte[] getSortedAutoSubscribableShareSourceBriefInfo(@NonNull ConfInstInfo confInstInfo);

    long getSpotlightShare(@NonNull ConfInstInfo confInstInfo);
}
