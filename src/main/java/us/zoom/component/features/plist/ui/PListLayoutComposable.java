/*
 * Holds four captured values and a kind, and acts as a three-argument function that receives an
 * extra value, a Composer and an Integer change value from its caller. Kind 0 passes four Lists
 * and a ColumnScope to wrapActionMenuSection. Every other kind passes personal-meeting values with
 * PaddingValues to personalMeetingContent.
 */
package us.zoom.component.features.plist.ui;

import Ma.l;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import us.zoom.meeting.inperson.page.ZmPersonalMeetingPage;

public final class PListLayoutComposable implements l {
    public final int kind;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;

    /**
     * The four values are stored untyped and cast only in invoke. Kind 0 needs four Lists; any
     * other kind needs a LazyListState, CoroutineScope, ZmPersonalMeetingPage and State in that
     * order. A mismatch shows up as a ClassCastException only when invoke runs.
     */
    public PListLayoutComposable(Object data, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = data;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return ZmPListElementUIKt.wrapActionMenuSection((List) this.first, (List) this.second, (List) this.third, (List) this.fourth, (ColumnScope) obj, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ZmPersonalMeetingPage.personalMeetingContent((LazyListState) this.first, (CoroutineScope) this.second, (ZmPersonalMeetingPage) this.third, (State) this.fourth, (PaddingValues) obj, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
