package us.zoom.zmsg.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A change to a mention group of a channel (made, renamed, deleted, members added or removed) as the
 * messenger reports it to the chat screens; stored serialized like GroupAction.
 */
public class MentionGroupAction implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int actionType;
    @Nullable
    private final String groupId;
    @NonNull
    private final ArrayList<String> membersToRemove;

    public MentionGroupAction(int actionType, @Nullable String groupId, @Nullable List<String> membersToRemove) {
        this.actionType = actionType;
        this.groupId = groupId;
        this.membersToRemove = membersToRemove == null ? new ArrayList<>() : new ArrayList<>(membersToRemove);
    }

    public int getActionType() {
        return actionType;
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    /** The JIDs the action took out of the group; empty when none. */
    @NonNull
    public List<String> getMembersToRemove() {
        return membersToRemove;
    }
}
