/*
 * Binds the tab-in-more-tabs item layout. inflate builds the tree and passes its root to bind.
 * bind finds the arrow image, tab image, tab name and unread badge by ID and passes them with the
 * root to the private constructor. Construction happens only once all four are found; otherwise
 * bind throws naming the first missing ID.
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

import us.zoom.prism.badge.ZMPrismNotifierBadgeImageView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemViewTabInMoreTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView arrowIv;

  @NonNull
  public final ZMPrismImageView tabImg;

  @NonNull
  public final ZMPrismTextView tabNameTv;

  @NonNull
  public final ZMPrismNotifierBadgeImageView unreadCountIv;

  @NonNull
  public static ZmItemViewTabInMoreTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemViewTabInMoreTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done below so bind gets
    // the inflated root rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_item_view_tab_in_more_tabs, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmItemViewTabInMoreTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismImageView arrowIv, @NonNull ZMPrismImageView tabImg,
      @NonNull ZMPrismTextView tabNameTv,
      @NonNull ZMPrismNotifierBadgeImageView unreadCountIv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.tabImg = tabImg;
    this.tabNameTv = tabNameTv;
    this.unreadCountIv = unreadCountIv;
  }

  @NonNull
  public static ZmItemViewTabInMoreTabsBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its ID for the error message.
    int id;
    // The lookups run in order and stop at the first null; for example, a missing tab_name_tv
    // skips the unread_count_iv lookup and becomes the ID in the message.
    missingId: {
      id = AppResources.ViewIds.arrow_iv;
      ZMPrismImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_img;
      ZMPrismImageView tabImg = ViewBindings.findChildViewById(rootView, id);
      if (tabImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_name_tv;
      ZMPrismTextView tabNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tabNameTv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unread_count_iv;
      // The generic lookup result is cast on assignment, so a view with this ID of another type
      // throws ClassCastException rather than breaking out.
      ZMPrismNotifierBadgeImageView unreadCountIv = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, and throws
      // ClassCastException if it is another type.
      return new ZmItemViewTabInMoreTabsBinding((ConstraintLayout) rootView, arrowIv, tabImg,
          tabNameTv, unreadCountIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
