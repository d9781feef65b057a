/*
 * Renders one side area of ZmTabletLayout as a three-argument composable callback. Case 0 forwards
 * to the bottom-side content and any other index to the right-side content. Each call passes the
 * captured layout, the BoxWithConstraintsScope receiver, the Composer and the Integer changed
 * flags unboxed to int.
 */
package us.zoom.component.businessline.meeting.layout.tablet.page;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;

public final class TabletLayoutScopeFunction implements Function3 {

    public final int caseIndex;
    public final ZmTabletLayout layout;

    public TabletLayoutScopeFunction(ZmTabletLayout zmTabletLayout, int i) {
        this.caseIndex = i;
        this.layout = zmTabletLayout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseIndex) {
            case 0:
                return ZmTabletLayout.invokeBottomSideContent(this.layout, (BoxWithConstraintsScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ZmTabletLayout.invokeRightSideContent(this.layout, (BoxWithConstraintsScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
