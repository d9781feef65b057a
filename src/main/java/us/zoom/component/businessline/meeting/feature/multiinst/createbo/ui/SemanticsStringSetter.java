/*
 * Builds a one-argument function that pairs a fixed string with a case number. When invoked with a
 * Compose SemanticsPropertyReceiver, it calls one of fifteen static ZmCreateBOElementUIKt setters
 * with the string and the receiver. Every case has the same argument shape, so instances differ
 * only in which target they call.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Cases 0 to 13 plus the default give the fifteen targets; the number is the only thing that tells
 * them apart.
 */
public final class SemanticsStringSetter implements Function1 {
    public final int caseIndex;
    /**
     * The text is final and captured at construction, so applying a different string takes a new
     * instance.
     */
    public final String text;

    public SemanticsStringSetter(String str, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is always cast to SemanticsPropertyReceiver, so an instance fits wherever a
        // semantics block taking that receiver is expected. Passing anything else throws
        // ClassCastException before any setter runs.
        switch (this.caseIndex) {
            case 0:
                return ZmCreateBOElementUIKt.setHintSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 1:
                return ZmCreateBOElementUIKt.setPlaceholderSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 2:
                return ZmCreateBOElementUIKt.setTextSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 3:
                return ZmCreateBOElementUIKt.setErrorSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 4:
                return ZmCreateBOElementUIKt.applyLabelSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 5:
                return ZmCreateBOElementUIKt.setIconSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 6:
                return ZmCreateBOElementUIKt.setValueSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 7:
                return ZmCreateBOElementUIKt.applyTextSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 8:
                return ZmCreateBOElementUIKt.setSubtitleSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 9:
                return ZmCreateBOElementUIKt.applyStringSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 10:
                return ZmCreateBOElementUIKt.setCaptionSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 11:
                return ZmCreateBOElementUIKt.setTitleSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 12:
                return ZmCreateBOElementUIKt.applyDescriptionSemantics(this.text, (SemanticsPropertyReceiver) obj);
            case 13:
                return ZmCreateBOElementUIKt.applyHintSemantics(this.text, (SemanticsPropertyReceiver) obj);
            // Numbers 14 and above, and negatives, all call setLabelSemantics.
            default:
                return ZmCreateBOElementUIKt.setLabelSemantics(this.text, (SemanticsPropertyReceiver) obj);
        }
    }
}
