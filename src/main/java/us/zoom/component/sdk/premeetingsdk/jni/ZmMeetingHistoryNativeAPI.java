/*
 * Wraps one native meeting-history entry, identified by the handle given to the constructor,
 * behind MeetingHistoryApi. Each getter logs a debug line, passes that handle to a native method
 * and returns the result. Only getJoinedTime2 changes the value, by scaling it by 1000. The handle
 * is fixed at construction and never checked, so the caller must supply one that stays valid for
 * as long as this object is used.
 */
package us.zoom.component.sdk.premeetingsdk.jni;

import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingHistoryApi;

public class ZmMeetingHistoryNativeAPI implements MeetingHistoryApi {

    private static final String TAG = "ZmMeetingHistoryNativeAPI";

    /**
     * Opaque native handle, passed as the first argument to every native call below.
     */
    private long meetingHandle;

    public ZmMeetingHistoryNativeAPI(long h) {
        this.meetingHandle = h;
    }

    @Override
    public long getItemID2() {
        // The log text uses the method name without its trailing 2, as the other getters do.
        Logger2.debug(TAG,"getItemID() called");
        return getItemIDImpl(this.meetingHandle);
    }

    @Override
    public long getJoinedTime2() {
        Logger2.debug(TAG,"getJoinedTime() called");
        // The native value is multiplied by 1000, so 1700 becomes 1700000. Both operands are long,
        // so the multiplication is done in 64-bit arithmetic.
        return getJoinedTimeImpl(this.meetingHandle) * 1000;
    }

    @Override
    public int getDurationInMinutes2() {
        Logger2.debug(TAG,"getDurationInMinutes() called");
        return getDurationInMinutesImpl(this.meetingHandle);
    }

    @Override
    public int getCallType() {
        Logger2.debug(TAG,"getCallType() called");
        return getCallTypeImpl(this.meetingHandle);
    }

    @Override
    public long getMeetingNumber() {
        Logger2.debug(TAG,"getMeetingNumber() called");
        return getMeetingNumberImpl(this.meetingHandle);
    }

    @Override
    public int getParticipantCount() {
        Logger2.debug(TAG,"getParticipantCount() called");
        return getParticipantCountImpl(this.meetingHandle);
    }

    @Override
    @Nullable
    public String getMeetingTopic() {
        Logger2.debug(TAG,"getMeetingTopic() called");
        return getMeetingTopicImpl(this.meetingHandle);
    }

    @Override
    @Nullable
    public byte[] getParticipantDataAtIndex2(int idx) {
        // idx is logged and forwarded without being checked against getParticipantCount(), and the
        // native result may be null, per @Nullable.
        Logger2.debug(TAG,"getParticipantDataAtIndex() called with: idx = [" + idx + "]");
        return getParticipantDataAtIndexImpl(this.meetingHandle, idx);
    }

    private native long getItemIDImpl(long h);

    private native long getJoinedTimeImpl(long h);

    private native int getDurationInMinutesImpl(long h);

    private native int getParticipantCountImpl(long h);

    private native int getCallTypeImpl(long h);

    private native long getMeetingNumberImpl(long h);

    @Nullable
    private native String getMeetingTopicImpl(long h);

    @Nullable
    private native byte[] getParticipantDataAtIndexImpl(long h, int idx);

}
