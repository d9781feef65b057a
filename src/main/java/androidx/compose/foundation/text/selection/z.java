/*
 * Binds one TextFieldSelectionManager and, when invoked with no arguments, passes it to one of
 * thirteen static helpers chosen by kind p, returning the helper's result. Kinds 0 to 4 go to
 * TextFieldSelectionManager$showSelectionToolbarViaTextToolbar$1, and kinds 5 and above go to
 * TextFieldSelectionManager_androidKt. Since p and B are final, each instance stays fixed to one
 * helper for its whole lifetime.
 */
package androidx.compose.foundation.text.selection;

import kotlin.jvm.functions.Function0;

public final class z implements Function0 {
    public final int p;
    public final TextFieldSelectionManager B;

    public z(TextFieldSelectionManager textFieldSelectionManager, int kind) {
        this.p = kind;
        this.B = textFieldSelectionManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The manager is read once up front because every case passes only this manager.
        TextFieldSelectionManager textFieldSelectionManager = this.B;
        switch (this.p) {
            // The kind numbers do not follow the helper letters: kind 0 calls i, 1 calls k, 2
            // calls j, 3 calls a and 4 calls m. Match by number, not by letter, when adding or
            // changing a kind.
            case 0:
                return TextFieldSelectionManager$showSelectionToolbarViaTextToolbar$1.i(textFieldSelectionManager);
            case 1:
                return TextFieldSelectionManager$showSelectionToolbarViaTextToolbar$1.k(textFieldSelectionManager);
            case 2:
                return TextFieldSelectionManager$showSelectionToolbarViaTextToolbar$1.j(textFieldSelectionManager);
            case 3:
                return TextFieldSelectionManager$showSelectionToolbarViaTextToolbar$1.a(textFieldSelectionManager);
            case 4:
                return TextFieldSelectionManager$showSelectionToolbarViaTextToolbar$1.m(textFieldSelectionManager);
            case 5:
                // Helper letters repeat across the two target classes (a, i, k and m appear in
                // both), so only the kind identifies which call is made.
                return TextFieldSelectionManager_androidKt.e(textFieldSelectionManager);
            case 6:
                return TextFieldSelectionManager_androidKt.d(textFieldSelectionManager);
            case 7:
                return TextFieldSelectionManager_androidKt.g(textFieldSelectionManager);
            case 8:
                return TextFieldSelectionManager_androidKt.i(textFieldSelectionManager);
            case 9:
                return TextFieldSelectionManager_androidKt.k(textFieldSelectionManager);
            case 10:
                return TextFieldSelectionManager_androidKt.m(textFieldSelectionManager);
            case 11:
                return TextFieldSelectionManager_androidKt.c(textFieldSelectionManager);
            // Kind 12, and any value outside 0 to 11 including negatives, reaches helper b.
            default:
                return TextFieldSelectionManager_androidKt.b(textFieldSelectionManager);
        }
    }
}
