/*
 * Binds a ReactionMenu and an index into a two-argument callback that renders either the menu
 * content or the main page for that index, picked by kind.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ReactionMenuLambda implements Function2 {
    public final int kind;
    public final ReactionMenu menu;
    public final int index;

    public ReactionMenuLambda(ReactionMenu menu, int index, int kind) {
        this.kind = kind;
        this.menu = menu;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        ReactionMenu menu = this.menu;
        int index = this.index;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // Kind 0 selects menuContentEntry and every other kind selects mainPageEntry; both get the
        // same menu, index, Composer and integer in that order.
        switch (kind) {
            case 0:

                return ReactionMenu.menuContentEntry(menu, index, composer, intValue);
            default:

                return ReactionMenu.mainPageEntry(menu, index, composer, intValue);
        }
    }
}
