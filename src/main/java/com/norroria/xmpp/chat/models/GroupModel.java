/*
 * Plain bean for one group entry. Every field is a String that starts null and is set and read as
 * given, with no parsing or checks, so even values named as a flag or a time are kept as text for
 * callers to compare or parse.
 */
package com.norroria.xmpp.chat.models;

/**
 * A group as the group list returns it: id, name, image, the user's affiliation, creation time and
 * the group's settings.
 */
public class GroupModel {

    private String groupId;
    private String groupName;
    private String groupImage;
    private String groupAffiliation;
    /**
     * groupCreatedTime is held as the text it was given; no time format is enforced or converted
     * here.
     */
    private String groupCreatedTime;
    private String groupItemId;
    /**
     * isAdminBlocked holds text, not a boolean, so a check on it is a string comparison, and null
     * means it was never set.
     */
    private String isAdminBlocked;
    /**
     * accessMode, messageMode and history are settings held as opaque text; this class defines no
     * allowed values for them.
     */
    private String accessMode;
    private String messageMode;
    private String history;
    private String description;
    /**
     * customFeatures is one string, not a list; any structure inside it is left to whoever reads
     * it.
     */
    private String customFeatures;
    private String channelStatus;
    private String inviteUri;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public String getGroupAffiliation() {
        return groupAffiliation;
    }

    public void setGroupAffiliation(String groupAffiliation) {
        this.groupAffiliation = groupAffiliation;
    }

    public String getGroupCreatedTime() {
        return groupCreatedTime;
    }

    public void setGroupCreatedTime(String groupCreatedTime) {
        this.groupCreatedTime = groupCreatedTime;
    }

    public String getGroupItemId() {
        return groupItemId;
    }

    public void setGroupItemId(String groupItemId) {
        this.groupItemId = groupItemId;
    }

    public String getIsAdminBlocked() {
        return isAdminBlocked;
    }

    public void setIsAdminBlocked(String isAdminBlocked) {
        this.isAdminBlocked = isAdminBlocked;
    }

    public String getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(String accessMode) {
        this.accessMode = accessMode;
    }

    public String getMessageMode() {
        return messageMode;
    }

    public void setMessageMode(String messageMode) {
        this.messageMode = messageMode;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCustomFeatures() {
        return customFeatures;
    }

    public void setCustomFeatures(String customFeatures) {
        this.customFeatures = customFeatures;
    }

    public String getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(String channelStatus) {
        this.channelStatus = channelStatus;
    }

    public String getInviteUri() {
        return inviteUri;
    }

    public void setInviteUri(String inviteUri) {
        this.inviteUri = inviteUri;
    }
}
