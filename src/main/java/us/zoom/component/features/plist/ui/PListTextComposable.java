package us.zoom.component.features.plist.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.AlertDialog2;

/**
 * A composable lambda that holds text-item properties. The six-argument constructor always sets
 * kind 0; the seven-argument one takes kind from i3.
 */
public final class PListTextComposable implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function0 onClick;
    public final boolean selected;
    public final String text;
    public final int titleRes;
    public final int id;

    public PListTextComposable(String str, boolean z, boolean z2, Function0 function0, int i, int i2) {
        this.kind = 0;
        this.text = str;
        this.enabled = z;
        this.selected = z2;
        this.onClick = function0;
        this.titleRes = i;
        id = i2;
    }

    /**
     * The argument order differs from the other constructor: titleRes comes first and selected
     * comes last. Switching constructors means reordering the arguments.
     */
    public PListTextComposable(int i, String str, boolean z, int i2, int i3, Function0 function0, boolean z2) {
        this.kind = i3;
        this.enabled = z;
        this.selected = z2;
        this.text = str;
        this.onClick = function0;
        this.titleRes = i;
        id = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch passes the same fields in the same order. obj must be the Composer and obj2
        // an Integer. Any kind other than 0 or 1 produces dialogActionItem.
        switch (this.kind) {
            case 0:
                return ZmPListElementUIKt.textElementItem(this.text, this.enabled, this.selected, this.onClick, this.titleRes, id, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                boolean z = this.enabled;
                boolean z2 = this.selected;
                int i = this.titleRes;
                return AlertDialog2.dialogButtonItem(this.text, z, z2, this.onClick, i, id, (Composer) obj, ((Integer) obj2).intValue());
            default:
                boolean z3 = this.enabled;
                boolean z4 = this.selected;
                int i2 = this.titleRes;
                return AlertDialog2.dialogActionItem(this.text, z3, z4, this.onClick, i2, id, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
