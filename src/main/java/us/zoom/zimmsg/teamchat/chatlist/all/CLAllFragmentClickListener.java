/*
 * Sends a view click to one of two static handlers on CLAllFragment. The index given at
 * construction picks the handler, so one listener class can serve more than one clickable view.
 */
package us.zoom.zimmsg.teamchat.chatlist.all;

import android.view.View;

public final class CLAllFragmentClickListener implements View.OnClickListener {
    // Selects which lambda body onClick() runs.
    public final int index;
    public final CLAllFragment fragment;

    public CLAllFragmentClickListener(CLAllFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        CLAllFragment fragment = this.fragment;
        // Only index 0 runs toInviteContact$lambda$9. Every other value, including a negative one,
        // falls to onBindViewModel$lambda$17.
        switch (i) {
            case 0:
                CLAllFragment.toInviteContact$lambda$9(fragment, view);
                return;
            default:
                CLAllFragment.onBindViewModel$lambda$17(fragment, view);
                return;
        }
    }
}
