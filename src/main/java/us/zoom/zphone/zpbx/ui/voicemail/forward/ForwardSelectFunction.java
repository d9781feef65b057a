/*
 * Adapts three PBXVoicemailForwardSelectFragment callbacks to one Kotlin one-argument function,
 * with caseIndex fixing which callback each instance calls. Index 0 casts the argument to List and
 * passes it to updateEmptyState, and index 1 casts it to ConsumableEvent for
 * handleSelectionRefresh. Every branch hands the fragment in as its own first argument and returns
 * Unit.INSTANCE.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ConsumableEvent;

public final class ForwardSelectFunction implements Function1 {
    public final int caseIndex;
    public final PBXVoicemailForwardSelectFragment target;

    public ForwardSelectFunction(PBXVoicemailForwardSelectFragment pBXVoicemailForwardSelectFragment, int n) {
        this.caseIndex = n;
        this.target = pBXVoicemailForwardSelectFragment;
    }


    @Override
    public final Object invoke(Object object) {
        int n = this.caseIndex;
        PBXVoicemailForwardSelectFragment pBXVoicemailForwardSelectFragment = this.target;
        switch (n) {
            case 0: {
                pBXVoicemailForwardSelectFragment.updateEmptyState(pBXVoicemailForwardSelectFragment, (List) object);
                return Unit.INSTANCE;
            }
            case 1: {
                pBXVoicemailForwardSelectFragment.handleSelectionRefresh(pBXVoicemailForwardSelectFragment, (ConsumableEvent) object);
                return Unit.INSTANCE;
            }
        }
        // Any index other than 0 or 1, negative ones included, sends the ConsumableEvent to
        // handleSearchResult; an argument of another type throws ClassCastException.
        pBXVoicemailForwardSelectFragment.handleSearchResult(pBXVoicemailForwardSelectFragment, (ConsumableEvent) object);
        return Unit.INSTANCE;
    }
}
