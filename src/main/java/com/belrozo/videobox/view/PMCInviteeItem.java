package com.belrozo.videobox.view;

import androidx.annotation.Nullable;

import java.io.Serializable;

/** A person in a meeting's chat (PMC) as the meeting list shows them: name, user id and avatar address. */
public class PMCInviteeItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private final String displayName;
    @Nullable
    private final String userId;
    @Nullable
    private final String picUrl;

    public PMCInviteeItem(@Nullable String displayName, @Nullable String userId, @Nullable String picUrl) {
        this.displayName = displayName;
        this.userId = userId;
        this.picUrl = picUrl;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    @Nullable
    public String getPicUrl() {
        return picUrl;
    }
}
