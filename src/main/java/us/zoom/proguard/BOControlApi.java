package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;

/**
 * The calls that ZmBOControlNative answers for the rest of the app; it is the one implementation.
 */
public interface BOControlApi {
    boolean broadcastMessage(boolean z, @NonNull String str);

    boolean createBoWithConfiguration(@NonNull byte[] bArr);

    boolean joinBO(long j);

    boolean canBroadcastMessage();

    int getBoStatus();

    long getBORemainStopTime();

    boolean broadcastMessageToBO(long j, @NonNull String str);

    boolean removeAssignment(@Nullable List<Long> list, int i);

    boolean changeBoConfigs(@NonNull byte[] bArr);

    int getCurrentRoomIdByJoinIndex(long j);

    boolean createBO(@NonNull List<String> list, boolean z);

    boolean renameBO(long j, @NonNull String str, boolean z);

    @Nullable byte[] getBoRoomList();

    boolean removeBO(@Nullable List<Integer> list);

    boolean setRoomUserLimits(long j, long j2);

    long getAssignedRoomId();

    boolean moveUserToMainSession(@Nullable List<Long> list, boolean z, boolean z2);

    boolean moveUserToBo(@Nullable List<Long> list, int i);

    @Nullable byte[] getBOList();

    int getDefaultAssignedRoomIdByJoinIndex(long j);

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
