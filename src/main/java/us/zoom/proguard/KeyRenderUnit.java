package us.zoom.proguard;

import us.zoom.common.render.units.ZmBaseRenderUnit;

/**
 * A render group's key unit: the renderer under the group's drawing units, covering the whole
 * surface and showing the group's background colour. It runs no content of its own.
 */
public class KeyRenderUnit extends ZmBaseRenderUnit {
    public KeyRenderUnit() {
        mId = "KeyRenderUnit";
    }
}
