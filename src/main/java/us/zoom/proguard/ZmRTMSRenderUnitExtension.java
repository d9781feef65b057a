/*
 * Carries three display flags on a video unit, fixed at construction and only read afterwards. The
 * constructors chain down to the four-argument one. The two-argument form adds canOpenMediaDraw =
 * false. The three-argument form adds a new DefaultRenderUnitExtensionProvider. The four-argument
 * form passes the provider to the base and stores the flags.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The mark on a video unit that apps access the meeting's content (RTMS), with its three display
 * flags.
 */
public class ZmRTMSRenderUnitExtension extends RenderUnitExtensionBase {
    private final boolean mFreezeInQueue;
    private final boolean mIsWaitingEnd;
    private final boolean mCanOpenMediaDraw;

    /** Without the media-draw flag (off). */
    public ZmRTMSRenderUnitExtension(boolean freezeInQueue, boolean isWaitingEnd) {
        this(freezeInQueue, isWaitingEnd, false);
    }

    public ZmRTMSRenderUnitExtension(boolean freezeInQueue, boolean isWaitingEnd, boolean canOpenMediaDraw) {
        // Each instance built this way gets its own new default provider.
        this(freezeInQueue, isWaitingEnd, canOpenMediaDraw, new DefaultRenderUnitExtensionProvider());
    }

    public ZmRTMSRenderUnitExtension(boolean freezeInQueue, boolean isWaitingEnd, boolean canOpenMediaDraw,
            @NonNull Provider builder) {
        // Java requires the base constructor to run first, before the fields are set.
        super(builder);
        mFreezeInQueue = freezeInQueue;
        mIsWaitingEnd = isWaitingEnd;
        mCanOpenMediaDraw = canOpenMediaDraw;
    }

    public boolean isFreezeInQueue() {
        return mFreezeInQueue;
    }

    public boolean isWaitingEnd() {
        return mIsWaitingEnd;
    }

    public boolean canOpenMediaDraw() {
        return mCanOpenMediaDraw;
    }
}
