package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The smart name tag of a video unit: the name tag for a video that shows more than one person (a
 * room's camera); it shows the unit's user's name like the plain name tag.
 */
public class ZmSmartNameTagRenderUnitExtension extends ZmNameTagRenderUnitExtension {
    public ZmSmartNameTagRenderUnitExtension() {
        super();
    }

    public ZmSmartNameTagRenderUnitExtension(@NonNull Provider builder) {
        super(builder);
    }
}
