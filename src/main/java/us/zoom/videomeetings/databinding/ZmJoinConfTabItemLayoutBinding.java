/*
 * Binds the zm_join_conf_tab_item_layout layout, a FrameLayout root holding one AppCompatImageView
 * and one AppCompatTextView. inflate inflates the layout and hands its root to bind. bind finds
 * the image first, then the text, and either constructs the binding or throws naming the first
 * missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmJoinConfTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView zmJoinConfTabItemImage;

  @NonNull
  public final AppCompatTextView zmJoinConfTabItemText;

  @NonNull
  public static ZmJoinConfTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinConfTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root is returned for bind; the root is added to parent
    // separately, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_join_conf_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmJoinConfTabItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView zmJoinConfTabItemImage,
      @NonNull AppCompatTextView zmJoinConfTabItemText) {
    this.rootView = rootView;
    this.zmJoinConfTabItemImage = zmJoinConfTabItemImage;
    this.zmJoinConfTabItemText = zmJoinConfTabItemText;
  }

  @NonNull
  public static ZmJoinConfTabItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // If the image lookup fails, the text lookup never runs and the image's ID is the one
    // reported, even if the text view is missing too.
    missingId: {
      id = AppResources.ViewIds.zm_join_conf_tab_item_image;
      AppCompatImageView zmJoinConfTabItemImage = ViewBindings.findChildViewById(rootView, id);
      if (zmJoinConfTabItemImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_join_conf_tab_item_text;
      AppCompatTextView zmJoinConfTabItemText = ViewBindings.findChildViewById(rootView, id);
      if (zmJoinConfTabItemText == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root given to bind is of another
      // type.
      return new ZmJoinConfTabItemLayoutBinding((FrameLayout) rootView, zmJoinConfTabItemImage,
          zmJoinConfTabItemText);
    }
    // id here is the ID of whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
