package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The Android task the conference screens run in by default (set when the meeting screen starts). */
public class ConfTaskManager {
    private static final ConfTaskManager INSTANCE = new ConfTaskManager();

    private volatile int mConfDefaultTaskId = -1;

    @NonNull
    public static ConfTaskManager getInstance() {
        return INSTANCE;
    }

    public void setConfDefaultTaskId(int taskId) {
        mConfDefaultTaskId = taskId;
    }

    /** -1 when no conference screen has started yet. */
    public int getConfDefaultTaskId() {
        return mConfDefaultTaskId;
    }
}
