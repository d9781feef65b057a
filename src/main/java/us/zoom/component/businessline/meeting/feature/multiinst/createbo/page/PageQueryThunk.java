/*
 * Wraps a ZmCreateBOPage and a case number as a no-argument Kotlin function. invoke passes the
 * page to one of three static handlers chosen by that number and returns that handler's result.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import kotlin.jvm.functions.Function0;

public final class PageQueryThunk implements Function0 {
    public final int caseIndex;
    public final ZmCreateBOPage page;

    public PageQueryThunk(ZmCreateBOPage zmCreateBOPage, int caseIndex) {
        this.caseIndex = caseIndex;
        this.page = zmCreateBOPage;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ZmCreateBOPage.onBackClick(this.page);
            case 1:
                return ZmCreateBOPage.onDetailsClick(this.page);
            // Every value other than 0 and 1 reaches onMoreClick.
            default:
                return ZmCreateBOPage.onMoreClick(this.page);
        }
    }
}
