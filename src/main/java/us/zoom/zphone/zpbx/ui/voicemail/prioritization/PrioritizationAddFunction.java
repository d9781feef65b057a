package us.zoom.zphone.zpbx.ui.voicemail.prioritization;

import com.belrozo.videobox.ptapp.PhoneProtos;

import kotlin.jvm.functions.Function1;

public final class PrioritizationAddFunction implements Function1 {
    public final int caseIndex;
    public final PBXVoicemailPrioritizationAddFragment target;

    public PrioritizationAddFunction(PBXVoicemailPrioritizationAddFragment pBXVoicemailPrioritizationAddFragment, int n) {
        this.caseIndex = n;
        this.target = pBXVoicemailPrioritizationAddFragment;
    }


    @Override
    public final Object invoke(Object object) {
        int n = this.caseIndex;
        PBXVoicemailPrioritizationAddFragment pBXVoicemailPrioritizationAddFragment = this.target;
        // Cases 0 and 1 take a Boolean, case 2 a voicemail intent proto, and any other index an
        // Integer error code. A mismatched argument type throws ClassCastException.
        switch (n) {
            case 0: {
                return PBXVoicemailPrioritizationAddFragment.dispatchLoadingChanged(pBXVoicemailPrioritizationAddFragment, (Boolean) object);
            }
            case 1: {
                return PBXVoicemailPrioritizationAddFragment.dispatchExitChanged(pBXVoicemailPrioritizationAddFragment, (Boolean) object);
            }
            case 2: {
                return PBXVoicemailPrioritizationAddFragment.dispatchBindIntent(pBXVoicemailPrioritizationAddFragment, (PhoneProtos.CmmSIPCallVoicemailIntentProto) object);
            }
        }
        return PBXVoicemailPrioritizationAddFragment.dispatchErrorCode(pBXVoicemailPrioritizationAddFragment, (Integer) object);
    }
}
