package us.zoom.nativecore;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;

/**
 * Stand-in for the native core's meeting chat (ZmConfInstNative's JNI send): in the meeting the user joined, the core
 * takes a chat message to a receiver (0: everyone) and hands it back to the meeting's chat as the user's own message,
 * as it does once the message is sent; out of a meeting it takes none.
 */
@Implements(ZmConfInstNative.class)
public class ShadowZmConfInstNative {
    private static int sentMessages;

    @Implementation
    protected static boolean sendChatMessageToImpl(byte[] confInfo, long receiver, String text, int type) {
        if (!NativeCore.isInMeeting() || text == null) {
            return false;
        }
        String msgId = "chat-" + (++sentMessages);
        String name = NativeCore.myName() == null ? "" : NativeCore.myName();
        long time = System.currentTimeMillis();
        new Handler(Looper.getMainLooper()).post(() -> ZmMeetingUISink.INSTANCE.notifyChatMessageReceived(
                confInfo, true, msgId, NativeCore.MYSELF_USER_ID, name, receiver, "", text, time));
        return true;
    }
}
