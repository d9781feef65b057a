/*
 * Runnable that holds a live transcript fragment and a kind. When run, kind 0 shows the search
 * results and any other kind clears the search focus.
 */
package us.zoom.zphone.zpbx.ui.livetranscript;

public final class LiveTranscriptRunnable implements Runnable {
    // Selects which fragment callback is run.
    public final int kind;
    public final PBXLiveTranscriptFragment fragment;

    public LiveTranscriptRunnable(PBXLiveTranscriptFragment pBXLiveTranscriptFragment, int kind) {
        this.kind = kind;
        this.fragment = pBXLiveTranscriptFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PBXLiveTranscriptFragment pBXLiveTranscriptFragment = this.fragment;
        switch (kind) {
            case 0:
                pBXLiveTranscriptFragment.showSearchResults();
                return;
            // Any kind other than 0, negative values included, ends up here.
            default:
                pBXLiveTranscriptFragment.clearSearchFocus();
                return;
        }
    }
}
