/*
 * Binds a reorder gallery item layout: a ConstraintLayout root holding an avatar ImageView and a
 * name text view. inflate creates the tree from the layout resource and calls bind. bind finds
 * imgAvatar and then txtName. The first lookup that returns null breaks out with its ID in id, and
 * the message built after the block names that resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmViewReorderGalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ZMCommonTextView txtName;

  private ZmViewReorderGalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvatar, @NonNull ZMCommonTextView txtName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmViewReorderGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its layout attributes get no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmViewReorderGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the item root. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_view_reorder_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmViewReorderGalleryItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it is the ID that was not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ConstraintLayout.
      return new ZmViewReorderGalleryItemBinding((ConstraintLayout) rootView, imgAvatar, txtName);
    }
    // Reached only by a break. For example, if txtName is absent, the message ends with that ID's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
