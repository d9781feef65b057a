package com.belrozo.videobox.conference.ui.container.leave;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The leave options of the meeting screen on now (the screen sets them when it builds its layout, clears them when it goes). */
public class ZmLeaveContainerUtil {
    private static final ZmLeaveContainerUtil INSTANCE = new ZmLeaveContainerUtil();

    @Nullable
    private ZmLeaveContainer leaveContainer;

    @NonNull
    public static ZmLeaveContainerUtil getInstance() {
        return INSTANCE;
    }

    @Nullable
    public ZmLeaveContainer getLeaveContainer() {
        return leaveContainer;
    }

    public void setLeaveContainer(@Nullable ZmLeaveContainer container) {
        leaveContainer = container;
    }
}
