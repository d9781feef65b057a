/*
 * Wraps a BoElementData with a case number as a no-argument function. invoke calls
 * elementItemAction for case 0, createBasicLabel for case 1 and createDefaultLabel otherwise,
 * passing the model each time.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.BoElementData;

public final class ElementModelThunk implements Function0 {
    public final int caseIndex;
    public final BoElementData model;

    public ElementModelThunk(BoElementData boElementData, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = boElementData;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ZmCreateBOElementUIKt.elementItemAction(this.model);
            case 1:
                return ZmCreateBOElementUIKt.createBasicLabel(this.model);
            // Any number other than 0 or 1 reaches createDefaultLabel.
            default:
                return ZmCreateBOElementUIKt.createDefaultLabel(this.model);
        }
    }
}
