/*
 * Routes a single-argument callback to one of the history fragment's static handlers, chosen by
 * the kind fixed at construction. invoke casts the argument to the type that handler takes and
 * returns the handler's result unchanged. Kinds 0 to 26 each map to their own handler, and every
 * other value, negative ones included, falls to the default. Because the cast happens before the
 * call, an argument of the wrong type for the kind throws ClassCastException and the handler never
 * runs.
 */
package us.zoom.zphone.zpbx.ui.history;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ConsumableEvent;
import us.zoom.proguard.HistoryEntry;

public final class HistoryInvokeFunction implements Function1 {
    // Selects which fragment callback is invoked.
    public final int kind;
    /**
     * The fragment passed as the explicit first argument to every handler; the class keeps no
     * other state.
     */
    public final PhonePBXHistoryNewFragment fragment;

    public HistoryInvokeFunction(PhonePBXHistoryNewFragment phonePBXHistoryNewFragment, int kind) {
        this.kind = kind;
        this.fragment = phonePBXHistoryNewFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        PhonePBXHistoryNewFragment phonePBXHistoryNewFragment = this.fragment;
        // The argument types split by kind: String for 0, Boolean for 5, 14 and 15, HistoryEntry
        // for 16 to 21, List for 22, and ConsumableEvent for all the rest, the default included.
        switch (kind) {
            case 0:
                // A null argument passes every cast here unchanged, so null handling is left to
                // the handler.
                return PhonePBXHistoryNewFragment.setFilterLabel(phonePBXHistoryNewFragment, (String) obj);
            case 1:
                return PhonePBXHistoryNewFragment.handleTranslationEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 2:
                return PhonePBXHistoryNewFragment.handleLoadMoreEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 3:
                return PhonePBXHistoryNewFragment.handleDeleteSelectedEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 4:
                return PhonePBXHistoryNewFragment.handleDeleteCallLogEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 5:
                return PhonePBXHistoryNewFragment.setRefreshingStateEvent(phonePBXHistoryNewFragment, (Boolean) obj);
            case 6:
                return PhonePBXHistoryNewFragment.handleClearAllEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 7:
                return PhonePBXHistoryNewFragment.handleRecoverEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 8:
                return PhonePBXHistoryNewFragment.handleDeletePermanentlyEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 9:
                return PhonePBXHistoryNewFragment.handleRefreshEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 10:
                return PhonePBXHistoryNewFragment.handleUpdateCallLogEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 11:
                return PhonePBXHistoryNewFragment.onScrollEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 12:
                return PhonePBXHistoryNewFragment.handleClearFilterEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 13:
                return PhonePBXHistoryNewFragment.onTranslationToggleEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 14:
                return PhonePBXHistoryNewFragment.setEditModeEvent(phonePBXHistoryNewFragment, (Boolean) obj);
            case 15:
                return PhonePBXHistoryNewFragment.setFilterVisibleEvent(phonePBXHistoryNewFragment, (Boolean) obj);
            case 16:
                // Kinds 16 to 21 all take the same HistoryEntry type, so one value of that type
                // can drive any of these six view updates.
                return PhonePBXHistoryNewFragment.updateBackButtonEvent(phonePBXHistoryNewFragment, (HistoryEntry) obj);
            case 17:
                return PhonePBXHistoryNewFragment.updateMoreButtonVisibilityEvent(phonePBXHistoryNewFragment, (HistoryEntry) obj);
            case 18:
                return PhonePBXHistoryNewFragment.updateFilterButton(phonePBXHistoryNewFragment, (HistoryEntry) obj);
            case 19:
                return PhonePBXHistoryNewFragment.updateFilterViewsBridge(phonePBXHistoryNewFragment, (HistoryEntry) obj);
            case 20:
                return PhonePBXHistoryNewFragment.updateExitModeVisibility(phonePBXHistoryNewFragment, (HistoryEntry) obj);
            case 21:
                return PhonePBXHistoryNewFragment.updateTitleVisibilityEvent(phonePBXHistoryNewFragment, (HistoryEntry) obj);
            case 22:
                // The list is passed through as a raw List, so its element type is not checked at
                // this point.
                return PhonePBXHistoryNewFragment.setAdapterItemsEvent(phonePBXHistoryNewFragment, (List) obj);
            case 23:
                return PhonePBXHistoryNewFragment.onMenuListEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 24:
                return PhonePBXHistoryNewFragment.onFilterHeaderEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 25:
                return PhonePBXHistoryNewFragment.handleCallLogListEvent(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            case 26:
                return PhonePBXHistoryNewFragment.onDialogBeanEvent2(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
            // Catches 27 and above as well as negative kinds. For example, kind 40 runs
            // handleScheduleRefresh, and its argument must then be a ConsumableEvent.
            default:
                return PhonePBXHistoryNewFragment.handleScheduleRefresh(phonePBXHistoryNewFragment, (ConsumableEvent) obj);
        }
    }
}
