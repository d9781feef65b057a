package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * A render unit of the old meeting UI for one conference instance type (mConfInstType); typeTransform
 * moves it to another instance's renderer.
 */
public abstract class ZmConfRenderUnit extends RenderUnit {
    protected int mConfInstType;

    /** The unit of group groupIndex on a glViewWidth x glViewHeight surface (as the render views ask for it). */
    public ZmConfRenderUnit(boolean unitFlag, int groupIndex, int glViewWidth, int glViewHeight,
            @NonNull PreviewRenderConfig config) {
        mGroupIndex = groupIndex;
        mGLViewWidth = glViewWidth;
        mGLViewHeight = glViewHeight;
        mConfInstType = getConfInstInfo().getInstType();
    }

    /** Moves the unit to the instance confInstType; false (and the unit stays) when no renderer is made there. */
    public boolean typeTransform(int confInstType) {
        if (!instTransform(confInstType)) {
            return false;
        }
        mConfInstType = confInstType;
        return true;
    }
}
