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

public final class ZmPbxFilterListSubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set in bind without an id lookup.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtSubLabel;

  @NonNull
  public static ZmPbxFilterListSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFilterListSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout parameters only; attaching is deferred to the addView call guarded
    // below.
    View root = inflater.inflate(R.layout.zm_pbx_filter_list_sub_item, parent, false);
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

  private ZmPbxFilterListSubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemView, @NonNull ImageView ivSelect, @NonNull TextView txtLabel,
      @NonNull TextView txtSubLabel) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivSelect = ivSelect;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @NonNull
  public static ZmPbxFilterListSubItemBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only children, so the root cannot be found by id and is cast
    // directly. The cast precedes every lookup, so a root of the wrong type fails with
    // ClassCastException before any missing-id check.
    missingId: {
      // The root view itself serves as itemView.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      // Only three ids are checked: ivSelect, txtLabel, txtSubLabel, in that order.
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

      // rootView is cast again for the root field, so the constructor receives the same instance
      // in its first two arguments.
      return new ZmPbxFilterListSubItemBinding((ConstraintLayout) rootView, itemView, ivSelect,
          txtLabel, txtSubLabel);
    }
    // Reports the first absent child, for instance txtLabel if ivSelect exists but txtLabel does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
