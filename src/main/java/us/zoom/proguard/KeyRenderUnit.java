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

    /** The key unit of group groupIndex on a glViewWidth x glViewHeight surface (as the render views ask for it). */
    public KeyRenderUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        this();
        mGroupIndex = groupIndex;
        mGLViewWidth = glViewWidth;
        mGLViewHeight = glViewHeight;
    }
}
