package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

/** The address of a UI command: the conference instance it is about and the command kind. */
public class CmdData {
    private final int mConfInstType;
    @NonNull
    private final ZmConfUICmdType mCmdType;

    public CmdData(int confInstType, @NonNull ZmConfUICmdType cmdType) {
        mConfInstType = confInstType;
        mCmdType = cmdType;
    }

    public int getConfInstType() {
        return mConfInstType;
    }

    @NonNull
    public ZmConfUICmdType getCmdType() {
        return mCmdType;
    }

    @NonNull
    @Override
    public String toString() {
        return "CmdData(" + mConfInstType + ", " + mCmdType + ")";
    }
}
