package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;

/** A message one conference screen part sends the others: its kind and what it carries. */
public class InnerMsg<T> {
    @NonNull
    private final ZmConfInnerMsgType mType;
    @Nullable
    private final T mData;

    public InnerMsg(@NonNull ZmConfInnerMsgType type, @Nullable T data) {
        mType = type;
        mData = data;
    }

    @NonNull
    public ZmConfInnerMsgType getType() {
        return mType;
    }

    @Nullable
    public T getData() {
        return mData;
    }

    @NonNull
    @Override
    public String toString() {
        return "InnerMsg{type=" + mType + ", data=" + mData + "}";
    }
}
