/*
 * Builds the items of a lazy list for ZmCreateBOPage: the list invokes this Function1 with its
 * LazyListScope, and the captured paging items and page are passed with it to the room or user
 * item builder.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

public final class CreateBOListScopeLambda implements Function1 {
    /**
     * 0 builds room items; any other value builds user items.
     */
    public final int kind;
    public final LazyPagingItems items;
    public final ZmCreateBOPage page;

    public CreateBOListScopeLambda(LazyPagingItems lazyPagingItems, ZmCreateBOPage zmCreateBOPage, int i) {
        this.kind = i;
        this.items = lazyPagingItems;
        this.page = zmCreateBOPage;
    }

    @Override
    public final Object invoke(Object lazyListScope) {
        switch (this.kind) {
            case 0:
                return ZmCreateBOPage.renderRoomListItems(this.items, this.page, (LazyListScope) lazyListScope);
            default:
                return ZmCreateBOPage.renderUserListItems(this.items, this.page, (LazyListScope) lazyListScope);
        }
    }
}
