package us.zoom.component.businessline.meeting.layout.tablet.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * A caseIndex of 0 builds the bottom side page and any other value the right side page. Both get
 * the same captured text and position.
 */
public final class TabletLayoutTextFunction implements Function2 {

    public final int caseIndex;
    public final ZmTabletLayout layout;
    public final String text;
    public final int position;

    /**
     * The parameter order differs from the field order: i is the position and i2 is the case
     * index.
     */
    public TabletLayoutTextFunction(ZmTabletLayout zmTabletLayout, String str, int i, int i2) {
        this.caseIndex = i2;
        this.layout = zmTabletLayout;
        this.text = str;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                return ZmTabletLayout.invokeBottomSidePageStatic(this.layout, this.text, this.position, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ZmTabletLayout.invokeRightSidePageStatic(this.layout, this.text, this.position, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
