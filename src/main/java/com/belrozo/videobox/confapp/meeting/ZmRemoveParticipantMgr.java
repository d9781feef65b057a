package com.belrozo.videobox.confapp.meeting;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.fragment.ChooseRemoveParticipantFragment;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.Logger2;

/**
 * The host tools' "remove participants" flow: opens the picker, keeps the participants chosen there
 * (by node id) and removes them from the meeting. The host may remove anyone but themselves; a
 * co-host anyone but the host and the co-hosts.
 */
public class ZmRemoveParticipantMgr extends ZmChosenUsersMgr {
    private static final String TAG = "ZmRemoveParticipantMgr";
    private static final ZmRemoveParticipantMgr INSTANCE = new ZmRemoveParticipantMgr();

    @NonNull
    public static ZmRemoveParticipantMgr getInstance() {
        return INSTANCE;
    }

    /** Opens the picker with nothing chosen, if there is anyone this user may remove. */
    public void startRemove(@Nullable Activity activity) {
        cleanUp();
        if (canRemoveUser()) {
            ChooseRemoveParticipantFragment.launch(activity);
        }
    }

    /** Whether this user may remove user (and user is someone else). */
    public boolean isRemovable(@Nullable CmmUser user) {
        CmmUser me = ConfContext2.getInstance().getUserList().getMyself();
        if (me == null || user == null || !me.isHostCoHost() || user.getNodeId() == me.getNodeId()
                || user.isHost()) {
            return false;
        }
        return me.isHost() || !user.isCoHost();
    }

    @Override
    protected boolean isChoosable(@Nullable CmmUser user) {
        return isRemovable(user);
    }

    /** Whether there is anyone this user may remove. */
    public boolean canRemoveUser() {
        return hasChoosableUser();
    }

    /** Removes the chosen participants that may still be removed. */
    public void removeChoosenUsers() {
        CmmUserList users = ConfContext2.getInstance().getUserList();
        for (long nodeId : chosenUsers) {
            if (isRemovable(users.getUserById(nodeId))
                    && !ZmPListMultiInstHelper.getInstance().sendUserExpelCmd(nodeId)) {
                Logger2.w(TAG, "removeChoosenUsers: expel of %d refused", nodeId);
            }
        }
    }
}
