/*
 * Applies accessibility semantics for a captured text: Compose invokes this Function1 with a
 * SemanticsPropertyReceiver, and the text plus receiver go to the ZmCreateBOPage semantics helper
 * chosen by kind.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class CreateBOTextLambda implements Function1 {
    /**
     * 0 button, 1 input, 2 radio, 3 switch, 4 header, and any other value text semantics.
     */
    public final int kind;
    /**
     * Fixed at construction, so a different text needs a new instance.
     */
    public final String text;

    public CreateBOTextLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object semantics) {
        switch (this.kind) {
            case 0:
                return ZmCreateBOPage.applyButtonSemantics(this.text, (SemanticsPropertyReceiver) semantics);
            case 1:
                return ZmCreateBOPage.applyInputSemantics(this.text, (SemanticsPropertyReceiver) semantics);
            case 2:
                return ZmCreateBOPage.applyRadioSemantics(this.text, (SemanticsPropertyReceiver) semantics);
            case 3:
                return ZmCreateBOPage.applySwitchSemantics(this.text, (SemanticsPropertyReceiver) semantics);
            case 4:
                return ZmCreateBOPage.applyHeaderSemantics(this.text, (SemanticsPropertyReceiver) semantics);
            default:
                return ZmCreateBOPage.applyTextSemantics(this.text, (SemanticsPropertyReceiver) semantics);
        }
    }
}
