/*
 * Wraps one ZmVideoStreamRenderUnit and an int selector as a kotlin Function0. A later no-argument
 * call then runs one of four static ConfEventObserver methods on that unit. The selector is fixed
 * at construction and read on each invoke call.
 */
package us.zoom.component.businessline.meeting.render.unit;

import kotlin.jvm.functions.Function0;

public final class ZmVideoStreamRenderUnitInvoker implements Function0 {
    public final int index;
    public final ZmVideoStreamRenderUnit renderUnit;

    public ZmVideoStreamRenderUnitInvoker(ZmVideoStreamRenderUnit zmVideoStreamRenderUnit, int i) {
        this.index = i;
        this.renderUnit = zmVideoStreamRenderUnit;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        ZmVideoStreamRenderUnit zmVideoStreamRenderUnit = this.renderUnit;
        switch (i) {
            case 0:
                return ZmVideoStreamRenderUnit.ConfEventObserver.onRenderUnitRefresh(zmVideoStreamRenderUnit);
            case 1:
                return ZmVideoStreamRenderUnit.ConfEventObserver.onRenderUnitUpdate(zmVideoStreamRenderUnit);
            case 2:
                return ZmVideoStreamRenderUnit.ConfEventObserver.onRenderUnitReset(zmVideoStreamRenderUnit);
            // Every index other than 0, 1 or 2 falls through to onRenderUnitNotify, negative
            // values included; for example index 3 and index 9 both go there.
            default:
                return ZmVideoStreamRenderUnit.ConfEventObserver.onRenderUnitNotify(zmVideoStreamRenderUnit);
        }
    }
}
