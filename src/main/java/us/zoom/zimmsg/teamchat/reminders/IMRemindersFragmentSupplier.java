/*
 * Wraps a reminders fragment as a Kotlin no-argument function that returns its list adapter or its
 * view-model factory from static create methods, chosen by a fixed index.
 */
package us.zoom.zimmsg.teamchat.reminders;

import kotlin.jvm.functions.Function0;

/** Supplier bound to an {@link IMRemindersFragment}; {@code caseIndex} selects which value is produced. */
public final class IMRemindersFragmentSupplier implements Function0 {
    public final int caseIndex;
    public final IMRemindersFragment fragment;

    public IMRemindersFragmentSupplier(IMRemindersFragment iMRemindersFragment, int i) {
        this.caseIndex = i;
        this.fragment = iMRemindersFragment;
    }

    @Override
    public final Object invoke() {
        // Only index 0 selects the adapter; any other index selects the factory.
        switch (this.caseIndex) {
            case 0:
                return IMRemindersFragment.createReminderListAdapter(this.fragment);
            default:
                return IMRemindersFragment.createReminderListViewModelFactory(this.fragment);
        }
    }
}
