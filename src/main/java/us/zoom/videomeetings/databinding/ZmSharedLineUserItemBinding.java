/*
 * Holds typed references to the views of the shared-line user item layout, so callers can reach
 * its avatar, three buttons, presence view and two text views without repeated lookups. Either
 * inflate overload turns the layout resource into a view tree and passes it to bind, which finds
 * every required child by resource id and builds a single instance with final fields. bind can
 * also be called directly on a tree inflated elsewhere. The root ZMPrismConstraintLayout is
 * returned by getRoot and is also exposed as layoutLineUser.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmSharedLineUserItemBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind stores the same object in layoutLineUser, reusing the root for
   * that field instead of searching for a child.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;
  @NonNull
  public final ZMPrismLinearLayout actionsLayout;
  @NonNull
  public final ZMPrismAvatarView avatarView;
  @NonNull
  public final ZMPrismView bottomDivider;
  @NonNull
  public final ZMPrismButton ivFastDial;
  @NonNull
  public final ZMPrismButton ivIntercomCall;
  @NonNull
  public final ZMPrismButton ivMoreOptions;
  @NonNull
  public final ZMPrismRelativeLayout layoutAvatar;
  /**
   * Not a separate child: bind assigns the cast root here, so changes made through it also affect
   * the view returned by getRoot.
   */
  @NonNull
  public final ZMPrismConstraintLayout layoutLineUser;
  @NonNull
  public final IMPresenceStateView presenceStateView;
  @NonNull
  public final ZMPrismTextView tvUserName;
  @NonNull
  public final ZMPrismTextView tvUserStatus;
  /**
   * Private, so instances come only from bind, after each reference has been checked for null.
   */
  private ZmSharedLineUserItemBinding(
      @NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismLinearLayout actionsLayout,
      @NonNull ZMPrismAvatarView avatarView,
      @NonNull ZMPrismView bottomDivider,
      @NonNull ZMPrismButton ivFastDial,
      @NonNull ZMPrismButton ivIntercomCall,
      @NonNull ZMPrismButton ivMoreOptions,
      @NonNull ZMPrismRelativeLayout layoutAvatar,
      @NonNull ZMPrismConstraintLayout layoutLineUser,
      @NonNull IMPresenceStateView presenceStateView,
      @NonNull ZMPrismTextView tvUserName,
      @NonNull ZMPrismTextView tvUserStatus) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.avatarView = avatarView;
    this.bottomDivider = bottomDivider;
    this.ivFastDial = ivFastDial;
    this.ivIntercomCall = ivIntercomCall;
    this.ivMoreOptions = ivMoreOptions;
    this.layoutAvatar = layoutAvatar;
    this.layoutLineUser = layoutLineUser;
    this.presenceStateView = presenceStateView;
    this.tvUserName = tvUserName;
    this.tvUserStatus = tvUserStatus;
  }
  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }
  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ZmSharedLineUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static ZmSharedLineUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the result is the item root and not the parent. parent is still
    // passed so the root's XML layout params are built for it, and attaching is done by hand
    // below.
    View root = inflater.inflate(AppResources.layout.zm_shared_line_user_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static ZmSharedLineUserItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.actionsLayout;
      ZMPrismLinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = AppResources.ViewIds.bottom_divider;
      ZMPrismView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      id = AppResources.ViewIds.iv_fast_dial;
      ZMPrismButton ivFastDial = ViewBindings.findChildViewById(rootView, id);
      if (ivFastDial == null) {
        break missingId;
      }
      id = AppResources.ViewIds.iv_intercom_call;
      ZMPrismButton ivIntercomCall = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercomCall == null) {
        break missingId;
      }
      id = AppResources.ViewIds.iv_more_options;
      ZMPrismButton ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }
      id = AppResources.ViewIds.layoutAvatar;
      ZMPrismRelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }
      // Taken from the root by cast instead of a lookup. A root that is not a
      // ZMPrismConstraintLayout throws ClassCastException here, after the earlier children were
      // already found.
      ZMPrismConstraintLayout layoutLineUser = (ZMPrismConstraintLayout) rootView;
      id = AppResources.ViewIds.presenceStateView;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }
      id = AppResources.ViewIds.tv_user_name;
      ZMPrismTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }
      id = AppResources.ViewIds.tv_user_status;
      ZMPrismTextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }
      return new ZmSharedLineUserItemBinding((ZMPrismConstraintLayout) rootView, actionsLayout,
          avatarView, bottomDivider, ivFastDial, ivIntercomCall, ivMoreOptions, layoutAvatar,
          layoutLineUser, presenceStateView, tvUserName, tvUserStatus);
    }
    // Reached only via break. For example, if tvUserName is absent while every view before it
    // exists, id still holds tv_user_name, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
