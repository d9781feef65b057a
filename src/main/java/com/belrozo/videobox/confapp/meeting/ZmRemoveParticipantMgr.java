package com.belrozo.videobox.confapp.meeting;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.fragment.ChooseRemoveParticipantFragment;
import com.belrozo.videobox.view.ChooseRemoveParticipantAdapter;

import java.util.HashSet;
import java.util.Set;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.RemoveParticipantItem;

/**
 * The host tools' "remove participants" flow: opens the picker, keeps the participants chosen there
 * (by node id) and removes them from the meeting. The host may remove anyone but themselves; a
 * co-host anyone but the host and the co-hosts.
 */
public class ZmRemoveParticipantMgr {
    private static final String TAG = "ZmRemoveParticipantMgr";
    private static final ZmRemoveParticipantMgr INSTANCE = new ZmRemoveParticipantMgr();

    @NonNull
    private final Set<Long> chosenUsers = new HashSet<>();
    @Nullable
    private ChooseRemoveParticipantAdapter adapter;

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

    public void setAdapter(@Nullable ChooseRemoveParticipantAdapter adapter) {
        this.adapter = adapter;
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

    /** Whether there is anyone this user may remove. */
    public boolean canRemoveUser() {
        CmmUserList users = ConfContext2.getInstance().getUserList();
        for (int i = 0; i < users.getUserCount(); i++) {
            if (isRemovable(users.getUserAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Chooses or un-chooses user; returns how many are chosen. */
    public int onClickUser(@NonNull RemoveParticipantItem user) {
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

    public void cleanUp() {
        chosenUsers.clear();
    }
}
