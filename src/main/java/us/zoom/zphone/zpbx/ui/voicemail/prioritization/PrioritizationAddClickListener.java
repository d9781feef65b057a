/*
 * Routes a view click to PBXVoicemailPrioritizationAddFragment, with the constructor's index
 * fixing the handler for the listener's lifetime: index 0 calls onSubmitClicked and any other
 * index, negative ones included, calls onTopicSubmitClicked. The clicked view is passed on as
 * received.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization;

import android.view.View;

public final class PrioritizationAddClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final PBXVoicemailPrioritizationAddFragment target;

    public PrioritizationAddClickListener(PBXVoicemailPrioritizationAddFragment pBXVoicemailPrioritizationAddFragment, int n) {
        this.caseIndex = n;
        this.target = pBXVoicemailPrioritizationAddFragment;
    }


    @Override
    public final void onClick(View view) {
        int n = this.caseIndex;
        PBXVoicemailPrioritizationAddFragment pBXVoicemailPrioritizationAddFragment = this.target;
        switch (n) {
            case 0: {
                pBXVoicemailPrioritizationAddFragment.onSubmitClicked(view);
                return;
            }
        }
        pBXVoicemailPrioritizationAddFragment.onTopicSubmitClicked(view);
    }
}
