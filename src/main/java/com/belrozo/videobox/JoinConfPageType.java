package com.belrozo.videobox;

import androidx.annotation.StringRes;

import us.zoom.videomeetings.AppResources;

/** The pages of the join screen, in tab order: a meeting by number or link, and an events entry by e-mail. */
public enum JoinConfPageType {
    Meeting(AppResources.string.zm_lbl_join_a_meeting_403153),
    ZoomEvents(AppResources.string.zm_ze_join_via_email_title_523701);

    @StringRes
    private final int resId;

    JoinConfPageType(@StringRes int resId) {
        this.resId = resId;
    }

    /** The tab's title. */
    @StringRes
    public int getResId() {
        return resId;
    }
}
