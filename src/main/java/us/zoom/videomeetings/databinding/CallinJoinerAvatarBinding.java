/*
 * Binds the callin_joiner_avatar layout, a RelativeLayout root with one AvatarView child. The
 * inflate overloads create the tree and call bind, which looks up imgJoinerAvatar and stores it
 * with the root. If the avatar is absent, an exception naming its ID is thrown.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;

public final class CallinJoinerAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by searching the root's children, not the root itself, so this view must be a descendant
   * of the RelativeLayout.
   */
  @NonNull
  public final AvatarView imgJoinerAvatar;

  private CallinJoinerAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView imgJoinerAvatar) {
    this.rootView = rootView;
    this.imgJoinerAvatar = imgJoinerAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallinJoinerAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallinJoinerAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.callin_joiner_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallinJoinerAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.imgJoinerAvatar;
      AvatarView imgJoinerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgJoinerAvatar == null) {
        break missingId;
      }

      return new CallinJoinerAvatarBinding((RelativeLayout) rootView, imgJoinerAvatar);
    }
    // Runs only when the avatar lookup returned null, so the message always names
    // imgJoinerAvatar's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
