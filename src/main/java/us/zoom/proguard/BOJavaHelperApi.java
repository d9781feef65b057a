/*
 * Reads the breakout-room state the UI needs, mostly as counts, flags and paged byte lists, and
 * carries a few actions. Paged lists take a page and a page size and may return null.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The calls that ZmBOJavaHelperNative answers for the rest of the app; it is the one implementation.
 */
public interface BOJavaHelperApi {
    long getPreCreateUserCount(boolean includeAttendee, boolean needToBeBuild);

    int getLocalState(int i);

    long getBORoomUserCount(int roomId);

    long getBoRoomCount();

    /**
     * BOHelpController.respondToHelp passes its joinIndex and reply here unchanged.
     */
    boolean replyAskForHelp(long joinIndex, int reply);

    boolean dismissHelp();

    boolean canBroadcastMessage();

    @Nullable byte[] getBoRoomList(int page, int pageSize);

    boolean isInNewBoMeeting();

    boolean isInviteHostBtnEnabled();

    boolean isAskForHelpToolBarBtnShow();

    boolean canDeleteRoomBtnShow();

    void onInviteHostBtnClicked();

    @Nullable byte[] getBoRoomUsersList(boolean isUnassigned, int roomId, int page, int pageSize);

    /**
     * BOController.getCurrentRoomId widens this int to a long.
     */
    int getCurrentRoomId();

    boolean canEditRoomBtnShow();

    boolean isInOldBOMeeting();

    boolean canAddRoomBtnClicked();

    @Nullable byte[] getBoMoveToRoomList(long joinIndex, int currentRoomId, int page, int pageSize);

    long getUnAssignUserCount();
}
