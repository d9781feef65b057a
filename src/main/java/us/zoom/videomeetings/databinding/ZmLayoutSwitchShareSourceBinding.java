/*
 * Binds an inflated share-source layout to typed fields for its info text view and user avatar.
 * The inflate overloads inflate the layout and pass the root to bind. bind finds both children by
 * id, shareInfo first, and either returns the binding or throws NullPointerException naming the
 * first id it could not find. The root is cast to LinearLayout, so a root of another type fails
 * with ClassCastException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutSwitchShareSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView shareInfo;

  @NonNull
  public final AvatarView shareUserAvatar;

  private ZmLayoutSwitchShareSourceBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView shareInfo, @NonNull AvatarView shareUserAvatar) {
    this.rootView = rootView;
    this.shareInfo = shareInfo;
    this.shareUserAvatar = shareUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutSwitchShareSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutSwitchShareSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; when attachToParent is true the root is added below, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_layout_switch_share_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutSwitchShareSourceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the code after this block with id naming that view; if shareInfo is
    // missing, shareUserAvatar is never looked up.
    missingId: {
      id = AppResources.ViewIds.shareInfo;
      ZMCommonTextView shareInfo = ViewBindings.findChildViewById(rootView, id);
      if (shareInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shareUserAvatar;
      AvatarView shareUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareUserAvatar == null) {
        break missingId;
      }

      return new ZmLayoutSwitchShareSourceBinding((LinearLayout) rootView, shareInfo,
          shareUserAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
