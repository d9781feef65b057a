/*
 * Adapts a ClinicalNotesPtLogic instance to a one-argument Kotlin function, with kind choosing
 * which static method is called.
 */
package us.zoom.clinical.notes.pt;

import kotlin.jvm.functions.Function1;

public final class CNotePtFunction1Adapter implements Function1 {
    public final int kind;
    public final ClinicalNotesPtLogic target;

    public CNotePtFunction1Adapter (ClinicalNotesPtLogic target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Object invoke(Object value) {
        int currentKind = this.kind;
        ClinicalNotesPtLogic logic = this.target;
        // The argument is cast to Boolean for kind 0 and to String for any other kind, so a value
        // of the wrong type throws ClassCastException.
        switch (currentKind) {
            case 0:
                return ClinicalNotesPtLogic.isFromMainTab(logic, (Boolean) value);
            default:
                return ClinicalNotesPtLogic.handleStringCallback(logic, (String) value);
        }
    }
}
