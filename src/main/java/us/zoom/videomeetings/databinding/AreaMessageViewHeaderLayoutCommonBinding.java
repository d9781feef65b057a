/*
 * Binds the common message header, a ConstraintLayout holding the avatar, two image buttons, text
 * views for the name, time and marks, two Barriers and a subtitle ViewStub. The root is exposed
 * both as getRoot and as vsHeader. The eleven child views are looked up one by one in a fixed
 * order. The first one that is missing stops binding with an exception naming its resource, and
 * the lookups after it never run. The inflate overloads inflate the layout detached, optionally
 * attach it to a parent, and bind the result.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Holds references to views already present in the header. subTitle1 is a stub whose content
 * exists only after a caller inflates it.
 */
public final class AreaMessageViewHeaderLayoutCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ImageButton btnMoreOpts;

  @NonNull
  public final ImageButton btnStarred;

  @NonNull
  public final LinearLayout firstLineLeft;

  /**
   * Barrier is a ConstraintLayout helper that positions itself from its referenced views, yet it
   * is looked up and required like any other child.
   */
  @NonNull
  public final Barrier firstLineVerticalBarrier;

  @NonNull
  public final Barrier horizontalBarrier;

  /**
   * Left uninflated by binding. Once inflated, the stub leaves the hierarchy, and this field still
   * refers to the removed stub.
   */
  @NonNull
  public final ViewStub subTitle1;

  @NonNull
  public final TextView tvEditedMark;

  @NonNull
  public final TextView tvUnreadMark;

  @NonNull
  public final ZMEllipsisTextView txtSessionName;

  @NonNull
  public final ZMEllipsisTextView txtTime;

  @NonNull
  public final ConstraintLayout vsHeader;

  private AreaMessageViewHeaderLayoutCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ImageButton btnMoreOpts,
      @NonNull ImageButton btnStarred, @NonNull LinearLayout firstLineLeft,
      @NonNull Barrier firstLineVerticalBarrier, @NonNull Barrier horizontalBarrier,
      @NonNull ViewStub subTitle1, @NonNull TextView tvEditedMark,
      @NonNull TextView tvUnreadMark, @NonNull ZMEllipsisTextView txtSessionName,
      @NonNull ZMEllipsisTextView txtTime, @NonNull ConstraintLayout vsHeader) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnMoreOpts = btnMoreOpts;
    this.btnStarred = btnStarred;
    this.firstLineLeft = firstLineLeft;
    this.firstLineVerticalBarrier = firstLineVerticalBarrier;
    this.horizontalBarrier = horizontalBarrier;
    this.subTitle1 = subTitle1;
    this.tvEditedMark = tvEditedMark;
    this.tvUnreadMark = tvUnreadMark;
    this.txtSessionName = txtSessionName;
    this.txtTime = txtTime;
    this.vsHeader = vsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is avatarView, btnMoreOpts, btnStarred, firstLineLeft, the two barriers,
   * subTitle1, tvEditedMark, tvUnreadMark, txtSessionName, then txtTime. The search covers
   * rootView's descendants only.
   */
  @NonNull
  public static AreaMessageViewHeaderLayoutCommonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every null result breaks here with id set to the view just searched. For example, a layout
    // without tvEditedMark reports that id after seven successful lookups, and the last three
    // lookups are skipped.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMoreOpts;
      ImageButton btnMoreOpts = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOpts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnStarred;
      ImageButton btnStarred = ViewBindings.findChildViewById(rootView, id);
      if (btnStarred == null) {
        break missingId;
      }

      id = AppResources.ViewIds.firstLineLeft;
      LinearLayout firstLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (firstLineLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.firstLineVerticalBarrier;
      Barrier firstLineVerticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstLineVerticalBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.horizontalBarrier;
      Barrier horizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subTitle1;
      ViewStub subTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvEditedMark;
      TextView tvEditedMark = ViewBindings.findChildViewById(rootView, id);
      if (tvEditedMark == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvUnreadMark;
      TextView tvUnreadMark = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMark == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSessionName;
      ZMEllipsisTextView txtSessionName = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTime;
      ZMEllipsisTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast after every lookup succeeds, so a missing child is reported before a
      // wrong root type would raise a ClassCastException.
      ConstraintLayout vsHeader = (ConstraintLayout) rootView;

      return new AreaMessageViewHeaderLayoutCommonBinding((ConstraintLayout) rootView, avatarView,
          btnMoreOpts, btnStarred, firstLineLeft, firstLineVerticalBarrier, horizontalBarrier,
          subTitle1, tvEditedMark, tvUnreadMark, txtSessionName, txtTime, vsHeader);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static AreaMessageViewHeaderLayoutCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that parent's layout params apply, and adds the root to parent only when
   * attachToParent is true. Parent must be non-null in that case.
   */
  @NonNull
  public static AreaMessageViewHeaderLayoutCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.area_message_view_header_layout_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
