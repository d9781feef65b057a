package us.zoom.zmsg.view.mm.message;

import android.view.View;

/**
 * Long-click dispatcher of the message views, by caseId: 1 is a long press on the playable video
 * (MessagePlayableVideoView.handleLongClick), the one case the views in the build create.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final MessagePlayableVideoView view;
    public final int caseId;

    public LongClickListener(MessagePlayableVideoView view, int caseId) {
        this.view = view;
        this.caseId = caseId;
    }

    @Override
    public final boolean onLongClick(View v) {
        return caseId == 1 && MessagePlayableVideoView.handleLongClick(view, v);
    }
}
