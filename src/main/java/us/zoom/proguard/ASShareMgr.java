package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The calls that ZmASShareMgrNative answers for the rest of the app; it is the one implementation.
 */
public interface ASShareMgr {
    boolean isViewingPureComputerAudio(@NonNull ConfInstInfo confInstInfo);

    long getPureComputerAudioSharingUserId(@NonNull ConfInstInfo confInstInfo);

    boolean requestToStopPureComputerAudioShare(@NonNull ConfInstInfo confInstInfo, long userId);

    boolean requestToStopAllShare(@NonNull ConfInstInfo confInstInfo);
}
