/*
 * Row for messages the user sent. After the base bind it maps the message state to a sending
 * spinner and a failure icon, and picks a bubble that changes only with highlight or selection.
 * The destructive text colour applies only in two E2E states.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.MessageBubbleDrawable;
import us.zoom.proguard.MessageStateUtils;
import us.zoom.videomeetings.R;

public class SendMessageView extends BaseMessageView {
   public SendMessageView(Context context) {
      super(context);
   }

   public SendMessageView(Context context, @NonNull View view) {
      super(context, view);
   }

   /**
    * While sending, the text and the panel are not clickable, so taps wait until the send settles.
    */
   public void setSending(boolean isSending) {
      if (this.progressBar != null) {
         this.progressBar.setVisibility(isSending ? 0 : 8);
      }

      if (this.messageTextView != null) {
         this.messageTextView.setClickable(!isSending);
      }

      if (this.messagePanel != null) {
         this.messagePanel.setClickable(!isSending);
      }

   }

   @Override
   public void init2() {
      super.init2();
   }

   @Override
   public void inflateLayout() {
      inflate(this.getContext(), R.layout.zm_message_text_send_mata, this);
   }

   public void setFailed(boolean isFailed) {
      this.setIcon(isFailed, R.drawable.zm_mm_msg_state_fail);
   }

   @Override
   public void bind(@NonNull ChatMessageData msgItem, boolean isSameSender) {
      // Sending means state 1, or state 3 for E2E messages or for CMK messages with error code 0.
      // Failed means states 4, 5, 8, 11, 12, 13 or 14, a CMK message with a nonzero error code, or
      // MessageStateUtils.isSendFailed. For example, a CMK message in state 3 with error 2 is
      // failed and not sending. The two flags are computed independently of each other.
      super.bind(msgItem, isSameSender);
      int msgState = msgItem.messageState;
      boolean isSending;
      if (msgState != 1 && (!msgItem.isE2EMessage || msgState != 3) && (!msgItem.isCmkMessage || msgState != 3 || msgItem.cmkErrorCode != 0)) {
         isSending = false;
      } else {
         isSending = true;
      }

      this.setSending(isSending);
      msgState = msgItem.messageState;
      boolean isFailed;
      if (msgState != 4 && msgState != 5 && msgState != 8 && msgState != 12 && msgState != 11 && msgState != 14 && msgState != 13 && (!msgItem.isCmkMessage || msgItem.cmkErrorCode == 0) && !MessageStateUtils.isSendFailed(msgItem)) {
         isFailed = false;
      } else {
         isFailed = true;
      }

      this.setFailed(isFailed);
   }

   @Override
   @Nullable
   public Drawable getMessageBackgroundDrawable() {
      if (this.messageItem == null) {
         return null;
      } else {
         // Uses style 5 when highlighted or selected and style 0 otherwise; both pass the
         // continuation and last-in-group flags.
         return (Drawable)(this.messageItem.isHighlighted || this.messageItem.isSelected ? new MessageBubbleDrawable(this.getContext(), 5, this.messageItem.isContinuation, false, true, this.messageItem.isLastInGroup) : new MessageBubbleDrawable(this.getContext(), 0, this.messageItem.isContinuation, false, true, this.messageItem.isLastInGroup));
      }
   }

   /**
    * Unlike the base version, state 10 keeps the primary colour; only E2E states 8 and 9 turn the
    * text destructive.
    */
   @Override
   public int getTextColor() {
      int txtColor = R.color.zm_v2_txt_primary;
      if (this.messageItem != null && this.messageItem.isE2EMessage) {
         switch (this.messageItem.messageState) {
            case 8:
            case 9:
               txtColor = R.color.zm_v2_txt_desctructive;
         }
      }

      return this.getResources().getColor(txtColor);
   }
}
