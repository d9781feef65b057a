/*
 * Base class for chat message rows. A constructor either inflates a subclass layout through init2
 * or adopts a given child view, and then findViews looks up the sub-views by id and attaches click
 * and long-click listeners. bind stores the ChatMessageData in messageItem and uses it to set the
 * text, reactions, background, accessibility, new-message marker, starred icon, avatar and
 * padding. The colour helpers and the click and link callbacks also read messageItem, so they act
 * on whichever message was bound last, and on null before the first bind. Subclasses supply
 * inflateLayout and may override init2, getMessageBackgroundDrawable and getTextColor.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.features.chat.UI.message.messagetitle.CommMsgMetaInfoView;
import us.zoom.component.features.chat.UI.message.reaction.ReactionLabelsView;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.CodeSnippetSpan;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.MessageImageSpan;
import us.zoom.proguard.MessageItemListener;
import us.zoom.proguard.MessageViewBinder;
import us.zoom.proguard.OnMsgInfoViewUpdatedListener;
import us.zoom.proguard.SessionReadState;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextViewUtils;
import us.zoom.proguard.WebLink;
import us.zoom.proguard.ZoomMessengerContext;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

/**
 * The row is its own link-click, link-long-click, message-item and meta-info listener: findViews
 * registers it with the meta info view, and setMessageText passes it twice to
 * MessageViewBinder.bindMessageText.
 */
public abstract class BaseMessageView extends ZmAbsMessageView implements ZMTextView.OnClickLinkListener, MessageItemListener, OnMsgInfoViewUpdatedListener, ZMTextView.OnLongClickLinkListener {
   @Nullable
   protected TextView extraTextView;
   /**
    * Holds the panel click and long-click listeners and receives the bubble from applyBackground;
    * when it is null, onTextLongClick and onLinkLongClick return false.
    */
   @Nullable
   protected LinearLayout messagePanel;
   /**
    * Shows the message body; setMessageText does nothing at all when the layout has no view with
    * this id.
    */
   @Nullable
   protected TextView messageTextView;
   /**
    * Subclasses show it while a message is sending or decrypting, and make the text and panel
    * non-clickable meanwhile.
    */
   @Nullable
   protected ProgressBar progressBar;
   @Nullable
   protected TextView externalUserView;
   /**
    * Hidden at the start of every bind and shown again only when the session read state reports
    * the message as new.
    */
   @Nullable
   protected TextView newMessageMetaView;
   @Nullable
   protected ImageView starredIcon;
   @Nullable
   protected TextView talkbackTextView;

   /**
    * init2 runs inside this super-constructor chain, so a subclass's inflateLayout and init2
    * overrides execute before that subclass's own field initializers.
    */
   public BaseMessageView(@Nullable Context context) {
      super(context, null);
      this.init2();
   }

   /**
    * Adopts a ready-made view instead of inflating and goes straight to findViews; init2 is not
    * called, so subclass init2 overrides such as ReceiveMessageView's padding and margin changes
    * do not run on this path.
    */
   public BaseMessageView(@Nullable Context context, @NonNull View view) {
      super(context, null);
      this.addView(view);
      this.findViews();
   }

   /**
    * Must inflate the row layout into this view; any id that findViews looks up and the layout
    * lacks leaves the matching field null.
    */
   public abstract void inflateLayout();

   /**
    * Inflating must come before findViews, because findViews only finds views that already exist;
    * overrides should call super first for the same reason.
    */
   public void init2() {
      this.inflateLayout();
      this.findViews();
   }

   /**
    * Base rows have no bubble: applyBackground passes this null to setBackground, which clears the
    * panel background.
    */
   @Nullable
   public Drawable getMessageBackgroundDrawable() {
      return null;
   }

   /**
    * Runs only when the application instance is available; otherwise every view field stays null
    * and no listener is attached. The listener action codes pick the handler: panel click 0 goes
    * to onPanelClick, status click 1 to onStatusClick, avatar click 2 to onAvatarClick, panel
    * long-click 0 to onPanelLongClick, and avatar long-click 1 to onBodyLongClick.
    */
   private void findViews() {
      Context context = ZmBaseApplication.getInstance();
      if (context != null) {
         this.metaInfoView = (CommMsgMetaInfoView)this.findViewById(R.id.subMsgMetaView);
         this.messageTextView = (TextView)this.findViewById(R.id.subtxtMessage);
         this.avatarView = (AvatarView)this.findViewById(R.id.avatarView);
         this.iconView = (ImageView)this.findViewById(R.id.imgStatus);
         this.progressBar = (ProgressBar)this.findViewById(R.id.progressBar1);
         this.externalUserView = (TextView)this.findViewById(R.id.txtExternalUser);
         this.messagePanel = (LinearLayout)this.findViewById(R.id.panel_textMessage);
         this.newMessageMetaView = (TextView)this.findViewById(R.id.newMessage_meta);
         this.starredIcon = (ImageView)this.findViewById(R.id.zm_mm_starred);
         this.reactionLabelsView = (ReactionLabelsView)this.findViewById(R.id.reaction_labels_view);
         this.talkbackTextView = (TextView)this.findViewById(R.id.accessibility_talkback_text_meta);
         // Starts the status icon in the same non-failed state that setFailed(false) gives in the
         // subclasses, before any message is bound.
         this.setIcon(false, 0);
         if (this.metaInfoView != null) {
            // Registers this row as the meta info view's update listener; the onTitleUpdated,
            // onSubtitleUpdated and onStatusTextUpdated overrides below do nothing.
            this.metaInfoView.setOnTitlebarUpdatedListener(this);
         }

         if (this.messagePanel != null) {
            this.messagePanel.setOnLongClickListener(new MessageLongClickListener(this, 0));
            this.messagePanel.setOnClickListener(new MessageClickListener(this, 0));
         }

         if (this.iconView != null) {
            this.iconView.setOnClickListener(new MessageClickListener(this, 1));
         }

         if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new MessageClickListener(this, 2));
            this.avatarView.setOnLongClickListener(new MessageLongClickListener(this, 1));
         }

      }
   }

   /**
    * Avatar long-click handler. canEdit's answer for the bound message becomes the consumed flag
    * that Android reads from onLongClick.
    */
   private boolean onBodyLongClick(View view) {
      return this.canEdit(this.messageItem);
   }

   /**
    * Panel long-click handler; it is also reached when the accessibility delegate turns a click
    * into a long click.
    */
   private boolean onPanelLongClick(View view) {
      return this.showContextMenu(this.messageItem);
   }

   private boolean isMessageEditable() {
      return this.messageItem != null && this.messageItem.isEditable();
   }

   /**
    * Panel tap passes the bound message, possibly null before the first bind, to clickMessage.
    */
   private void onPanelClick(View view) {
      this.clickMessage(this.messageItem);
   }

   /**
    * The status icon shows the failure drawable set by setFailed, so tapping it asks
    * retryForErrorStatus to handle the bound message.
    */
   private void onStatusClick(View view) {
      this.retryForErrorStatus(this.messageItem);
   }

   private void onAvatarClick(View view) {
      this.onMessageClicked(this.messageItem);
   }

   /**
    * A null message or a non-E2E message always gets the normal link colour. For E2E messages,
    * states 3, 11, 13 and 14 use the secondary colour and states 8 to 10 the destructive colour.
    * For example, an E2E message in state 9 gets destructive links, while state 5 keeps the normal
    * colour.
    */
   private int getLinkTextColor() {
      int linkTxtColor = R.color.zm_v2_txt_link;
      if (this.messageItem != null && this.messageItem.isE2EMessage) {
         switch (this.messageItem.messageState) {
            case 3:
            case 11:
            case 13:
            case 14:
               linkTxtColor = R.color.zm_v2_txt_secondary;
               break;
            case 8:
            case 9:
            case 10:
               linkTxtColor = R.color.zm_v2_txt_desctructive;
               break;
            default:
               break;
         }
      }

      return this.getResources().getColor(linkTxtColor);
   }

   /**
    * Follows the link colour rule, but only states 8 to 10 of an E2E message change the text,
    * turning it destructive; SendMessageView overrides this and limits it to states 8 and 9.
    */
   public int getTextColor() {
      int txtColor = R.color.zm_v2_txt_primary;
      if (this.messageItem != null && this.messageItem.isE2EMessage) {
         switch (this.messageItem.messageState) {
            case 8:
            case 9:
            case 10:
               txtColor = R.color.zm_v2_txt_desctructive;
               break;
            default:
               break;
         }
      }

      return this.getResources().getColor(txtColor);
   }

   public void setMessageText(@Nullable CharSequence s, long scheduleTime) {
      if (this.messageTextView != null) {
         // With null input the previous text stays in the view, yet the binder, the formatter and
         // the link-span removal below still run on it.
         if (s != null) {
            CharSequence text;
            if (s instanceof Spannable) {
               // Spannable text has its CodeSnippetSpan spans replaced through replaceCodeSpans
               // for this text view; plain text is shown as is.
               text = this.replaceCodeSpans((Spannable)s, CodeSnippetSpan.class, this.messageTextView, true);
            } else {
               text = s;
            }

            this.messageTextView.setVisibility(0);
            this.messageTextView.setText(text);
            // The colours are recomputed on every call because they depend on the E2E state of the
            // message bound now.
            this.messageTextView.setTextColor(this.getTextColor());
            this.messageTextView.setLinkTextColor(this.getLinkTextColor());
            // setBreakStrategy is missing on older Android levels, hence the guard; 0 selects the
            // simple break strategy.
            if (ZmOsUtils.isAtLeast15()) {
               this.messageTextView.setBreakStrategy(0);
            }
         }

         // Order: the binder runs first, then TextViewUtils.format, then removeLinkSpans last, so
         // that the span removal acts on the text as the binder and formatter left it.
         MessageViewBinder.bindMessageText(this.messageTextView, this.messageItem, this, this);
         TextViewUtils.format(this.messageTextView);
         this.removeLinkSpans(this.messageTextView);
      }
   }

   @Override
   public void onMessageTextChanged(CharSequence ss, boolean content) {
   }

   /**
    * Restores the default left margin of 56dp on the meta info view. The avatar is reset to 16dp
    * only when the meta margin had differed, so a row already at 56dp leaves the avatar margin as
    * it is. The casts require both views' params to be this class's LayoutParams.
    */
   @Override
   public void reset() {
      if (this.metaInfoView != null) {
         LayoutParams metaInfoParams = (LayoutParams)this.metaInfoView.getLayoutParams();
         if (metaInfoParams.leftMargin != DisplayUtils.dip2px(this.getContext(), 56.0F)) {
            metaInfoParams.leftMargin = DisplayUtils.dip2px(this.getContext(), 56.0F);
            this.metaInfoView.setLayoutParams(metaInfoParams);
            if (this.avatarView != null) {
               LayoutParams avatarlayout = (LayoutParams)this.avatarView.getLayoutParams();
               avatarlayout.leftMargin = DisplayUtils.dip2px(this.getContext(), 16.0F);
               this.avatarView.setLayoutParams(avatarlayout);
            }
         }
      }

   }

   /**
    * The view is looked up on every call, so layouts without it are skipped. It shows the given
    * text only when the message was edited and the edit time is positive; an edit time of 0 hides
    * it, even for an edited message.
    */
   @Override
   public void updateEditTime(boolean isHasEditedMessage, long messageEditTime, @NonNull CharSequence message) {
      TextView editTimeOldView = (TextView)this.findViewById(R.id.txtMessage_edit_time_old);
      if (isHasEditedMessage && messageEditTime > 0L) {
         if (editTimeOldView != null) {
            editTimeOldView.setVisibility(0);
            editTimeOldView.setText(message);
         }
      } else if (editTimeOldView != null) {
         editTimeOldView.setVisibility(8);
      }

   }

   /**
    * Text long-press opens the context menu for the bound message; without a message panel it
    * reports the event as not consumed.
    */
   @Override
   public boolean onTextLongClick() {
      return this.messagePanel == null ? false : this.showContextMenu(this.messageItem);
   }

   @Override
   public void onStatusTextUpdated(@Nullable String time) {
   }

   @Override
   public void onTitleUpdated(@Nullable String time) {
   }

   @Override
   public void onSubtitleUpdated(@Nullable String time) {
   }

   /**
    * Returns false for every link, so link taps are reported as not handled by this row.
    */
   @Override
   public boolean onLinkClick(@Nullable String time) {
      return false;
   }

   @Override
   public void onMessageItemUpdated(@Nullable ChatMessageData messageItem) {
   }

   /**
    * canHandleText decides the long-pressed link text only when the row has a message panel.
    */
   @Override
   public boolean onLinkLongClick(@Nullable String text) {
      return this.messagePanel == null ? false : this.canHandleText(text);
   }

   /**
    * Passes the tapped message id unchanged to clickNo.
    */
   @Override
   public void onMessageIdClick(@Nullable String messageID) {
      this.clickNo(messageID);
   }

   // Drops URL spans that fall inside one of the message's web link ranges.
   private void removeLinkSpans(@Nullable TextView textView) {
      // Returns without changes when there is no bound message or no web link, or when the text is
      // not Spannable, is empty, or has no URLSpan.
      if (textView != null && this.messageItem != null) {
         List webLinks = this.messageItem.webLinks;
         if (webLinks != null && webLinks.size() != 0) {
            Spannable spannable = null;
            if (textView.getText() instanceof Spannable) {
               spannable = (Spannable)textView.getText();
            }

            if (spannable != null) {
               if (spannable.length() <= 0) {
                  return;
               }

               URLSpan[] spans = (URLSpan[])spannable.getSpans(0, spannable.length(), URLSpan.class);
               if (spans != null) {
                  if (spans.length <= 0) {
                     return;
                  }

                  int sizeLinks = this.messageItem.webLinks.size();

                  for(int i = 0; i < spans.length; ++i) {
                     URLSpan span = spans[i];
                     int spanStart = spannable.getSpanStart(span);
                     int spanEnd = spannable.getSpanEnd(span);

                     for(int j = 0; j < sizeLinks; ++j) {
                        WebLink webLink = (WebLink)this.messageItem.webLinks.get(j);
                        // A span is removed only when a single web link range covers it fully. For
                        // example, a link at 5..30 removes a span at 10..20 but keeps one at
                        // 0..20. The break moves on to the next span once the current span is
                        // gone.
                        if (webLink.start <= spanStart && webLink.end >= spanEnd) {
                           spannable.removeSpan(span);
                           break;
                        }
                     }
                  }

                  return;
               }
            }

         }
      }
   }

   /**
    * Called on every bind, so changes to highlight, selection or grouping in the new message
    * replace the bubble of a reused row.
    */
   private void applyBackground() {
      if (this.messagePanel != null) {
         this.messagePanel.setBackground(this.getMessageBackgroundDrawable());
      }

   }

   @Override
   public void bind(@NonNull ChatMessageData msgItem, boolean isSameSender) {
      // Stored first because every helper called below reads messageItem instead of taking the
      // message as an argument.
      this.messageItem = msgItem;
      if (this.newMessageMetaView != null) {
         this.newMessageMetaView.setVisibility(8);
      }

      // Display text takes priority over the raw messageText whenever hasDisplayText is true.
      this.setMessageText(msgItem.hasDisplayText() ? msgItem.getDisplayText() : msgItem.messageText, msgItem.scheduledTime);
      this.setReactionLabels(msgItem);
      this.applyBackground();
      this.setContentLayoutAccessibility(this);
      // The new flag comes from the session's read state, compared against serverSideTime; when
      // the session has no state, the message counts as not new.
      SessionReadState offset = ZoomMessengerContext.INSTANCE.getMessenger().getReadStateManager().getSessionState(msgItem.sessionId);
      boolean isNew;
      if (offset != null) {
         isNew = offset.isNewMessage(msgItem.serverSideTime);
      } else {
         isNew = false;
      }

      // The star shows only on starred messages that are displayed outside the starred list.
      if (!msgItem.inStarredList && msgItem.isStarred) {
         if (this.starredIcon != null) {
            this.starredIcon.setVisibility(0);
         }
      } else if (this.starredIcon != null) {
         this.starredIcon.setVisibility(8);
      }

      if (this.metaInfoView != null) {
         this.metaInfoView.setMessageItem(msgItem);
      }

      if (isNew && this.newMessageMetaView != null) {
         this.newMessageMetaView.setVisibility(0);
      }

      // A continuation message that is not new keeps the avatar's space but hides it (INVISIBLE)
      // and drops the top padding, so it groups under the previous message. Any other message
      // shows the avatar and gets smallestPadding at the top.
      if (this.avatarView != null && msgItem.isContinuation && !isNew) {
         this.avatarView.setVisibility(4);
         this.avatarView.setIsExternalUser(false);
         this.setPadding(this.normalPadding, 0, this.normalPadding, this.smallestPadding);
      } else {
         this.setPadding(this.normalPadding, this.smallestPadding, this.normalPadding, this.smallestPadding);
         if (this.avatarView != null) {
            this.avatarView.setVisibility(0);
         }

         // The external-user badge follows the message when it carries external info, and is
         // cleared for messages from others or when there is no context; messages from self
         // without external info leave the badge unchanged.
         if (this.avatarView != null && msgItem.hasExternalInfo()) {
            this.avatarView.setIsExternalUser(msgItem.isExternalUser);
         } else if (!msgItem.isFromSelf() || this.getContext() == null) {
            if (this.avatarView != null) {
               this.avatarView.setIsExternalUser(false);
            }
         }
      }

      // isSameSender, which needs a meta info view, overrides the choices above: the avatar is
      // made invisible, the reactions and bottom view are removed, the badge is cleared, and the
      // sender name stays visible in the meta view.
      if (this.metaInfoView != null && isSameSender) {
         if (this.avatarView != null) {
            this.avatarView.setVisibility(4);
         }

         if (this.reactionLabelsView != null) {
            this.reactionLabelsView.setVisibility(8);
         }

         if (this.bottomView != null) {
            this.bottomView.setVisibility(8);
         }

         if (this.avatarView != null) {
            this.avatarView.setIsExternalUser(false);
         }

         this.metaInfoView.setMessageSenderVisible(true);
      }

   }

   /**
    * Lets callers drop the new-message marker after bind without binding the message again.
    */
   public void hideNewMessageMeta() {
      if (this.newMessageMetaView != null) {
         this.newMessageMetaView.setVisibility(8);
      }

   }

   /**
    * Acts only while touch exploration is on: the whole row becomes one focusable, clickable
    * accessibility node. A click event (type 1) on it triggers a long click on the message panel,
    * which runs onPanelLongClick and its context menu. Nothing here is undone when touch
    * exploration is off.
    */
   private void setContentLayoutAccessibility(@NonNull LinearLayout layout) {
      if (AccessibilityUtils.isTouchExplorationEnabled(this.getContext())) {
         layout.setImportantForAccessibility(1);
         layout.setFocusable(true);
         layout.setClickable(true);
         layout.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
               super.onInitializeAccessibilityEvent(host, event);
               if (event.getEventType() == 1 && BaseMessageView.this.messagePanel != null) {
                  BaseMessageView.this.messagePanel.performLongClick();
               }

            }
         });
      }

   }

   @NonNull
   private static List<String> extractLinks(@Nullable CharSequence body) {
      ArrayList result = new ArrayList();
      if (body != null && body.length() != 0) {
         List urls = StringUtils.extractUrls(body);
         SpannableStringBuilder sb = new SpannableStringBuilder(body);
         MessageImageSpan[] imgspans = (MessageImageSpan[])sb.getSpans(0, sb.length(), MessageImageSpan.class);
         if (imgspans != null && imgspans.length != 0) {
            for (int i = 0; i < imgspans.length; ++i) {
               String pic = imgspans[i].getImageUrl();
               if (!StringUtils.isEmpty(pic)) {
                  result.add(pic);
               }

               String s = imgspans[i].getSourceText();
               if (!StringUtils.isEmpty(s) && urls != null) {
                  List webLinks = StringUtils.extractUrls(s);
                  if (webLinks != null && webLinks.size() > 0) {
                     for (int j = 0; j < webLinks.size(); ++j) {
                        // List.remove drops one occurrence per call, so a URL that appears twice
                        // in the text keeps one copy.
                        urls.remove((String)webLinks.get(j));
                     }
                  }
               }
            }
         }

         if (urls != null && urls.size() > 0) {
            result.addAll(urls);
         }

         return result;
      } else {
         return result;
      }
   }

   /**
    * These static entry points let MessageClickListener and MessageLongClickListener reach the
    * private handlers from outside the class.
    */
   public static void dispatchStatusClick(BaseMessageView messageView, View v) {
      messageView.onStatusClick(v);
   }

   public static boolean dispatchBodyLongClick(BaseMessageView messageView, View v) {
      return messageView.onBodyLongClick(v);
   }

   public static boolean dispatchPanelLongClick(BaseMessageView messageView, View v) {
      return messageView.onPanelLongClick(v);
   }

   public static void dispatchAvatarClick(BaseMessageView messageView, View v) {
      messageView.onAvatarClick(v);
   }

   public static void dispatchPanelClick(BaseMessageView messageView, View v) {
      messageView.onPanelClick(v);
   }
}
