package com.belrozo.videobox.dialog.conf;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;

/**
 * The in-meeting settings page's own switches: my video in the gallery, annotation by others on what I share,
 * and the annotators' names on it. Each setter takes the switch's new state.
 */
public class ZmConfDialogs {

    /** The "show my video" row: shown, changeable, on. */
    public static final class ShowMyVideoInfo {
        private final boolean visible;
        private final boolean enabled;
        private final boolean checked;

        public ShowMyVideoInfo(boolean visible, boolean enabled, boolean checked) {
            this.visible = visible;
            this.enabled = enabled;
            this.checked = checked;
        }

        public boolean getVisible() { return visible; }
        public boolean getEnabled() { return enabled; }
        public boolean getChecked() { return checked; }
    }

    /** A view-only meeting shows no self view, so the row is hidden there. */
    @NonNull
    public static ShowMyVideoInfo getShowMyVideoState() {
        boolean visible = !ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting();
        boolean checked = ConfMultiInstStorageManagerForJava.getSharedStorage().isShowMyVideoInGalleryView();
        return new ShowMyVideoInfo(visible, visible, checked);
    }

    /** Remembers the choice for the meeting and has the gallery rebuilt, which shows or hides my thumbnail. */
    public static void setShowMyVideo(boolean show) {
        ConfMultiInstStorageManagerForJava.getSharedStorage().setShowMyVideoInGalleryView(show);
        ZmGalleryDataCache.getInstance().onGalleryDataChanged(ConfContext2.getInstance().getCurrentConfInstType());
    }

    /** Lets the others annotate on the content I share, or stops them. */
    public static void setAllowAnnotation(boolean allow) {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getASSharePortMgr()
                .disableAttendeeAnnotationForMySharedContent(currentConfInst(), !allow);
    }

    /** Shows or hides the annotators' names on the content I share. */
    public static void setShowAnnotatorName(boolean show) {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getASSharePortMgr().enableShowAnnotatorName(currentConfInst(), show);
    }

    @NonNull
    private static ConfInstInfo currentConfInst() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
    }
}
