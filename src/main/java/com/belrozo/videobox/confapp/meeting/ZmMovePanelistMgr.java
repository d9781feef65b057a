package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.GRMgr2;
import us.zoom.proguard.Logger2;

/**
 * The webinar's "move panelists" flow (ChooseMovePanelistFragment): keeps the panelists chosen in the picker (by
 * node id) and moves them into the backstage (green room) or back to the webinar. Which users the core lets move is
 * its answer for the panelists' grRole.
 */
public class ZmMovePanelistMgr extends ZmChosenUsersMgr {
    private static final String TAG = "ZmMovePanelistMgr";
    private static final ZmMovePanelistMgr INSTANCE = new ZmMovePanelistMgr();

    @NonNull
    public static ZmMovePanelistMgr getInstance() {
        return INSTANCE;
    }

    @NonNull
    private GRMgr2 grMgr() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getGRMgr2();
    }

    private int panelistRole() {
        return grMgr().getPanelistGRRole(false);
    }

    /** Whether the core lets user be moved as a panelist. */
    public boolean isMovable(@Nullable CmmUser user) {
        return user != null && grMgr().canUserBeMoved(panelistRole(), user.getNodeId());
    }

    @Override
    protected boolean isChoosable(@Nullable CmmUser user) {
        return isMovable(user);
    }

    /** Whether anyone in the user's conference can be moved. */
    public boolean canMoveUser() {
        return hasChoosableUser();
    }

    /** Moves the chosen panelists into the backstage (isJoinGr) or to the webinar. */
    public void moveChoosenUsers(boolean isJoinGr) {
        if (chosenUsers.isEmpty()) {
            return;
        }
        long[] nodeIds = new long[chosenUsers.size()];
        int i = 0;
        for (long nodeId : chosenUsers) {
            nodeIds[i++] = nodeId;
        }
        boolean ok = grMgr().moveGRUsers(nodeIds, panelistRole(), isJoinGr);
        Logger2.info(TAG, "moveChoosenUsers count=%d toGR=%b ok=%b", nodeIds.length, isJoinGr, ok);
    }
}
