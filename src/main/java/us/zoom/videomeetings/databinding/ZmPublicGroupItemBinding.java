/*
 * Gives typed access to the zm_public_group_item layout: a LinearLayout root with an AvatarView,
 * an ImageView e2eIcon, a ZmSessionBriefInfoTitleView and two TextViews, txtCreator and txtJoined.
 * Both inflate overloads build the tree and hand it to bind, which finds all five children by id,
 * in field order, before the private constructor stores them. A binding exists only when every
 * child was found.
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
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

public final class ZmPublicGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView e2eIcon;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

  @NonNull
  public final TextView txtCreator;

  @NonNull
  public final TextView txtJoined;

  @NonNull
  public static ZmPublicGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes produce no LayoutParams, so a caller adding
    // the view later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPublicGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with attachToRoot false only supplies layout parameters. The single addView below
    // runs when attachToParent is true and throws NullPointerException if parent is null.
    View root = inflater.inflate(AppResources.layout.zm_public_group_item, parent, false);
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

  private ZmPublicGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView e2eIcon,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
      @NonNull TextView txtCreator, @NonNull TextView txtJoined) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.e2eIcon = e2eIcon;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.txtCreator = txtCreator;
    this.txtJoined = txtJoined;
  }

  @NonNull
  public static ZmPublicGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // This layout's avatar id is avatarView, unlike the avatar_view id used by the talking-view
      // binding; each lookup must use the id from its own layout.
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.e2eIcon;
      ImageView e2eIcon = ViewBindings.findChildViewById(rootView, id);
      if (e2eIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sessionListItemTitleView;
      // The generic lookup result is assigned to a ZmSessionBriefInfoTitleView local, so a
      // different view class under this id fails here with ClassCastException rather than
      // returning null.
      ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCreator;
      TextView txtCreator = ViewBindings.findChildViewById(rootView, id);
      if (txtCreator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtJoined;
      TextView txtJoined = ViewBindings.findChildViewById(rootView, id);
      if (txtJoined == null) {
        break missingId;
      }

      return new ZmPublicGroupItemBinding((LinearLayout) rootView, avatarView, e2eIcon,
          sessionListItemTitleView, txtCreator, txtJoined);
    }
    // id holds the first failed lookup. For a row lacking both txtCreator and txtJoined, the
    // message names txtCreator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
