package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * A call's AI summary as the core sent it (CallSummaryDetailProto), in the form the summary pages read.
 */
public class CallSummaryBean {
    @Nullable
    private final PhoneProtos.CallSummaryDetailProto detail;

    public CallSummaryBean(@Nullable PhoneProtos.CallSummaryDetailProto detail) {
        this.detail = detail;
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
}
