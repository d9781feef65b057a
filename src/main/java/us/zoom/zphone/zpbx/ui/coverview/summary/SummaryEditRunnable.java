/*
 * Defers a range selection on the summary edit screen. The constructor captures the binding, a
 * start and end index, and the fragment, and run() hands all four to one of two static fragment
 * methods. Mode 0 selects a quick recap range, and every other value falls through to the summary
 * range, so an unexpected mode still selects a summary range.
 */
package us.zoom.zphone.zpbx.ui.coverview.summary;

import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryEditBinding;

public final class SummaryEditRunnable implements Runnable {

    // Selects which fragment callback run() forwards to.
    public final int mode;
    public final ZmFragmentPbxHistoryCoverSummaryEditBinding binding;
    public final int startIndex;
    public final int endIndex;
    public final PbxHistorySummaryEditFragment fragment;

    public SummaryEditRunnable(
            ZmFragmentPbxHistoryCoverSummaryEditBinding binding, int startIndex, int endIndex,
            PbxHistorySummaryEditFragment fragment, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PbxHistorySummaryEditFragment.selectQuickRecapRange(this.binding, this.startIndex, this.endIndex, this.fragment);
                break;
            default:
                PbxHistorySummaryEditFragment.selectSummaryRange(this.binding, this.startIndex, this.endIndex, this.fragment);
                break;
        }
    }
}
