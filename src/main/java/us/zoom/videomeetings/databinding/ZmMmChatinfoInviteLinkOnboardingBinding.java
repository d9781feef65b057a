/*
 * Binds a small onboarding layout: its root plus three required children, two text views and an
 * image view. inflate creates the view and calls bind. bind checks the children in order and then
 * builds the immutable binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

/**
 * The root view is stored twice, once as rootView for getRoot and once as
 * inviteLinkOnboardingLayout, and both fields point at the same object.
 */
public final class ZmMmChatinfoInviteLinkOnboardingBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismTextView descriptionTextView;

  @NonNull
  public final ZMPrismConstraintLayout inviteLinkOnboardingLayout;

  @NonNull
  public final ZMPrismTextView newBadgeTextView;

  @NonNull
  public final ZMPrismImageView tailImageView;

  private ZmMmChatinfoInviteLinkOnboardingBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismTextView descriptionTextView,
      @NonNull ZMPrismConstraintLayout inviteLinkOnboardingLayout,
      @NonNull ZMPrismTextView newBadgeTextView, @NonNull ZMPrismImageView tailImageView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.inviteLinkOnboardingLayout = inviteLinkOnboardingLayout;
    this.newBadgeTextView = newBadgeTextView;
    this.tailImageView = tailImageView;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmChatinfoInviteLinkOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatinfoInviteLinkOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is this layout's root even
    // when a parent is given.
    View root = inflater.inflate(AppResources.layout.zm_mm_chatinfo_invite_link_onboarding, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmChatinfoInviteLinkOnboardingBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.description_text_view;
      ZMPrismTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only rootView's children while this
      // field is the root itself. It therefore cannot be missing, and the cast is its only failure
      // point.
      ZMPrismConstraintLayout inviteLinkOnboardingLayout = (ZMPrismConstraintLayout) rootView;

      // id still holds the description id until this reassignment, which is harmless because no
      // break occurs in between.
      id = AppResources.ViewIds.new_badge_text_view;
      ZMPrismTextView newBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (newBadgeTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tail_image_view;
      ZMPrismImageView tailImageView = ViewBindings.findChildViewById(rootView, id);
      if (tailImageView == null) {
        break missingId;
      }

      return new ZmMmChatinfoInviteLinkOnboardingBinding((ZMPrismConstraintLayout) rootView,
          descriptionTextView, inviteLinkOnboardingLayout, newBadgeTextView, tailImageView);
    }
    // Reports the first missing child by resource name. For example, a layout without the tail
    // image yields the name of tail_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
