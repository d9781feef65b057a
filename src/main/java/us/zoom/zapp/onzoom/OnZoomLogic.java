package us.zoom.zapp.onzoom;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.module.api.IMainService;
import us.zoom.module.api.PageAction;
import us.zoom.proguard.FragmentPageRequest;
import us.zoom.proguard.LobbyParamsHolder.LobbyParams;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.zapp.onzoom.model.OnZoomHybridQrRequest;

/**
 * One events lobby the user is in (bound to the OnZoom app): its params, where it stands (in front, behind another
 * page, minimized), whether a page has its UI loaded, and the lobby page's open QR scan request.
 */
public class OnZoomLogic {
    private static final String TAG = "OnZoomLogic";

    /** Where the lobby stands. */
    public enum State {
        FOREGROND,
        BACKGROUND,
        MINIMIZED
    }

    /** Entering another lobby from this one: runs once this lobby gave way. */
    public interface LobbyEnterCallback {
        void onEnter();
    }

    @Nullable
    private LobbyParams lobbyParams;
    @NonNull
    private State state = State.FOREGROND;
    private boolean active;
    private boolean leaving;
    private boolean finished;
    @Nullable
    private OnZoomHybridQrRequest qrRequest;

    @Nullable
    public LobbyParams getLobbyParams() {
        return lobbyParams;
    }

    public void setLobbyParams(@Nullable LobbyParams lobbyParams) {
        this.lobbyParams = lobbyParams;
    }

    public void setState(@NonNull State state) {
        Logger2.debug(TAG, "setState " + this.state + " -> " + state);
        this.state = state;
    }

    public boolean isInBackground() {
        return state == State.BACKGROUND;
    }

    public boolean isMinimized() {
        return state == State.MINIMIZED;
    }

    /** A lobby page has this lobby's UI loaded (the app loaded it into the page; false once the page refreshes). */
    public boolean isLobbyUiLoaded() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The user closed the lobby, or it was forced to finish: the page leaves it on its next refresh. */
    public boolean isLeavingLobby() {
        return leaving || finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Another lobby replaces this one: this one is left (no longer minimized or behind a page) and the new one
     * enters in its place.
     */
    public void enterLobby(@NonNull Activity activity, @NonNull LobbyEnterCallback callback) {
        Logger2.info(TAG, "enterLobby from " + activity.getClass().getSimpleName());
        qrRequest = null;
        leaving = false;
        finished = false;
        setState(State.FOREGROND);
        callback.onEnter();
    }

    /** Keeps the lobby page's scan request until the scan result answers it ({@link #takeScanQrRequest}). */
    public void onScanQrRequest(@NonNull OnZoomHybridQrRequest qrRequest) {
        this.qrRequest = qrRequest;
    }

    @Nullable
    public OnZoomHybridQrRequest takeScanQrRequest() {
        OnZoomHybridQrRequest request = qrRequest;
        qrRequest = null;
        return request;
    }

    /** Closes the lobby window: its own page is finished, a page of the main screen is removed from it. */
    public void closeLobby(@NonNull Fragment fragment) {
        leaving = true;
        active = false;
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof SimpleActivity) {
            activity.finish();
            return;
        }
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.sinkNavigateFragmentPage(
                    new FragmentPageRequest(PageAction.REMOVE, fragment.getClass(), fragment.getClass().getName()));
        }
    }
}
