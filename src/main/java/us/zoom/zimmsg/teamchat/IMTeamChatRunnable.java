/*
 * Runnable whose caseId picks a deferred action: 0 and 1 run a pending refresh or scroll on an
 * IMTeamChatFragment, and any other value runs SecondaryPageController.runPendingUpdate. The
 * target's type must therefore match caseId.
 */
package us.zoom.zimmsg.teamchat;

public final class IMTeamChatRunnable implements Runnable {
    public final Object target;
    public final int caseId;

    public IMTeamChatRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                IMTeamChatFragment.runPendingRefresh((IMTeamChatFragment) obj);
                return;
            case 1:
                IMTeamChatFragment.runPendingScroll((IMTeamChatFragment) obj);
                return;
            default:
                SecondaryPageController.runPendingUpdate((SecondaryPageController) obj);
                return;
        }
    }
}
