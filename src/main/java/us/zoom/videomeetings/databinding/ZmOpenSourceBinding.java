/*
 * Holds typed references to the views of the zm_open_source layout: a top bar, a loading progress
 * bar and a pooled web view container under a LinearLayout root. Callers either inflate the
 * layout, optionally adding it to a parent, or pass an already inflated root to bind. Both paths
 * end in bind, which looks each view up by id and throws if any is absent, so every public field
 * is set and non-null once an instance exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmOpenSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ProgressBar webLoadingProgress;

  @NonNull
  public final PooledWebviewParent webviewPage;

  @NonNull
  public static ZmOpenSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOpenSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which bind needs; parent still supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.zm_open_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmOpenSourceBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ProgressBar webLoadingProgress, @NonNull PooledWebviewParent webviewPage) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.webLoadingProgress = webLoadingProgress;
    this.webviewPage = webviewPage;
  }

  @NonNull
  public static ZmOpenSourceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it still holds the id that was not
    // found.
    missingId: {
      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webLoadingProgress;
      ProgressBar webLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webLoadingProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webviewPage;
      PooledWebviewParent webviewPage = (PooledWebviewParent) ViewBindings.findChildViewById(rootView, id);
      if (webviewPage == null) {
        break missingId;
      }

      return new ZmOpenSourceBinding((LinearLayout) rootView, topBar, webLoadingProgress,
          webviewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
