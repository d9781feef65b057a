/*
 * Wraps a reactive reminders fragment and one of three static callbacks as a Kotlin one-argument
 * function, routing a reminder event, a loading flag or an empty flag by an index fixed at
 * construction.
 */
package us.zoom.zimmsg.teamchat.reminders;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ReminderEvent;

/** Callback bound to an {@link IMReactiveRemindersFragment}; {@code caseIndex} selects which handler receives the value. */
public final class IMReactiveRemindersFragmentHandler implements Function1 {
    public final int caseIndex;
    public final IMReactiveRemindersFragment fragment;

    public IMReactiveRemindersFragmentHandler(IMReactiveRemindersFragment iMReactiveRemindersFragment, int i) {
        this.caseIndex = i;
        this.fragment = iMReactiveRemindersFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 1 and the default branch unbox the argument as a Boolean, so a null value throws
        // NullPointerException before the fragment's callback runs; index 0 only casts the
        // ReminderEvent and passes it through.
        switch (this.caseIndex) {
            case 0:
                return IMReactiveRemindersFragment.onReminderEvent(this.fragment, (ReminderEvent) obj);
            case 1:
                return IMReactiveRemindersFragment.onRemindersLoadingChanged(this.fragment, ((Boolean) obj).booleanValue());
            default:
                return IMReactiveRemindersFragment.onRemindersEmptyChanged(this.fragment, ((Boolean) obj).booleanValue());
        }
    }
}
