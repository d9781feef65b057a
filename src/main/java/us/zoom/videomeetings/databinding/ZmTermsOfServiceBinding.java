/*
 * Binds the terms-of-service screen layout: a LinearLayout root holding a back ImageButton, a
 * ZMIOSStyleTitlebarLayout title bar, a ZMDynTextSizeTextView title, a plain View named viewRight,
 * a ProgressBar and a PooledWebviewParent. The inflate methods create the tree and pass it to
 * bind. bind resolves all six children in a fixed order and builds the binding only once every one
 * is found; callers then reach the views through the public final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmTermsOfServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public final ProgressBar webLoadingProgress;

  /**
   * Typed as PooledWebviewParent, so the layout must place that class under the webviewPage ID; a
   * view of another class there fails with ClassCastException in bind.
   */
  @NonNull
  public final PooledWebviewParent webviewPage;

  @NonNull
  public static ZmTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_terms_of_service, parent, false);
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

  private ZmTermsOfServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight, @NonNull ProgressBar webLoadingProgress,
      @NonNull PooledWebviewParent webviewPage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.webLoadingProgress = webLoadingProgress;
    this.webviewPage = webviewPage;
  }

  @NonNull
  public static ZmTermsOfServiceBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing child is reported. If txtTitle and webviewPage are both absent, id
    // still holds txtTitle's ID when the break leaves the block, and the later lookups never run.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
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

      // Reached only when all six lookups returned non-null; the LinearLayout cast is the last
      // point where bind can fail.
      return new ZmTermsOfServiceBinding((LinearLayout) rootView, btnBack, panelTitleBar, txtTitle,
          viewRight, webLoadingProgress, webviewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
