/*
 * Exposes breakout-room control operations to Java by forwarding each interface call to a matching
 * private native method on the same instance. Every public method first asks
 * ZmMeetingSDKMgr.INSTANCE whether the SDK is initialized and, if not, returns a fallback instead
 * of calling native code: false for booleans, 0 for numbers, null for byte arrays. The class holds
 * no fields. Structured data such as configurations and room lists crosses the boundary as byte
 * arrays that are passed through without being decoded here.
 */
package us.zoom.component.sdk.meetingsdk.jni.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BOControlApi;

/**
 * The fallback values (false, 0, null) are also values the native methods can return, so callers
 * cannot tell a call refused for lack of initialization from a native result.
 */
public class ZmBOControlNative implements BOControlApi {

    /**
     * The message and flag go to native code as given; no empty-string or length check is made on
     * the Java side.
     */
    @Override
    public boolean broadcastMessage(boolean z, @NonNull String message) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return broadcastMessageImpl(z, message);
    }

    /**
     * The configuration bytes are forwarded as received. changeBoConfigs does the same, and
     * getConfigs and getDefaultConfigs hand back byte arrays along the same undecoded path.
     */
    @Override
    public boolean createBoWithConfiguration(@NonNull byte[] configs) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return createBoWithConfigurationImpl(configs);
    }

    @Override
    public boolean joinBO(long roomId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return joinBOImpl(roomId);
    }

    @Override
    public boolean canBroadcastMessage() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canBroadcastMessageImpl();
    }

    /**
     * A status of 0 comes back both when the SDK is not initialized and when native code itself
     * returns 0.
     */
    @Override
    public int getBoStatus() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getBoStatusImpl();
    }

    /**
     * As with getBORemainTimerTime, a result of 0 may mean the SDK was not initialized rather than
     * a real remaining time.
     */
    @Override
    public long getBORemainStopTime() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getBORemainStopTimeImpl();
    }

    @Override
    public boolean broadcastMessageToBO(long j, @NonNull String message) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return broadcastMessageToBOImpl(j, message);
    }

    /**
     * The guards run in order: a null or empty list is rejected first. For example,
     * removeAssignment(emptyList, 3) returns false without consulting the SDK manager. Only a
     * non-empty list reaches the initialization check and then native code.
     */
    @Override
    public boolean removeAssignment(@Nullable List<Long> list, int i) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return removeAssignmentImpl(list, i);
    }

    @Override
    public boolean changeBoConfigs(@NonNull byte[] configs) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return changeBoConfigsImpl(configs);
    }

    /**
     * Takes a long join index but yields an int room id, whereas getAssignedRoomId yields a long.
     * Callers comparing the two must widen the int.
     */
    @Override
    public int getCurrentRoomIdByJoinIndex(long joinIndex) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getCurrentRoomIdByJoinIndexImpl(joinIndex);
    }

    /**
     * Unlike removeAssignment and moveUserToBo, an empty room-name list is not filtered here and
     * reaches native code once the SDK is initialized.
     */
    @Override
    public boolean createBO(@NonNull List<String> roomNames, boolean z) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return createBOImpl(roomNames, z);
    }

    @Override
    public boolean renameBO(long roomId, @NonNull String name, boolean z) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return renameBOImpl(roomId, name, z);
    }

    /**
     * Null means either the SDK is not initialized or the native call returned null. The bytes are
     * not decoded in this class.
     */
    @Override
    @Nullable
    public byte[] getBoRoomList() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getBoRoomListImpl();
    }

    @Override
    public boolean removeBO(@Nullable List<Integer> roomIds) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return removeBOImpl(roomIds);
    }

    @Override
    public boolean setRoomUserLimits(long j, long j2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setRoomUserLimitsImpl(j, j2);
    }

    @Override
    public long getAssignedRoomId() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAssignedRoomIdImpl();
    }

    /**
     * The same applies here: null or empty joinIndexes pass through to native code; only the
     * initialization check applies.
     */
    @Override
    public boolean moveUserToMainSession(@Nullable List<Long> joinIndexes, boolean z, boolean z2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return moveUserToMainSessionImpl(joinIndexes, z, z2);
    }

    /**
     * Uses the same guard order as removeAssignment. For example, a null joinIndexes returns false
     * before the SDK manager is asked anything.
     */
    @Override
    public boolean moveUserToBo(@Nullable List<Long> joinIndexes, int roomId) {
        if (joinIndexes == null || joinIndexes.isEmpty()) {
            return false;
        }
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return moveUserToBoImpl(joinIndexes, roomId);
    }

    @Override
    @Nullable
    public byte[] getBOList() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getBOListImpl();
    }

    @Override
    public int getDefaultAssignedRoomIdByJoinIndex(long joinIndex) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getDefaultAssignedRoomIdByJoinIndexImpl(joinIndex);
    }

    @Override
    public boolean canControlBO() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canControlBOImpl();
    }

    @Override
    public boolean start() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return startImpl();
    }

    @Override
    public boolean canEditWhileStart() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canEditWhileStartImpl();
    }

    @Override
    public long getBORemainTimerTime() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getBORemainTimerTimeImpl();
    }

    @Override
    public boolean needToBeBuild() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return needToBeBuildImpl();
    }

    @Override
    public long getAttendeeCountInNewBo() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAttendeeCountInNewBoImpl();
    }

    @Override
    public boolean clearAll() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return clearAllImpl();
    }

    @Override
    public boolean leaveBO() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return leaveBOImpl();
    }

    @Override
    public int getRoomCount() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getRoomCountImpl();
    }

    @Override
    public boolean stop() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return stopImpl();
    }

    /**
     * getConfigs and getDefaultConfigs both fall back to null, so a null result alone does not
     * separate an uninitialized SDK from a null native result.
     */
    @Nullable
    @Override
    public byte[] getConfigs() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getConfigsImpl();
    }

    @Nullable
    @Override
    public byte[] getDefaultConfigs() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getDefaultConfigsImpl();
    }

    /**
     * Native entry points, one per public wrapper, each named after its wrapper with an Impl
     * suffix. Because they are private, within this class they are reached only through wrappers
     * that first pass the initialization check.
     */
    private native boolean broadcastMessageImpl(boolean z, @NonNull String message);

    private native boolean broadcastMessageToBOImpl(long j, @NonNull String message);

    private native boolean canBroadcastMessageImpl();

    private native boolean canControlBOImpl();

    private native boolean canEditWhileStartImpl();

    private native boolean changeBoConfigsImpl(byte[] configs);

    private native boolean clearAllImpl();

    private native boolean createBOImpl(@NonNull List<String> roomNames, boolean z);

    private native boolean createBoWithConfigurationImpl(byte[] configs);

    private native long getAssignedRoomIdImpl();

    private native long getAttendeeCountInNewBoImpl();

    private native byte[] getBOListImpl();

    private native long getBORemainStopTimeImpl();

    private native long getBORemainTimerTimeImpl();

    private native byte[] getBoRoomListImpl();

    private native int getBoStatusImpl();

    private native byte[] getConfigsImpl();

    private native int getCurrentRoomIdByJoinIndexImpl(long joinIndex);

    private native int getDefaultAssignedRoomIdByJoinIndexImpl(long joinIndex);

    private native byte[] getDefaultConfigsImpl();

    private native int getRoomCountImpl();

    private native boolean joinBOImpl(long roomId);

    private native boolean leaveBOImpl();

    private native boolean moveUserToBoImpl(@NonNull List<Long> joinIndexes, int roomId);

    private native boolean moveUserToMainSessionImpl(@Nullable List<Long> joinIndexes, boolean z, boolean z2);

    private native boolean needToBeBuildImpl();

    private native boolean removeAssignmentImpl(@NonNull List<Long> list, int i);

    private native boolean removeBOImpl(@Nullable List<Integer> roomIds);

    private native boolean renameBOImpl(long roomId, @NonNull String name, boolean z);

    private native boolean setRoomUserLimitsImpl(long j, long j2);

    private native boolean startImpl();

    private native boolean stopImpl();
}
