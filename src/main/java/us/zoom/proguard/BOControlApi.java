/*
 * Declares the breakout-room control calls as plain values: most commands answer with a boolean,
 * and room lists and configurations cross as byte arrays. BOController reaches it through the
 * native bridge for joinBO and getBoStatus. BOList.parse turns getBOList's bytes into rooms and
 * returns null when the bytes are missing or unreadable.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;

/**
 * The calls that ZmBOControlNative answers for the rest of the app; it is the one implementation.
 */
public interface BOControlApi {
    boolean broadcastMessage(boolean z, @NonNull String message);

    boolean createBoWithConfiguration(@NonNull byte[] configs);

    /**
     * BOController.joinBO and joinRoom both end here; the result is logged and passed back
     * unchanged.
     */
    boolean joinBO(long roomId);

    boolean canBroadcastMessage();

    int getBoStatus();

    long getBORemainStopTime();

    boolean broadcastMessageToBO(long j, @NonNull String message);

    boolean removeAssignment(@Nullable List<Long> list, int i);

    boolean changeBoConfigs(@NonNull byte[] configs);

    int getCurrentRoomIdByJoinIndex(long joinIndex);

    boolean createBO(@NonNull List<String> roomNames, boolean z);

    boolean renameBO(long roomId, @NonNull String name, boolean z);

    @Nullable byte[] getBoRoomList();

    boolean removeBO(@Nullable List<Integer> roomIds);

    boolean setRoomUserLimits(long j, long j2);

    long getAssignedRoomId();

    boolean moveUserToMainSession(@Nullable List<Long> joinIndexes, boolean z, boolean z2);

    boolean moveUserToBo(@Nullable List<Long> joinIndexes, int roomId);

    /**
     * A null result here becomes a null list in BOList.parse rather than an exception.
     */
    @Nullable byte[] getBOList();

    int getDefaultAssignedRoomIdByJoinIndex(long joinIndex);

    boolean canControlBO();

    boolean start();

    boolean canEditWhileStart();

    long getBORemainTimerTime();

    boolean needToBeBuild();

    long getAttendeeCountInNewBo();

    boolean clearAll();

    boolean leaveBO();

    int getRoomCount();

    boolean stop();

    byte[] getConfigs();

    byte[] getDefaultConfigs();
}
