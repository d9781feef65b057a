package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmPbxFilePreSendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  /**
   * A nested FrameLayout, a separate object from the FrameLayout root that getRoot returns.
   */
  @NonNull
  public final FrameLayout fileNameLayout;

  @NonNull
  public final ImageView imgFileIcon;

  /**
   * A nested container distinct from the root; both types are layouts, but only this one is a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout panelView;

  @NonNull
  public final CommonEmojiTextView subFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public static ZmPbxFilePreSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFilePreSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the manual addView below covers it, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.zm_pbx_file_pre_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmPbxFilePreSendBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDelete,
      @NonNull FrameLayout fileNameLayout, @NonNull ImageView imgFileIcon,
      @NonNull ConstraintLayout panelView, @NonNull CommonEmojiTextView subFileName,
      @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.fileNameLayout = fileNameLayout;
    this.imgFileIcon = imgFileIcon;
    this.panelView = panelView;
    this.subFileName = subFileName;
    this.txtFileSize = txtFileSize;
  }

  @NonNull
  public static ZmPbxFilePreSendBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups, each storing its id before searching: if the first five resolve but txtFileSize
    // is missing, id equals R.id.txtFileSize and the message names it.
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.fileNameLayout;
      FrameLayout fileNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileNameLayout == null) {
        break missingId;
      }

      id = R.id.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.panelView;
      ConstraintLayout panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.subFileName;
      // Must be a CommonEmojiTextView or a subclass in the layout, since the found view is
      // assigned to that type.
      CommonEmojiTextView subFileName = ViewBindings.findChildViewById(rootView, id);
      if (subFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // Only reached with all six views non-null, matching the NonNull contract of every public
      // field; the root must be a FrameLayout for the cast.
      return new ZmPbxFilePreSendBinding((FrameLayout) rootView, btnDelete, fileNameLayout,
          imgFileIcon, panelView, subFileName, txtFileSize);
    }
    // Runs only after a break. id then holds the last id assigned, which is always the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
