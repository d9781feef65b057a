package us.zoom.zmsg.model;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;

/**
 * A change to a group or channel (made, renamed, members added or removed ...) as the messenger reports
 * it to the chat screens; stored serialized in the group's system message.
 */
public class GroupAction implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String TAG = "GroupAction";

    public static final int ACTION_MAKE_GROUP = 0;

    private final int actionType;
    @Nullable
    private final String actionOwnerName;
    @Nullable
    private final String[] buddyNames;
    private final boolean meIsActionOwner;
    private final boolean meInBuddies;
    @Nullable
    private final String newGroupName;
    /** The messenger the action happened in; not part of the stored form. */
    @Nullable
    private final transient MessengerInstance messengerInst;

    @Nullable
    private String actionOwnerId;
    @Nullable
    private String groupId;
    @Nullable
    private String[] buddyJids;
    private int totalBuddyCount;
    private boolean channel;
    private int maxAllowed;
    @Nullable
    private String reqId;
    /** The subgroups the action takes along with the group (a group destroyed with its subgroups). */
    @Nullable
    private ArrayList<String> subGroupIds;
    /** The group (a MUC) was handed over to a new owner. */
    private boolean mucTransferred;

    public GroupAction(int actionType, @Nullable String actionOwnerName, @Nullable String[] buddyNames,
            boolean meIsActionOwner, boolean meInBuddies, @Nullable String newGroupName,
            @Nullable MessengerInstance messengerInst) {
        this.actionType = actionType;
        this.actionOwnerName = actionOwnerName;
        this.buddyNames = buddyNames;
        this.meIsActionOwner = meIsActionOwner;
        this.meInBuddies = meInBuddies;
        this.newGroupName = newGroupName;
        this.messengerInst = messengerInst;
    }

    /** The action in the text form a system message stores (Base64 of its serialized form); null if it cannot be written. */
    @Nullable
    public static String serializeToString(@NonNull GroupAction action) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(action);
        } catch (IOException e) {
            Logger2.error(TAG, e, "serializeToString failed");
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public int getActionType() {
        return actionType;
    }

    @Nullable
    public String getNewGroupName() {
        return newGroupName;
    }

    public boolean isMeInBuddies() {
        return meInBuddies;
    }

    @Nullable
    public String getActionOwnerId() {
        return actionOwnerId;
    }

    public void setActionOwnerId(@Nullable String actionOwnerId) {
        this.actionOwnerId = actionOwnerId;
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    @Nullable
    public String[] getBuddyJids() {
        return buddyJids;
    }

    public void setBuddyJids(@Nullable String[] buddyJids) {
        this.buddyJids = buddyJids;
    }

    public void setTotalBuddyCount(int totalBuddyCount) {
        this.totalBuddyCount = totalBuddyCount;
    }

    public void setChannel(boolean channel) {
        this.channel = channel;
    }

    /** The member limit a failed add ran into; 0 when none. */
    public int getMaxAllowed() {
        return maxAllowed;
    }

    public void setMaxAllowed(int maxAllowed) {
        this.maxAllowed = maxAllowed;
    }

    /** The request this action answers. */
    @Nullable
    public String getReqId() {
        return reqId;
    }

    public void setReqId(@Nullable String reqId) {
        this.reqId = reqId;
    }

    @Nullable
    public List<String> getSubGroupIds() {
        return subGroupIds;
    }

    public void setSubGroupIds(@Nullable List<String> subGroupIds) {
        this.subGroupIds = subGroupIds == null ? null : new ArrayList<>(subGroupIds);
    }

    public boolean isMucTransferred() {
        return mucTransferred;
    }

    public void setMucTransferred(boolean mucTransferred) {
        this.mucTransferred = mucTransferred;
    }
}
