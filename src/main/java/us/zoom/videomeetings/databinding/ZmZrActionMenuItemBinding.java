/*
 * Wraps the inflated zm_zr_action_menu_item layout so callers get typed references to its root and
 * its button without repeated lookups. Both inflate overloads lead into bind, which resolves the
 * one required child and builds the holder, throwing when that child is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmZrActionMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView openOnZoomRoomBtn;

  @NonNull
  public final LinearLayout zmZrActionLayout;

  private ZmZrActionMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView openOnZoomRoomBtn, @NonNull LinearLayout zmZrActionLayout) {
    this.rootView = rootView;
    this.openOnZoomRoomBtn = openOnZoomRoomBtn;
    this.zmZrActionLayout = zmZrActionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZrActionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZrActionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view by hand lets bind receive the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.zm_zr_action_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmZrActionMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only route to the error path below, where id still holds
    // the lookup that failed.
    missingId: {
      id = R.id.open_on_zoom_room_btn;
      TextView openOnZoomRoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (openOnZoomRoomBtn == null) {
        break missingId;
      }

      // The root layout doubles as the action layout.
      LinearLayout zmZrActionLayout = (LinearLayout) rootView;

      // rootView and zmZrActionLayout end up as the same object, so changes made through either
      // field affect one view.
      return new ZmZrActionMenuItemBinding((LinearLayout) rootView, openOnZoomRoomBtn,
          zmZrActionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
