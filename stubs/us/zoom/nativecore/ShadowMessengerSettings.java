package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;

/**
 * Stand-in for the native core's team chat settings (ZmMessengerNative's JNI methods): the account allows read
 * receipts, as the main tabs' switches are on, and the core keeps the user's read-receipt choice (off until set)
 * for the process.
 */
@Implements(ZmMessengerNative.class)
public class ShadowMessengerSettings {
    private static boolean readReceipt;

    @Resetter
    public static void reset() {
        readReceipt = false;
    }

    @Implementation
    protected boolean getReadReceiptAccountOptionImpl() {
        return true;
    }

    @Implementation
    protected boolean getReadReceiptUserSettingImpl() {
        return readReceipt;
    }

    @Implementation
    protected void setReadReceiptUserSettingImpl(boolean enabled) {
        readReceipt = enabled;
    }
}
