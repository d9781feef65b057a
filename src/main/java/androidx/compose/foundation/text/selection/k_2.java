/*
 * The zero-argument counterpart to j. It binds one SelectionManager and, by kind p, calls one of
 * ten static helpers with it, returning that result. Kinds 0 and 1 go to
 * SelectionContainerKt$SelectionContainer$4$1$1, kinds 2 to 4 to SelectionManager, and the rest to
 * SelectionManager_androidKt.
 */
package androidx.compose.foundation.text.selection;

import kotlin.jvm.functions.Function0;

public final class k_2 implements Function0 {
    public final int p;
    public final SelectionManager B;

    public k_2(SelectionManager selectionManager, int kind) {
        this.p = kind;
        this.B = selectionManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The manager is read once before the switch because every case passes the same manager
        // and nothing else.
        SelectionManager selectionManager = this.B;
        switch (this.p) {
            case 0:
                return SelectionContainerKt$SelectionContainer$4$1$1.a(selectionManager);
            case 1:
                return SelectionContainerKt$SelectionContainer$4$1$1.b(selectionManager);
            case 2:
                return SelectionManager.f(selectionManager);
            case 3:
                return SelectionManager.h(selectionManager);
            case 4:
                return SelectionManager.a(selectionManager);
            case 5:
                return SelectionManager_androidKt.g(selectionManager);
            case 6:
                return SelectionManager_androidKt.e(selectionManager);
            case 7:
                return SelectionManager_androidKt.h(selectionManager);
            case 8:
                return SelectionManager_androidKt.c(selectionManager);
            // Kind 9, and any value outside 0 to 8, lands on helper f.
            default:
                return SelectionManager_androidKt.f(selectionManager);
        }
    }
}
