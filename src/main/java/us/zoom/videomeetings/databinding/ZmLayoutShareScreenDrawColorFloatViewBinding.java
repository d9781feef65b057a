/*
 * Binds a floating panel layout with two ShapePopupChildView children and an up and a down arrow
 * image. As with the other merge-style bindings, inflate requires a parent, adds the layout into
 * it and binds the parent, so all four children are looked up under the parent. bind checks the
 * four ids in a fixed order and stops at the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.ShapePopupChildView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutShareScreenDrawColorFloatViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapePopupChildView mColorView;

  @NonNull
  public final ShapePopupChildView mWidthView;

  @NonNull
  public final ImageView showArrowDown;

  @NonNull
  public final ImageView showArrowUp;

  private ZmLayoutShareScreenDrawColorFloatViewBinding(@NonNull View rootView,
      @NonNull ShapePopupChildView mColorView, @NonNull ShapePopupChildView mWidthView,
      @NonNull ImageView showArrowDown, @NonNull ImageView showArrowUp) {
    this.rootView = rootView;
    this.mColorView = mColorView;
    this.mWidthView = mWidthView;
    this.showArrowDown = showArrowDown;
    this.showArrowUp = showArrowUp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutShareScreenDrawColorFloatViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order color, width, down arrow, up arrow, and id is overwritten before
    // each. If the color and width views exist but the down arrow does not, the break leaves id
    // equal to show_arrow_down, and the message names that view even when the up arrow is also
    // missing.
    missingId: {
      id = AppResources.ViewIds.mColorView;
      ShapePopupChildView mColorView = ViewBindings.findChildViewById(rootView, id);
      if (mColorView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mWidthView;
      ShapePopupChildView mWidthView = ViewBindings.findChildViewById(rootView, id);
      if (mWidthView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.show_arrow_down;
      ImageView showArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (showArrowDown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.show_arrow_up;
      ImageView showArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (showArrowUp == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so every field is non-null.
      return new ZmLayoutShareScreenDrawColorFloatViewBinding(rootView, mColorView, mWidthView,
          showArrowDown, showArrowUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmLayoutShareScreenDrawColorFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.zm_layout_share_screen_draw_color_float_view, parent);
    return bind(parent);
  }
}
