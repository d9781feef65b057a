/*
 * Maps the zm_contacts_group_item layout onto typed fields: an avatar, check controls, an E2E flag
 * image, a session title view, a member-count text and a ViewStub. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up seven required children in declaration
 * order. Finding them all builds the binding through the private constructor; the first miss
 * throws with that view's resource name. Because that is the only path to an instance, every field
 * of a binding is non-null and belongs to the root's subtree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

public final class ZmContactsGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  /**
   * A ZMCheckedTextView, separate from the imgChecked image, so the two check indicators are set
   * independently.
   */
  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgE2EFlag;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemView;

  /**
   * A stub kept by reference. Once it is inflated it leaves the hierarchy, so any later bind on
   * the same tree would fail on this id.
   */
  @NonNull
  public final ViewStub subGroupdes;

  @NonNull
  public final TextView txtMemberNo;

  /**
   * Private, and invoked only after all seven lookups in bind have returned views.
   */
  private ZmContactsGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ZMCheckedTextView check,
      @NonNull ImageView imgChecked, @NonNull ImageView imgE2EFlag,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemView, @NonNull ViewStub subGroupdes,
      @NonNull TextView txtMemberNo) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.check = check;
    this.imgChecked = imgChecked;
    this.imgE2EFlag = imgE2EFlag;
    this.sessionListItemView = sessionListItemView;
    this.subGroupdes = subGroupdes;
    this.txtMemberNo = txtMemberNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactsGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root parentless and unattached, for callers that add it to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attach stays off, so the result is the item root even
    // when it is added just below.
    View root = inflater.inflate(AppResources.layout.zm_contacts_group_item, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactsGroupItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.check;
      ZMCheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgChecked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgE2EFlag;
      ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgE2EFlag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sessionListItemView;
      ZmSessionBriefInfoTitleView sessionListItemView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemView == null) {
        break missingId;
      }

      // Fails once subGroupdes has been inflated, since the stub is then no longer in the tree.
      id = AppResources.ViewIds.subGroupdes;
      ViewStub subGroupdes = ViewBindings.findChildViewById(rootView, id);
      if (subGroupdes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMemberNo;
      TextView txtMemberNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberNo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the children are found, so a root of another type
      // throws ClassCastException here.
      return new ZmContactsGroupItemBinding((LinearLayout) rootView, avatarView, check, imgChecked,
          imgE2EFlag, sessionListItemView, subGroupdes, txtMemberNo);
    }
    // Example: if the first four views are found but sessionListItemView is absent, id holds
    // AppResources.ViewIds.sessionListItemView. The message then names it, and subGroupdes and
    // txtMemberNo are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
