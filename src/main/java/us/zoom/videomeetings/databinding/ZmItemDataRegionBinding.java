/*
 * Binds the data region item layout, whose root is a ZMPrismLinearLayout, to typed fields for a
 * divider, a selection image and a title text view. inflate creates the hierarchy and bind
 * resolves the three children in order. A caller holding an already inflated row can call bind
 * directly to skip inflation.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemDataRegionBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmItemDataRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemDataRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_item_data_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmItemDataRegionBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgSelected, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgSelected = imgSelected;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmItemDataRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.divider;
      // divider is looked up as a plain View with no cast, so a view of any type with this ID is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgSelected;
      ImageView imgSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmItemDataRegionBinding((ZMPrismLinearLayout) rootView, divider, imgSelected,
          txtTitle);
    }
    // This is reached only through a break, so id holds the first missing ID. getResourceName
    // converts it to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
