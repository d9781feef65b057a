/*
 * Wraps a reactive reminders fragment as a Kotlin no-argument function that returns the result of
 * one of three static create methods (adapter, view-model factory or data source), chosen by a
 * fixed index.
 */
package us.zoom.zimmsg.teamchat.reminders;

import kotlin.jvm.functions.Function0;

/** Supplier bound to an {@link IMReactiveRemindersFragment}; {@code caseIndex} selects which value is produced. */
public final class IMReactiveRemindersFragmentSupplier implements Function0 {
    public final int caseIndex;
    public final IMReactiveRemindersFragment fragment;

    public IMReactiveRemindersFragmentSupplier(IMReactiveRemindersFragment iMReactiveRemindersFragment, int i) {
        this.caseIndex = i;
        this.fragment = iMReactiveRemindersFragment;
    }

    @Override
    public final Object invoke() {
        // Indexes other than 0 and 1 all reach the data-source branch; each invoke calls the
        // static method anew, and this class stores no result.
        switch (this.caseIndex) {
            case 0:
                return IMReactiveRemindersFragment.createRemindersAdapter(this.fragment);
            case 1:
                return IMReactiveRemindersFragment.createRemindersViewModelFactory(this.fragment);
            default:
                return IMReactiveRemindersFragment.createRemindersDataSource(this.fragment);
        }
    }
}
