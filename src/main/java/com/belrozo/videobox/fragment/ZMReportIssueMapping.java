package com.belrozo.videobox.fragment;

import androidx.annotation.StringRes;

/** One problem the user can report: the core's issue code and the label shown for it. */
public class ZMReportIssueMapping {
    private final int issueType;
    @StringRes
    private final int labelRes;

    public ZMReportIssueMapping(int issueType, @StringRes int labelRes) {
        this.issueType = issueType;
        this.labelRes = labelRes;
    }

    public int getIssueType() {
        return issueType;
    }

    @StringRes
    public int getLabelRes() {
        return labelRes;
    }
}
