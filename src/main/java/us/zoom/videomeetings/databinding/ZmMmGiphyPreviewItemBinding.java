/*
 * Binds a preview list item. inflate builds the item's view tree, and bind finds the gif view and
 * the download progress bar beneath the root, then wraps them with the root in one holder. The
 * RelativeLayout root is exposed twice, as getRoot and as giphyPreviewItemLayout, so both refer to
 * the same view. A missing child ends binding with a NullPointerException naming its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.AppResources;

public final class ZmMmGiphyPreviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMGifView giphyPreviewItemGifView;

  @NonNull
  public final RelativeLayout giphyPreviewItemLayout;

  @NonNull
  public final ProgressBar progressBarDownload;

  private ZmMmGiphyPreviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ZMGifView giphyPreviewItemGifView,
      @NonNull RelativeLayout giphyPreviewItemLayout,
      @NonNull ProgressBar progressBarDownload) {
    this.rootView = rootView;
    this.giphyPreviewItemGifView = giphyPreviewItemGifView;
    this.giphyPreviewItemLayout = giphyPreviewItemLayout;
    this.progressBarDownload = progressBarDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmGiphyPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmGiphyPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws; with it false the root
    // is returned detached.
    View root = inflater.inflate(AppResources.layout.zm_mm_giphy_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmGiphyPreviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.giphy_preview_item_gifView;
      ZMGifView giphyPreviewItemGifView = ViewBindings.findChildViewById(rootView, id);
      if (giphyPreviewItemGifView == null) {
        break missingId;
      }

      // The root layout itself is exposed as giphyPreviewItemLayout
      RelativeLayout giphyPreviewItemLayout = (RelativeLayout) rootView;

      // id is reassigned before each lookup so the error after the block names the missing view.
      // The gif view is checked first, so if both views are absent only the gif view is reported.
      id = AppResources.ViewIds.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      return new ZmMmGiphyPreviewItemBinding((RelativeLayout) rootView, giphyPreviewItemGifView,
          giphyPreviewItemLayout, progressBarDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
