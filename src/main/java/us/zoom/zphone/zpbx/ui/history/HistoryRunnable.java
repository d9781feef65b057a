package us.zoom.zphone.zpbx.ui.history;

/**
 * Task posted for the history fragment. Kind 0 leaves edit mode if needed, and any other kind
 * loads more call logs.
 */
public final class HistoryRunnable implements Runnable {
    // Selects which fragment callback is run.
    public final int kind;
    public final PhonePBXHistoryNewFragment fragment;

    public HistoryRunnable(PhonePBXHistoryNewFragment phonePBXHistoryNewFragment, int kind) {
        this.kind = kind;
        this.fragment = phonePBXHistoryNewFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PhonePBXHistoryNewFragment phonePBXHistoryNewFragment = this.fragment;
        switch (kind) {
            case 0:
                phonePBXHistoryNewFragment.exitEditModeIfNeeded();
                return;
            default:
                phonePBXHistoryNewFragment.getViewModel().loadMore();
                return;
        }
    }
}
