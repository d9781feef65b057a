/*
 * Builds a no-argument function over a BoElementState. invoke passes the state to one of four
 * static ZmCreateBOElementUIKt methods chosen by the case number and returns that method's result.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.BoElementState;

public final class ElementSourceThunk implements Function0 {
    public final int caseIndex;
    public final BoElementState model;

    public ElementSourceThunk(BoElementState boElementState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = boElementState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ZmCreateBOElementUIKt.createInputElement(this.model);
            case 1:
                return ZmCreateBOElementUIKt.createInputContent(this.model);
            case 2:
                return ZmCreateBOElementUIKt.createFieldElement(this.model);
            // Every number from 3 up, and any negative, reaches onCancelClick.
            default:
                return ZmCreateBOElementUIKt.onCancelClick(this.model);
        }
    }
}
