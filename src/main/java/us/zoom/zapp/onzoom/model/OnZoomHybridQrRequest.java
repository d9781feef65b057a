package us.zoom.zapp.onzoom.model;

import androidx.annotation.Nullable;

/** The lobby page asks for a QR code scan (hybrid event check-in): its request and the event's JSON. */
public class OnZoomHybridQrRequest {
    @Nullable
    private String eventJson;
    @Nullable
    private OnZoomLobbyRequest lobbyRequest;

    @Nullable
    public String getEventJson() {
        return eventJson;
    }

    public void setEventJson(@Nullable String eventJson) {
        this.eventJson = eventJson;
    }

    @Nullable
    public OnZoomLobbyRequest getLobbyRequest() {
        return lobbyRequest;
    }

    public void setLobbyRequest(@Nullable OnZoomLobbyRequest lobbyRequest) {
        this.lobbyRequest = lobbyRequest;
    }
}
