/*
 * Binds the six required children of the file pre-send layout under a FrameLayout root. inflate
 * creates the tree and passes its root to bind. bind resolves each child by id in order and throws
 * a NullPointerException naming the first absent one, so a returned binding always has every field
 * set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmFilePreSendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final FrameLayout fileNameLayout;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ConstraintLayout panelView;

  @NonNull
  public final ViewStub subFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public static ZmMmFilePreSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmFilePreSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only provides layout params, and bind receives the inflated
    // root. attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.zm_mm_file_pre_send, parent, false);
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

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed a
   * null check.
   */
  private ZmMmFilePreSendBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDelete,
      @NonNull FrameLayout fileNameLayout, @NonNull ImageView imgFileIcon,
      @NonNull ConstraintLayout panelView, @NonNull ViewStub subFileName,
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
  public static ZmMmFilePreSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      // The stub is resolved like any other view. Once a caller inflates it, Android removes the
      // stub from the hierarchy, so this field then points to a detached object and the inflated
      // content is not reachable through it.
      id = R.id.subFileName;
      ViewStub subFileName = ViewBindings.findChildViewById(rootView, id);
      if (subFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ZmMmFilePreSendBinding((FrameLayout) rootView, btnDelete, fileNameLayout,
          imgFileIcon, panelView, subFileName, txtFileSize);
    }
    // id holds the id of the lookup that broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
