/*
 * Gives typed access to the views of one layout whose root is a FrameLayout: a GIF view, a touch
 * image view, a progress bar, a message text and a placeholder layout. Either inflate overload
 * builds the view tree and hands it to bind. bind can also wrap a tree that is already inflated,
 * and it returns a holder only when all five children are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.uicommon.widget.view.TouchImageView;
import us.zoom.videomeetings.AppResources;

public final class ZmMmImageViewerPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMGifView gifview;

  @NonNull
  public final TouchImageView imageview;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final LinearLayout viewPlaceHolder;

  private ZmMmImageViewerPageBinding(@NonNull FrameLayout rootView, @NonNull ZMGifView gifview,
      @NonNull TouchImageView imageview, @NonNull ProgressBar progressBar1,
      @NonNull TextView txtMessage, @NonNull LinearLayout viewPlaceHolder) {
    this.rootView = rootView;
    this.gifview = gifview;
    this.imageview = imageview;
    this.progressBar1 = progressBar1;
    this.txtMessage = txtMessage;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmImageViewerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmImageViewerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned, while the parent still supplies
    // layout params. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_mm_image_viewer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmImageViewerPageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.gifview;
      // findChildViewById searches the root's descendants but not the root itself. It returns null
      // when the root is not a ViewGroup or when no descendant has the ID.
      ZMGifView gifview = ViewBindings.findChildViewById(rootView, id);
      if (gifview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageview;
      TouchImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewPlaceHolder;
      LinearLayout viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, so a root of another class throws ClassCastException
      // after all five lookups succeed.
      return new ZmMmImageViewerPageBinding((FrameLayout) rootView, gifview, imageview,
          progressBar1, txtMessage, viewPlaceHolder);
    }
    // Reached only by a break, so id holds the first absent ID in lookup order. For example, if
    // gifview and imageview are found but progressBar1 is not, the message names progressBar1's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
