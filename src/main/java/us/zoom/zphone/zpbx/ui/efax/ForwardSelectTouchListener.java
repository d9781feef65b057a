/*
 * Shares one touch listener between two screens by holding two untyped references and a mode. Mode
 * 0 casts them to an attachment binder and its view holder, and any other mode casts them to a
 * forward select list view and its fragment. Either handler's boolean result is returned
 * unchanged.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.view.MotionEvent;
import android.view.View;

import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardSelectFragment;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardSelectListView;

public final class ForwardSelectTouchListener implements View.OnTouchListener {
    // 0: attachment binder and view holder; otherwise list view and forward fragment.
    public final int mode;
    public final Object target;
    public final Object extra;

    /**
     * The arguments come in the order mode, target, extra, and the casts in onTouch depend on the
     * target and extra matching the mode.
     */
    public ForwardSelectTouchListener(int i, Object obj, Object obj2) {
        mode = i;
        target = obj;
        extra = obj2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                return FaxAttachmentBinder.onAttachmentTouch((FaxAttachmentBinder) target, (FaxAttachmentBinder.AttachmentViewHolder) extra, view, motionEvent);
            default:
                return PBXVoicemailForwardSelectFragment.onListTouch((PBXVoicemailForwardSelectListView) target, (PBXVoicemailForwardSelectFragment) extra, view, motionEvent);
        }
    }
}
