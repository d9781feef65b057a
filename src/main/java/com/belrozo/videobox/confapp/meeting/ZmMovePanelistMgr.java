package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.fragment.SelectParticipantsFragment;

import java.util.HashSet;
import java.util.Set;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.GRMgr2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MovePanelistItem;

/**
 * The webinar's "move panelists" flow (ChooseMovePanelistFragment): keeps the panelists chosen in the picker (by
 * node id) and moves them into the backstage (green room) or back to the webinar. Which users the core lets move is
 * its answer for the panelists' grRole.
 */
public class ZmMovePanelistMgr {
    private static final String TAG = "ZmMovePanelistMgr";
    private static final ZmMovePanelistMgr INSTANCE = new ZmMovePanelistMgr();

    @NonNull
    private final Set<Long> chosenUsers = new HashSet<>();
    @Nullable
    private SelectParticipantsFragment.ParticipantsAdapter adapter;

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

    public void setAdapter(@Nullable SelectParticipantsFragment.ParticipantsAdapter adapter) {
        this.adapter = adapter;
    }

    /** Whether the core lets user be moved as a panelist. */
    public boolean isMovable(@Nullable CmmUser user) {
        return user != null && grMgr().canUserBeMoved(panelistRole(), user.getNodeId());
    }

    /** Whether anyone in the user's conference can be moved. */
    public boolean canMoveUser() {
        CmmUserList users = ConfContext2.getInstance().getUserList();
        for (int i = 0; i < users.getUserCount(); i++) {
            if (isMovable(users.getUserAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Chooses or un-chooses user; returns how many are chosen. */
    public int onClickUser(@NonNull MovePanelistItem user) {
        if (!chosenUsers.remove(user.getNodeId())) {
            chosenUsers.add(user.getNodeId());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return chosenUsers.size();
    }

    @NonNull
    public Set<Long> getChosenUsersSet() {
        return chosenUsers;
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

    public void cleanUp() {
        chosenUsers.clear();
    }
}
