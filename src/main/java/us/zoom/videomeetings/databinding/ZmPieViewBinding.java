/*
 * Wraps the zm_pie_view layout: a RelativeLayout root holding a circle image and four focus images
 * for down, left, right and up. inflate loads the layout and delegates to bind. bind checks the
 * five children in a fixed order and stops at the first one missing, reporting its resource name
 * in a NullPointerException, so a built instance never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPieViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final ImageView imgFocusDown;

  @NonNull
  public final ImageView imgFocusLeft;

  @NonNull
  public final ImageView imgFocusRight;

  @NonNull
  public final ImageView imgFocusUp;

  @NonNull
  public static ZmPieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here because attachToRoot is false. Attaching happens in
    // the addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_pie_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmPieViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCircle,
      @NonNull ImageView imgFocusDown, @NonNull ImageView imgFocusLeft,
      @NonNull ImageView imgFocusRight, @NonNull ImageView imgFocusUp) {
    this.rootView = rootView;
    this.imgCircle = imgCircle;
    this.imgFocusDown = imgFocusDown;
    this.imgFocusLeft = imgFocusLeft;
    this.imgFocusRight = imgFocusRight;
    this.imgFocusUp = imgFocusUp;
  }

  @NonNull
  public static ZmPieViewBinding bind(@NonNull View rootView) {

    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds that lookup's id.
    missingId: {
      id = AppResources.ViewIds.imgCircle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgFocusDown;
      ImageView imgFocusDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFocusDown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgFocusLeft;
      ImageView imgFocusLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgFocusLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgFocusRight;
      ImageView imgFocusRight = ViewBindings.findChildViewById(rootView, id);
      if (imgFocusRight == null) {
        break missingId;
      }

      // Checked last, so if this view alone is missing, the other four were found and the error
      // names imgFocusUp.
      id = AppResources.ViewIds.imgFocusUp;
      ImageView imgFocusUp = ViewBindings.findChildViewById(rootView, id);
      if (imgFocusUp == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a RelativeLayout.
      return new ZmPieViewBinding((RelativeLayout) rootView, imgCircle, imgFocusDown, imgFocusLeft,
          imgFocusRight, imgFocusUp);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
