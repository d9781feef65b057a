/*
 * Wraps four PBXVoicemailPrioritizationAddFragment callbacks as one Kotlin one-argument function,
 * with caseIndex choosing among them: 0 passes a Boolean to onLoadingChanged, 1 passes a Boolean
 * to onExitChanged, and 2 passes a CmmSIPCallVoicemailIntentProto to bindIntent. Each branch
 * returns Unit.INSTANCE.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization;

import com.belrozo.videobox.ptapp.PhoneProtos;

import kotlin.Unit;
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
        switch (n) {
            case 0: {
                pBXVoicemailPrioritizationAddFragment.onLoadingChanged((Boolean) object);
                return Unit.INSTANCE;
            }
            case 1: {
                pBXVoicemailPrioritizationAddFragment.onExitChanged((Boolean) object);
                return Unit.INSTANCE;
            }
            case 2: {
                pBXVoicemailPrioritizationAddFragment.bindIntent((PhoneProtos.CmmSIPCallVoicemailIntentProto) object);
                return Unit.INSTANCE;
            }
        }
        // Every other index, such as 3, treats the argument as an Integer and hands it to
        // showErrorForCode; an argument of a different type throws ClassCastException.
        pBXVoicemailPrioritizationAddFragment.showErrorForCode((Integer) object);
        return Unit.INSTANCE;
    }
}
