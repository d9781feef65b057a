/*
 * Binds a list-item layout for a folder entry, rooted at a ConstraintLayout, with an avatar, a
 * folder arrow image, a count text and an emoji-capable name text. inflate builds the tree and
 * hands it to bind; bind resolves four children by id and reuses the root itself as the
 * cloudContactLayout field, so that field and getRoot return the same object. Any missing child
 * stops bind with a NullPointerException naming its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmCloudContactFolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  /**
   * Same instance as rootView, not a separate child; changes made through either reference affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout cloudContactLayout;

  @NonNull
  public final ImageView folderArrow;

  @NonNull
  public final TextView zmMmFolderListItemCount;

  @NonNull
  public final ZMSimpleEmojiTextView zmMmFolderListItemName;

  private ZmCloudContactFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ConstraintLayout cloudContactLayout,
      @NonNull ImageView folderArrow, @NonNull TextView zmMmFolderListItemCount,
      @NonNull ZMSimpleEmojiTextView zmMmFolderListItemName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.cloudContactLayout = cloudContactLayout;
    this.folderArrow = folderArrow;
    this.zmMmFolderListItemCount = zmMmFolderListItemCount;
    this.zmMmFolderListItemName = zmMmFolderListItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCloudContactFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCloudContactFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView attaches on request and needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.zm_cloud_contact_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCloudContactFolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The root view itself is the cloud contact layout.
      ConstraintLayout cloudContactLayout = (ConstraintLayout) rootView;

      // The cast above runs before this lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before folder_arrow is checked; the root is taken directly because
      // findChildViewById searches only descendants.
      id = AppResources.id.folder_arrow;
      ImageView folderArrow = ViewBindings.findChildViewById(rootView, id);
      if (folderArrow == null) {
        break missingId;
      }

      id = AppResources.id.zm_mm_folder_list_item_count;
      TextView zmMmFolderListItemCount = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderListItemCount == null) {
        break missingId;
      }

      id = AppResources.id.zm_mm_folder_list_item_name;
      ZMSimpleEmojiTextView zmMmFolderListItemName = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderListItemName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cloudContactLayout.
      return new ZmCloudContactFolderItemBinding((ConstraintLayout) rootView, avatarView,
          cloudContactLayout, folderArrow, zmMmFolderListItemCount, zmMmFolderListItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
