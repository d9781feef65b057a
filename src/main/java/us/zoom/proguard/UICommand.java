package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** One command on the meeting's UI command bus: where it goes ({@link CmdData}) and what it carries. */
public class UICommand<T> {
    @NonNull
    private final CmdData mInfo;
    @Nullable
    private final T mData;

    public UICommand(@NonNull CmdData info, @Nullable T data) {
        mInfo = info;
        mData = data;
    }

    @NonNull
    public CmdData getInfo() {
        return mInfo;
    }

    @Nullable
    public T getData() {
        return mData;
    }

    @NonNull
    @Override
    public String toString() {
        return "UICommand(" + mInfo + ", " + mData + ")";
    }
}
