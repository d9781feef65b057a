/*
 * Inflates or wraps the zm_real_time_media_stream_webview_disclamer layout, whose root is a
 * ConstraintLayout, and exposes that root plus one FrameLayout child. inflate builds the tree and
 * delegates to bind. mediaStreamWebViewMsg is the root itself, so only the FrameLayout is searched
 * for. A missing FrameLayout ends in a NullPointerException naming its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmRealTimeMediaStreamWebviewDisclamerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mediaStreamWebViewMsg;

  @NonNull
  public final FrameLayout mediaStreamWebViewPage;

  @NonNull
  public static ZmRealTimeMediaStreamWebviewDisclamerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRealTimeMediaStreamWebviewDisclamerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached here rather than by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_real_time_media_stream_webview_disclamer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmRealTimeMediaStreamWebviewDisclamerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mediaStreamWebViewMsg,
      @NonNull FrameLayout mediaStreamWebViewPage) {
    this.rootView = rootView;
    this.mediaStreamWebViewMsg = mediaStreamWebViewMsg;
    this.mediaStreamWebViewPage = mediaStreamWebViewPage;
  }

  @NonNull
  public static ZmRealTimeMediaStreamWebviewDisclamerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is first set just before the only search, and the only break follows that assignment, so
    // id is always assigned when the throw is reached.
    missingId: {
      // No lookup is made: this field and getRoot() return the same object, and a root that is not
      // a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mediaStreamWebViewMsg = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.media_stream_webViewPage;
      FrameLayout mediaStreamWebViewPage = ViewBindings.findChildViewById(rootView, id);
      if (mediaStreamWebViewPage == null) {
        break missingId;
      }

      return new ZmRealTimeMediaStreamWebviewDisclamerBinding((ConstraintLayout) rootView,
          mediaStreamWebViewMsg, mediaStreamWebViewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
