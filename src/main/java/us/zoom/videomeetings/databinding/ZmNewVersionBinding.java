/*
 * Binds four required views of a version layout whose root is a LinearLayout: three TextView
 * fields and one RelativeLayout. The ids read in bind use snake_case names such as
 * current_version_title, while the fields use camelCase, so each field is paired with its id only
 * inside bind. As in the other bindings, inflate ends in bind, which either returns a complete
 * instance or throws an error naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmNewVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentVersionTitle;

  @NonNull
  public final TextView newVersionTitle;

  @NonNull
  public final TextView txtNote;

  /**
   * Filled from the zm_update_version_layout id, not from an id with the same name as the field.
   */
  @NonNull
  public final RelativeLayout zmUpdateVersionLayout;

  private ZmNewVersionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentVersionTitle, @NonNull TextView newVersionTitle,
      @NonNull TextView txtNote, @NonNull RelativeLayout zmUpdateVersionLayout) {
    this.rootView = rootView;
    this.currentVersionTitle = currentVersionTitle;
    this.newVersionTitle = newVersionTitle;
    this.txtNote = txtNote;
    this.zmUpdateVersionLayout = zmUpdateVersionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout's LinearLayout root, even when a parent
    // supplies layout params.
    View root = inflater.inflate(AppResources.layout.zm_new_version, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Pairs the id current_version_title with the field currentVersionTitle. Renaming the id
      // means changing this line, not the field.
      id = AppResources.ViewIds.current_version_title;
      TextView currentVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.new_version_title;
      TextView newVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (newVersionTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNote;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_update_version_layout;
      RelativeLayout zmUpdateVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmUpdateVersionLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, once all four lookups
      // have passed.
      return new ZmNewVersionBinding((LinearLayout) rootView, currentVersionTitle, newVersionTitle,
          txtNote, zmUpdateVersionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the resource name of the missing view instead of returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
