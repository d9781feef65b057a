/*
 * Forwards a float drag value, together with the captured min value, max value and MutableState,
 * to one of two ZmTabletLayout handlers: the right-drag handler for case 0 or the bottom-drag
 * handler for any other index. The argument must be a Float, since it is cast and unboxed.
 */
package us.zoom.component.businessline.meeting.layout.tablet.page;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class TabletLayoutFloatFunction implements Function1 {

    public final int caseIndex;
    public final float minValue;
    public final float maxValue;
    public final MutableState state;

    public TabletLayoutFloatFunction(float f, float f2, MutableState mutableState, int i) {
        this.caseIndex = i;
        this.minValue = f;
        this.maxValue = f2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ZmTabletLayout.invokeRightDrag(this.minValue, this.maxValue, this.state, ((Float) obj).floatValue());
            default:
                return ZmTabletLayout.invokeBottomDrag(this.minValue, this.maxValue, this.state, ((Float) obj).floatValue());
        }
    }
}
