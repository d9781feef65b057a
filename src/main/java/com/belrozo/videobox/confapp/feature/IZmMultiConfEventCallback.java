package com.belrozo.videobox.confapp.feature;

/** A conference event sink that sees each conference command before the conference screens are told of it. */
public interface IZmMultiConfEventCallback {
    /** Command cmd of a conference instance of type confInstType; true when the sink handled it. */
    boolean onConfCmdStatusBeforeNotifyUI(int confInstType, int cmd);
}
