/*
 * Adapts the static callbacks of PhonePbxPTTFragment to the Kotlin Function1 interface, so this
 * one class can stand in for eight different lambdas. Each instance is bound to a host fragment
 * and a fixed branch number. invoke casts its argument to the type the chosen callback takes and
 * returns that callback's result.
 */
package us.zoom.zphone.zpbx.ui.p2t;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ConsumableEvent;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.PttChannelBean;

public final class PhonePbxPttDispatcher implements Function1 {
    public final int branch;
    public final PhonePbxPTTFragment host;

    public PhonePbxPttDispatcher(PhonePbxPTTFragment host, int branch) {
        this.branch = branch;
        this.host   = host;
    }

    @Override
    public final Object invoke(Object arg) {
        // The branch is fixed at construction. An argument of the wrong type fails at the cast
        // with a ClassCastException.
        switch (branch) {
            case 0:
                return PhonePbxPTTFragment.onChannelSelected(host, (PttChannelBean) arg);
            case 1:
                return PhonePbxPTTFragment.onSetupTopBar(host, (DocsUniteParams) arg);
            case 2:
                return PhonePbxPTTFragment.updateChannelList(host, (List) arg);
            case 3:
                return PhonePbxPTTFragment.notifyChannelChanged(host, (String) arg);
            case 4:
                return PhonePbxPTTFragment.onResumeChanged(host, (Boolean) arg);
            case 5:
                return PhonePbxPTTFragment.onAutoJoinTrigger(host, (ConsumableEvent) arg);
            case 6:
                return PhonePbxPTTFragment.onChannelEvent(host, (ConsumableEvent) arg);
            // Every branch value outside 0 to 6, including negative values, lands here.
            default:
                return PhonePbxPTTFragment.notifyAdapterChanged(host, (ConsumableEvent) arg);
        }
    }
}
