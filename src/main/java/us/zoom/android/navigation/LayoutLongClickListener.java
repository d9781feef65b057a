/*
 * Routes long clicks on a linear layout to one of two static handlers, chosen by the kind tag.
 */
package us.zoom.android.navigation;

import android.view.View;
import android.widget.LinearLayout;

import us.zoom.component.features.chat.UI.message.messageview.MessagePMCUnSupportView;

public final class LayoutLongClickListener implements View.OnLongClickListener {
    public final int kind;
    /**
     * Stored as a plain LinearLayout. Each branch narrows it to its own subclass, so the
     * constructor's kind must match the real layout type.
     */
    public final LinearLayout layout;

    public LayoutLongClickListener(LinearLayout linearLayout, int i) {
        this.kind = i;
        this.layout = linearLayout;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.kind;
        LinearLayout linearLayout = this.layout;
        switch (i) {
            case 0:
                return DragLinearLayout.startDragFromView((DragLinearLayout) linearLayout, view);
            default:
                return MessagePMCUnSupportView.dispatchLongClick((MessagePMCUnSupportView) linearLayout, view);
        }
    }
}
