/*
 * Lets one LayoutModeMenu expose six separate composable slots through a single Function2 class:
 * invoke unboxes the changed flags, casts the Composer and passes both with the captured menu to
 * the LayoutModeMenu method selected by kind.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.menu;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LayoutModeMenuLambda implements Function2 {
    /**
     * Icon and tick slots are interleaved: 0 speaker icon, 3 speaker tick, 2 gallery icon, 1
     * gallery tick, 4 share viewer icon, and any value above 4 or below 0 the share tick.
     */
    public final int kind;
    public final LayoutModeMenu menu;

    public LayoutModeMenuLambda(LayoutModeMenu layoutModeMenu, int i) {
        this.kind = i;
        this.menu = layoutModeMenu;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        int intValue = ((Integer) obj2).intValue();
        LayoutModeMenu layoutModeMenu = this.menu;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                return LayoutModeMenu.invokeSpeakerIcon(layoutModeMenu, composer, intValue);
            case 1:
                return LayoutModeMenu.invokeGalleryTick(layoutModeMenu, composer, intValue);
            case 2:
                return LayoutModeMenu.invokeGalleryIcon(layoutModeMenu, composer, intValue);
            case 3:
                return LayoutModeMenu.invokeSpeakerTick(layoutModeMenu, composer, intValue);
            case 4:
                return LayoutModeMenu.invokeShareViewerIcon(layoutModeMenu, composer, intValue);
            default:
                return LayoutModeMenu.invokeShareTick(layoutModeMenu, composer, intValue);
        }
    }
}
