package com.belrozo.videobox.confapp.gr;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.GRMgr2;
import us.zoom.proguard.Logger2;

/**
 * The webinar's green room (backstage): whether the user is in it, joining and leaving it, the panelists'
 * freedom to enter it, and its users' ids in the webinar. The green room runs as its own conference
 * instance (type 4); the rest is the native core's GR manager.
 */
public class GRMgr {
    private static final String TAG = "GRMgr";

    /** The conference instance type of the green room. */
    public static final int GR_CONF_INST_TYPE = 4;

    private static final GRMgr INSTANCE = new GRMgr();

    private GRMgr() {
    }

    @NonNull
    public static GRMgr getInstance() {
        return INSTANCE;
    }

    @NonNull
    private GRMgr2 native2() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getGRMgr2();
    }

    /** Whether the conference instance the user is in now is the green room. */
    public boolean isInGR() {
        return ConfContext2.getInstance().getCurrentConfInstType() == GR_CONF_INST_TYPE;
    }

    /** Whether the webinar has a green room. */
    public boolean isGREnable() {
        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        return ctx != null && ctx.isGREnable();
    }

    /** Whether the green room holds the debrief session after the webinar. */
    public boolean isInDebrief() {
        return isInGR() && ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().isInDebriefSession(
                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
    }

    public boolean joinGR() {
        boolean ok = native2().joinGR();
        Logger2.info(TAG, "joinGR ok=%b", ok);
        return ok;
    }

    public boolean leaveGR() {
        boolean ok = native2().leaveGR();
        Logger2.info(TAG, "leaveGR ok=%b", ok);
        return ok;
    }

    /** Moves all panelists into the green room (and the user too when moveMyself). */
    public boolean moveAllEnterGR(boolean moveMyself) {
        boolean ok = native2().moveAllEnterOrLeaveGR(native2().getPanelistGRRole(moveMyself), true);
        Logger2.info(TAG, "moveAllEnterGR moveMyself=%b ok=%b", moveMyself, ok);
        return ok;
    }

    /** Moves all panelists from the green room to the webinar (and the user too when moveMyself). */
    public boolean moveAllLeaveGR(boolean moveMyself) {
        boolean ok = native2().moveAllEnterOrLeaveGR(native2().getPanelistGRRole(moveMyself), false);
        Logger2.info(TAG, "moveAllLeaveGR moveMyself=%b ok=%b", moveMyself, ok);
        return ok;
    }

    /** Whether the user may go from the green room to the webinar by the entrance. */
    public boolean canILeaveViaEntrance() {
        return native2().canILeaveViaEntrance();
    }

    public boolean canShowSetEnterGRFreely() {
        return native2().canShowSetEnterGRFreely();
    }

    public boolean isPanelistCanEnterGRFreely() {
        return native2().isPanelistCanEnterGRFreely();
    }

    public void setPanelistCanEnterGRFreely(boolean allow) {
        native2().setPanelistCanEnterGRFreely(allow);
    }

    /** The id in the webinar of the green room user grUserId. */
    public long transformGRUserToWebinarUser(long grUserId) {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getFeature()
                .transformSubUserToMainUser(grUserId, GR_CONF_INST_TYPE);
    }
}
