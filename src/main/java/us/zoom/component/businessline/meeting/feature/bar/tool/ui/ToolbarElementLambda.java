package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.FeatureItem;

/**
 * One Function2 class serves three toolbar wrappers. The kind field picks which one runs, and the
 * captured arguments are passed through unchanged.
 */
public final class ToolbarElementLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final List items;
    public final List extraItems;
    public final FeatureItem controller;
    public final boolean expanded;
    public final Function1 onAction;
    public final int lastFlags;
    public final int otherFlags;

    /**
     * Kind is the last constructor argument (i3). The two int flags come before it in order: i
     * becomes lastFlags and i2 becomes otherFlags.
     */
    public ToolbarElementLambda(Modifier obj, List obj2, List obj3, FeatureItem obj4, boolean z, Function1 obj5, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = obj;
        this.items = obj2;
        this.extraItems = obj3;
        this.controller = obj4;
        this.expanded = z;
        this.onAction = obj5;
        this.lastFlags = i;
        this.otherFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 or 1 goes to the floating toolbar wrapper, so an out-of-range kind
        // never throws here.
        switch (this.kind) {
            case 0:
                // obj must be a Composer and obj2 a boxed Integer. Other types throw
                // ClassCastException, and a null obj2 fails on unboxing.
                return ZmToolbarElementUIKt.renderFullWidthWrapper(this.modifier, this.items, this.extraItems, this.controller, this.expanded, this.onAction, this.lastFlags, this.otherFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ZmToolbarElementUIKt.renderToolbarWrapper(this.modifier, this.items, this.extraItems, this.controller, this.expanded, this.onAction, this.lastFlags, this.otherFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ZmToolbarElementUIKt.renderFloatingToolbarWrapper(this.modifier, this.items, this.extraItems, this.controller, this.expanded, this.onAction, this.lastFlags, this.otherFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
