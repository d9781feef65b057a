/*
 * Handles clicks on the picture-in-picture window buttons, with one listener instance per button
 * chosen by mode. The audio and video cases first restart the controller's action panel hide
 * timer. They then read the current state from its data source and call the matching action on its
 * use case. The back case hands off to the owner window.
 */
package pip;

import android.view.View;

import pip2.PipController;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.ka7;

public final class PipControlListener implements View.OnClickListener {
    // Selects the button this listener serves: 0 audio, 1 video, 2 back, otherwise leave.
    public final int mode;
    public final PipFloatingWindow owner;

    public PipControlListener(PipFloatingWindow owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                PipController controller = owner.pipController;
                Logger2.log("PipController", "clickAudioBtn() called");
                controller.startActionPanelHiddenTimer();
                Logger2.log("PipController", "switchAudioStatus() called");
                // The branch below depends on this state as read before any action runs, so one
                // tap triggers exactly one of the two actions.
                boolean audioOn = controller.pipDataSource.c();
                ka7 actions = controller.pipUseCase;
                if (audioOn) {
                    actions.a();
                } else {
                    actions.d();
                }
                break;
            }
            case 1: {
                PipController controller = owner.pipController;
                Logger2.log("PipController", "clickVideoBtn() called");
                controller.startActionPanelHiddenTimer();
                Logger2.log("PipController", "switchVideoStatus() called");
                boolean videoOn = controller.pipDataSource.isVideoOn();
                ka7 actions = controller.pipUseCase;
                if (videoOn) {
                    actions.c();
                } else {
                    actions.b();
                }
                break;
            }
            case 2:
                // Returning home goes through the owner window rather than the controller, unlike
                // the two media buttons.
                owner.backHome();
                break;
            default:
                Logger2.log("PipController", "clickLeaveBtn() called");
                break;
        }
    }
}
