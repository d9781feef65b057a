/*
 * Binds the five views of zm_pbx_fax_create_fax_attachment_item_layout under a LinearLayout root:
 * three image views (ivDelete, ivDrag, ivFileIcon) and two text views (tvFileName, tvFileSize).
 * inflate creates the tree and passes it to bind. bind finds the views in that order and throws at
 * the first missing one, so a returned binding has every field set.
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

import us.zoom.videomeetings.AppResources;

/**
 * View binding for zm_pbx_fax_create_fax_attachment_item_layout.
 */
public final class ZmPbxFaxCreateFaxAttachmentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  private ZmPbxFaxCreateFaxAttachmentItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDrag, @NonNull ImageView ivFileIcon,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDrag = ivDrag;
    this.ivFileIcon = ivFileIcon;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxFaxCreateFaxAttachmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives root layout params built for that parent
   * without adding it to the parent.
   */
  @NonNull
  public static ZmPbxFaxCreateFaxAttachmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_fax_create_fax_attachment_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxFaxCreateFaxAttachmentItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block is left with break at the first null lookup, and id then still holds that view's
    // id. With ivDelete, ivDrag and ivFileIcon found and tvFileName missing, the message names
    // tvFileName, and tvFileSize is never searched.
    missingId: {
      id = AppResources.ViewIds.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivDrag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivFileIcon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // Reached only with all five views non-null; the cast requires a LinearLayout root.
      return new ZmPbxFaxCreateFaxAttachmentItemLayoutBinding((LinearLayout) rootView, ivDelete, ivDrag, ivFileIcon, tvFileName, tvFileSize);
    }
    // Resolves the id to its resource name; an id with no name makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
