package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.proguard.ToolbarMaskUtils;

/**
 * Stand-in for the native core's toolbar buttons of an ordinary meeting (ToolbarMaskUtils' JNI method): video,
 * audio, participants, raise hand, chat, captions, recording and settings, the buttons the meeting screen's jobs start from.
 * Recording is the host's: a meeting joined by number offers no recording button.
 */
@Implements(ToolbarMaskUtils.class)
public class ShadowToolbarMaskUtils {
    /** One bit a button, as ZmToolbarAPIImpl reads them. */
    protected static final long ORDINARY_MEETING_BUTTONS = 1L | 2L | 8L | 64L | 256L | 4096L | 8192L | 131072L;
    private static final long RECORDING_BUTTON = 8192L;

    @Implementation
    protected static long getButtonMaskImpl() {
        return NativeCore.isHost() ? ORDINARY_MEETING_BUTTONS : ORDINARY_MEETING_BUTTONS & ~RECORDING_BUTTON;
    }
}
