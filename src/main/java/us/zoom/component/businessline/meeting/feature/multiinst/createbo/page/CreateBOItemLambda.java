/*
 * Supplies the per-item content of lazy room or user lists: Compose calls invoke with the item
 * scope, index, Composer and changed flags, and the captured paging items and page are added
 * before calling renderRoomItem for kind 0 or renderUserItem otherwise.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import lambdas.QuadFunction;

public final class CreateBOItemLambda implements QuadFunction {
    public final int kind;
    public final LazyPagingItems items;
    public final ZmCreateBOPage page;

    public CreateBOItemLambda(LazyPagingItems lazyPagingItems, ZmCreateBOPage zmCreateBOPage, int i) {
        this.kind = i;
        this.items = lazyPagingItems;
        this.page = zmCreateBOPage;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // index and changed both arrive boxed and are unboxed here, so a null in either
                // throws NullPointerException.
                return ZmCreateBOPage.renderRoomItem(this.items, this.page, (LazyItemScope) scope, ((Integer) index).intValue(), (Composer) composer, ((Integer) changed).intValue());
            default:
                return ZmCreateBOPage.renderUserItem(this.items, this.page, (LazyItemScope) scope, ((Integer) index).intValue(), (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
