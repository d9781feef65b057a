/*
 * Holds typed references to the root of the fax filter list item layout and to three of its child
 * views, so callers avoid repeated id lookups. Both inflate overloads inflate the layout and pass
 * its root to bind. Bind resolves each child by id in a fixed order and hands the results to the
 * private constructor. Bind can also wrap a view that was inflated elsewhere, as long as it has
 * the same children.
 */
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

import us.zoom.videomeetings.AppResources;

public final class ZmPbxFaxFilterListItemBinding implements ViewBinding {
  /**
   * The same object as itemView, because bind passes the root view as both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a child: bind gets it by casting the root rather than by an
   * id lookup.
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
  public static ZmPbxFaxFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but with a real parent lets the inflater build the root's
    // layout params from that parent. Attaching is done separately below. When attachToParent is
    // true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(AppResources.layout.zm_pbx_fax_filter_list_item, parent, false);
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

  private ZmPbxFaxFilterListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemView, @NonNull ImageView ivSelect,
      @NonNull TextView txtLabel, @NonNull TextView txtSubLabel) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivSelect = ivSelect;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @NonNull
  public static ZmPbxFaxFilterListItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      // The lookups run in this order, and a null from any of them jumps past the return with id
      // still holding that view's id.
      id = AppResources.ViewIds.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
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

      return new ZmPbxFaxFilterListItemBinding((ConstraintLayout) rootView, itemView, ivSelect,
          txtLabel, txtSubLabel);
    }
    // This is reached only through a break. getResourceName turns the id into its
    // package:type/entry form, so a missing label gives a message ending in id/txtLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
