/*
 * Adapts a two-argument callback into a call to TextFieldSelectionManager_androidKt.f. The
 * TextFieldSelectionManager and CoroutineScope are captured once at construction, so each call
 * supplies only the builder scope and the Context.
 */
package androidx.compose.foundation.text.selection;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class A_2 implements Function2 {
    public final TextFieldSelectionManager p;
    public final CoroutineScope B;

    public A_2(TextFieldSelectionManager textFieldSelectionManager, CoroutineScope coroutineScope) {
        this.p = textFieldSelectionManager;
        this.B = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // The caller passes the builder scope first and the Context second, but the forwarded call
        // takes the Context before the scope. Arguments of other types fail here with
        // ClassCastException.
        TextContextMenuBuilderScope textContextMenuBuilderScope = (TextContextMenuBuilderScope) first;
        Context context = (Context) second;
        return TextFieldSelectionManager_androidKt.f(this.p, this.B, context, textContextMenuBuilderScope);
    }
}
