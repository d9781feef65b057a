/*
 * Binds an inflated layout with a ConstraintLayout root to four named children: an action button,
 * a close image and two text views. The inflate overloads only create the view tree and then hand
 * it to bind. bind resolves the children in a fixed order and builds the instance once all four
 * are present. Otherwise it throws a NullPointerException naming the first absent ID.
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

public final class ZmVocieRecorderBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton navigationBannerAction;

  @NonNull
  public final ZMPrismImageView navigationBannerClose;

  @NonNull
  public final ZMPrismTextView navigationBannerSubtitle;

  @NonNull
  public final ZMPrismTextView navigationBannerTitle;

  /**
   * Reachable only from bind, so every field is already checked non-null when assigned.
   */
  private ZmVocieRecorderBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton navigationBannerAction,
      @NonNull ZMPrismImageView navigationBannerClose,
      @NonNull ZMPrismTextView navigationBannerSubtitle,
      @NonNull ZMPrismTextView navigationBannerTitle) {
    this.rootView = rootView;
    this.navigationBannerAction = navigationBannerAction;
    this.navigationBannerClose = navigationBannerClose;
    this.navigationBannerSubtitle = navigationBannerSubtitle;
    this.navigationBannerTitle = navigationBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmVocieRecorderBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVocieRecorderBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so it returns the inflated root rather
    // than parent. Attaching happens separately below, and it needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_vocie_recorder_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmVocieRecorderBannerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.navigation_banner_action;
      ZMPrismButton navigationBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (navigationBannerAction == null) {
        break missingId;
      }

      id = AppResources.id.navigation_banner_close;
      ZMPrismImageView navigationBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (navigationBannerClose == null) {
        break missingId;
      }

      id = AppResources.id.navigation_banner_subtitle;
      ZMPrismTextView navigationBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationBannerSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.navigation_banner_title;
      ZMPrismTextView navigationBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationBannerTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new ZmVocieRecorderBannerLayoutBinding((ConstraintLayout) rootView,
          navigationBannerAction, navigationBannerClose, navigationBannerSubtitle,
          navigationBannerTitle);
    }
    // Because lookups stop at the first null, a layout lacking both navigation_banner_subtitle and
    // navigation_banner_title reports only the subtitle. The title lookup is never reached, since
    // id was last set to AppResources.id.navigation_banner_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
