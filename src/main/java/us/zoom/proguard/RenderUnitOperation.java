package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * One change a render unit hands to its extensions (RenderUnit.doRenderOperations), e.g. that the
 * toolbars moved so bottom/top extensions must recompute their margins.
 */
public class RenderUnitOperation {
    public enum Type {
        UPDATE_BOTTOM_EXT_MARGIN
    }

    @NonNull
    private final Type mType;

    public RenderUnitOperation(@NonNull Type type) {
        mType = type;
    }

    @NonNull
    public Type getType() {
        return mType;
    }
}
