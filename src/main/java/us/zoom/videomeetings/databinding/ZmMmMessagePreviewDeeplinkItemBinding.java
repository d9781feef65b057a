/*
 * Holds typed references to the ten child views of the deeplink preview item layout and builds
 * them from a view tree. inflate puts the layout straight into a caller-supplied parent and then
 * binds that parent, so the parent itself becomes the root. bind looks up each child by id in a
 * fixed order and stops at the first one it cannot find, throwing an exception with that view's
 * resource name. All fields are final and set once by the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.videomeetings.AppResources;

public final class ZmMmMessagePreviewDeeplinkItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMImageButton collapseButton;

  @NonNull
  public final ConstraintLayout collapseLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ZMGifView imagePreview;

  @NonNull
  public final CardView imageShape;

  @NonNull
  public final TextView previewSender;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final ImageView previewType;

  @NonNull
  public final TextView previewTypeText;

  /**
   * Private, so instances come only from bind, which passes only views it has already found.
   */
  private ZmMmMessagePreviewDeeplinkItemBinding(@NonNull View rootView,
      @NonNull ZMImageButton collapseButton, @NonNull ConstraintLayout collapseLayout,
      @NonNull TextView description, @NonNull TextView fileName, @NonNull ZMGifView imagePreview,
      @NonNull CardView imageShape, @NonNull TextView previewSender,
      @NonNull TextView previewTitle, @NonNull ImageView previewType,
      @NonNull TextView previewTypeText) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.collapseLayout = collapseLayout;
    this.description = description;
    this.fileName = fileName;
    this.imagePreview = imagePreview;
    this.imageShape = imageShape;
    this.previewSender = previewSender;
    this.previewTitle = previewTitle;
    this.previewType = previewType;
    this.previewTypeText = previewTypeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessagePreviewDeeplinkItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view is named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the code after it. The method returns
    // normally only when all ten lookups succeed and the return inside the block runs.
    missingId: {
      // Each lookup stores its id first. For example, if image_shape is absent, id still holds
      // image_shape when the break happens, and that name goes into the message.
      id = AppResources.ViewIds.collapse_button;
      ZMImageButton collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.collapse_layout;
      ConstraintLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResources.ViewIds.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image_preview;
      ZMGifView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image_shape;
      CardView imageShape = ViewBindings.findChildViewById(rootView, id);
      if (imageShape == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_sender;
      TextView previewSender = ViewBindings.findChildViewById(rootView, id);
      if (previewSender == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_title;
      TextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_type;
      ImageView previewType = ViewBindings.findChildViewById(rootView, id);
      if (previewType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_type_text;
      TextView previewTypeText = ViewBindings.findChildViewById(rootView, id);
      if (previewTypeText == null) {
        break missingId;
      }

      // Reached only after all ten checks pass, so none of the constructor's arguments is null.
      return new ZmMmMessagePreviewDeeplinkItemBinding(rootView, collapseButton, collapseLayout,
          description, fileName, imagePreview, imageShape, previewSender, previewTitle, previewType,
          previewTypeText);
    }
    // Turns the numeric id into its full resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMmMessagePreviewDeeplinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent and then bound through it, so this method cannot work
    // without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, two-argument inflate attaches the inflated views to parent, so there
    // is no separate root view to bind.
    inflater.inflate(AppResources.layout.zm_mm_message_preview_deeplink_item, parent);
    // Binding parent means the lookups search its whole subtree, including any views it already
    // held.
    return bind(parent);
  }
}
