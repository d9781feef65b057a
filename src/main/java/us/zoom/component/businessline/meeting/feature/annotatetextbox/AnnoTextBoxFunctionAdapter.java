/*
 * Lets several one-argument callbacks of AnnoTextBox share one Function1 class. Each instance
 * pairs an AnnoTextBox with an operation index. invoke casts the incoming value to the type that
 * index expects and passes it, with the owner, to the matching static AnnoTextBox method.
 */
package us.zoom.component.businessline.meeting.feature.annotatetextbox;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function1;

public final class AnnoTextBoxFunctionAdapter implements Function1 {
    public final int opIndex;
    public final AnnoTextBox owner;

    public AnnoTextBoxFunctionAdapter(AnnoTextBox annoTextBox, int opIndex) {
        this.opIndex = opIndex;
        this.owner = annoTextBox;
    }

    @Override
    public final Object invoke(Object value) {
        int op = this.opIndex;
        AnnoTextBox annoTextBox = this.owner;
        switch (op) {
            case 0:
                return AnnoTextBox.initAnnoTextBoxParams$lambda_7(annoTextBox, (Pair) value);
            case 1:
                return AnnoTextBox.initAnnoTextBoxParams$lambda_4(annoTextBox, (Void) value);
            case 2:
                return AnnoTextBox.initAnnoTextBoxParams$lambda_1(annoTextBox, (Boolean) value);
            case 3:
                return AnnoTextBox.initAnnoTextBoxParams$lambda_0(annoTextBox, (Void) value);
            default:
                return AnnoTextBox.initAnnoTextBoxParams$lambda_6(annoTextBox, (Integer) value);
        }
    }
}
