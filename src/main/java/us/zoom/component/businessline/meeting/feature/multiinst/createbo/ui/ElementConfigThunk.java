/*
 * Binds a BoElementHolder and a case number into a no-argument function. invoke hands the holder
 * to one of three static ZmCreateBOElementUIKt methods and returns its result.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.BoElementHolder;

public final class ElementConfigThunk implements Function0 {
    public final int caseIndex;
    public final BoElementHolder model;

    public ElementConfigThunk(BoElementHolder boElementHolder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = boElementHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ZmCreateBOElementUIKt.createCardElement(this.model);
            case 1:
                return ZmCreateBOElementUIKt.holderItemDefault(this.model);
            // Any number other than 0 and 1, not only 2, ends in holderItemLabel.
            default:
                return ZmCreateBOElementUIKt.holderItemLabel(this.model);
        }
    }
}
