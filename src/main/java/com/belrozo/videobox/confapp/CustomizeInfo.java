package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

import java.io.Serializable;

import us.zoom.proguard.StringUtils;

/**
 * A disclaimer or prompt whose title and text the meeting's account customizes (the join, live stream,
 * panelist and fraud-warning prompts show it). type tells which prompt it is for: 1 the login
 * disclaimer, 2 the join-meeting disclaimer. Passed to the prompts in their arguments, so it is
 * Serializable.
 */
public class CustomizeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    @Nullable
    public String title;
    @Nullable
    public String description;

    public CustomizeInfo(int type, @Nullable String title, @Nullable String description) {
        this.type = type;
        this.title = title;
        this.description = description;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    /** Nothing to show: neither a title nor a text. */
    public boolean isEmpty() {
        return StringUtils.isEmpty(title) && StringUtils.isEmpty(description);
    }
}
