/*
 * Carries paging layout settings and a content callback into runMoreElementPage, adding the pager
 * scope, page number, Composer and integer supplied at each invocation.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;

public final class PagerContentLambda implements Ma.m {
    public final int kind;
    public final int pageIndex;
    public final int pageSize;
    public final Arrangement.Vertical verticalArrangement;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Ma.l content;

    public PagerContentLambda(int kind, int pageIndex, int pageSize, Arrangement.Vertical verticalArrangement,
                                             Arrangement.Horizontal horizontalArrangement, Ma.l content) {
        this.kind = kind;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.content = content;
    }


    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {

        PagerScope pagerScope = (PagerScope) p1;
        // The page number comes from the caller on every call, while pageIndex and pageSize were
        // fixed at construction; both reach the renderer, so neither replaces the other.
        int page = ((Integer) p2).intValue();
        Composer composer = (Composer) p3;
        int changed = ((Integer) p4).intValue();
        // kind is forwarded rather than switched on here, so any choice it drives is made inside
        // runMoreElementPage.
        return MoreElementUIKt.runMoreElementPage(this.kind, this.pageIndex, this.pageSize, this.verticalArrangement, this.horizontalArrangement, this.content, pagerScope, page, composer, changed);
    }
}
