/*
 * Binds the single-choice item layout's views to typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds the divider, selection image and title by ID and hands them
 * to the private constructor. A binding exists only when every required child was found; otherwise
 * bind throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmItemSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public static ZmItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params, while
    // bind still gets the layout root rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_item_single_choice, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmItemSingleChoiceBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgSelected, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgSelected = imgSelected;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmItemSingleChoiceBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its ID for the error message.
    int id;
    // The first null lookup breaks out of this labeled block and skips the constructor; for
    // example, with the divider found but imgSelected absent, the title lookup never runs.
    missingId: {
      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all three children
      // were found.
      return new ZmItemSingleChoiceBinding((LinearLayout) rootView, divider, imgSelected, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
