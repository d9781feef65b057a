package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.Collections;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * The meeting's AI Companion as its buttons and dialogs drive it; the native core's AI Companion UI
 * (AicUniversalUi) does the work.
 */
public final class AicRecordingManager {
    private static final AicRecordingManager INSTANCE = new AicRecordingManager();

    private AicRecordingManager() {
    }

    @NonNull
    public static AicRecordingManager getInstance() {
        return INSTANCE;
    }

    /** The AI Companion button of the meeting's top bar was tapped (the core starts or opens the companion). */
    public void start(@NonNull ConfInstInfo confInstInfo) {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().onMobileAicBtnClicked(confInstInfo);
    }

    /**
     * Reports an AI Companion switch step to the core: the event (3 features enabled, 4 turned off, 5 a request
     * closed, 6 a request put off), who acted, the requesting user (0 none), the features (feature type or 32 summary /
     * 64 questions flags) and an extra text.
     */
    public void track(int event, boolean byHost, boolean bySelf, long senderId, long features, @NonNull String extra) {
        trackImpl(event, byHost, bySelf, senderId, features, extra);
    }

    /** Starts the questions (feature 2) in the meeting. */
    public void startQuery(@NonNull ConfInstInfo confInstInfo) {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().startAicFeature(confInstInfo, Collections.singletonList(2));
    }

    /** Starts the summary (feature 1) in the meeting. */
    public void startSummary(@NonNull ConfInstInfo confInstInfo) {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().startAicFeature(confInstInfo, Collections.singletonList(1));
    }

    /** Opens the AI Companion's web page for the current meeting (its features run and this user may not stop them). */
    public void showWebViewPage() {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().openAiCompanion(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
    }

    /** Marks the host's AI Companion recording as active or not (false once the host turned the features off). */
    public void setActive(boolean active) {
        setActiveImpl(active);
    }

    private static native void trackImpl(int event, boolean byHost, boolean bySelf, long senderId, long features, @NonNull String extra);

    private static native void setActiveImpl(boolean active);
}
