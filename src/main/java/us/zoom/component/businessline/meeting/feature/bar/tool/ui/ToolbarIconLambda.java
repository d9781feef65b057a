package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import lambdas.ItemContent;
import us.zoom.proguard.FeatureItem;

/**
 * Renders one part of a toolbar item chosen by kind: 0 the icon, 1 the label, any other value the
 * full item.
 */
public final class ToolbarIconLambda implements Function2 {
    public final int kind;
    public final ItemContent content;
    public final FeatureItem controller;

    public ToolbarIconLambda(ItemContent itemContent, FeatureItem featureItem, int i) {
        this.kind = i;
        this.content = itemContent;
        this.controller = featureItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemContent itemContent = this.content;
        FeatureItem featureItem = this.controller;
        // The default branch also takes unknown kinds. A new renderer needs its own case placed
        // before it, not just a new kind value.
        switch (this.kind) {
            case 0:
                return ZmToolbarElementUIKt.renderToolbarIcon(itemContent, featureItem, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ZmToolbarElementUIKt.renderToolbarLabel(itemContent, featureItem, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ZmToolbarElementUIKt.renderToolbarItem(itemContent, featureItem, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
