/*
 * A two-argument callback bound to one SelectionManager. Kind p 0 passes a Boolean and a Long to
 * SelectionManager.g. Any other kind treats the pair as a builder scope and a Context for
 * SelectionManager_androidKt.b.
 */
package androidx.compose.foundation.text.selection;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;

import kotlin.jvm.functions.Function2;

public final class s implements Function2 {
    public final int p;
    public final SelectionManager B;

    public s(SelectionManager selectionManager, int kind) {
        this.p = kind;
        this.B = selectionManager;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.p) {
            case 0:
                return SelectionManager.g(this.B, (Boolean) first, (Long) second);
            default:
                SelectionManager selectionManager = this.B;
                // The first argument is the builder scope and the second the Context, the same
                // order as A_2. The helper, however, takes the Context before the scope.
                Context context = (Context) second;
                return SelectionManager_androidKt.b(selectionManager, context, (TextContextMenuBuilderScope) first);
        }
    }
}
