/*
 * Captures everything ZmCreateBOPage.createRoomUserList needs apart from the LazyListScope, so the
 * list content can be passed as a Function1 that a lazy list calls with its scope. There is no
 * kind; invoke always makes the same call with the captured values in constructor order.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

public final class CreateBOListLambda implements Function1 {
    public final ZmCreateBOPage page;
    public final LazyPagingItems items;
    public final int count;
    public final State listState;
    public final State scrollState;
    public final boolean enabled;
    /**
     * selected and expanded hold the caller's MutableState references, so values written to them
     * during createRoomUserList are seen by every other holder of those states.
     */
    public final MutableState selected;
    public final MutableState expanded;

    public CreateBOListLambda(ZmCreateBOPage zmCreateBOPage, LazyPagingItems lazyPagingItems, int i, State states, State states2, boolean z, MutableState mutableState, MutableState mutableState2) {
        this.page = zmCreateBOPage;
        this.items = lazyPagingItems;
        this.count = i;
        this.listState = states;
        this.scrollState = states2;
        this.enabled = z;
        this.selected = mutableState;
        this.expanded = mutableState2;
    }

    @Override
    public final Object invoke(Object scope) {
        return ZmCreateBOPage.createRoomUserList(this.page, this.items, this.count, this.listState, this.scrollState, this.enabled, this.selected, this.expanded, (LazyListScope) scope);
    }
}
