/*
 * A four-case Function1 that feeds the captured pair B and G, plus the call's argument, to one
 * static helper picked by kind p. Case 0 pairs a CoroutineScope with a Clipboard for an
 * AnnotatedString. Case 1 pairs a SelectionManager with a Function1 for a Selection. Case 2 pairs
 * a SelectionManager with a ContextMenuState for a ContextMenuScope. Other kinds pair a
 * SelectionManager with a Context for a builder scope.
 */
package androidx.compose.foundation.text.selection;

import android.content.Context;

import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class i implements Function1 {
    public final int p;
    public final Object B;
    public final Object G;

    /**
     * The kind comes first in this constructor, unlike f's. B and G must match the types the
     * chosen kind casts them to.
     */
    public i(int kind, Object first, Object second) {
        this.p = kind;
        this.B = first;
        this.G = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.p) {
            case 0:
                return SelectionContainerKt.a((CoroutineScope) this.B, (Clipboard) this.G, (AnnotatedString) arg);
            case 1:
                return SelectionManager.j((SelectionManager) this.B, (Function1) this.G, (Selection) arg);
            case 2:
                return SelectionManager_androidKt.d((SelectionManager) this.B, (ContextMenuState) this.G, (ContextMenuScope) arg);
            // Any kind above 2, and any negative kind, falls through to this builder-scope case.
            default:
                return SelectionManager_androidKt.i((SelectionManager) this.B, (Context) this.G, (TextContextMenuBuilderScope) arg);
        }
    }
}
