/*
 * Row for received messages. It inflates the receive layout, tightens the text padding and the
 * meta margin, and after the base bind adds the decrypting spinner, the failure icon and the
 * starred or other-info mode. In that mode the meta info view is hidden, and a header shows the
 * message details through MessageViewBinder. The header is inflated from a ViewStub on first use
 * and reused after that. The bubble depends on the highlight, selection, starred-list,
 * display-type and detail-view flags.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.MessageBubbleDrawable;
import us.zoom.proguard.MessageViewBinder;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZoomMessengerContext;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public class ReceiveMessageView extends BaseMessageView {
   /**
    * Stays null until setOtherInfo first inflates the stub; after that, only its visibility
    * changes between binds.
    */
   @Nullable
   private View headerView;
   @Nullable
   private TextView replyCountView;

   public ReceiveMessageView(@Nullable Context context) {
      super(context);
   }

   public ReceiveMessageView(@Nullable Context context, @NonNull View child) {
      super(context, child);
   }

   @Override
   public void inflateLayout() {
      inflate(this.getContext(), R.layout.zm_message_text_receive_meta, this);
   }

   /**
    * Runs only on the one-argument constructor path. It removes the text's horizontal padding but
    * keeps the vertical padding, and sets the meta view's bottom margin to zm_dimen_smallest when
    * its params support margins.
    */
   @Override
   public void init2() {
      super.init2();
      if (this.messageTextView != null) {
         this.messageTextView.setPadding(0, this.messageTextView.getPaddingTop(), 0, this.messageTextView.getPaddingBottom());
      }

      if (this.metaInfoView != null) {
         Context context = ZmBaseApplication.getInstance();
         if (context != null) {
            ViewGroup.LayoutParams layoutParams = this.metaInfoView.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
               MarginLayoutParams marginLayoutParams = (MarginLayoutParams)this.metaInfoView.getLayoutParams();
               marginLayoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.zm_dimen_smallest);
               this.metaInfoView.setLayoutParams(marginLayoutParams);
            }
         }
      }

   }

   /**
    * CMK messages show the spinner only in state 3 with error code 0; other messages show it for
    * an E2E message in state 3 that is not yet decrypted. The message counts as failed in states
    * 11, 13 or 14, or as a CMK message with a nonzero error code. For example, a CMK message in
    * state 3 with error 5 gets the failure icon and no spinner.
    */
   @Override
   public void bind(@NonNull ChatMessageData msgItem, boolean isSameSender) {
      super.bind(msgItem, isSameSender);
      if (msgItem.isCmkMessage) {
         this.setCmkDecrypting(msgItem.cmkErrorCode == 0 && msgItem.messageState == 3);
      } else {
         this.setDecrypting(msgItem.isE2EMessage && msgItem.messageState == 3 && !msgItem.isDecrypted);
      }

      boolean isFailed;
      if (msgItem.messageState != 11 && msgItem.messageState != 14 && msgItem.messageState != 13 && (!msgItem.isCmkMessage || msgItem.cmkErrorCode == 0)) {
         isFailed = false;
      } else {
         isFailed = true;
      }

      this.setFailed(isFailed);
      this.setStarredMessage(msgItem);
   }

   /**
    * While progress shows, the text and the panel stop being clickable, so taps do not act on a
    * message that is still decrypting.
    */
   public void setDecrypting(boolean showProgress) {
      if (this.progressBar != null) {
         this.progressBar.setVisibility(showProgress ? 0 : 8);
      }

      if (this.messageTextView != null) {
         this.messageTextView.setClickable(!showProgress);
      }

      if (this.messagePanel != null) {
         this.messagePanel.setClickable(!showProgress);
      }

   }

   /**
    * Has the same effect as setDecrypting, as a separate entry point for CMK messages.
    */
   public void setCmkDecrypting(boolean showProgress) {
      if (this.progressBar != null) {
         this.progressBar.setVisibility(showProgress ? 0 : 8);
      }

      if (this.messageTextView != null) {
         this.messageTextView.setClickable(!showProgress);
      }

      if (this.messagePanel != null) {
         this.messagePanel.setClickable(!showProgress);
      }

   }

   /**
    * Sets or clears the failure drawable through setIcon; the icon's tap then goes to
    * retryForErrorStatus.
    */
   public void setFailed(boolean isFailed) {
      this.setIcon(isFailed, R.drawable.zm_mm_msg_state_fail);
   }

   @Override
   @Nullable
   public Drawable getMessageBackgroundDrawable() {
      if (this.messageItem == null) {
         return null;
      } else {
         // Highlighted or selected messages get style 5. Otherwise, starred-list messages with
         // display type 1 and detail views get style 0 with the last-in-group flag, and the rest
         // get the four-argument style 0 bubble. For example, a selected message in the detail
         // view still gets style 5.
         return (Drawable)(!this.messageItem.isHighlighted && !this.messageItem.isSelected ? (this.messageItem.inStarredList && this.messageItem.displayType == 1 || this.messageItem.isDetailView ? new MessageBubbleDrawable(this.getContext(), 0, this.messageItem.isContinuation, false, true, this.messageItem.isLastInGroup) : new MessageBubbleDrawable(this.getContext(), 0, this.messageItem.isContinuation, true)) : new MessageBubbleDrawable(this.getContext(), 5, this.messageItem.isContinuation, false, true, this.messageItem.isLastInGroup));
      }
   }

   /**
    * Does nothing without a meta info view. Starred-list and other-info messages hide the meta and
    * external-user views, make the text non-focusable and non-clickable, and show the header.
    * Other messages restore the meta view and hide the reply count and header, so a row rebound
    * from a starred message does not keep them.
    */
   public void setStarredMessage(@NonNull ChatMessageData msgItem) {
      if (this.metaInfoView != null) {
         if (msgItem.inStarredList || msgItem.showOtherInfo) {
            if (this.messageTextView != null) {
               this.messageTextView.setFocusable(false);
               this.messageTextView.setClickable(false);
            }

            this.metaInfoView.setVisibility(8);
            if (this.externalUserView != null) {
               this.externalUserView.setVisibility(8);
            }

            this.setOtherInfo(msgItem);
         } else {
            this.metaInfoView.setVisibility(0);
            if (this.replyCountView != null) {
               this.replyCountView.setVisibility(8);
            }

            if (this.headerView != null) {
               this.headerView.setVisibility(8);
            }
         }
      }

   }

   /**
    * Does nothing when the current user cannot be resolved. For the reply line, fromThread takes
    * priority, then a positive commentCount picks the plural form (for example, 3 gives the form
    * for 3 replies); otherwise the line is hidden. inflate replaces the stub in the layout, which
    * is why the inflated header is kept in headerView and reused.
    */
   private void setOtherInfo(@NonNull ChatMessageData msgItem) {
      ZoomBuddy zoomBuddy = ZoomMessengerContext.INSTANCE.getChatModule().getSessionManager().getMyself();
      if (zoomBuddy != null) {
         String name;
         if (StringUtils.isSameString(zoomBuddy.getJid(), msgItem.senderJid)) {
            name = this.getContext().getString(R.string.zm_lbl_content_you);
         } else {
            name = msgItem.getSenderName();
         }

         if (msgItem.fromThread) {
            if (this.replyCountView != null) {
               this.replyCountView.setText(R.string.zm_lbl_from_thread_88133);
               this.replyCountView.setVisibility(0);
            }
         } else if (msgItem.commentCount > 0L && this.replyCountView != null) {
            this.replyCountView.setText(this.getResources().getQuantityString(R.plurals.zm_lbl_comment_reply_title_439129, (int)msgItem.commentCount, (int)msgItem.commentCount));
            this.replyCountView.setVisibility(0);
         } else if (this.replyCountView != null) {
            this.replyCountView.setVisibility(8);
         }

         if (this.headerView == null) {
            ViewStub vsHeader = (ViewStub)this.findViewById(R.id.vsHeader);
            if (vsHeader != null) {
               this.headerView = vsHeader.inflate();
            }
         } else {
            this.headerView.setVisibility(0);
         }

         if (this.avatarView != null) {
            this.avatarView.setVisibility(8);
         }

         if (this.headerView != null) {
            MessageViewBinder.bindHeaderView(this.headerView, msgItem, zoomBuddy, this, msgItem.inStarredList, msgItem.showOtherInfo);
         }
      }

   }
}
