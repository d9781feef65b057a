/*
 * Serves four per-index lookups over a LazyPagingItems, plus one keyboard-done action, from a
 * single Function1 class whose source field holds whichever object the chosen kind needs. Kinds 0
 * to 3 treat the argument as a boxed index and pass source with it to one ZmCreateBOPage lookup,
 * while every other kind treats the argument as a KeyboardActionScope.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

public final class CreateBOPagingLambda implements Function1 {
    public final int kind;
    // LazyPagingItems for kinds 0-3, SoftwareKeyboardController otherwise.
    public final Object source;

    public CreateBOPagingLambda(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    /**
     * Calls itemContentKeyAt; the index stays boxed, so a null argument is passed on rather than
     * unboxed here.
     */
    private final Object pagingItemKey(Object obj) {
        return ZmCreateBOPage.itemContentKeyAt((LazyPagingItems) this.source, (Integer) obj);
    }

    private final Object pagingItemContentType(Object obj) {
        return ZmCreateBOPage.itemIdAt((LazyPagingItems) this.source, (Integer) obj);
    }

    private final Object pagingItemPlaceholder(Object obj) {
        return ZmCreateBOPage.itemTypeAt((LazyPagingItems) this.source, (Integer) obj);
    }

    private final Object pagingItemSpan(Object obj) {
        return ZmCreateBOPage.itemKeyAt((LazyPagingItems) this.source, (Integer) obj);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return pagingItemKey(obj);
            case 1:
                return pagingItemContentType(obj);
            case 2:
                return pagingItemPlaceholder(obj);
            case 3:
                return pagingItemSpan(obj);
            default:
                return ZmCreateBOPage.onKeyboardDone((SoftwareKeyboardController) this.source, (KeyboardActionScope) obj);
        }
    }
}
