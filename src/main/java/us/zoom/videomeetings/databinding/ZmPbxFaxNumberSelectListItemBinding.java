package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxFaxNumberSelectListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtSubLabel;

  @NonNull
  public static ZmPbxFaxNumberSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxNumberSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; when attachToParent is true, the row is
    // added to it afterwards by addView.
    View root = inflater.inflate(R.layout.zm_pbx_fax_number_select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmPbxFaxNumberSelectListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivSelect, @NonNull TextView txtLabel,
      @NonNull TextView txtSubLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSelect = ivSelect;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @NonNull
  public static ZmPbxFaxNumberSelectListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is divider, ivSelect, txtLabel, txtSubLabel; with both labels missing, the
    // exception names txtLabel because the search stops at the first failure.
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the root's children, so the root's own id is not matched here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtSubLabel;
      TextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel == null) {
        break missingId;
      }

      // Passes the cast root plus the four found views; the private constructor only stores them.
      return new ZmPbxFaxNumberSelectListItemBinding((ConstraintLayout) rootView, divider,
          ivSelect, txtLabel, txtSubLabel);
    }
    // The message is built from the resource name, such as one ending in ":id/txtSubLabel", and
    // the exception type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
