/*
 * Binds the zm_community_standards layout: a LinearLayout root holding a ZMPrismDefaultTopBar, a
 * ProgressBar and a PooledWebviewParent. Inflation funnels into bind, which resolves the three
 * children in that order. It either returns a binding with all of them or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ZmCommunityStandardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ProgressBar webLoadingProgress;

  /**
   * Typed as PooledWebviewParent, so the view under webviewPage must be that class or a subclass
   * for bind's assignment to succeed.
   */
  @NonNull
  public final PooledWebviewParent webviewPage;

  @NonNull
  public static ZmCommunityStandardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCommunityStandardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching with a null parent would fail at addView.
    View root = inflater.inflate(AppResources.layout.zm_community_standards, parent, false);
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

  private ZmCommunityStandardsBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ProgressBar webLoadingProgress,
      @NonNull PooledWebviewParent webviewPage) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.webLoadingProgress = webLoadingProgress;
    this.webviewPage = webviewPage;
  }

  @NonNull
  public static ZmCommunityStandardsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and falls to the throw after the block.
    missingId: {
      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webLoadingProgress;
      ProgressBar webLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webviewPage;
      PooledWebviewParent webviewPage = ViewBindings.findChildViewById(rootView, id);
      if (webviewPage == null) {
        break missingId;
      }

      return new ZmCommunityStandardsBinding((LinearLayout) rootView, topBar, webLoadingProgress,
          webviewPage);
    }
    // getResourceName turns the int id into its full resource name; for a missing
    // webLoadingProgress the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
