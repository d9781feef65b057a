package us.zoom.component.features.plist.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.AlertDialog2;

/**
 * A composable lambda that holds text-item properties. The six-argument constructor always sets
 * kind 0; the seven-argument one takes kind from its kind argument.
 */
public final class PListTextComposable implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function0 onClick;
    public final boolean selected;
    public final String text;
    public final int titleRes;
    public final int id;

    public PListTextComposable(String text, boolean enabled, boolean selected, Function0 onClick, int titleRes, int id) {
        this.kind = 0;
        this.text = text;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.titleRes = titleRes;
        this.id = id;
    }

    /**
     * The argument order differs from the other constructor: titleRes comes first and selected
     * comes last. Switching constructors means reordering the arguments.
     */
    public PListTextComposable(int titleRes, String text, boolean enabled, int id, int kind, Function0 onClick, boolean selected) {
        this.kind = kind;
        this.enabled = enabled;
        this.selected = selected;
        this.text = text;
        this.onClick = onClick;
        this.titleRes = titleRes;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Every branch passes the same fields in the same order. composer must be the Composer and changed
        // an Integer. Any kind other than 0 or 1 produces dialogActionItem.
        switch (this.kind) {
            case 0:
                return ZmPListElementUIKt.textElementItem(this.text, this.enabled, this.selected, this.onClick, this.titleRes, id, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return AlertDialog2.dialogButtonItem(this.text, this.enabled, this.selected, this.onClick, this.titleRes, id, (Composer) composer, ((Integer) changed).intValue());
            default:
                return AlertDialog2.dialogActionItem(this.text, this.enabled, this.selected, this.onClick, this.titleRes, id, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
