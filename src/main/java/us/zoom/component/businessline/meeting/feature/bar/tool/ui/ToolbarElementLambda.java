/*
 * Packs the arguments of a toolbar composable into one Function2 object so Compose can call it
 * later with a Composer and a changed-flags integer. The constructor captures a Modifier, two item
 * lists, a FeatureItem, an expanded flag, an action callback and two int values, and invoke passes
 * all of them unchanged to one of three ZmToolbarElementUIKt render wrappers chosen by kind. All
 * fields are final, so the same object can be invoked repeatedly, for example on each
 * recomposition.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.FeatureItem;

public final class ToolbarElementLambda implements Function2 {
    /**
     * Selects the wrapper in invoke: 0 the full width wrapper, 1 the toolbar wrapper, and every
     * other value, negative ones included, the floating toolbar wrapper.
     */
    public final int kind;
    public final Modifier modifier;
    public final List items;
    public final List extraItems;
    public final FeatureItem controller;
    public final boolean expanded;
    public final Function1 onAction;
    /**
     * Passed as the last two plain int arguments before the Composer, in the same order they were
     * captured.
     */
    public final int lastFlags;
    public final int otherFlags;

    /**
     * Kind is the last constructor argument (kind). The two int flags come before it in order:
     * lastFlags, then otherFlags.
     */
    public ToolbarElementLambda(Modifier modifier, List items, List extraItems, FeatureItem controller, boolean expanded, Function1 onAction, int lastFlags, int otherFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.items = items;
        this.extraItems = extraItems;
        this.controller = controller;
        this.expanded = expanded;
        this.onAction = onAction;
        this.lastFlags = lastFlags;
        this.otherFlags = otherFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // composer must be a Composer and changed a boxed Integer. Other types throw
                // ClassCastException, and a null changed fails on unboxing.
                return ZmToolbarElementUIKt.renderFullWidthWrapper(this.modifier, this.items, this.extraItems, this.controller, this.expanded, this.onAction, this.lastFlags, this.otherFlags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return ZmToolbarElementUIKt.renderToolbarWrapper(this.modifier, this.items, this.extraItems, this.controller, this.expanded, this.onAction, this.lastFlags, this.otherFlags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ZmToolbarElementUIKt.renderFloatingToolbarWrapper(this.modifier, this.items, this.extraItems, this.controller, this.expanded, this.onAction, this.lastFlags, this.otherFlags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
