/*
 * Routes a view click to one of three static click handlers on RemoteControlFloaterContainerView,
 * chosen by the int id fixed at construction, so one listener class can serve several buttons.
 */
package us.zoom.meeting.remotecontrol.view;

import android.view.View;

public final class RemoteControlClickListener implements View.OnClickListener {

    public final int id;

    public final RemoteControlFloaterContainerView containerView;

    public RemoteControlClickListener(RemoteControlFloaterContainerView containerView, int id) {
        this.id = id;
        this.containerView = containerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        RemoteControlFloaterContainerView containerView = this.containerView;
        // Ids 0 and 1 select the first and second handlers, and every other value, negatives
        // included, falls through to the third, so an unexpected id still runs a handler rather
        // than doing nothing.
        switch (id) {
            case 0:
                RemoteControlFloaterContainerView.onFirstActionClick(containerView, view);
                return;
            case 1:
                RemoteControlFloaterContainerView.onSecondActionClick(containerView, view);
                return;
            default:
                RemoteControlFloaterContainerView.onThirdActionClick(containerView, view);
                return;
        }
    }
}
