/*
 * Binds a ZmCreateBOPage and one BoItemState into a Function0 so the page's selection handler for
 * that entry can be called without further arguments.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.BoItemState;

public final class CreateBOPageLambda implements Function0 {
    /**
     * 0 routes to onRoomUserSelected2, any other value to onRoomUserSelected.
     */
    public final int kind;
    public final ZmCreateBOPage page;
    public final BoItemState itemState;

    public CreateBOPageLambda(ZmCreateBOPage zmCreateBOPage, BoItemState boItemState, int i) {
        this.kind = i;
        this.page = zmCreateBOPage;
        this.itemState = boItemState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ZmCreateBOPage.onRoomUserSelected2(this.page, this.itemState);
            default:
                return ZmCreateBOPage.onRoomUserSelected(this.page, this.itemState);
        }
    }
}
