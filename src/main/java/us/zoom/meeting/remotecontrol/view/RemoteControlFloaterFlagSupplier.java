/*
 * Supplies a deferred value from RemoteControlFloaterContainerView by passing the captured boolean
 * and the container to one of three static providers, selected by id when invoke runs.
 */
package us.zoom.meeting.remotecontrol.view;

import kotlin.jvm.functions.Function0;

public final class RemoteControlFloaterFlagSupplier implements Function0 {

    public final int id;

    public final boolean flag;

    public final RemoteControlFloaterContainerView containerView;

    public RemoteControlFloaterFlagSupplier(RemoteControlFloaterContainerView containerView, boolean flag, int id) {
        this.id = id;
        this.flag = flag;
        this.containerView = containerView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        boolean flag = this.flag;
        RemoteControlFloaterContainerView containerView = this.containerView;
        // Ids 0 and 1 choose the first two providers and every other id the third. Each provider
        // receives the flag exactly as captured at construction, since the field is final.
        switch (id) {
            case 0:
                return RemoteControlFloaterContainerView.provideFirstFlaggedValue(flag, containerView);
            case 1:
                return RemoteControlFloaterContainerView.provideSecondFlaggedValue(flag, containerView);
            default:
                return RemoteControlFloaterContainerView.provideThirdFlaggedValue(flag, containerView);
        }
    }
}
