package us.zoom.zmsg.view.mm.message;

import android.view.View;

/**
 * Click dispatcher of the message views, by caseId: 3 is a tap on the playable video
 * (MessagePlayableVideoView.handleClick), the one case the views in the build create.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final MessagePlayableVideoView view;
    public final int caseId;

    public ChatClickListener(MessagePlayableVideoView view, int caseId) {
        this.view = view;
        this.caseId = caseId;
    }

    @Override
    public final void onClick(View v) {
        if (caseId == 3) {
            MessagePlayableVideoView.handleClick(view, v);
        }
    }
}
