/*
 * Wraps a mention fragment and one of its two static callbacks as a Kotlin one-argument function,
 * with the callback chosen by an index fixed at construction.
 */
package us.zoom.zimmsg.teamchat.mention;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.StateObserver;
import us.zoom.zimmsg.mentions.IMMentionsDataSource;

/** Callback bound to an {@link IMMentionFragment}; {@code caseIndex} selects which handler receives the value. */
public final class MentionFragmentHandler implements Function1 {
    public final int caseIndex;
    public final IMMentionFragment fragment;

    public MentionFragmentHandler(IMMentionFragment iMMentionFragment, int i) {
        this.caseIndex = i;
        this.fragment = iMMentionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 expects a StateObserver, and any other index, negatives included, expects a
        // LoadResult. An argument of the wrong type throws ClassCastException here, before the
        // fragment is reached.
        switch (this.caseIndex) {
            case 0:
                return IMMentionFragment.onMentionsStateChanged(this.fragment, (StateObserver) obj);
            default:
                return IMMentionFragment.onMentionsLoaded((IMMentionsDataSource.LoadResult) obj, this.fragment);
        }
    }
}
