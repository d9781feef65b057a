/*
 * Binds the zm_prism_action_sheet_list_item_layout layout, a ZMPrismLinearLayout root holding a
 * text view named action and an image named leadingIcon. inflate builds the tree and passes it to
 * bind. bind looks up the two children in that order, throws a NullPointerException naming the
 * first one missing, and otherwise builds the binding.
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
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismActionSheetListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView action;

  @NonNull
  public final ZMPrismImageView leadingIcon;

  /**
   * Only stores its arguments. bind has already checked that both views exist.
   */
  private ZmPrismActionSheetListItemLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView action, @NonNull ZMPrismImageView leadingIcon) {
    this.rootView = rootView;
    this.action = action;
    this.leadingIcon = leadingIcon;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismActionSheetListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismActionSheetListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(AppResources.layout.zm_prism_action_sheet_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ZMPrismLinearLayout, or the cast before the constructor throws
   * ClassCastException. Only its descendants are searched.
   */
  @NonNull
  public static ZmPrismActionSheetListItemLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view can be named in the error.
    int id;
    // A null from either lookup jumps past the constructor to the throw, with id naming the view
    // that was not found.
    missingId: {
      id = AppResources.ViewIds.action;
      ZMPrismTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leadingIcon;
      ZMPrismImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      return new ZmPrismActionSheetListItemLayoutBinding((ZMPrismLinearLayout) rootView, action,
          leadingIcon);
    }
    // If leadingIcon alone is missing, action is found first and then discarded, and the message
    // names the leadingIcon resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
