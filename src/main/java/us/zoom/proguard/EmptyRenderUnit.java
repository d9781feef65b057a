package us.zoom.proguard;

import us.zoom.common.render.units.ZmBaseRenderUnit;

/** A drawing unit with no content (where a view has no unit to show): its area stays blank. */
public class EmptyRenderUnit extends ZmBaseRenderUnit {
    public EmptyRenderUnit() {
        mId = "EmptyRenderUnit";
    }
}
