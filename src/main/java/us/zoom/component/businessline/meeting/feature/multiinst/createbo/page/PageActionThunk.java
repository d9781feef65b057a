/*
 * Packages a page and a model with a case number into a Kotlin no-argument function, so one class
 * can stand in for seven different page callbacks. invoke picks a static ZmCreateBOPage handler by
 * that number, passes it both captured values and returns its result.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.BoCreateModel;

public final class PageActionThunk implements Function0 {
    public final int caseIndex;
    public final BoCreateModel model;
    public final ZmCreateBOPage page;

    /**
     * The case number is fixed at construction, so each instance runs the same handler on every
     * call.
     */
    public PageActionThunk(ZmCreateBOPage zmCreateBOPage, BoCreateModel boCreateModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.page = zmCreateBOPage;
        this.model = boCreateModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ZmCreateBOPage.onUserRemoved(this.page, this.model);
            case 1:
                return ZmCreateBOPage.onUserSelect(this.page, this.model);
            case 2:
                return ZmCreateBOPage.onUserUpdated(this.page, this.model);
            case 3:
                return ZmCreateBOPage.onUserToggled(this.page, this.model);
            case 4:
                return ZmCreateBOPage.onUserDeleted(this.page, this.model);
            case 5:
                return ZmCreateBOPage.onUserClick(this.page, this.model);
            // Any number other than 0 through 5, negatives included, falls through to onUserCheck.
            default:
                return ZmCreateBOPage.onUserCheck(this.page, this.model);
        }
    }
}
