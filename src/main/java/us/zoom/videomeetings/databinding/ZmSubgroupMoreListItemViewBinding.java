/*
 * Holds typed references to one subgroup list item: its LinearLayout root, two avatar views, a
 * group name text and an unread count text. inflate inflates the item layout and delegates to
 * bind. bind resolves the children in a fixed order and throws with the first absent id; the
 * private constructor only stores what bind found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;

public final class ZmSubgroupMoreListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView DMgroupAvatar;

  @NonNull
  public final AppCompatImageView normalGroupAvatar;

  /**
   * Not a child lookup: bind fills this with the root itself, so it and rootView are one object.
   */
  @NonNull
  public final LinearLayout subgroupItemView;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextView unreadMsgCount;

  @NonNull
  public static ZmSubgroupMoreListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSubgroupMoreListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from it. The manual
    // addView then attaches it once, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_subgroup_more_list_item_view, parent, false);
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

  private ZmSubgroupMoreListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView DMgroupAvatar, @NonNull AppCompatImageView normalGroupAvatar,
      @NonNull LinearLayout subgroupItemView, @NonNull TextView txtGroupName,
      @NonNull TextView unreadMsgCount) {
    this.rootView = rootView;
    this.DMgroupAvatar = DMgroupAvatar;
    this.normalGroupAvatar = normalGroupAvatar;
    this.subgroupItemView = subgroupItemView;
    this.txtGroupName = txtGroupName;
    this.unreadMsgCount = unreadMsgCount;
  }

  @NonNull
  public static ZmSubgroupMoreListItemViewBinding bind(@NonNull View rootView) {
    // The lookup order sets which id the exception reports when several views are absent:
    // DMgroupAvatar is checked first, so it is reported ahead of any later gap.
    int id = AppResources.ViewIds.DMgroupAvatar;
    missingId: {
      AvatarView DMgroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (DMgroupAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.normalGroupAvatar;
      AppCompatImageView normalGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (normalGroupAvatar == null) {
        break missingId;
      }

      // The root cast comes after two lookups, so a missing avatar is reported before a root of
      // the wrong type would raise ClassCastException.
      LinearLayout subgroupItemView = (LinearLayout) rootView;

      id = AppResources.ViewIds.txtGroupName;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unreadMsgCount;
      TextView unreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgCount == null) {
        break missingId;
      }

      return new ZmSubgroupMoreListItemViewBinding((LinearLayout) rootView, DMgroupAvatar,
          normalGroupAvatar, subgroupItemView, txtGroupName, unreadMsgCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
