/*
 * Holds one user's smart name tag: its id, display name, avatar path, owner node, show and active
 * flags, position, alignment and the companion node and JID it is bound to. Every value is set
 * once in the constructor and read through getters, since the class has no setters. @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.a;

@Keep
public class CmmUserSmartNameTag {
    private int mAlignment;
    private long mBindCompanionNodeID;

    @NonNull
    private String mBindJID;

    @NonNull
    private String mDisplayName;
    private boolean mIsActive;
    private long mOwnerNodeID;
    private float mPositionX;
    private float mPositionY;
    private int mTagID;
    /**
     * Stored apart from mIsActive, so a tag can carry any combination of the two flags.
     */
    private boolean needToShow;

    @NonNull
    private String mAvatarLocalPath;

    public CmmUserSmartNameTag(int mTagID, @NonNull String mDisplayName, @NonNull String mAvatarLocalPath, long mOwnerNodeID, boolean needToShow, boolean mIsActive, float mPositionX, float mPositionY, int mAlignment, long mBindCompanionNodeID, @NonNull String mBindJID) {
        this.mTagID = mTagID;
        this.mDisplayName = mDisplayName;
        this.mAvatarLocalPath = mAvatarLocalPath;
        this.mOwnerNodeID = mOwnerNodeID;
        this.needToShow = needToShow;
        this.mIsActive = mIsActive;
        this.mPositionX = mPositionX;
        this.mPositionY = mPositionY;
        this.mAlignment = mAlignment;
        this.mBindCompanionNodeID = mBindCompanionNodeID;
        this.mBindJID = mBindJID;
    }

    public int getAlignment() {
        return this.mAlignment;
    }

    @NonNull
    public String getAvatarLocalPath() {
        return this.mAvatarLocalPath;
    }

    public long getBindCompanionNodeID() {
        return this.mBindCompanionNodeID;
    }

    @NonNull
    public String getBindJID() {
        return this.mBindJID;
    }

    @NonNull
    public String getDisplayName() {
        return this.mDisplayName;
    }

    public long getOwnerNodeID() {
        return this.mOwnerNodeID;
    }

    public float getPositionX() {
        return this.mPositionX;
    }

    public float getPositionY() {
        return this.mPositionY;
    }

    public int getTagID() {
        return this.mTagID;
    }

    public boolean isActive() {
        return this.mIsActive;
    }

    public boolean isNeedToShow() {
        return this.needToShow;
    }

    @Override
    @NonNull
    public String toString() {
        // Builds a debug string that lists every field in constructor order, with the three
        // strings wrapped in single quotes.
        StringBuilder builder = new StringBuilder("CmmUserSmartNameTag{mTagID=");
        builder.append(this.mTagID);
        builder.append(", mDisplayName='");
        builder.append(this.mDisplayName);
        builder.append('\'');
        builder.append(", mAvatarLocalPath='");
        builder.append(this.mAvatarLocalPath);
        builder.append('\'');
        builder.append(", mOwnerNodeID=");
        builder.append(this.mOwnerNodeID);
        builder.append(", needToShow=");
        builder.append(this.needToShow);
        builder.append(", mIsActive=");
        builder.append(this.mIsActive);
        builder.append(", mPositionX=");
        builder.append(this.mPositionX);
        builder.append(", mPositionY=");
        builder.append(this.mPositionY);
        builder.append(", mAlignment=");
        builder.append(this.mAlignment);
        builder.append(", mBindCompanionNodeID=");
        builder.append(this.mBindCompanionNodeID);
        builder.append(", mBindJID='");
        return a.o(this.mBindJID, "'}", builder);
    }
}
