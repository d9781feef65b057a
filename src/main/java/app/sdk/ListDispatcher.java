/*
 * Wraps a list as a one-argument function whose invoke passes it, with the received argument, to
 * one of twenty-four static methods chosen by selector. Selectors 0 to 14 go to ZmMessengerUISink
 * with a MessengerUIObserver. Selectors 15, 17 and 18 go to list builders with a LazyListScope.
 * Selector 16 calls ZmPListElementUIKt.f0 with an Integer. Selector 19 goes to NavigationHandler.
 * Selector 20 and above go to the mentions helpers with a MentionsContext. The constructor stores
 * the list reference itself, so later changes the caller makes to that list are seen by later
 * invoke calls.
 */
package app.sdk;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.component.features.captions.ui.ZmCaptionComponentsKt;
import us.zoom.component.features.plist.ui.ZmPListElementUIKt;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.meeting.inperson.ui.ZmLttContentElementUIKt;
import us.zoom.premeeting.ui.ZmPreMeetingListElementUI;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.unite.navigation.NavigationHandler;
import us.zoom.unite.navigation.NavigationUiCallback;
import us.zoom.zimmsg.mentions.IMMentionsDataSource;
import us.zoom.zimmsg.mentions.MentionsContext;
import us.zoom.zimmsg.mentions.MentionsHelper;

public final class ListDispatcher implements Function1 {
    public final int selector;
    public final List items;

    /**
     * The list comes first and the selector second. Neither is checked, and a null list is stored
     * as it is.
     */
    public ListDispatcher(List items, int selector) {
        this.selector = selector;
        this.items = items;
    }

    @Override
    public final Object invoke(Object instance) {
        switch (selector) {
            case 0: {
                return ZmMessengerUISink.d1(items, (MessengerUIObserver) instance);
            }
            case 1: {
                return ZmMessengerUISink.N1(items, (MessengerUIObserver) instance);
            }
            case 2: {
                return ZmMessengerUISink.i(items, (MessengerUIObserver) instance);
            }
            case 3: {
                return ZmMessengerUISink.R1(items, (MessengerUIObserver) instance);
            }
            case 4: {
                return ZmMessengerUISink.s(items, (MessengerUIObserver) instance);
            }
            case 5: {
                return ZmMessengerUISink.e2(items, (MessengerUIObserver) instance);
            }
            case 6: {
                return ZmMessengerUISink.N0(items, (MessengerUIObserver) instance);
            }
            case 7: {
                return ZmMessengerUISink.q3(items, (MessengerUIObserver) instance);
            }
            case 8: {
                return ZmMessengerUISink.Q(items, (MessengerUIObserver) instance);
            }
            case 9: {
                return ZmMessengerUISink.s0(items, (MessengerUIObserver) instance);
            }
            case 10: {
                return ZmMessengerUISink.e0(items, (MessengerUIObserver) instance);
            }
            case 11: {
                return ZmMessengerUISink.P3(items, (MessengerUIObserver) instance);
            }
            case 12: {
                return ZmMessengerUISink.h1(items, (MessengerUIObserver) instance);
            }
            case 13: {
                return ZmMessengerUISink.D2(items, (MessengerUIObserver) instance);
            }
            case 14: {
                return ZmMessengerUISink.S2(items, (MessengerUIObserver) instance);
            }
            // Cases 15, 17 and 18 take a LazyListScope, the receiver type Compose gives to lazy
            // list content blocks.
            case 15: {
                return ZmCaptionComponentsKt.i0(items, (LazyListScope) instance);
            }
            // The only branch whose argument is an Integer, and it is passed ahead of the list. A
            // non-Integer argument throws ClassCastException.
            case 16: {
                return ZmPListElementUIKt.f0((Integer) instance, items);
            }
            case 17: {
                return ZmLttContentElementUIKt.h(items, (LazyListScope) instance);
            }
            case 18: {
                return ZmPreMeetingListElementUI.p0(items, (LazyListScope) instance);
            }
            case 19: {
                return NavigationHandler.b(items, (NavigationUiCallback) instance);
            }
            // Selectors 20 to 22 and the default all take a MentionsContext. Selector 21 calls the
            // nested MentionsListHelper class instead of IMMentionsDataSource itself.
            case 20: {
                return IMMentionsDataSource.b(items, (MentionsContext) instance);
            }
            case 21: {
                return IMMentionsDataSource.MentionsListHelper.b(items, (MentionsContext) instance);
            }
            case 22: {
                return MentionsHelper.m(items, (MentionsContext) instance);
            }
            // Selector 23 and any value outside 0 to 22 call MentionsHelper.g.
            default: {
                return MentionsHelper.g(items, (MentionsContext) instance);
            }
        }
    }
}
