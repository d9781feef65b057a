/*
 * Pairs a BoCreateModel with a case number, so one class can supply eight different no-argument
 * callbacks. invoke passes the captured model to the static ZmCreateBOElementUIKt method that the
 * number selects.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.BoCreateModel;

public final class ElementDataThunk implements Function0 {
    public final int caseIndex;
    public final BoCreateModel model;

    /**
     * Only the reference is kept, so every invoke hands its target the same model object that was
     * passed in here.
     */
    public ElementDataThunk(BoCreateModel boCreateModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = boCreateModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ZmCreateBOElementUIKt.showMoreOptions(this.model);
            case 1:
                return ZmCreateBOElementUIKt.createFooterElement(this.model);
            case 2:
                return ZmCreateBOElementUIKt.createSectionTitle(this.model);
            case 3:
                return ZmCreateBOElementUIKt.modelItemSemantics(this.model);
            case 4:
                return ZmCreateBOElementUIKt.modelItemLabel(this.model);
            case 5:
                return ZmCreateBOElementUIKt.createSectionContent(this.model);
            case 6:
                return ZmCreateBOElementUIKt.createSectionHeader(this.model);
            // Numbers 7 and above, and negatives, all go to createListItem.
            default:
                return ZmCreateBOElementUIKt.createListItem(this.model);
        }
    }
}
