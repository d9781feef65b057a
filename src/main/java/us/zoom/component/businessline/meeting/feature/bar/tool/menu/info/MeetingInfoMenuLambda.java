/*
 * Adapts a three-argument call into one of two menu content renderers for a MeetingInfoMenuState,
 * picked by the kind fixed at construction.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.info;

import Ma.l;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import us.zoom.proguard.MeetingInfoMenuState;

public final class MeetingInfoMenuLambda implements l {
    public final int kind;
    public final MeetingInfoMenuState menu;

    public MeetingInfoMenuLambda(MeetingInfoMenuState menu, int kind) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int kind = this.kind;
        MeetingInfoMenuState menu = this.menu;
        ColumnScope columnScope = (ColumnScope) p1;
        Composer composer = (Composer) p2;
        // A null third argument throws NullPointerException on unboxing, and arguments of the
        // wrong type throw ClassCastException on the casts above.
        int intValue = ((Integer) p3).intValue();
        // Kind 0 goes to mainPageContentEntry in this package; any other value, such as 1 or -3,
        // goes to zmMenuContent in the top-bar package, which uses the same MeetingInfoMenu simple
        // name.
        switch (kind) {
            case 0:

                return MeetingInfoMenu.mainPageContentEntry(menu, columnScope, composer, intValue);
            default:

                return us.zoom.component.businessline.meeting.feature.bar.top.menu.info.MeetingInfoMenu.zmMenuContent(menu, columnScope, composer, intValue);
        }
    }
}
