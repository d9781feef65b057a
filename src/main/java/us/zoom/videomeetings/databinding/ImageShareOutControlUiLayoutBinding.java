/*
 * Binds a LinearLayout that holds six ImageViews, named for the four directions and for zooming in
 * and out. inflate creates the layout and hands it to bind. bind looks the six views up by id in
 * declaration order and builds the binding only when every one is present. The first missing id
 * stops the lookups and is reported by resource name in a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ImageShareOutControlUiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six controls are typed as ImageView, so any view at these ids must be an ImageView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnDown;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final ImageView btnZoomIn;

  @NonNull
  public final ImageView btnZoomOut;

  private ImageShareOutControlUiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDown, @NonNull ImageView btnLeft, @NonNull ImageView btnRight,
      @NonNull ImageView btnUp, @NonNull ImageView btnZoomIn, @NonNull ImageView btnZoomOut) {
    this.rootView = rootView;
    this.btnDown = btnDown;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnUp = btnUp;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShareOutControlUiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageShareOutControlUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root. Attaching follows only when
    // requested and then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.image_share_out_control_ui_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ImageShareOutControlUiLayoutBinding.bind(root);
  }

  @NonNull
  public static ImageShareOutControlUiLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The check order fixes which id is reported: if btnUp and btnZoomOut are both missing, the
      // message names btnUp.
      id = AppResources.ViewIds.btnDown;
      ImageView btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeft;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRight;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnUp;
      ImageView btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnZoomIn;
      ImageView btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnZoomOut;
      ImageView btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ImageShareOutControlUiLayoutBinding((LinearLayout) rootView, btnDown, btnLeft,
          btnRight, btnUp, btnZoomIn, btnZoomOut);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
