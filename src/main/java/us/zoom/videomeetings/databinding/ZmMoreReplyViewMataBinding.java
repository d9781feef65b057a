/*
 * Wraps the inflated more-reply layout so callers reach its views through final fields instead of
 * repeated id lookups. inflate builds the layout and hands the root to bind, or a caller can pass
 * an existing root straight to bind. bind resolves the views in a fixed order and throws on the
 * first one that is absent, so a binding that is returned never holds a null view. The root must
 * be a LinearLayout, and it also serves as panelMoreReply.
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

public final class ZmMoreReplyViewMataBinding implements ViewBinding {
  /**
   * This is the view getRoot returns, and bind also stores the same object in panelMoreReply.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgErrorMessage;

  @NonNull
  public final ZMCommonTextView moreReply;

  /**
   * This view is not looked up by id. bind casts the root itself to LinearLayout and stores it
   * here, so this field and getRoot refer to one view.
   */
  @NonNull
  public final LinearLayout panelMoreReply;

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

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * looked-up argument for null.
   */
  private ZmMoreReplyViewMataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgErrorMessage, @NonNull ZMCommonTextView moreReply,
      @NonNull LinearLayout panelMoreReply, @NonNull View redBubble, @NonNull ImageView rightArrow,
      @NonNull ZMCommonTextView txtAtAll, @NonNull ZMCommonTextView txtAtMe,
      @NonNull ZMCommonTextView txtDraft, @NonNull ZMCommonTextView txtErrorMsg,
      @NonNull ZMCommonTextView txtMarkUnread, @NonNull ZMCommonTextView txtMarkUnreadMsg,
      @NonNull ZMCommonTextView txtNewReply) {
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
  public static ZmMoreReplyViewMataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMoreReplyViewMataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build matching layout params, but attaching is left to
    // the branch below. Both paths then bind the same root.
    View root = inflater.inflate(AppResources.layout.zm_more_reply_view_mata, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMoreReplyViewMataBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if txtDraft is absent, the five lookups before it succeeded, id equals
    // AppResources.ViewIds.txtDraft, and the four views after it are never searched.
    missingId: {
      id = AppResources.ViewIds.imgErrorMessage;
      // findChildViewById returns null when no view below the root carries the id, and the null
      // checks catch that.
      ImageView imgErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.moreReply;
      ZMCommonTextView moreReply = ViewBindings.findChildViewById(rootView, id);
      if (moreReply == null) {
        break missingId;
      }

      // The root is cast here rather than found. A root that is not a LinearLayout throws
      // ClassCastException at this point, after imgErrorMessage and moreReply have already been
      // found.
      LinearLayout panelMoreReply = (LinearLayout) rootView;

      id = AppResources.ViewIds.redBubble;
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

      // This line is reached only when no lookup broke out of the block.
      return new ZmMoreReplyViewMataBinding((LinearLayout) rootView, imgErrorMessage, moreReply,
          panelMoreReply, redBubble, rightArrow, txtAtAll, txtAtMe, txtDraft, txtErrorMsg,
          txtMarkUnread, txtMarkUnreadMsg, txtNewReply);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
