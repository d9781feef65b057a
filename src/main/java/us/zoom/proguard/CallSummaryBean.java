package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * A call's AI summary as the core sent it (CallSummaryDetailProto), in the form the summary pages read.
 * The next steps are a list of their own, which the summary editor changes on a clone.
 */
public class CallSummaryBean {
    @Nullable
    private final PhoneProtos.CallSummaryDetailProto detail;
    @NonNull
    private final List<NextStepItem> nextStepList = new ArrayList<>();

    public CallSummaryBean(@Nullable PhoneProtos.CallSummaryDetailProto detail) {
        this.detail = detail;
        if (detail != null) {
            for (PhoneProtos.CallSummaryNextStepProto step : detail.getNextStepsList()) {
                nextStepList.add(new NextStepItem(step));
            }
        }
    }

    @Nullable
    public String getId() {
        return detail == null ? null : detail.getId();
    }

    @Nullable
    public String getSummary() {
        return detail == null ? null : detail.getSummary();
    }

    @Nullable
    public String getQuickRecap() {
        return detail == null ? null : detail.getQuickRecap();
    }

    @NonNull
    public List<NextStepItem> getNextStepList() {
        return nextStepList;
    }

    /** The document made from the summary; null when none was asked for. */
    @Nullable
    public DocInfoBean getDocInfo() {
        if (detail == null || !detail.hasDocInfo()) {
            return null;
        }
        return new DocInfoBean(detail.getDocInfo());
    }

    /** The language the summary is written in; null when the core gave none. */
    @Nullable
    public String language() {
        return detail == null || !detail.hasLanguage() ? null : detail.getLanguage();
    }

    /** Whether the user edited the summary after the core wrote it. */
    public boolean isEdited() {
        return detail != null && detail.getEdited();
    }

    /** When the summary was last edited (ms); 0 when it never was. */
    public long getEditTime() {
        return detail == null ? 0 : detail.getEditTime();
    }

    /** The user's rating of the summary: true thumbs up, false thumbs down, null not rated. */
    @Nullable
    public Boolean getRateStatus() {
        if (detail == null || !detail.hasUpVoted()) {
            return null;
        }
        return detail.getUpVoted();
    }

    /** Whether a document was made from the summary. */
    public boolean hasDoc() {
        return detail != null && detail.hasDocInfo();
    }

    /** Who the summary was shared with, in the core's order (a new list each call); null without a detail. */
    @Nullable
    public List<CallSummaryRecord> getShareHistory() {
        if (detail == null) {
            return null;
        }
        List<CallSummaryRecord> records = new ArrayList<>();
        for (PhoneProtos.CallSummaryShareRecordProto proto : detail.getShareHistoryList()) {
            records.add(new CallSummaryRecord(proto));
        }
        return records;
    }

    /** A copy whose next steps (the list and each step) can be edited without touching this one. */
    @NonNull
    public CallSummaryBean clone() {
        CallSummaryBean copy = new CallSummaryBean(detail);
        copy.nextStepList.clear();
        for (NextStepItem item : nextStepList) {
            copy.nextStepList.add(new NextStepItem(item.toProto()));
        }
        return copy;
    }
}
