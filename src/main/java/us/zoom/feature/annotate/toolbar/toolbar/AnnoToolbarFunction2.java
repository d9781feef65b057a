/*
 * Adapts the container's two UI-state handlers to a two-argument callback. Both arguments are cast
 * to AnnoUIState and passed, along with the container, to the static handler that type picks. That
 * handler's return value becomes invoke's result.
 */
package us.zoom.feature.annotate.toolbar.toolbar;

import kotlin.jvm.functions.Function2;

import us.zoom.component.sdk.annotatedef.def.AnnoUIState;

// Dispatches a UI state transition to the container handler selected by type.
public final class AnnoToolbarFunction2 implements Function2 {
    public final int type;
    public final AnnoToolbarContainer container;

    public AnnoToolbarFunction2(AnnoToolbarContainer annoToolbarContainer, int i) {
        this.type = i;
        this.container = annoToolbarContainer;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Only 0 selects the state-changed handler; every other type value goes to the
        // state-updated handler.
        switch (this.type) {
            case 0:
                return AnnoToolbarContainer.onUIStateChanged(this.container, (AnnoUIState) p0, (AnnoUIState) p1);
            default:
                return AnnoToolbarContainer.onUIStateUpdated(this.container, (AnnoUIState) p0, (AnnoUIState) p1);
        }
    }
}
