/*
 * Forwards a long click to a BaseMessageView handler chosen by the action code and returns that
 * handler's result, which tells Android whether the long click was consumed.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import android.view.View;

public final class MessageLongClickListener implements View.OnLongClickListener {
   // 0: message panel, otherwise: avatar
   public final int action;
   public final BaseMessageView messageView;

   public MessageLongClickListener(BaseMessageView messageView, int action) {
      this.action = action;
      this.messageView = messageView;
   }

   @Override
   public final boolean onLongClick(View view) {
      boolean z;
      switch (this.action) {
         case 0:
            BaseMessageView baseMessageView = this.messageView;
            z = BaseMessageView.dispatchPanelLongClick(baseMessageView, view);
            break;
         // findViews passes 1 for the avatar, which reaches the body long-click handler here.
         default:
            BaseMessageView baseMessageView2 = this.messageView;
            z = BaseMessageView.dispatchBodyLongClick(baseMessageView2, view);
            break;
      }
      return z;
   }
}
