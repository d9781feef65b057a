/*
 * Binds a user row layout with a tick icon, an AvatarView and a name TextView under a LinearLayout
 * root. Callers either inflate a new row or bind an existing view. Both paths run the same ordered
 * lookups and either return a fully populated binding or throw naming the missing view.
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

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;

public final class ZmItemMultiShareUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public static ZmItemMultiShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemMultiShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides layout params at this point. Adding the view happens
    // on the next lines, so bind gets the row itself.
    View root = inflater.inflate(AppResources.layout.zm_item_multi_share_user, parent, false);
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

  private ZmItemMultiShareUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconTick,
      @NonNull AvatarView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.iconTick = iconTick;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @NonNull
  public static ZmItemMultiShareUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tick icon, avatar, then name. With several views missing, only the first in that
    // order is reported.
    missingId: {
      id = AppResources.ViewIds.icon_tick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
        break missingId;
      }

      id = AppResources.ViewIds.user_avatar;
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Every field is non-null by this point. The root must be a LinearLayout or the cast fails.
      return new ZmItemMultiShareUserBinding((LinearLayout) rootView, iconTick, userAvatar,
          userName);
    }
    // getResourceName can itself throw if id is not a known resource in these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
