/*
 * Builds a typed holder for a menu-item layout whose root is a LinearLayout with three required
 * children: a ZMCheckedTextView, an ImageView and a TextView. Both inflate overloads end in bind,
 * which looks up each child by id. bind either returns a binding with every field set or throws an
 * exception naming the first id it could not find.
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

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public static ZmMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so bind receives the inflated root
    // either way. Passing the parent still lets the inflater build layout params for the root. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ZMCheckedTextView check,
      @NonNull ImageView imgIcon, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.check = check;
    this.imgIcon = imgIcon;
    this.txtLabel = txtLabel;
  }

  @NonNull
  public static ZmMenuItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set.
    int id;
    missingId: {
      id = AppResources.ViewIds.check;
      ZMCheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ZmMenuItemBinding((LinearLayout) rootView, check, imgIcon, txtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
