/*
 * Forwards a click, with a stored message item, layout and text view, to one of two binders'
 * refreshPreviewState methods. The binder is fixed at construction by caseId.
 */
package us.zoom.zmsg.view.mm.message.area.impl.body.rich;

import android.view.View;
import android.widget.TextView;

import us.zoom.proguard.ChatMessageItem;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;

public final class RichBodyClickListener implements View.OnClickListener {

    public final ChatMessageItem presenter;
public final AdaptWidthLinearLayout layout;
public final TextView textView;


    public RichBodyClickListener(ChatMessageItem presenter, AdaptWidthLinearLayout layout, TextView textView, int caseId) {
        this.presenter = presenter;
this.layout = layout;
this.textView = textView;
        this.caseId = caseId;
    }

    @Override
public final void onClick(View view) {    
    // caseId 0 goes to RichBodyBinder, and any other value goes to LinkPreviewBodyBinder. Both
    // receive the three stored fields plus the clicked view.
    switch (caseId) {
        case 0: {
            RichBodyBinder.refreshPreviewState(presenter, layout, textView, view);
            return;
        }
        default: {
            LinkPreviewBodyBinder.refreshPreviewState(presenter, layout, textView, view);
            return;
        }
    }
}
    public final int caseId;
}
