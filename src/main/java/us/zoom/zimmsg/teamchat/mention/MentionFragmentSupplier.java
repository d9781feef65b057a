/*
 * Wraps a mention fragment as a Kotlin no-argument function that returns what one of its three
 * static create methods produces, chosen by an index fixed at construction.
 */
package us.zoom.zimmsg.teamchat.mention;

import kotlin.jvm.functions.Function0;

/** Supplier bound to an {@link IMMentionFragment}; {@code caseIndex} selects which value is produced. */
public final class MentionFragmentSupplier implements Function0 {
    public final int caseIndex;
    public final IMMentionFragment fragment;

    public MentionFragmentSupplier(IMMentionFragment iMMentionFragment, int i) {
        this.caseIndex = i;
        this.fragment = iMMentionFragment;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0 or 1 reaches the data-source branch, so a new product needs its
        // own case label before default.
        switch (this.caseIndex) {
            case 0:
                return IMMentionFragment.createMentionsAdapter(this.fragment);
            case 1:
                return IMMentionFragment.createMentionsViewModelFactory(this.fragment);
            default:
                return IMMentionFragment.createMentionsDataSource(this.fragment);
        }
    }
}
