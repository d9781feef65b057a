package us.zoom.zapp.onzoom.model;

import androidx.annotation.Nullable;

/** A request of the lobby page to the app (close, minimize, page loaded, ...): the page's request id and its app. */
public class OnZoomLobbyRequest {
    @Nullable
    private String reqId;
    @Nullable
    private String appId;

    @Nullable
    public String getReqId() {
        return reqId;
    }

    public void setReqId(@Nullable String reqId) {
        this.reqId = reqId;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }
}
