/*
 * Binds the sign-up web page screen: a LinearLayout root holding a back ImageButton, a
 * ZMIOSStyleTitlebarLayout, a title TextView, a right-hand Button, a ProgressBar and a WebView.
 * inflate creates the view tree and hands it to bind. bind finds each of the six children by ID
 * and builds the binding only if all of them are present; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSignUpWebpageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final Button viewRight;

  @NonNull
  public final ProgressBar webLoadingProgress;

  @NonNull
  public final WebView webviewPage;

  @NonNull
  public static ZmSignUpWebpageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSignUpWebpageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while keeping the return value the root itself. The root is added below, and a null parent
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(AppResources.layout.zm_sign_up_webpage_fragment, parent, false);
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

  private ZmSignUpWebpageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull TextView txtTitle, @NonNull Button viewRight, @NonNull ProgressBar webLoadingProgress,
      @NonNull WebView webviewPage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.webLoadingProgress = webLoadingProgress;
    this.webviewPage = webviewPage;
  }

  @NonNull
  public static ZmSignUpWebpageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing only the first is named, with
    // btnBack checked before panelTitleBar and so on.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      // The ID constant here is the same one the account switch binding uses, but here the view is
      // typed as ZMIOSStyleTitlebarLayout. A view of another type under this ID fails with
      // ClassCastException rather than the missing-view message.
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      Button viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webLoadingProgress;
      ProgressBar webLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webviewPage;
      // The WebView is required like every other child, so a layout without it makes bind throw.
      WebView webviewPage = ViewBindings.findChildViewById(rootView, id);
      if (webviewPage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ZmSignUpWebpageFragmentBinding((LinearLayout) rootView, btnBack, panelTitleBar,
          txtTitle, viewRight, webLoadingProgress, webviewPage);
    }
    // Reached only through a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
