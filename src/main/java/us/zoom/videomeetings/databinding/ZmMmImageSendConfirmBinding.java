/*
 * Binds the image send confirmation screen, a FrameLayout root with back and send buttons, a
 * progress bar, a gif view, a touch image view and a placeholder layout. inflate builds the tree,
 * and bind looks up all six children beneath the root in that order, then wraps them with the cast
 * root. The first child not found stops binding with a NullPointerException naming its resource,
 * so a partial holder is never returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.uicommon.widget.view.TouchImageView;
import us.zoom.videomeetings.AppResources;

public final class ZmMmImageSendConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ZMGifView viewGif;

  @NonNull
  public final TouchImageView viewImage;

  @NonNull
  public final LinearLayout viewPlaceHolder;

  private ZmMmImageSendConfirmBinding(@NonNull FrameLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSend, @NonNull ProgressBar progressBar1, @NonNull ZMGifView viewGif,
      @NonNull TouchImageView viewImage, @NonNull LinearLayout viewPlaceHolder) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.progressBar1 = progressBar1;
    this.viewGif = viewGif;
    this.viewImage = viewImage;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmImageSendConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmImageSendConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params while the false flag keeps it detached;
    // attaching happens below only on request.
    View root = inflater.inflate(AppResources.layout.zm_mm_image_send_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmImageSendConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id of the view that
    // was missing.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewGif;
      ZMGifView viewGif = ViewBindings.findChildViewById(rootView, id);
      if (viewGif == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewImage;
      TouchImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewPlaceHolder;
      LinearLayout viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point. The root cast is the only remaining failure,
      // a ClassCastException if the root is not a FrameLayout.
      return new ZmMmImageSendConfirmBinding((FrameLayout) rootView, btnBack, btnSend, progressBar1,
          viewGif, viewImage, viewPlaceHolder);
    }
    // getResourceName converts the numeric id to its full resource name for the message, and
    // itself throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
