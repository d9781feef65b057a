/*
 * Wraps the zm_picker_picker_item_pager layout and holds typed references to its play button, GIF
 * view and touch image view under a FrameLayout root. Either inflate method loads the layout and
 * passes the root to bind. bind looks up each required child and throws if any is absent, so a
 * returned instance always has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.uicommon.widget.view.TouchImageView;
import us.zoom.videomeetings.AppResources;

public final class ZmPickerPickerItemPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ZMGifView viewGif;

  @NonNull
  public final TouchImageView viewImage;

  @NonNull
  public static ZmPickerPickerItemPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPickerPickerItemPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can still supply layout params for the
    // root, and the explicit addView below does the attaching. attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_picker_picker_item_pager, parent, false);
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

  private ZmPickerPickerItemPagerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnPlay,
      @NonNull ZMGifView viewGif, @NonNull TouchImageView viewImage) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.viewGif = viewGif;
    this.viewImage = viewImage;
  }

  @NonNull
  public static ZmPickerPickerItemPagerBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup stores its id before searching, so on a break the id names the view that was not
    // found. For example, with btnPlay present and viewGif absent, the message is built from
    // viewGif's resource name.
    missingId: {
      id = AppResources.ViewIds.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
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

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ZmPickerPickerItemPagerBinding((FrameLayout) rootView, btnPlay, viewGif,
          viewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
