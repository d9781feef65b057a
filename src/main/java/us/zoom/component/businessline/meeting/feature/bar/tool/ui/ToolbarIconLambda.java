/*
 * Defers rendering of one toolbar entry: the object captures an ItemContent and its FeatureItem
 * and, when Compose invokes it with a Composer and changed flags, calls the ZmToolbarElementUIKt
 * icon, label or item renderer picked by kind.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import lambdas.ItemContent;
import us.zoom.proguard.FeatureItem;

public final class ToolbarIconLambda implements Function2 {
    /**
     * 0 renders the icon, 1 the label, and any other value the whole item.
     */
    public final int kind;
    public final ItemContent content;
    public final FeatureItem controller;

    public ToolbarIconLambda(ItemContent content, FeatureItem controller, int kind) {
        this.kind = kind;
        this.content = content;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return ZmToolbarElementUIKt.renderToolbarIcon(this.content, this.controller, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return ZmToolbarElementUIKt.renderToolbarLabel(this.content, this.controller, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ZmToolbarElementUIKt.renderToolbarItem(this.content, this.controller, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
