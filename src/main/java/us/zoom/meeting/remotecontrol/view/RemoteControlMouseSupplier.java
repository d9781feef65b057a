/*
 * Defers one of two values from RemoteControlMouseContainerView until invoke is called. Id 0
 * selects the first static provider, and any other id selects the second.
 */
package us.zoom.meeting.remotecontrol.view;

import kotlin.jvm.functions.Function0;

public final class RemoteControlMouseSupplier implements Function0 {

    public final int id;

    public final RemoteControlMouseContainerView mouseContainerView;

    public RemoteControlMouseSupplier(RemoteControlMouseContainerView mouseContainerView, int id) {
        this.id = id;
        this.mouseContainerView = mouseContainerView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        RemoteControlMouseContainerView mouseContainerView = this.mouseContainerView;
        // Only 0 is checked explicitly, so ids such as 1 or 5 both resolve to
        // provideSecondLazyValue.
        switch (id) {
            case 0:
                return RemoteControlMouseContainerView.provideFirstLazyValue(mouseContainerView);
            default:
                return RemoteControlMouseContainerView.provideSecondLazyValue(mouseContainerView);
        }
    }
}
