package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IPBXVideomailAPI;
import us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI;

/**
 * The user's video greeting (the greeting callers see before leaving a videomail), over the PBX
 * module's videomail API; its events reach the listeners added here through
 * IPBXVideomailEventSinkUI.
 */
public class VideoGreetingManager {
    @NonNull
    private static final VideoGreetingManager INSTANCE = new VideoGreetingManager();

    private boolean recording;

    private VideoGreetingManager() {
    }

    @NonNull
    public static VideoGreetingManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    private IPBXVideomailAPI getApi() {
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        return pbxModule == null ? null : pbxModule.getVideomailAPI();
    }

    /** Whether the core keeps a greeting of the user. */
    public boolean hasMyGreeting() {
        IPBXVideomailAPI api = getApi();
        return api != null && api.getIPBXMyGreeting() != null;
    }

    /** Asks the core to delete the user's greeting; the request id (onMyGreetingDeleted names it), null when not sent. */
    @Nullable
    public String deleteMyGreeting() {
        IPBXVideomailAPI api = getApi();
        return api == null ? null : api.deleteMyGreeting();
    }

    /**
     * Whether a greeting is being recorded now (the settings page then keeps its record and delete
     * rows disabled). Set by the greeting recorder through setRecording; nothing records yet.
     */
    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void addListener(@Nullable IPBXVideomailEventSinkUI.VideomailListener listener) {
        IPBXVideomailEventSinkUI.getInstance().addListener(listener);
    }

    public void removeListener(@Nullable IPBXVideomailEventSinkUI.VideomailListener listener) {
        IPBXVideomailEventSinkUI.getInstance().removeListener(listener);
    }
}
