/*
 * Binds a reply-summary panel: a LinearLayout root with error and arrow images, a red bubble view
 * and several text views for replies, mentions, drafts, errors and unread marks. inflate builds
 * the root detached, optionally attaches it, and hands it to bind. bind reuses the root as
 * panelMoreReply and fetches eleven required children in a fixed order, throwing on the first
 * absent one with its resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMoreReplyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgErrorMessage;

  @NonNull
  public final ZMCommonTextView moreReply;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout panelMoreReply;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View redBubble;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ZMCommonTextView txtAtAll;

  @NonNull
  public final ZMCommonTextView txtAtMe;

  @NonNull
  public final ZMCommonTextView txtDraft;

  @NonNull
  public final ZMCommonTextView txtErrorMsg;

  @NonNull
  public final ZMCommonTextView txtMarkUnread;

  @NonNull
  public final ZMCommonTextView txtMarkUnreadMsg;

  @NonNull
  public final ZMCommonTextView txtNewReply;

  private ZmMoreReplyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgErrorMessage, @NonNull ZMCommonTextView moreReply,
      @NonNull LinearLayout panelMoreReply, @NonNull View redBubble,
      @NonNull ImageView rightArrow, @NonNull ZMCommonTextView txtAtAll,
      @NonNull ZMCommonTextView txtAtMe, @NonNull ZMCommonTextView txtDraft,
      @NonNull ZMCommonTextView txtErrorMsg, @NonNull ZMCommonTextView txtMarkUnread,
      @NonNull ZMCommonTextView txtMarkUnreadMsg, @NonNull ZMCommonTextView txtNewReply) {
    this.rootView = rootView;
    this.imgErrorMessage = imgErrorMessage;
    this.moreReply = moreReply;
    this.panelMoreReply = panelMoreReply;
    this.redBubble = redBubble;
    this.rightArrow = rightArrow;
    this.txtAtAll = txtAtAll;
    this.txtAtMe = txtAtMe;
    this.txtDraft = txtDraft;
    this.txtErrorMsg = txtErrorMsg;
    this.txtMarkUnread = txtMarkUnread;
    this.txtMarkUnreadMsg = txtMarkUnreadMsg;
    this.txtNewReply = txtNewReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMoreReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes get no LayoutParams until it
    // is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMoreReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root instead of parent; the explicit addView
    // below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_more_reply_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMoreReplyViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow declaration order, skipping the root, which needs no search; with eleven
    // checks, a layout missing several views still reports only the earliest, so txtAtMe missing
    // alongside txtDraft names txtAtMe.
    missingId: {
      id = AppResources.ViewIds.imgErrorMessage;
      ImageView imgErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.moreReply;
      ZMCommonTextView moreReply = ViewBindings.findChildViewById(rootView, id);
      if (moreReply == null) {
        break missingId;
      }

      // No id update here because the root is taken as is; a root of another type throws
      // ClassCastException instead of the missing-view message, but only after imgErrorMessage and
      // moreReply are found.
      LinearLayout panelMoreReply = (LinearLayout) rootView;

      id = AppResources.ViewIds.redBubble;
      // findChildViewById searches the root's descendants, so redBubble can sit at any depth under
      // the root.
      View redBubble = ViewBindings.findChildViewById(rootView, id);
      if (redBubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAtAll;
      ZMCommonTextView txtAtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAtAll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAtMe;
      ZMCommonTextView txtAtMe = ViewBindings.findChildViewById(rootView, id);
      if (txtAtMe == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDraft;
      ZMCommonTextView txtDraft = ViewBindings.findChildViewById(rootView, id);
      if (txtDraft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtErrorMsg;
      ZMCommonTextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMarkUnread;
      ZMCommonTextView txtMarkUnread = ViewBindings.findChildViewById(rootView, id);
      if (txtMarkUnread == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMarkUnreadMsg;
      ZMCommonTextView txtMarkUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMarkUnreadMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNewReply;
      ZMCommonTextView txtNewReply = ViewBindings.findChildViewById(rootView, id);
      if (txtNewReply == null) {
        break missingId;
      }

      // All twelve views go to the constructor, which only stores them in the public final fields.
      return new ZmMoreReplyViewBinding((LinearLayout) rootView, imgErrorMessage, moreReply,
          panelMoreReply, redBubble, rightArrow, txtAtAll, txtAtMe, txtDraft, txtErrorMsg,
          txtMarkUnread, txtMarkUnreadMsg, txtNewReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so a caller catching by type must expect that
    // rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
