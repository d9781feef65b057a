package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.KeyCommand;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class r implements Function1 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    public final TextFieldDecoratorModifierNode node;

    public r(TextFieldDecoratorModifierNode node, int caseIndex) {
        this.caseIndex = caseIndex;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return TextFieldDecoratorModifierNode.z(this.node, ((Boolean) obj).booleanValue());
            case 1:
                return TextFieldDecoratorModifierNode.s(this.node, (DragAndDropEvent) obj);
            case 2:
                return TextFieldDecoratorModifierNode.j(this.node, (DragAndDropEvent) obj);
            case 3:
                return TextFieldDecoratorModifierNode.p(this.node, (Offset) obj);
            case 4:
                return TextFieldDecoratorModifierNode.t(this.node, (DragAndDropEvent) obj);
            case 5:
                return TextFieldDecoratorModifierNode.v(this.node, (DragAndDropEvent) obj);
            case 6:
                return TextFieldDecoratorModifierNode.l(this.node, (KeyCommand) obj);
            default:
                return TextFieldDecoratorModifierNode.h(this.node, (List) obj);
        }
    }
}
