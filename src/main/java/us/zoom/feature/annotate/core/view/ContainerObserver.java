/*
 * Lifecycle observer that forwards each view-model value to one container handler, chosen by the
 * event code fixed at construction.
 */
package us.zoom.feature.annotate.core.view;

import android.graphics.Canvas;

import androidx.lifecycle.Observer;

import us.zoom.proguard.AnnoInstConfig;

public final class ContainerObserver implements Observer {
    public final int event;
    public final AnnoRenderViewContainer container;

    public ContainerObserver(AnnoRenderViewContainer annoRenderViewContainer, int i) {
        this.event = i;
        this.container = annoRenderViewContainer;
    }

    @Override
    public final void onChanged(Object obj) {
        // Codes 0, 1 and 2 select relayout, draw and start; any other code, including 3, is
        // handled as stop, and the value is cast to the type that event carries.
        switch (this.event) {
            case 0:
                AnnoRenderViewContainer.onLayoutRequested(this.container, (Void) obj);
                return;
            case 1:
                AnnoRenderViewContainer.onDrawEvent(this.container, (Canvas) obj);
                return;
            case 2:
                AnnoRenderViewContainer.onAnnoStartEvent(this.container, (AnnoInstConfig) obj);
                return;
            default:
                AnnoRenderViewContainer.onAnnoStopEvent(this.container, (AnnoInstConfig) obj);
                return;
        }
    }
}
