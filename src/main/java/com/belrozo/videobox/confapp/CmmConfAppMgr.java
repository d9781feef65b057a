package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;

/**
 * The meeting's connection statistics as the native core measures them: the overall page (network,
 * bandwidth, CPU) and the audio, video and share pages of the statistics sheet. Each answer is a fresh
 * snapshot, or null when the core has none. Also the meeting's third-party apps with real-time access.
 */
public class CmmConfAppMgr {
    private static final String TAG = "CmmConfAppMgr";

    private static final CmmConfAppMgr INSTANCE = new CmmConfAppMgr();

    @NonNull
    public static CmmConfAppMgr getInstance() {
        return INSTANCE;
    }

    private CmmConfAppMgr() {
    }

    @Nullable
    public ConfAppProtos.PanelOverallData getPanelOverallData() {
        byte[] data = MainboardGate.isLoaded() ? getPanelOverallDataImpl() : null;
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.PanelOverallData.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.e(TAG, "getPanelOverallData: " + e);
            return null;
        }
    }

    @Nullable
    public ConfAppProtos.PanelAudioData getConfAudioData() {
        byte[] data = MainboardGate.isLoaded() ? getConfAudioDataImpl() : null;
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.PanelAudioData.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.e(TAG, "getConfAudioData: " + e);
            return null;
        }
    }

    @Nullable
    public ConfAppProtos.PanelVideoASData getConfVideoData() {
        return parseVideoAS(MainboardGate.isLoaded() ? getConfVideoDataImpl() : null, "getConfVideoData");
    }

    @Nullable
    public ConfAppProtos.PanelVideoASData getConfShareData() {
        return parseVideoAS(MainboardGate.isLoaded() ? getConfShareDataImpl() : null, "getConfShareData");
    }

    @Nullable
    private static ConfAppProtos.PanelVideoASData parseVideoAS(@Nullable byte[] data, @NonNull String step) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.PanelVideoASData.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.e(TAG, step + ": " + e);
            return null;
        }
    }

    /** The third-party apps running in the meeting, in the core's order (none while the core has none). */
    @NonNull
    public List<ConfAppProtos.ConfAppItem> getConfAppItems() {
        List<ConfAppProtos.ConfAppItem> items = new ArrayList<>();
        byte[][] data = MainboardGate.isLoaded() ? getConfAppItemsImpl() : null;
        if (data == null) {
            return items;
        }
        for (byte[] item : data) {
            try {
                items.add(ConfAppProtos.ConfAppItem.parseFrom(item));
            } catch (InvalidProtocolBufferException e) {
                Logger2.e(TAG, "getConfAppItems: " + e);
            }
        }
        return items;
    }

    /** The title of the apps-with-real-time-access list (the core's wording). */
    @Nullable
    public String getConfAppDescriptionTitle() {
        return MainboardGate.isLoaded() ? getConfAppDescriptionTitleImpl() : null;
    }

    /** The explanation under that title; it may hold links (HTML). */
    @Nullable
    public String getConfAppDescriptionSummary() {
        return MainboardGate.isLoaded() ? getConfAppDescriptionSummaryImpl() : null;
    }

    /** Asks the core for an app's learn-more link; it arrives later as an app update. */
    public boolean requestConfAppLearnMoreLink(@Nullable String appId) {
        return MainboardGate.isLoaded() && requestConfAppLearnMoreLinkImpl(appId);
    }

    private native byte[] getPanelOverallDataImpl();

    private native String getConfAppDescriptionTitleImpl();

    private native String getConfAppDescriptionSummaryImpl();

    private native boolean requestConfAppLearnMoreLinkImpl(String appId);

    private native byte[][] getConfAppItemsImpl();

    private native byte[] getConfAudioDataImpl();

    private native byte[] getConfVideoDataImpl();

    private native byte[] getConfShareDataImpl();
}
