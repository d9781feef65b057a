/*
 * Bundles two objects and an int into a single-argument function. Its invoke casts them, together
 * with its argument, to the types one of seventeen static handlers expects, then calls that
 * handler. kind picks the handler: 0 and 1 feed meeting sinks, and 2 to 4 call layout and
 * composition helpers. Cases 5 to 11 feed chat, messenger and calendar sinks with a String first
 * value, and 12 to 16 reach observer, list, navigation and component callbacks. The handler's
 * result is returned as is.
 */
package app.ixroza;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.foundation.ScrollNode;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState$prefetchScope$1;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.layout.Placeable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.ltt.ZmLTTTextSink;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.messagesdk.sink.chat.ZmImUISink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.component.sdk.premeetingsdk.sink.ZmCalendarUISink;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.proguard.ChatUtilsCallbacks;
import us.zoom.proguard.CalendarContext;
import us.zoom.proguard.ChatContext;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfStatusListener;
import us.zoom.proguard.EventSource;
import us.zoom.proguard.LTTListener;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.ZappComponentData;
import us.zoom.proguard.ItemListHost;
import us.zoom.proguard.ObserverHub;
import us.zoom.proguard.ListItem;
import us.zoom.unite.navigation.SubNavigationHandler;
import us.zoom.zapp.fragment.ZappUIComponent;

/**
 * Function1 whose behaviour is chosen by {@code kind}: each case forwards the captured
 * values and the argument to a static handler.
 */
public final class SinkDispatcher implements Function1 {
    /**
     * If the stored values or the argument do not match the types a kind expects, invoke throws
     * ClassCastException; any unlisted value, including negatives, reaches onComponentData.
     */
    public final int kind;

    public final Object first;
    public final Object second;
    /**
     * Passed as an int to every handler, but its position in the call varies by case, for example
     * third in cases 0, 1 and 14 and first in cases 13 and 15.
     */
    public final int index;

    /**
     * The three constructors fill the same fields and differ only in parameter order; kind is
     * always the last parameter.
     */
    public SinkDispatcher(Object first, Object second, int index, int kind) {
        this.kind   = kind;
        this.first  = first;
        this.second = second;
        this.index  = index;
    }

    public SinkDispatcher(int index, Object first, Object second, int kind) {
        this.kind   = kind;
        this.index  = index;
        this.first  = first;
        this.second = second;
    }

    public SinkDispatcher(Object first, int index, Object second, int kind) {
        this.kind   = kind;
        this.first  = first;
        this.index  = index;
        this.second = second;
    }

    @Override
    public Object invoke(Object e) {
        switch (kind) {
            case 0:
                // Here second must be a byte array; case 1 instead takes a CCMessage in the same
                // position, with index likewise third.
                return ZmLTTTextSink.dispatchLTTTextMessageReceived((ConfInstInfo) first, (byte[]) second, index, (LTTListener) e);
            case 1:
                return ZmMeetingUISink.ccMessageAction((ConfInstInfo) first, (ConfAppProtos.CCMessage) second, index, (ConfStatusListener) e);
            case 2:
                return ScrollNode.d((ScrollNode) first, index, (Placeable) second, (Placeable.PlacementScope) e);
            case 3:
                return LazyListState$prefetchScope$1.a((Function1) first, index, (LazyListMeasureResult) second, (LazyLayoutPrefetchState.PrefetchResultScope) e);
            case 4:
                return RecomposeScopeImpl.a((RecomposeScopeImpl) first, index, (MutableObjectIntMap) second, (Composition) e);
            case 5:
                return ZmImUISink.searchFileAction((String) first, index, (IMProtos.FileFilterSearchResults) second, (EventSource) e);
            case 6:
                return ZmImUISink.searchMessageBySenderAction((String) first, index, (IMProtos.SearchMessageBySenderResponse) second, (EventSource) e);
            case 7:
                return ZmImUISink.searchChannelAction((String) first, index, (IMProtos.ChannelSearchResponse) second, (EventSource) e);
            case 8:
                return ZmImUISink.channelMemberSearchAction((String) first, index, (IMProtos.ChannelMemberSearchResponse) second, (EventSource) e);
            case 9:
                return ZmImUISink.searchMessageAction((String) first, index, (IMProtos.MessageContentSearchResponse) second, (EventSource) e);
            case 10:
                return ZmMessengerUISink.notifySyncTopPinMessages((String) first, index, (Map) second, (MessengerUIObserver) e);
            case 11:
                return ZmCalendarUISink.dispatchCalendarEventsResult((String) first, index, (HashMap) second, (CalendarContext) e);
            case 12:
                // The argument is passed without a cast, so case 12 accepts any argument type at
                // this point.
                return ObserverHub.notifyObserver((ObserverHub) first, index, (Observer) second, e);
            case 13:
                // Here first is the callback info and second the String, the reverse of the
                // String-first layout of cases 5 to 11.
                return ChatUtilsCallbacks.onGroupPendingContact(index, (IMProtos.GroupPendingContactCallBackInfo) first, (String) second, (ChatContext) e);
            case 14:
                // The argument must be an Integer and is unboxed, so a null argument throws
                // NullPointerException.
                return ItemListHost.Callbacks.onItemValue((ItemListHost) first, (ListItem) second, index, ((Integer) e).intValue());
            case 15:
                return SubNavigationHandler.invokeInsertChip(index, (SubNavigationHandler) first, (ZMPrismChipTabLayout.ChipTabItem) second, (ZMPrismChipTabLayout) e);
            default:
                // Reached by kind 16 and by any other unmatched value.
                return ZappUIComponent.onComponentData((ZappUIComponent) first, index, (String) second, (ZappComponentData) e);
        }
    }
}
