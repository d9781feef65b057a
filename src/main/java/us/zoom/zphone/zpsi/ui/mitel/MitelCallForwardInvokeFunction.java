/*
 * Adapts a Kotlin one-argument function to one of two MitelCallForwardFragment observers of
 * call-forward data, selected by type, and returns whatever that handler returns.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.SubmitResult;
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardConfigBean;

public final class MitelCallForwardInvokeFunction implements Function1 {
    public final int type;
    public final MitelCallForwardFragment fragment;

    public MitelCallForwardInvokeFunction(MitelCallForwardFragment mitelCallForwardFragment, int i) {
        this.type = i;
        this.fragment = mitelCallForwardFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast without a check, so type 0 must only receive a
        // MitelCallForwardConfigBean and any other type only a SubmitResult, or invoke throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                return MitelCallForwardFragment.observeCallForwardConfig$lambda$4(this.fragment, (MitelCallForwardConfigBean) obj);
            default:
                return MitelCallForwardFragment.observeCallForwardConfig$lambda$5(this.fragment, (SubmitResult) obj);
        }
    }
}
