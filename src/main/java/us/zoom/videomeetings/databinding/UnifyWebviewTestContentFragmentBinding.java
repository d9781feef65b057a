/*
 * Gives typed access to the views of the unify_webview_test_content_fragment layout: a
 * ConstraintLayout root holding a progress indicator, a frame container, an error view and a web
 * view. Both inflate overloads build the layout and pass its root to bind. bind finds each child
 * by id and stops at the first one it cannot find. Callers then use the public final fields, which
 * the private constructor sets once.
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

import us.zoom.prism.indicators.ZMPrismProgressIndicatorView;
import us.zoom.unify.webview.UnifyWebView;
import us.zoom.unite.widget.ZmUniteWebErrorView;
import us.zoom.videomeetings.AppResources;

public final class UnifyWebviewTestContentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismProgressIndicatorView loadingProgress;

  @NonNull
  public final FrameLayout safeWebviewContainer;

  @NonNull
  public final ZmUniteWebErrorView safeWebviewError;

  @NonNull
  public final UnifyWebView webviewContent;

  @NonNull
  public static UnifyWebviewTestContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifyWebviewTestContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root and not parent.
    // parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(AppResources.layout.unify_webview_test_content_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private UnifyWebviewTestContentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismProgressIndicatorView loadingProgress,
      @NonNull FrameLayout safeWebviewContainer, @NonNull ZmUniteWebErrorView safeWebviewError,
      @NonNull UnifyWebView webviewContent) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.safeWebviewContainer = safeWebviewContainer;
    this.safeWebviewError = safeWebviewError;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static UnifyWebviewTestContentFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block with id still naming the view that was not found. The
    // checks run in the order shown, so the exception reports the first missing view.
    missingId: {
      id = AppResources.ViewIds.loading_progress;
      ZMPrismProgressIndicatorView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.safe_webview_container;
      FrameLayout safeWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (safeWebviewContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.safe_webview_error;
      ZmUniteWebErrorView safeWebviewError = ViewBindings.findChildViewById(rootView, id);
      if (safeWebviewError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webview_content;
      UnifyWebView webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a ConstraintLayout fails here with a
      // ClassCastException, not with the missing-view error below.
      return new UnifyWebviewTestContentFragmentBinding((ConstraintLayout) rootView, loadingProgress,
          safeWebviewContainer, safeWebviewError, webviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
