/*
 * Acts as a single Function0 for ten deferred values of RemoteControlFloaterContainerView. The id
 * given at construction picks which static provider or nested provider class computes the result
 * when invoke runs. The class keeps no cache of its own, so each invoke call runs the chosen
 * provider again.
 */
package us.zoom.meeting.remotecontrol.view;

import kotlin.jvm.functions.Function0;

public final class RemoteControlFloaterSupplier implements Function0 {

    public final int id;

    public final RemoteControlFloaterContainerView containerView;

    public RemoteControlFloaterSupplier(RemoteControlFloaterContainerView containerView, int id) {
        this.id = id;
        this.containerView = containerView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        RemoteControlFloaterContainerView containerView = this.containerView;
        // Ids 0 to 6 map in order to the seven static providers, and 7 and 8 map to the first two
        // nested provider classes. Any other id, such as 9 or -1, lands on ThirdNestedProvider.
        switch (id) {
            case 0:
                return RemoteControlFloaterContainerView.provideFirstLazyValue(containerView);
            case 1:
                return RemoteControlFloaterContainerView.provideSecondLazyValue(containerView);
            case 2:
                return RemoteControlFloaterContainerView.provideThirdLazyValue(containerView);
            case 3:
                return RemoteControlFloaterContainerView.provideFourthLazyValue(containerView);
            case 4:
                return RemoteControlFloaterContainerView.provideFifthLazyValue(containerView);
            case 5:
                return RemoteControlFloaterContainerView.provideSixthLazyValue(containerView);
            case 6:
                return RemoteControlFloaterContainerView.provideSeventhLazyValue(containerView);
            case 7:
                return RemoteControlFloaterContainerView.FirstNestedProvider.provide(containerView);
            case 8:
                return RemoteControlFloaterContainerView.SecondNestedProvider.provide(containerView);
            default:
                return RemoteControlFloaterContainerView.ThirdNestedProvider.provide(containerView);
        }
    }
}
