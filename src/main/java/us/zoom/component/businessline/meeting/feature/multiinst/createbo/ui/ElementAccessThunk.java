/*
 * Wraps a BoElementConfig with a case number as a no-argument function. invoke passes the config
 * to createActionButton for case 0 and to createActionItem for every other number, then returns
 * that result.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.BoElementConfig;

public final class ElementAccessThunk implements Function0 {
    public final int caseIndex;
    public final BoElementConfig model;

    public ElementAccessThunk(BoElementConfig boElementConfig, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = boElementConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ZmCreateBOElementUIKt.createActionButton(this.model);
            default:
                return ZmCreateBOElementUIKt.createActionItem(this.model);
        }
    }
}
