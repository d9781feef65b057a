/*
 * Lets ZmCreateBOPage hand four of its composables to Compose as Function2 slots, each receiving
 * the page and two captured int values ahead of the Composer and changed flags supplied at call
 * time.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CreateBOComposableLambda implements Function2 {
    public final int kind;
    public final ZmCreateBOPage page;
    /**
     * first and second go in this order to every branch; swapping them at construction changes
     * what all four renderers receive.
     */
    public final int first;
    public final int second;

    public CreateBOComposableLambda(ZmCreateBOPage zmCreateBOPage, int firstFlags, int secondFlags, int i) {
        this.kind = i;
        this.page = zmCreateBOPage;
        this.first = firstFlags;
        this.second = secondFlags;
    }

    @Override
    public final Object invoke(Object changed, Object changedDelta) {
        switch (this.kind) {
            case 0:
                return ZmCreateBOPage.renderPageBody(this.page, this.first, this.second, (Composer) changed, ((Integer) changedDelta).intValue());
            case 1:
                return ZmCreateBOPage.renderPageContent(this.page, this.first, this.second, (Composer) changed, ((Integer) changedDelta).intValue());
            case 2:
                return ZmCreateBOPage.renderRoomRow(this.page, this.first, this.second, (Composer) changed, ((Integer) changedDelta).intValue());
            default:
                return ZmCreateBOPage.renderUserRow(this.page, this.first, this.second, (Composer) changed, ((Integer) changedDelta).intValue());
        }
    }
}
