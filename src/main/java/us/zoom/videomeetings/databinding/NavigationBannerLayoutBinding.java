/*
 * Binds navigation_banner_layout, whose root is a ConstraintLayout holding an action button, a
 * close icon, a title and a subtitle. inflate creates the layout and delegates to bind. bind
 * resolves the four required views plus one optional text container. Only the required views can
 * make bind fail. The container may be null, which both its Nullable field and the constructor
 * parameter reflect, so callers must check it before use.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class NavigationBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton navigationBannerAction;

  @NonNull
  public final ZMPrismImageView navigationBannerClose;

  @NonNull
  public final ZMPrismTextView navigationBannerSubtitle;

  /**
   * The only view that may be missing: bind stores whatever its lookup returns, including null.
   */
  @Nullable
  public final LinearLayout navigationBannerTextContainer;

  @NonNull
  public final ZMPrismTextView navigationBannerTitle;

  private NavigationBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton navigationBannerAction,
      @NonNull ZMPrismImageView navigationBannerClose,
      @NonNull ZMPrismTextView navigationBannerSubtitle,
      @Nullable LinearLayout navigationBannerTextContainer,
      @NonNull ZMPrismTextView navigationBannerTitle) {
    this.rootView = rootView;
    this.navigationBannerAction = navigationBannerAction;
    this.navigationBannerClose = navigationBannerClose;
    this.navigationBannerSubtitle = navigationBannerSubtitle;
    this.navigationBannerTextContainer = navigationBannerTextContainer;
    this.navigationBannerTitle = navigationBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is returned; with attachToParent true it is added to
    // parent below, which then must not be null.
    View root = inflater.inflate(AppResources.layout.navigation_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBannerLayoutBinding bind(@NonNull View rootView) {
    // Holds the most recent lookup's ID for use in the failure message.
    int id;
    missingId: {
      id = AppResources.ViewIds.navigation_banner_action;
      ZMPrismButton navigationBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (navigationBannerAction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigation_banner_close;
      ZMPrismImageView navigationBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (navigationBannerClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigation_banner_subtitle;
      ZMPrismTextView navigationBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationBannerSubtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigation_banner_text_container;
      // Unlike the other lookups this one has no null check, so a missing container leaves the
      // field null instead of failing bind.
      LinearLayout navigationBannerTextContainer = ViewBindings.findChildViewById(rootView, id);

      // Reassigning id before the next check keeps the message accurate. The container never
      // triggers a break, so if the title is absent the error names the title and not the
      // container.
      id = AppResources.ViewIds.navigation_banner_title;
      ZMPrismTextView navigationBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationBannerTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, which is the type getRoot returns; any other
      // root throws ClassCastException.
      return new NavigationBannerLayoutBinding((ConstraintLayout) rootView,
          navigationBannerAction, navigationBannerClose, navigationBannerSubtitle,
          navigationBannerTextContainer, navigationBannerTitle);
    }
    // Reached only through a break, with id naming the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
