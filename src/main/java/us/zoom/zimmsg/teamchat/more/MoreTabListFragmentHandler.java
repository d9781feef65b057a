/*
 * Wraps a more-tab list fragment and one of its three static callbacks as a Kotlin one-argument
 * function; the index fixed at construction picks which callback receives each value.
 */
package us.zoom.zimmsg.teamchat.more;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.StateObserver;

/** Callback bound to a {@link MoreTabListFragment}; {@code caseIndex} selects which handler receives the value. */
public final class MoreTabListFragmentHandler implements Function1 {
    public final int caseIndex;
    public final MoreTabListFragment fragment;

    public MoreTabListFragmentHandler(MoreTabListFragment moreTabListFragment, int i) {
        this.caseIndex = i;
        this.fragment = moreTabListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 expects a StateObserver and index 1 a List for the tab callback; every other
        // index passes its List to the more-items callback. The List casts are raw, so element
        // types are not checked here.
        switch (this.caseIndex) {
            case 0:
                return MoreTabListFragment.onTabsStateChanged(this.fragment, (StateObserver) obj);
            case 1:
                return MoreTabListFragment.onTabsUpdated(this.fragment, (List) obj);
            default:
                return MoreTabListFragment.onMoreItemsUpdated(this.fragment, (List) obj);
        }
    }
}
