package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.fragment.SelectParticipantsFragment;

import java.util.HashSet;
import java.util.Set;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ParticipantPickerItem;

/**
 * A participants picker's choice (ZmRemoveParticipantMgr, ZmMovePanelistMgr): the users chosen there, by node id, and
 * the picker's list, redrawn when the choice changes.
 */
public abstract class ZmChosenUsersMgr {
    @NonNull
    protected final Set<Long> chosenUsers = new HashSet<>();
    @Nullable
    private SelectParticipantsFragment.ParticipantsAdapter adapter;

    public void setAdapter(@Nullable SelectParticipantsFragment.ParticipantsAdapter adapter) {
        this.adapter = adapter;
    }

    /** Whether user may be chosen in this picker. */
    protected abstract boolean isChoosable(@Nullable CmmUser user);

    /** Whether anyone in the user's conference may be chosen. */
    protected boolean hasChoosableUser() {
        CmmUserList users = ConfContext2.getInstance().getUserList();
        for (int i = 0; i < users.getUserCount(); i++) {
            if (isChoosable(users.getUserAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Chooses or un-chooses user; returns how many are chosen. */
    public int onClickUser(@NonNull ParticipantPickerItem user) {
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

    public void cleanUp() {
        chosenUsers.clear();
    }
}
