/*
 * Runs one of three static IMTabBarController actions on the stored controller, chosen by the kind
 * fixed at construction, so the action can be handed to anything that accepts a Runnable.
 */
package us.zoom.zimmsg.teamchat.tab;

public final class TabActionRunnable implements Runnable {
    public final IMTabBarController controller;
    public final int kind;

    public TabActionRunnable(IMTabBarController iMTabBarController, int i) {
        this.kind = i;
        this.controller = iMTabBarController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        IMTabBarController iMTabBarController = this.controller;
        switch (i) {
            case 0:
                IMTabBarController.traversePendingPinnedAction(iMTabBarController);
                return;
            case 1:
                IMTabBarController.resetUnselectPendingAction(iMTabBarController);
                return;
            // Any kind other than 0 or 1, for example 2 or -1, ends up here and runs
            // resetSelectPendingAction.
            default:
                IMTabBarController.resetSelectPendingAction(iMTabBarController);
                return;
        }
    }
}
