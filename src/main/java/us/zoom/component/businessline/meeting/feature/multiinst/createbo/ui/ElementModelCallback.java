/*
 * Builds a one-argument function around a BoElementData. invoke casts its argument to Boolean,
 * SemanticsPropertyReceiver or String according to the case number and passes it, together with
 * the model, to a static ZmCreateBOElementUIKt method.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.BoElementData;

public final class ElementModelCallback implements Function1 {
    public final int caseIndex;
    public final BoElementData model;

    public ElementModelCallback(BoElementData boElementData, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = boElementData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Cases 0, 2 and 3 unbox the argument with booleanValue(), so they must be called
                // with a non-null Boolean, or a NullPointerException follows.
                return ZmCreateBOElementUIKt.createCheckboxElement(this.model, ((Boolean) obj).booleanValue());
            case 1:
                // Cases 1, 4 and 5 expect a Compose semantics receiver, so they can serve as
                // semantics blocks tied to this model.
                return ZmCreateBOElementUIKt.applyElementSemantics(this.model, (SemanticsPropertyReceiver) obj);
            case 2:
                return ZmCreateBOElementUIKt.elementItemToggle(this.model, ((Boolean) obj).booleanValue());
            case 3:
                return ZmCreateBOElementUIKt.createToggleElement(this.model, ((Boolean) obj).booleanValue());
            case 4:
                return ZmCreateBOElementUIKt.setDetailSemantics(this.model, (SemanticsPropertyReceiver) obj);
            case 5:
                return ZmCreateBOElementUIKt.applyHeaderSemantics(this.model, (SemanticsPropertyReceiver) obj);
            // Every number past 5, and any negative, treats the argument as a String label.
            default:
                return ZmCreateBOElementUIKt.createLabelElement(this.model, (String) obj);
        }
    }
}
