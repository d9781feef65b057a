/*
 * Builds a no-argument function whose captured target is cast only at call time. Cases 0 and 1
 * treat it as a BoItemState and every other number as a BoSessionInfo, then the target goes to the
 * matching ZmCreateBOElementUIKt method.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.BoSessionInfo;
import us.zoom.proguard.BoItemState;

public final class ElementStateThunk implements Function0 {
    public final int caseIndex;
    /**
     * A target that does not match the type its case expects fails only when invoke runs, with a
     * ClassCastException.
     */
    public final Object target;

    public ElementStateThunk(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ZmCreateBOElementUIKt.itemStateAction((BoItemState) this.target);
            case 1:
                return ZmCreateBOElementUIKt.itemStateDefault((BoItemState) this.target);
            default:
                return ZmCreateBOElementUIKt.createOptionElement((BoSessionInfo) this.target);
        }
    }
}
