/*
 * Adapts a ClinicalNotesPtLogic instance to a no-argument Kotlin function, with kind choosing
 * which static method is called.
 */
package us.zoom.clinical.notes.pt;

import kotlin.jvm.functions.Function0;

public final class CNotePtFunction0Adapter implements Function0 {
    public final int kind;
    public final ClinicalNotesPtLogic target;

    public CNotePtFunction0Adapter (ClinicalNotesPtLogic target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Object invoke() {
        int currentKind = this.kind;
        ClinicalNotesPtLogic logic = this.target;
        // Kind 0 calls handleNoArgCallback, and every other kind calls tryStartMeeting.
        switch (currentKind) {
            case 0:
                return ClinicalNotesPtLogic.handleNoArgCallback(logic);
            default:
                return ClinicalNotesPtLogic.tryStartMeeting(logic);
        }
    }
}
