/*
 * Routes a click to one of BaseMessageView's private handlers through its static dispatch methods,
 * picked by the action code fixed at construction; findViews creates one listener for each
 * clickable sub-view.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import android.view.View;

public final class MessageClickListener implements View.OnClickListener {
   // 0: message panel, 1: status icon, otherwise: avatar
   public final int action;
   public final BaseMessageView messageView;

   public MessageClickListener(BaseMessageView messageView, int action) {
      this.action = action;
      this.messageView = messageView;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            BaseMessageView baseMessageView = this.messageView;
            BaseMessageView.dispatchPanelClick(baseMessageView, view);
            break;
         case 1:
            BaseMessageView baseMessageView2 = this.messageView;
            BaseMessageView.dispatchStatusClick(baseMessageView2, view);
            break;
         // Any code other than 0 or 1 ends here; findViews passes 2 for the avatar.
         default:
            BaseMessageView baseMessageView3 = this.messageView;
            BaseMessageView.dispatchAvatarClick(baseMessageView3, view);
            break;
      }
   }
}
