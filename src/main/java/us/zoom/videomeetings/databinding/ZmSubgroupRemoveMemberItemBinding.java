/*
 * Binds one member row of the remove-member layout: a LinearLayout root holding an avatar, an
 * active-state text, a role text and a screen name text. inflate inflates the row and hands it to
 * bind. bind checks each required child in turn and builds the binding only if all exist;
 * otherwise it throws with the missing view's resource name.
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

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;

public final class ZmSubgroupRemoveMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  /**
   * Bound to the root itself rather than a child, so this and rootView are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout btnMemberItem;

  @NonNull
  public final TextView txtIsActive;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final TextView txtScreenName;

  @NonNull
  public static ZmSubgroupRemoveMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSubgroupRemoveMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. When attachToParent is
    // true, addView needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_subgroup_remove_member_item, parent, false);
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

  private ZmSubgroupRemoveMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull LinearLayout btnMemberItem,
      @NonNull TextView txtIsActive, @NonNull TextView txtRole, @NonNull TextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnMemberItem = btnMemberItem;
    this.txtIsActive = txtIsActive;
    this.txtRole = txtRole;
    this.txtScreenName = txtScreenName;
  }

  @NonNull
  public static ZmSubgroupRemoveMemberItemBinding bind(@NonNull View rootView) {
    // Each later step overwrites id first, so the throw after the labeled block reports the
    // earliest absent view. For example, it names txtRole if the avatar and txtIsActive exist but
    // txtRole does not.
    int id = AppResources.ViewIds.avatarView;
    missingId: {
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // This cast comes after the avatar lookup, so a non-LinearLayout root with no avatar fails
      // on the missing view, not on the cast.
      LinearLayout btnMemberItem = (LinearLayout) rootView;

      id = AppResources.ViewIds.txtIsActive;
      TextView txtIsActive = ViewBindings.findChildViewById(rootView, id);
      if (txtIsActive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRole;
      TextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      TextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      return new ZmSubgroupRemoveMemberItemBinding((LinearLayout) rootView, avatarView, btnMemberItem,
          txtIsActive, txtRole, txtScreenName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
