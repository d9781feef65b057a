/*
 * Wraps one of three static calls in a single Kotlin Function1, chosen by kind when the object is
 * built. invoke casts the stored target and the incoming argument to the types that call needs and
 * returns its result.
 */
package us.zoom.zphone.zpbx.ui;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.FragmentTransactionHelper;

public final class PhonePBXFunction implements Function1 {
    public final int kind;
    public final Object target;

    public PhonePBXFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 need a PhonePBXTabFragment target and DocsUniteParams; any other kind
        // needs a SipEmergencyAutomationActivity target and a FragmentTransactionHelper, and a
        // mismatched type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return PhonePBXTabFragment.invokeGetCoverDetail((PhonePBXTabFragment) this.target, (DocsUniteParams) obj);
            case 1:
                return PhonePBXTabFragment.runSessionTaskFor((PhonePBXTabFragment) this.target, (DocsUniteParams) obj);
            default:
                return SipEmergencyAutomationActivity.addFragment((SipEmergencyAutomationActivity) this.target, (FragmentTransactionHelper) obj);
        }
    }
}
