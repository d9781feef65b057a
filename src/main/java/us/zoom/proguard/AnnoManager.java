package us.zoom.proguard;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.feature.annotate.core.uicallback.IAnnoBizApi;

/**
 * The annotation session of the meeting process: its view model, and the core's session calls
 * that size the annotation window.
 */
public class AnnoManager {
    private static final AnnoManager INSTANCE = new AnnoManager();

    @NonNull
    private final AnnoViewModel viewModel = new AnnoViewModel();

    @Nullable
    private IAnnoBizApi bizApi;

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

    /**
     * The session of the registered annotation instance; null while none is registered.
     */
    @Nullable
    public IAnnoBizApi getBizApi() {
        return bizApi;
    }

    public void setBizApi(@Nullable IAnnoBizApi bizApi) {
        this.bizApi = bizApi;
    }

    @NonNull
    public AnnoSessionApi getWindowSizer() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAnnoSessionApi();
    }
}
