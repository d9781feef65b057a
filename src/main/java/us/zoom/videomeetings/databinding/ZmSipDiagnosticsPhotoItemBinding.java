/*
 * Binds the zm_sip_diagnostics_photo_item layout, whose root is a CardView holding a rounded
 * image, a close icon and two text views. inflate hands the root to bind, which looks the four
 * children up in order and throws a NullPointerException naming the first missing id. An instance
 * is built only when all four were found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.roundedview.RoundedImageView;

public final class ZmSipDiagnosticsPhotoItemBinding implements ViewBinding {
  /**
   * The root is a CardView, and getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public static ZmSipDiagnosticsPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false lets parent shape the layout params without adding the view. Attaching is
   * manual and fails with a NullPointerException when parent is null.
   */
  @NonNull
  public static ZmSipDiagnosticsPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_diagnostics_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private ZmSipDiagnosticsPhotoItemBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView avatarView, @NonNull ImageView imgClose,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgClose = imgClose;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @NonNull
  public static ZmSipDiagnosticsPhotoItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed lookup breaks here with id set to that view's id, so the message after the block
    // names exactly that view. For example, a missing img_close reports its name even though
    // avatarView was found.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      RoundedImageView avatarView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The resource is img_close, stored in imgClose.
      id = AppResources.ViewIds.img_close;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // tv_file_name and tv_file_size map to tvFileName and tvFileSize.
      id = AppResources.ViewIds.tv_file_name;
      TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_file_size;
      TextView tvFileSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // The root is cast to CardView only once all four children resolve, so a root of another
      // class fails at this step.
      return new ZmSipDiagnosticsPhotoItemBinding((CardView) rootView, avatarView, imgClose,
          tvFileName, tvFileSize);
    }
    // This is reached only via a break, so id always holds the failed lookup's id when it is
    // turned into a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
