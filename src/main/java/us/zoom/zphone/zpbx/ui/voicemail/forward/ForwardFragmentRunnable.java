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
        // Case 0 refreshes the alert visibility; any other index runs the PartialInfoSink refresh.
        switch (n) {
            case 0: {
                PBXVoicemailForwardFragment.refreshAlertVisibility(pBXVoicemailForwardFragment);
                return;
            }
        }
        PBXVoicemailForwardFragment.PartialInfoSink.refreshVisibilityStatic(pBXVoicemailForwardFragment);
    }
}
