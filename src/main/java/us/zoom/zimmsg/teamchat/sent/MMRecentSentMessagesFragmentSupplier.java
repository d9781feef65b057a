/*
 * Wraps a recent-sent-messages fragment as a Kotlin no-argument function that returns the result
 * of one of four static create methods: adapter, view-model factory, data source or item
 * decoration.
 */
package us.zoom.zimmsg.teamchat.sent;

import kotlin.jvm.functions.Function0;

/** Supplier bound to an {@link MMRecentSentMessagesFragment}; {@code caseIndex} selects which value is produced. */
public final class MMRecentSentMessagesFragmentSupplier implements Function0 {
    public final int caseIndex;
    public final MMRecentSentMessagesFragment fragment;

    public MMRecentSentMessagesFragmentSupplier(MMRecentSentMessagesFragment mMRecentSentMessagesFragment, int i) {
        this.caseIndex = i;
        this.fragment = mMRecentSentMessagesFragment;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 2 are explicit, while 3 and every other value, negatives included, reach
        // the item-decoration branch. Adding a fifth product therefore needs a new case before
        // default.
        switch (this.caseIndex) {
            case 0:
                return MMRecentSentMessagesFragment.createSentMessagesAdapter(this.fragment);
            case 1:
                return MMRecentSentMessagesFragment.createSentMessagesViewModelFactory(this.fragment);
            case 2:
                return MMRecentSentMessagesFragment.createSentMessagesDataSource(this.fragment);
            default:
                return MMRecentSentMessagesFragment.createSentMessagesItemDecoration(this.fragment);
        }
    }
}
