/*
 * Wraps a two-argument composable call for one static side page of ZmTabletLayout, holding the
 * layout, a text and a position captured at construction. Case 0 forwards these, with the Composer
 * and the unboxed changed flags, to the bottom-side page, and any other index forwards them to the
 * right-side page.
 */
package us.zoom.component.businessline.meeting.layout.tablet.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TabletLayoutTextFunction implements Function2 {

    public final int caseIndex;
    public final ZmTabletLayout layout;
    public final String text;
    public final int position;

    /**
     * The parameter order differs from the field order: position comes before caseIndex.
     */
    public TabletLayoutTextFunction(ZmTabletLayout layout, String text, int position, int caseIndex) {
        this.caseIndex = caseIndex;
        this.layout = layout;
        this.text = text;
        this.position = position;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                return ZmTabletLayout.invokeBottomSidePageStatic(this.layout, this.text, this.position, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ZmTabletLayout.invokeRightSidePageStatic(this.layout, this.text, this.position, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
