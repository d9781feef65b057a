/*
 * Wraps the views of the zm_file_display_view layout in one object so callers read them as typed
 * fields instead of repeated lookups. A caller either inflates the layout through inflate, which
 * hands the new root to bind, or passes an existing root straight to bind. bind finds each
 * required child by id, stops at the first one it cannot find and throws with that id's resource
 * name, and otherwise builds the binding through the private constructor. The root itself serves
 * as both rootView and fileLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * All fields are final and set once, so a binding keeps pointing at the views found when it was
 * built even if the hierarchy later changes.
 */
public final class ZmFileDisplayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ProgressBar downloadPercent;

  @NonNull
  public final RelativeLayout fileLayout;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ImageView imgFileStatus;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final ProgressBar pbFileStatus;

  @NonNull
  public final ViewStub subFileName;

  @NonNull
  public final TextView txtFileSize;

  private ZmFileDisplayViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull ProgressBar downloadPercent, @NonNull RelativeLayout fileLayout,
      @NonNull ImageView imgFileIcon, @NonNull ImageView imgFileStatus,
      @NonNull RelativeLayout panelContent, @NonNull ProgressBar pbFileStatus,
      @NonNull ViewStub subFileName, @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.downloadPercent = downloadPercent;
    this.fileLayout = fileLayout;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
    this.panelContent = panelContent;
    this.pbFileStatus = pbFileStatus;
    this.subFileName = subFileName;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFileDisplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container; the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFileDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build matching layout params; attaching is
    // done separately below, so attachToParent true with a null parent ends in a
    // NullPointerException from addView.
    View root = inflater.inflate(AppResources.layout.zm_file_display_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFileDisplayViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's id,
    // which the code after the block turns into the error message.
    missingId: {
      id = AppResources.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.id.downloadPercent;
      ProgressBar downloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (downloadPercent == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, and the root is this layout's fileLayout,
      // so it is taken by cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout fileLayout = (RelativeLayout) rootView;

      id = AppResources.id.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = AppResources.id.imgFileStatus;
      ImageView imgFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgFileStatus == null) {
        break missingId;
      }

      id = AppResources.id.panelContent;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = AppResources.id.pbFileStatus;
      ProgressBar pbFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbFileStatus == null) {
        break missingId;
      }

      id = AppResources.id.subFileName;
      ViewStub subFileName = ViewBindings.findChildViewById(rootView, id);
      if (subFileName == null) {
        break missingId;
      }

      id = AppResources.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      return new ZmFileDisplayViewBinding((RelativeLayout) rootView, btnCancel, downloadPercent,
          fileLayout, imgFileIcon, imgFileStatus, panelContent, pbFileStatus, subFileName,
          txtFileSize);
    }
    // Only the first missing view is reported: if both btnCancel and txtFileSize are absent, the
    // message names btnCancel alone because the block exits before reaching txtFileSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
