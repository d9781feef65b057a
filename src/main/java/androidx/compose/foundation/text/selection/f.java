/*
 * A three-way Function1 whose case p is fixed when it is built. The captured objects B, G and H
 * are cast to the types the chosen case needs and passed, with the call's argument last, to one
 * static helper. Case 0 works on a MultiSelectionLayout with a MutableLongObjectMap and a
 * Selection for each SelectableInfo. Case 1 uses a TextFieldSelectionManager with a captured
 * Context for a builder scope. Other kinds use a State and a ContextMenuState for a
 * ContextMenuScope.
 */
package androidx.compose.foundation.text.selection;

import android.content.Context;

import androidx.collection.MutableLongObjectMap;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class f implements Function1 {
    public final int p;
    /**
     * B, G and H are untyped so that one class can hold the captures of every case. The
     * constructor takes them in that order, with the kind last.
     */
    public final Object B;
    public final Object G;
    public final Object H;

    public f(Object first, Object second, Object third, int kind) {
        this.p = kind;
        this.B = first;
        this.G = second;
        this.H = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return MultiSelectionLayout.a((MultiSelectionLayout) this.B, (MutableLongObjectMap) this.G, (Selection) this.H, (SelectableInfo) arg);
            case 1:
                // Unlike A_2, which receives the Context on each call, this case captures the
                // Context in H and receives only the builder scope. It calls helper h rather than
                // f.
                return TextFieldSelectionManager_androidKt.h((TextFieldSelectionManager) this.B, (CoroutineScope) this.G, (Context) this.H, (TextContextMenuBuilderScope) arg);
            default:
                // The slot order changes here: B holds the State and G the manager, whereas case 1
                // expects the manager in B.
                return TextFieldSelectionManager_androidKt.l((State) this.B, (TextFieldSelectionManager) this.G, (ContextMenuState) this.H, (ContextMenuScope) arg);
        }
    }
}
