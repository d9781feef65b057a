/*
 * Wraps a recent-sent-messages fragment and one of three static callbacks as a Kotlin one-argument
 * function, routing an event, a loading flag or an empty flag by an index fixed at construction.
 */
package us.zoom.zimmsg.teamchat.sent;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.SentMessageEvent;

/** Callback bound to an {@link MMRecentSentMessagesFragment}; {@code caseIndex} selects which handler receives the value. */
public final class MMRecentSentMessagesFragmentHandler implements Function1 {
    public final int caseIndex;
    public final MMRecentSentMessagesFragment fragment;

    public MMRecentSentMessagesFragmentHandler(MMRecentSentMessagesFragment mMRecentSentMessagesFragment, int i) {
        this.caseIndex = i;
        this.fragment = mMRecentSentMessagesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return MMRecentSentMessagesFragment.onSentMessageEvent(this.fragment, (SentMessageEvent) obj);
            case 1:
                // The loading callback receives the boxed Boolean unchanged, so a null reaches the
                // fragment's method. The default branch unboxes its value and throws
                // NullPointerException on null.
                return MMRecentSentMessagesFragment.onSentMessagesLoadingChanged(this.fragment, (Boolean) obj);
            default:
                return MMRecentSentMessagesFragment.onSentMessagesEmptyChanged(this.fragment, ((Boolean) obj).booleanValue());
        }
    }
}
