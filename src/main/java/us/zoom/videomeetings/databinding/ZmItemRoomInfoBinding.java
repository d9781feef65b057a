/*
 * Binds a room row with a Button, an ImageView and two ZMCommonTextView fields under a
 * LinearLayout root. inflate creates the row and defers to bind. bind resolves the four children
 * in declaration order and either constructs the binding or throws a NullPointerException whose
 * message carries the missing resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemRoomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button zmBtnItemPair;

  @NonNull
  public final ImageView zmIcZoom;

  @NonNull
  public final ZMCommonTextView zmTvRoomName;

  @NonNull
  public final ZMCommonTextView zmTvRoomState;

  @NonNull
  public static ZmItemRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater. This keeps the return value the row root,
    // which bind casts to LinearLayout.
    View root = inflater.inflate(AppResources.layout.zm_item_room_info, parent, false);
    // Requires a non-null parent; with null, addView throws NullPointerException.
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

  private ZmItemRoomInfoBinding(@NonNull LinearLayout rootView, @NonNull Button zmBtnItemPair,
      @NonNull ImageView zmIcZoom, @NonNull ZMCommonTextView zmTvRoomName,
      @NonNull ZMCommonTextView zmTvRoomState) {
    this.rootView = rootView;
    this.zmBtnItemPair = zmBtnItemPair;
    this.zmIcZoom = zmIcZoom;
    this.zmTvRoomName = zmTvRoomName;
    this.zmTvRoomState = zmTvRoomState;
  }

  @NonNull
  public static ZmItemRoomInfoBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups guard this block. A break from any of them skips construction, so no binding
    // with a null field is ever created.
    missingId: {
      id = AppResources.ViewIds.zm_btn_item_pair;
      Button zmBtnItemPair = ViewBindings.findChildViewById(rootView, id);
      if (zmBtnItemPair == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ic_zoom;
      ImageView zmIcZoom = ViewBindings.findChildViewById(rootView, id);
      if (zmIcZoom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_tv_room_name;
      ZMCommonTextView zmTvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (zmTvRoomName == null) {
        break missingId;
      }

      // When both text views are missing, the room-name ID is the one reported, since it is
      // checked first.
      id = AppResources.ViewIds.zm_tv_room_state;
      ZMCommonTextView zmTvRoomState = ViewBindings.findChildViewById(rootView, id);
      if (zmTvRoomState == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ZmItemRoomInfoBinding((LinearLayout) rootView, zmBtnItemPair, zmIcZoom,
          zmTvRoomName, zmTvRoomState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
