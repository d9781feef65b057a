package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * The annotation session of the meeting process: its view model, and the core's session calls
 * that size the annotation window.
 */
public class AnnoManager {
    private static final AnnoManager INSTANCE = new AnnoManager();

    @NonNull
    private final AnnoViewModel viewModel = new AnnoViewModel();

    private AnnoManager() {
    }

    @NonNull
    public static AnnoManager getInstance() {
        return INSTANCE;
    }

    @NonNull
    public AnnoViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public AnnoSessionApi getWindowSizer() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAnnoSessionApi();
    }
}
