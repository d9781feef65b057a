package us.zoom.proguard;

import androidx.annotation.NonNull;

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

    /** Opens the AI Companion's web page for the current meeting (its features run and this user may not stop them). */
    public void showWebViewPage() {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().openAiCompanion(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
    }
}
