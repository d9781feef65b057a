package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The calls that ZmBOJavaHelperNative answers for the rest of the app; it is the one implementation.
 */
public interface BOJavaHelperApi {
    long getPreCreateUserCount(boolean z, boolean z2);

    int getLocalState(int i);

    long getBORoomUserCount(int i);

    long getBoRoomCount();

    boolean replyAskForHelp(long j, int i);

    boolean dismissHelp();

    boolean canBroadcastMessage();

    @Nullable byte[] getBoRoomList(int i, int i2);

    boolean isInNewBoMeeting();

    boolean isInviteHostBtnEnabled();

    boolean isAskForHelpToolBarBtnShow();

    boolean canDeleteRoomBtnShow();

    void onInviteHostBtnClicked();

    @Nullable byte[] getBoRoomUsersList(boolean z, int i, int i2, int i3);

    int getCurrentRoomId();

    boolean canEditRoomBtnShow();

    boolean isInOldBOMeeting();

    boolean canAddRoomBtnClicked();

    @Nullable byte[] getBoMoveToRoomList(long j, int i, int i2, int i3);

    long getUnAssignUserCount();
}
