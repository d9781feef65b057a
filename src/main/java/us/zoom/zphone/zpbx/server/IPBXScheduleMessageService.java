package us.zoom.zphone.zpbx.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import us.zoom.proguard.Logger2;

/**
 * Thin wrapper over the native scheduled-SMS service of the message API
 * (IPBXMessageAPI.getScheduleMessageService). With a handle of 0 every call returns null, false or
 * 0 without calling native code. Requests answer with a request id; results arrive through
 * IPBXScheduleMessageServiceEventSinkUI.
 */
public class IPBXScheduleMessageService {
    private static final String TAG = "IPBXScheduleMessageService";
    private final long nativeHandle;

    public IPBXScheduleMessageService(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    private native void initializeImpl(long handle, long sinkHandle);

    private native void unInitializeImpl(long handle);

    private native void loadScheduleMessagesImpl(long handle);

    private native int getScheduleMessageCountImpl(long handle);

    private native boolean hasScheduleMessagesImpl(long handle);

    @Nullable
    private native String syncScheduleMessagesImpl(long handle);

    @Nullable
    private native String requestScheduleMessagesImpl(long handle, boolean refresh, boolean loadMore, int count, boolean suspend, int sourceType);

    @Nullable
    private native byte[] getScheduleMessageImpl(long handle, String scheduleId);

    @Nullable
    private native byte[] getScheduleMessageListImpl(long handle, String sessionId, String scheduleId, int sourceType);

    @Nullable
    private native byte[] getScheduleMessagesImpl(long handle, String scheduleId, int sourceType);

    @Nullable
    private native byte[] getAllScheduleMessagesImpl(long handle, int sourceType);

    @Nullable
    private native String createScheduleMessageImpl(long handle, byte[] input);

    @Nullable
    private native String updateScheduleMessageImpl(long handle, byte[] input);

    @Nullable
    private native String sendScheduleMessageNowImpl(long handle, byte[] input);

    @Nullable
    private native String findScheduleSessionImpl(long handle, List<String> numbers);

    private native String getServiceIdImpl(long handle);

    private native boolean isBusyImpl(long handle);

    @Nullable
    private native String deleteScheduleMessagesImpl(long handle, List<String> scheduleIds);

    /** Binds the event sink (made on first use) so schedule results reach its listeners. */
    public void initialize() {
        if (nativeHandle == 0) {
            return;
        }
        IPBXScheduleMessageServiceEventSinkUI sink = IPBXScheduleMessageServiceEventSinkUI.getInstance();
        // As IPBXDelegateMessageService.setEventSink: the sink is attached only when it has a
        // native handler; without one the service starts with no sink.
        initializeImpl(nativeHandle, sink.initialized() || sink.init() != 0 ? sink.getMNativeHandler() : 0);
    }

    public void unInitialize() {
        if (nativeHandle != 0) {
            unInitializeImpl(nativeHandle);
        }
    }

    public void loadScheduleMessages() {
        if (nativeHandle != 0) {
            loadScheduleMessagesImpl(nativeHandle);
        }
    }

    public int getScheduleMessageCount() {
        return nativeHandle == 0 ? 0 : getScheduleMessageCountImpl(nativeHandle);
    }

    public boolean hasScheduleMessages() {
        return nativeHandle != 0 && hasScheduleMessagesImpl(nativeHandle);
    }

    @Nullable
    public String syncScheduleMessages() {
        return nativeHandle == 0 ? null : syncScheduleMessagesImpl(nativeHandle);
    }

    /** The service is still loading or syncing scheduled messages (answer of the native core). */
    public boolean isBusy() {
        return nativeHandle != 0 && isBusyImpl(nativeHandle);
    }

    @Nullable
    public String getServiceId() {
        return nativeHandle == 0 ? null : getServiceIdImpl(nativeHandle);
    }

    /**
     * refresh asks the server again from the start, loadMore asks for count more messages after
     * the ones held; both false loads the first page.
     */
    @Nullable
    public String requestScheduleMessages(boolean refresh, boolean loadMore, int count, boolean suspend, int sourceType) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestScheduleMessagesImpl(nativeHandle, refresh, loadMore, count, suspend, sourceType);
    }

    @Nullable
    public PhoneProtos.PBXSmsScheduleMessage getScheduleMessage(@NonNull String scheduleId) {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getScheduleMessageImpl(nativeHandle, scheduleId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXSmsScheduleMessage.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getScheduleMessage");
            return null;
        }
    }

    @Nullable
    public PhoneProtos.PBXSmsScheduleMessageList getScheduleMessageList(@NonNull String sessionId, @NonNull String scheduleId, int sourceType) {
        return nativeHandle == 0 ? null : parseList(getScheduleMessageListImpl(nativeHandle, sessionId, scheduleId, sourceType));
    }

    @Nullable
    public PhoneProtos.PBXSmsScheduleMessageList getScheduleMessages(@NonNull String scheduleId, int sourceType) {
        return nativeHandle == 0 ? null : parseList(getScheduleMessagesImpl(nativeHandle, scheduleId, sourceType));
    }

    @Nullable
    public PhoneProtos.PBXSmsScheduleMessageList getAllScheduleMessages(int sourceType) {
        return nativeHandle == 0 ? null : parseList(getAllScheduleMessagesImpl(nativeHandle, sourceType));
    }

    @Nullable
    public String createScheduleMessage(@NonNull PhoneProtos.PBXScheduleMessageInput input) {
        return nativeHandle == 0 ? null : createScheduleMessageImpl(nativeHandle, input.toByteArray());
    }

    @Nullable
    public String updateScheduleMessage(@NonNull PhoneProtos.PBXScheduleMessageInput input) {
        return nativeHandle == 0 ? null : updateScheduleMessageImpl(nativeHandle, input.toByteArray());
    }

    @Nullable
    public String sendScheduleMessageNow(@NonNull PhoneProtos.PBXScheduleMessageInput input) {
        return nativeHandle == 0 ? null : sendScheduleMessageNowImpl(nativeHandle, input.toByteArray());
    }

    /** Asks the server to delete these scheduled messages; the request id, or null when not sent. */
    @Nullable
    public String deleteScheduleMessages(@NonNull List<String> scheduleIds) {
        return nativeHandle == 0 ? null : deleteScheduleMessagesImpl(nativeHandle, scheduleIds);
    }

    /** The id of the scheduled session whose members are exactly these numbers, or null. */
    @Nullable
    public String findScheduleSession(@NonNull List<String> numbers) {
        return nativeHandle == 0 ? null : findScheduleSessionImpl(nativeHandle, numbers);
    }

    @Nullable
    private static PhoneProtos.PBXSmsScheduleMessageList parseList(@Nullable byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXSmsScheduleMessageList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "parse schedule message list");
            return null;
        }
    }
}
