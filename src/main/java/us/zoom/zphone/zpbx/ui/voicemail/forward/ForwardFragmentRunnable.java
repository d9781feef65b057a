package us.zoom.zphone.zpbx.ui.voicemail.forward;

public final class ForwardFragmentRunnable implements Runnable {
    public final int caseIndex;
    public final PBXVoicemailForwardFragment target;

    public ForwardFragmentRunnable(PBXVoicemailForwardFragment pBXVoicemailForwardFragment, int n) {
        this.caseIndex = n;
        this.target = pBXVoicemailForwardFragment;
    }


    @Override
    public final void run() {
        int n = this.caseIndex;
        PBXVoicemailForwardFragment pBXVoicemailForwardFragment = this.target;
        // Case 0 refreshes the alert visibility after the header loaded; any other index after the
        // PartialInfoSink result. Both show the alert row for the current flag.
        switch (n) {
            case 0: {
                pBXVoicemailForwardFragment.refreshAlertVisibility();
                return;
            }
        }
        pBXVoicemailForwardFragment.refreshAlertVisibility();
    }
}
