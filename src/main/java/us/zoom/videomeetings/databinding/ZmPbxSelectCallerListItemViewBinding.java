/*
 * Binds a caller list row: a ConstraintLayout root with a divider view and two text labels.
 * inflate builds the tree from the layout resource and bind resolves the three children by id. The
 * binding only holds references for callers to fill in or style.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPbxSelectCallerListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view class under bottom_divider satisfies bind.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtSubLabel;

  /**
   * Private. Only bind calls this, after every child has passed its null check.
   */
  private ZmPbxSelectCallerListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView txtLabel, @NonNull TextView txtSubLabel) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSelectCallerListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSelectCallerListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Adding to it happens below and requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_pbx_select_caller_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSelectCallerListItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = AppResources.ViewIds.bottom_divider;
      // findChildViewById returns null when nothing under rootView has this id. The break then
      // skips the later lookups and the constructor.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSubLabel;
      TextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ZmPbxSelectCallerListItemViewBinding((ConstraintLayout) rootView, bottomDivider,
          txtLabel, txtSubLabel);
    }
    // For example, if txtLabel is absent, id equals AppResources.ViewIds.txtLabel, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
