package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

/**
 * The meeting toolbar's button mask: one bit per button (1 video, 2 audio, 8 participants, 256 chat, ...). A button
 * is in the mask when its bit is set. Which buttons the meeting offers is the native core's answer for the
 * conference it runs (a simulive webinar, a buddy breakout room or any other meeting); until the core is loaded the
 * mask is empty.
 */
public class ToolbarMaskUtils {

    /** The button is in the mask: its bit is set. */
    public static boolean isButtonEnabled(long button, long mask) {
        return (mask & button) != 0;
    }

    /** The buttons of an ordinary meeting (not simulive, not a buddy breakout room). */
    public static long getButtonMask(@Nullable Context context, @Nullable CmmUser myself, @Nullable ConfParams confParams,
            @Nullable IDefaultConfContext confContext) {
        return MainboardGate.isLoaded() ? getButtonMaskImpl() : 0;
    }

    /** The buttons of a simulive webinar (one that is also a buddy breakout room passes that along). */
    public static long getSimuliveButtonMask(@Nullable Context context, @Nullable CmmUser myself, boolean buddyBO,
            @Nullable IDefaultConfContext confContext) {
        return MainboardGate.isLoaded() ? getSimuliveButtonMaskImpl(buddyBO) : 0;
    }

    /** The buttons of a buddy breakout room. */
    public static long getBuddyBOButtonMask(@Nullable Context context, @Nullable CmmUser myself,
            @Nullable IDefaultConfContext confContext) {
        return MainboardGate.isLoaded() ? getBuddyBOButtonMaskImpl() : 0;
    }

    private static native long getButtonMaskImpl();

    private static native long getSimuliveButtonMaskImpl(boolean buddyBO);

    private static native long getBuddyBOButtonMaskImpl();
}
