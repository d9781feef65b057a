package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The answer to a request to delete a chat file: whether the core took it, the request's id where the core hands
 * one back (null otherwise), and its error code.
 */
public class FileDeleteResult {
    private final boolean result;
    @Nullable
    private final String reqId;
    private final long errorCode;

    public FileDeleteResult(boolean result, @Nullable String reqId) {
        this.result = result;
        this.reqId = reqId;
        this.errorCode = 0;
    }

    public boolean getResult() {
        return result;
    }

    @Nullable
    public String getReqId() {
        return reqId;
    }

    /** The core reports no code for a refused request: 0. */
    public long getErrorCode() {
        return errorCode;
    }
}
