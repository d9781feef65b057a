/*
 * Holds the fifteen arguments of one caption item so the item can be rendered later through
 * Kotlin's two-argument Function2 interface. The constructor copies each argument into a final
 * field. invoke then takes the Composer and int it receives, hands them with every stored field to
 * ZmCaptionComponentsKt.captionItem, and returns that call's result.
 */
package us.zoom.component.features.captions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CaptionComponentLambda implements Function2 {
    public final boolean selected;
    public final boolean visible;
    public final boolean enabled;
    public final int style;
    public final boolean expanded;
    public final Function0 onToggle;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final String title;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int colorIndex;

    /**
     * Parameter order follows the argument order of the captionItem call in invoke, not the field
     * declaration order. changed, changed1 and changed2 are stored as given and only passed along.
     */
    public CaptionComponentLambda(String title, Function0 onClick, int style, int colorIndex, boolean enabled, boolean selected, boolean visible, boolean expanded, Function0 onSelect, Function0 onToggle, Function0 onDismiss, Modifier modifier, int changed, int changed1, int changed2) {
        this.title = title;
        this.onClick = onClick;
        this.style = style;
        this.colorIndex = colorIndex;
        this.enabled = enabled;
        this.selected = selected;
        this.visible = visible;
        this.expanded = expanded;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        final Composer composer = (Composer) o1;
        // Unboxing throws NullPointerException when o2 is null and ClassCastException when it is
        // not an Integer, just as the cast above does when o1 is not a Composer.
        final int intValue = ((Integer) o2).intValue();
        return ZmCaptionComponentsKt.captionItem(this.title, this.onClick, this.style, this.colorIndex, this.enabled, this.selected, this.visible, this.expanded, this.onSelect, this.onToggle, this.onDismiss, this.modifier, this.changed, this.changed1, this.changed2, composer, intValue);
    }
}
