/*
 * Wraps a more-tab list fragment as a Kotlin no-argument function that returns the result of one
 * of two static create methods, selected by an index fixed at construction.
 */
package us.zoom.zimmsg.teamchat.more;

import kotlin.jvm.functions.Function0;

/** Supplier bound to a {@link MoreTabListFragment}; {@code caseIndex} selects which value is produced. */
public final class MoreTabListFragmentSupplier implements Function0 {
    public final int caseIndex;
    public final MoreTabListFragment fragment;

    public MoreTabListFragmentSupplier(MoreTabListFragment moreTabListFragment, int i) {
        this.caseIndex = i;
        this.fragment = moreTabListFragment;
    }

    @Override
    public final Object invoke() {
        // Only index 0 yields the adapter; every other value, negatives included, yields the
        // view-model factory.
        switch (this.caseIndex) {
            case 0:
                return MoreTabListFragment.createTabsAdapter(this.fragment);
            default:
                return MoreTabListFragment.createTabsViewModelFactory(this.fragment);
        }
    }
}
