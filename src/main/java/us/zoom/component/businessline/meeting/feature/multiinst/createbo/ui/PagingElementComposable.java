/*
 * Builds a two-argument composable adapter that captures a model, its LazyPagingItems, a content
 * function and flags. invoke unboxes the changed value and passes everything, together with the
 * Composer, to createPagedItemList for case 0 or to createPagedList for any other number.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.BoCreateModel;

public final class PagingElementComposable implements Function2 {
    public final int caseIndex;
    /**
     * content is forwarded as is and never called in this class; what it receives is decided by
     * the target.
     */
    public final Function1 content;
    public final int flags;
    public final LazyPagingItems items;
    public final BoCreateModel model;

    public PagingElementComposable(BoCreateModel boCreateModel, LazyPagingItems lazyPagingItems, Function1 function1, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = boCreateModel;
        this.items = lazyPagingItems;
        this.content = function1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                // The Composer arrives as Object and is cast here, and the second argument must be
                // a non-null Integer for intValue().
                return ZmCreateBOElementUIKt.createPagedItemList(this.model, this.items, this.content, this.flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ZmCreateBOElementUIKt.createPagedList(this.model, this.items, this.content, this.flags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
