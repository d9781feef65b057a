/*
 * Inflates the phone tab list empty-state layout and keeps references to its image, title and
 * message views under a ZMPrismConstraintLayout root. The inflate methods hand the inflated tree
 * to bind. bind must find all three children before it returns a binding, and a missing one throws
 * a NullPointerException with its resource name.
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

public final class ZmPhoneTabListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView ivEmpty;

  @NonNull
  public final ZMPrismTextView tvMsg;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * Reached only through bind, after ivEmpty, tvMsg and tvTitle have each been found.
   */
  private ZmPhoneTabListEmptyViewBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageView ivEmpty, @NonNull ZMPrismTextView tvMsg,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPhoneTabListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneTabListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when a parent is given, because the parent only supplies
    // layout params. Attaching happens next, and that needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_phone_tab_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPhoneTabListEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in the order image, message, title; if tvMsg and tvTitle are both absent, the
    // error names tvMsg.
    missingId: {
      id = AppResources.ViewIds.ivEmpty;
      ZMPrismImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvMsg;
      ZMPrismTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ZMPrismConstraintLayout, or this cast throws ClassCastException.
      return new ZmPhoneTabListEmptyViewBinding((ZMPrismConstraintLayout) rootView, ivEmpty, tvMsg,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
