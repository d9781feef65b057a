/*
 * Binds a RelativeLayout-rooted list item from the zm_list_item layout to an ImageView and two
 * ZMCommonTextView fields. Callers either call inflate, which builds the tree and passes the root
 * to bind, or call bind on a view they already have. bind looks up each child by id and fails on
 * the first one it cannot find.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ZMCommonTextView txtLabel;

  @NonNull
  public final ZMCommonTextView txtSubLabel;

  /**
   * Private, so instances come only from bind, after all three lookups have returned non-null
   * views.
   */
  private ZmListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ZMCommonTextView txtLabel, @NonNull ZMCommonTextView txtSubLabel) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the root take layout params from it; a true attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static ZmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = AppResources.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = AppResources.id.txtLabel;
      ZMCommonTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = AppResources.id.txtSubLabel;
      ZMCommonTextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException after all
      // three lookups have passed.
      return new ZmListItemBinding((RelativeLayout) rootView, ivSelect, txtLabel, txtSubLabel);
    }
    // Reached only through a break, so id holds whichever of ivSelect, txtLabel or txtSubLabel was
    // checked first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
