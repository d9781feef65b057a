/*
 * Captures one object and forwards it with the invoke argument to one of four text-field helpers
 * chosen by caseIndex. The pairs are: input connection with EditCommand, core modifier node with
 * LayoutCoordinates, Function0 with DragAndDropEvent, and, by default, Placeable with
 * PlacementScope.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.input.EditCommand;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class o implements Function1 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    /**
     * Cast per branch to RecordingInputConnection, TextFieldCoreModifierNode, Function0 or
     * Placeable. It must match the caseIndex it was built with, or the cast throws.
     */
    public final Object value;

    public o(Object value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return RecordingInputConnection.a((RecordingInputConnection) this.value, (EditCommand) obj);
            case 1:
                return TextFieldCoreModifierNode.c((TextFieldCoreModifierNode) this.value, (LayoutCoordinates) obj);
            case 2:
                // Here the captured value is itself a Function0, passed on as a callback together
                // with the drag-and-drop event.
                return TextFieldDragAndDropNode_androidKt.a((Function0) this.value, (DragAndDropEvent) obj);
            default:
                // Any caseIndex other than 0, 1 or 2 lands here, so the captured value must then
                // be a Placeable.
                return TextFieldTextLayoutModifierNode.a((Placeable) this.value, (Placeable.PlacementScope) obj);
        }
    }
}
