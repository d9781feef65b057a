/*
 * Wraps one of six deferred operations on an MMCommentsFragment in a Runnable, so scroll, refresh,
 * input-panel, focus and loading work can be posted and run later. The action code chooses the
 * operation only when run() executes.
 */
package us.zoom.component.features.chat.UI.fragment;

public final class CommentsRunnable implements Runnable {

    public final int action;
    public final MMCommentsFragment fragment;


    public CommentsRunnable(MMCommentsFragment mMCommentsFragment, int action) {
        this.action = action;
        this.fragment = mMCommentsFragment;
    }

    @Override
    public final void run() {
        int i = this.action;
        MMCommentsFragment mMCommentsFragment = this.fragment;
        // Codes 0 to 4 each map to one fixed operation; any other code, such as 5 or -1, scrolls
        // to the anchor.
        switch (i) {
            case 0:
                MMCommentsFragment.scrollToBottomFor(mMCommentsFragment);
                return;
            case 1:
                MMCommentsFragment.refreshCommentsFor(mMCommentsFragment);
                return;
            case 2:
                MMCommentsFragment.updateInputPanelFor(mMCommentsFragment);
                return;
            case 3:
                MMCommentsFragment.focusInputFor(mMCommentsFragment);
                return;
            case 4:
                MMCommentsFragment.dismissLoadingFor(mMCommentsFragment);
                return;
            default:
                MMCommentsFragment.scrollToAnchorFor(mMCommentsFragment);
                return;
        }
    }
}
