/*
 * Binds one onboarding page layout, exposing a button, two text views and two image views as typed
 * final fields. inflate builds the views from the layout resource and always routes through bind,
 * so every binding, however created, has passed the same checks. bind searches for the five
 * children in a fixed order and stops at the first one absent, reporting that one by resource
 * name. A successful bind therefore guarantees that no child field is null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNavigationOnboardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton navigationOnboardNextBtn;

  @NonNull
  public final ZMPrismTextView navigationOnboardTitle;

  @NonNull
  public final ZMPrismImageView navigationOnboardTitleBackBtn;

  @NonNull
  public final ZMPrismTextView navigationOnboardTitleDescription;

  @NonNull
  public final ZMPrismImageView navigationOnboardTitleImage;

  private ZmNavigationOnboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton navigationOnboardNextBtn,
      @NonNull ZMPrismTextView navigationOnboardTitle,
      @NonNull ZMPrismImageView navigationOnboardTitleBackBtn,
      @NonNull ZMPrismTextView navigationOnboardTitleDescription,
      @NonNull ZMPrismImageView navigationOnboardTitleImage) {
    this.rootView = rootView;
    this.navigationOnboardNextBtn = navigationOnboardNextBtn;
    this.navigationOnboardTitle = navigationOnboardTitle;
    this.navigationOnboardTitleBackBtn = navigationOnboardTitleBackBtn;
    this.navigationOnboardTitleDescription = navigationOnboardTitleDescription;
    this.navigationOnboardTitleImage = navigationOnboardTitleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNavigationOnboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNavigationOnboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater returns the
    // item's own root, which bind needs; adding to the parent happens on the next line instead.
    View root = inflater.inflate(AppResources.layout.zm_navigation_onboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNavigationOnboardItemBinding bind(@NonNull View rootView) {
    // When a child view is missing, id still holds the ID that was not found.
    int id;
    // Lookups run in field order: next button, title, back button, description, image. If both the
    // description and the image are absent, id still holds the description ID when the break
    // happens, so the message names only the description.
    missingId: {
      id = AppResources.ViewIds.navigation_onboard_next_btn;
      ZMPrismButton navigationOnboardNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigationOnboardNextBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigation_onboard_title;
      ZMPrismTextView navigationOnboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationOnboardTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigation_onboard_title_back_btn;
      ZMPrismImageView navigationOnboardTitleBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigationOnboardTitleBackBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigation_onboard_title_description;
      ZMPrismTextView navigationOnboardTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (navigationOnboardTitleDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigation_onboard_title_image;
      ZMPrismImageView navigationOnboardTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (navigationOnboardTitleImage == null) {
        break missingId;
      }

      // Reaching this point means all five lookups succeeded; the cast requires the layout root to
      // be a ConstraintLayout.
      return new ZmNavigationOnboardItemBinding((ConstraintLayout) rootView,
          navigationOnboardNextBtn, navigationOnboardTitle, navigationOnboardTitleBackBtn,
          navigationOnboardTitleDescription, navigationOnboardTitleImage);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the failure text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
