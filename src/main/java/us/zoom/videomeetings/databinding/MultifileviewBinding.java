/*
 * Binds the multifileview layout. inflate creates the layout and forwards its root to bind, and
 * bind looks up six required child views in a fixed order before wrapping them together with the
 * RelativeLayout root. A missing child stops the lookups at once and raises a NullPointerException
 * naming its resource ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class MultifileviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ImageView imgFileStatus;

  @NonNull
  public final ProgressBar pbFileStatus;

  /**
   * A ViewStub placeholder. This field keeps the stub object itself, not the view the stub later
   * inflates.
   */
  @NonNull
  public final ViewStub subFileName;

  @NonNull
  public final TextView txtFileSize;

  private MultifileviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView error,
      @NonNull ImageView imgFileIcon, @NonNull ImageView imgFileStatus,
      @NonNull ProgressBar pbFileStatus, @NonNull ViewStub subFileName,
      @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.error = error;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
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
  public static MultifileviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultifileviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the root is added
    // to parent below, so parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.multifileview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultifileviewBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so that the failure message after the block can name it.
    int id;
    missingId: {
      id = AppResources.ViewIds.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgFileStatus;
      ImageView imgFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgFileStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pbFileStatus;
      ProgressBar pbFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbFileStatus == null) {
        break missingId;
      }

      // bind expects the stub to still be in place, because a ViewStub removes itself from its
      // parent once it inflates.
      id = AppResources.ViewIds.subFileName;
      ViewStub subFileName = ViewBindings.findChildViewById(rootView, id);
      if (subFileName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, the type that getRoot returns.
      return new MultifileviewBinding((RelativeLayout) rootView, error, imgFileIcon, imgFileStatus,
          pbFileStatus, subFileName, txtFileSize);
    }
    // Reached only after a break, when id holds the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
