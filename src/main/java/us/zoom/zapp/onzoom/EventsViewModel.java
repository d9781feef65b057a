package us.zoom.zapp.onzoom;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.zapp.onzoom.model.OnZoomHybridQrRequest;
import us.zoom.zapp.onzoom.model.OnZoomLobbyRequest;

/**
 * The events pages' events, scoped to the page's fragment: what the lobby page asks through the core
 * (OnZoomNativeCall: close, page loaded, minimize, screenshot, join a new lobby, QR scan, header, lobby mode, a URL
 * to load, an app context ready) and the refresh the title bar asks for. The lobby page observes them.
 */
public class EventsViewModel extends ViewModel {

    @NonNull
    private final MutableLiveData<Object> refreshEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<String> exitEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<OnZoomLobbyRequest> chevronEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<OnZoomLobbyRequest> minimizeEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<OnZoomLobbyRequest> screenshotEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<OnZoomLobbyRequest> backToLobbyEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<OnZoomLobbyRequest> resizeEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<OnZoomHybridQrRequest> scanQrEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<String> titleEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<String> urlEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<String> loadUrlEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<String> appContextDoneEvent = new MutableLiveData<>();

    /** Each post is a new value, so every tap reaches the page. */
    public void postRefreshEvent(@NonNull Object token) {
        refreshEvent.setValue(token);
    }

    /** The lobby page closes the lobby: the page leaves the events UI (the app's id). */
    public void closeLobby(@NonNull OnZoomLobbyRequest request) {
        exitEvent.setValue(request.getAppId());
    }

    /** The lobby page loaded: the title bar's chevron follows. */
    public void onLobbyPageLoad(@NonNull OnZoomLobbyRequest request) {
        chevronEvent.setValue(request);
    }

    public void minimizeLobby(@NonNull OnZoomLobbyRequest request) {
        minimizeEvent.setValue(request);
    }

    public void takeScreenShot(@NonNull OnZoomLobbyRequest request) {
        screenshotEvent.setValue(request);
    }

    /** Another lobby was entered: the page goes back to the lobby and loads it again. */
    public void joinNewLobby(@NonNull OnZoomLobbyRequest request) {
        backToLobbyEvent.setValue(request);
    }

    public void scanHybridQRCode(@NonNull OnZoomHybridQrRequest request) {
        scanQrEvent.setValue(request);
    }

    /** The page's header (title bar mode, title, subtitle, menu status) as JSON. */
    public void setHybridHeader(@NonNull String headerJson) {
        titleEvent.setValue(headerJson);
    }

    /** The lobby's mode changed: JSON with the URL to show (its path picks the title bar). */
    public void switchZELobbyMode(@NonNull String modeJson) {
        urlEvent.setValue(modeJson);
    }

    /** A URL the lobby page is to load (the lobby's error page). */
    public void openLobbyUrl(@NonNull String url) {
        loadUrlEvent.setValue(url);
    }

    /** The core has the app context of request reqId ready ("" without one). */
    public void onAppContextDone(@NonNull String reqId) {
        appContextDoneEvent.setValue(reqId);
    }

    @NonNull
    public LiveData<Object> getRefreshEvent() {
        return refreshEvent;
    }

    @NonNull
    public LiveData<String> getExitEvent() {
        return exitEvent;
    }

    @NonNull
    public LiveData<OnZoomLobbyRequest> getChevronEvent() {
        return chevronEvent;
    }

    @NonNull
    public LiveData<OnZoomLobbyRequest> getMinimizeEvent() {
        return minimizeEvent;
    }

    @NonNull
    public LiveData<OnZoomLobbyRequest> getScreenshotEvent() {
        return screenshotEvent;
    }

    @NonNull
    public LiveData<OnZoomLobbyRequest> getBackToLobbyEvent() {
        return backToLobbyEvent;
    }

    @NonNull
    public LiveData<OnZoomLobbyRequest> getResizeEvent() {
        return resizeEvent;
    }

    @NonNull
    public LiveData<OnZoomHybridQrRequest> getScanQrEvent() {
        return scanQrEvent;
    }

    @NonNull
    public LiveData<String> getTitleEvent() {
        return titleEvent;
    }

    @NonNull
    public LiveData<String> getUrlEvent() {
        return urlEvent;
    }

    @NonNull
    public LiveData<String> getLoadUrlEvent() {
        return loadUrlEvent;
    }

    @NonNull
    public LiveData<String> getAppContextDoneEvent() {
        return appContextDoneEvent;
    }
}
