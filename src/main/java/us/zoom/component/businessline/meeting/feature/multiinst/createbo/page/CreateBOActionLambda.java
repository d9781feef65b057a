/*
 * Gathers thirty no-argument handlers of a ZmCreateBOPage behind one Function0 class, so each
 * button, link or dialog event on the page can get its own callback object without a separate
 * class per event. invoke passes the captured page to the static ZmCreateBOPage handler chosen by
 * kind and returns that handler's result. The object holds only the page reference and the fixed
 * kind, so it can be invoked any number of times.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import kotlin.jvm.functions.Function0;

public final class CreateBOActionLambda implements Function0 {
    /**
     * The explicit cases run from 0 to 28; 29 and every other value, negative ones included, reach
     * onSaveClick, so an out-of-range kind does not throw but calls that handler.
     */
    public final int kind;
    public final ZmCreateBOPage page;

    public CreateBOActionLambda(ZmCreateBOPage zmCreateBOPage, int i) {
        this.kind = i;
        this.page = zmCreateBOPage;
    }

    @Override
    public final Object invoke() {
        // The numbers are fixed by the code that constructs instances, so renumbering a case
        // changes which handler those callers trigger; a new handler needs a new number placed
        // before default.
        switch (this.kind) {
            case 0:
                return ZmCreateBOPage.onInviteClick(this.page);
            case 1:
                return ZmCreateBOPage.onResetClick(this.page);
            case 2:
                return ZmCreateBOPage.onTimeClick(this.page);
            case 3:
                return ZmCreateBOPage.onAgreeClick(this.page);
            case 4:
                return ZmCreateBOPage.onEditClick(this.page);
            case 5:
                return ZmCreateBOPage.onLeaveClick(this.page);
            case 6:
                return ZmCreateBOPage.onClearClick(this.page);
            case 7:
                return ZmCreateBOPage.onHeaderClick(this.page);
            case 8:
                return ZmCreateBOPage.onAddClick(this.page);
            case 9:
                return ZmCreateBOPage.onDoneClick(this.page);
            case 10:
                return ZmCreateBOPage.onSearchClick(this.page);
            case 11:
                return ZmCreateBOPage.onSkipClick(this.page);
            case 12:
                return ZmCreateBOPage.onNextPageClick(this.page);
            case 13:
                return ZmCreateBOPage.onHelpLinkClick(this.page);
            case 14:
                return ZmCreateBOPage.onDismiss(this.page);
            case 15:
                return ZmCreateBOPage.onLoadMore(this.page);
            case 16:
                return ZmCreateBOPage.onSwitchClick(this.page);
            case 17:
                return ZmCreateBOPage.onStartClick(this.page);
            case 18:
                return ZmCreateBOPage.onSubmitClick(this.page);
            case 19:
                return ZmCreateBOPage.onCloseClick(this.page);
            case 20:
                return ZmCreateBOPage.onFilterClick(this.page);
            case 21:
                return ZmCreateBOPage.onLinkClick(this.page);
            case 22:
                return ZmCreateBOPage.onBannerClick(this.page);
            case 23:
                return ZmCreateBOPage.onSelectionDone(this.page);
            case 24:
                return ZmCreateBOPage.onExitClick(this.page);
            case 25:
                return ZmCreateBOPage.onToggleClick(this.page);
            case 26:
                return ZmCreateBOPage.onHelpClick(this.page);
            case 27:
                return ZmCreateBOPage.onFooterClick(this.page);
            case 28:
                return ZmCreateBOPage.onMenuClick(this.page);
            default:
                return ZmCreateBOPage.onSaveClick(this.page);
        }
    }
}
