/*
 * Binds the views of the area_message_view_body_layout_comm layout, a message row with an avatar,
 * starred and status icons, a progress bar and two lazily inflated stubs, to typed fields. The
 * inflate overloads inflate the layout and hand the root to bind, which callers can also call
 * directly on a root they already hold. bind looks up the seven required children in order and
 * throws a NullPointerException naming the first one it cannot find. The root must be a
 * ConstraintLayout; vsBody is that root itself, so vsBody and getRoot() return the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;

public final class AreaMessageViewBodyLayoutCommBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  /**
   * A ViewStub placeholder: once inflated, the stub replaces itself in the hierarchy, and this
   * field still points at the stub, not at the inflated body view.
   */
  @NonNull
  public final ViewStub bodyLayout;

  @NonNull
  public final View iconPlaceHolder;

  @NonNull
  public final ImageView ivStarred;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar msgProgress;

  /**
   * Also a ViewStub, with the same rule: after inflation this reference does not reach the title
   * view that took its place.
   */
  @NonNull
  public final ViewStub msgTitle;

  /**
   * Not a child view; it holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout vsBody;

  @NonNull
  public static AreaMessageViewBodyLayoutCommBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaMessageViewBodyLayoutCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params keeps the inflater's return value the new root,
    // which bind needs.
    View root = inflater.inflate(AppResources.layout.area_message_view_body_layout_comm, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private AreaMessageViewBodyLayoutCommBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ViewStub bodyLayout,
      @NonNull View iconPlaceHolder, @NonNull ImageView ivStarred, @NonNull ImageView ivStatus,
      @NonNull ProgressBar msgProgress, @NonNull ViewStub msgTitle,
      @NonNull ConstraintLayout vsBody) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bodyLayout = bodyLayout;
    this.iconPlaceHolder = iconPlaceHolder;
    this.ivStarred = ivStarred;
    this.ivStatus = ivStatus;
    this.msgProgress = msgProgress;
    this.msgTitle = msgTitle;
    this.vsBody = vsBody;
  }

  @NonNull
  public static AreaMessageViewBodyLayoutCommBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bodyLayout;
      ViewStub bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconPlaceHolder;
      View iconPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (iconPlaceHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivStarred;
      ImageView ivStarred = ViewBindings.findChildViewById(rootView, id);
      if (ivStarred == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.msgProgress;
      ProgressBar msgProgress = ViewBindings.findChildViewById(rootView, id);
      if (msgProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.msgTitle;
      ViewStub msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      // Taken from the root after all seven lookups succeed, so a root that is not a
      // ConstraintLayout fails with a ClassCastException only once every child is present.
      ConstraintLayout vsBody = (ConstraintLayout) rootView;

      return new AreaMessageViewBodyLayoutCommBinding((ConstraintLayout) rootView, avatarView,
          bodyLayout, iconPlaceHolder, ivStarred, ivStatus, msgProgress, msgTitle, vsBody);
    }
    // Since the lookups stop at the first failure, only the first missing view is named, in the
    // package:type/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
