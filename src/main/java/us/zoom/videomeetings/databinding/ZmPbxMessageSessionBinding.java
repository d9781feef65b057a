/*
 * Gives typed access to the views of the zm_pbx_message_session layout, whose root is a
 * ZMPrismConstraintLayout returned by getRoot. bind looks up sixteen children by id in a fixed
 * order, including two Barriers and a Guideline, and passes them to the private constructor.
 * Either inflate overload builds the tree and delegates to bind, and bind also accepts a tree
 * inflated elsewhere. If any child is absent, binding stops at the first missing one with a
 * NullPointerException naming its id. A binding that is returned therefore has every field
 * non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmPbxMessageSessionBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * A ConstraintLayout helper rather than visible content, but it is still a child view, so bind
   * requires it and fails if it is removed from the layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ZMPrismView dividerLine;

  /**
   * Also a layout helper; like the barriers, its absence from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ZMPrismImageView ivDot;

  @NonNull
  public final ZMPrismImageView ivError;

  @NonNull
  public final ZMPrismImageView ivExtraInfoIcon;

  @NonNull
  public final ZMPrismImageView ivSpam;

  @NonNull
  public final ZMPrismRelativeLayout layoutAvatar;

  @NonNull
  public final CommonEmojiTextView tvBrief;

  @NonNull
  public final ZMPrismTextView tvExtraInfo;

  @NonNull
  public final ZMPrismTextView tvTime;

  @NonNull
  public final ZMPrismTextView tvTitle;

  @NonNull
  public final ZMDynTextSizeTextView tvUnreadCount;

  /**
   * Private, so instances come only from bind, after all sixteen lookups have succeeded.
   */
  private ZmPbxMessageSessionBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull Barrier barrier, @NonNull Barrier barrierBottom,
      @NonNull ZMPrismView dividerLine, @NonNull Guideline guidelineTop,
      @NonNull IMPresenceStateView imgPresence, @NonNull ZMPrismImageView ivDot,
      @NonNull ZMPrismImageView ivError, @NonNull ZMPrismImageView ivExtraInfoIcon,
      @NonNull ZMPrismImageView ivSpam, @NonNull ZMPrismRelativeLayout layoutAvatar,
      @NonNull CommonEmojiTextView tvBrief, @NonNull ZMPrismTextView tvExtraInfo,
      @NonNull ZMPrismTextView tvTime, @NonNull ZMPrismTextView tvTitle,
      @NonNull ZMDynTextSizeTextView tvUnreadCount) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrier = barrier;
    this.barrierBottom = barrierBottom;
    this.dividerLine = dividerLine;
    this.guidelineTop = guidelineTop;
    this.imgPresence = imgPresence;
    this.ivDot = ivDot;
    this.ivError = ivError;
    this.ivExtraInfoIcon = ivExtraInfoIcon;
    this.ivSpam = ivSpam;
    this.layoutAvatar = layoutAvatar;
    this.tvBrief = tvBrief;
    this.tvExtraInfo = tvExtraInfo;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxMessageSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxMessageSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root instead of the parent; bind
    // relies on getting the root, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.zm_pbx_message_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxMessageSessionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    // A break jumps past the return to the throw. For example, if tv_time is absent, the lookups
    // from avatarView through tvExtraInfo succeed, id is left as R.id.tv_time, and the throw names
    // that view. tvTitle and tvUnreadCount are then never searched.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      ZMPrismView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ZMPrismImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ZMPrismImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_extra_info_icon;
      ZMPrismImageView ivExtraInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraInfoIcon == null) {
        break missingId;
      }

      id = R.id.iv_spam;
      ZMPrismImageView ivSpam = ViewBindings.findChildViewById(rootView, id);
      if (ivSpam == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      ZMPrismRelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.tv_brief;
      CommonEmojiTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_extra_info;
      ZMPrismTextView tvExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      ZMPrismTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      ZMDynTextSizeTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // The root must be a ZMPrismConstraintLayout, the type getRoot returns; because the cast
      // comes last, a missing child is reported before a wrong root type would throw
      // ClassCastException.
      return new ZmPbxMessageSessionBinding((ZMPrismConstraintLayout) rootView, avatarView, barrier,
          barrierBottom, dividerLine, guidelineTop, imgPresence, ivDot, ivError, ivExtraInfoIcon,
          ivSpam, layoutAvatar, tvBrief, tvExtraInfo, tvTime, tvTitle, tvUnreadCount);
    }
    // The name comes back in the form package:id/tv_time, so the message identifies the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
