package com.belrozo.videobox.confapp.meeting.datahelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.MainboardGate;

/**
 * What the meeting's screens remember for the meeting across its conference instances (main session,
 * breakout rooms, green room): the Q&A sort order, the last shared web address, and which one-time
 * prompts and states the user has already gone through.
 */
public class ConfMultiInstStorageManagerForJava {
    private static final ConfMultiInstStorageManagerForJava SHARED = new ConfMultiInstStorageManagerForJava();

    private int qaSortMethod;
    @Nullable
    private String lastShareUrl;
    private boolean canShowMmrUpdateAlert = true;
    private boolean liveStreamLabelStartedByMySelf;
    private boolean webinarReactionDialogShown;
    private boolean videoOnBeforePairZR;
    private boolean myVideoStarted;
    private boolean showMyVideoInGalleryView = true;

    @NonNull
    public static ConfMultiInstStorageManagerForJava getSharedStorage() {
        return SHARED;
    }

    public synchronized int getQaSortMethod() {
        return qaSortMethod;
    }

    public synchronized void setQaSortMethod(int qaSortMethod) {
        this.qaSortMethod = qaSortMethod;
    }

    @Nullable
    public synchronized String getLastShareUrl() {
        return lastShareUrl;
    }

    public synchronized void setLastShareUrl(@Nullable String lastShareUrl) {
        this.lastShareUrl = lastShareUrl;
    }

    public synchronized void setCanShowMmrUpdateAlert(boolean canShow) {
        this.canShowMmrUpdateAlert = canShow;
    }

    public synchronized void setLiveStreamLabelStartedByMySelf(boolean startedByMySelf) {
        this.liveStreamLabelStartedByMySelf = startedByMySelf;
    }

    public synchronized boolean isWebinarReactionDialogShown() {
        return webinarReactionDialogShown;
    }

    public synchronized void setWebinarReactionDialogShown(boolean shown) {
        this.webinarReactionDialogShown = shown;
    }

    public synchronized void setVideoOnBeforePairZR(boolean videoOn) {
        this.videoOnBeforePairZR = videoOn;
    }

    public synchronized void setMyVideoStarted(boolean started) {
        this.myVideoStarted = started;
    }

    /** My own video among the gallery's thumbnails (the settings page's "show my video"); on until switched off. */
    public synchronized boolean isShowMyVideoInGalleryView() {
        return showMyVideoInGalleryView;
    }

    public synchronized void setShowMyVideoInGalleryView(boolean show) {
        this.showMyVideoInGalleryView = show;
    }

    /** The user's video was stopped for a switch (of camera or conference instance) and is to come back after it. */
    public boolean isVideoStoppedForSwitchCase() {
        return MainboardGate.isLoaded() && isVideoStoppedForSwitchCaseImpl();
    }

    /** No start or stop of the event lobby's stream is under way, so the user may start or stop it now. */
    public boolean getCanLobbyStartOrStop() {
        return !MainboardGate.isLoaded() || canLobbyStartOrStopImpl();
    }

    private static native boolean isVideoStoppedForSwitchCaseImpl();

    private static native boolean canLobbyStartOrStopImpl();
}
