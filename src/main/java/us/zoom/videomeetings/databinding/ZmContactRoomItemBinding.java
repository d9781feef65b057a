/*
 * Maps the zm_contact_room_item layout, a presence indicator beside a room name under a
 * LinearLayout root, onto typed fields. inflate inflates the layout and calls bind. bind returns a
 * binding only when both views are found, and otherwise throws naming the missing one.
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

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmContactRoomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final TextView txtRoomName;

  /**
   * Called only by bind once both views are known to exist.
   */
  private ZmContactRoomItemBinding(@NonNull LinearLayout rootView,
      @NonNull IMPresenceStateView presenceStateView, @NonNull TextView txtRoomName) {
    this.rootView = rootView;
    this.presenceStateView = presenceStateView;
    this.txtRoomName = txtRoomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout_ attributes while returning the
    // root view itself.
    View root = inflater.inflate(AppResources.layout.zm_contact_room_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactRoomItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.presenceStateView;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRoomName;
      TextView txtRoomName = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomName == null) {
        break missingId;
      }

      // If presenceStateView exists but txtRoomName does not, this line is never reached and the
      // exception names txtRoomName instead.
      return new ZmContactRoomItemBinding((LinearLayout) rootView, presenceStateView, txtRoomName);
    }
    // getResourceName returns the package:type/entry form of id, so the message identifies the
    // view across modules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
