/*
 * Wraps the zm_webview layout. It inflates the layout, then looks up a fixed set of child views by
 * id once and keeps them in public final fields, so callers reach the back button, title bar,
 * title text, right-side view, loading progress bar and WebView directly. Both inflate overloads
 * end in bind, which can also be called on a view already inflated from the same layout. bind
 * either returns a binding with every field filled or throws, so no field is null after
 * construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmWebviewBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind fills it by casting the passed view to
   * LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public final ProgressBar webLoadingProgress;

  @NonNull
  public final WebView webviewPage;

  @NonNull
  public static ZmWebviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With a null parent and z false, the root comes back detached.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmWebviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
      boolean z) {
    // Inflates with attachToRoot false even when attaching is wanted. The parent only supplies
    // layout params here, and the view is added by hand below before bind runs.
    View root = layoutInflater.inflate(R.layout.zm_webview, viewGroup, false);
    // When z is true, viewGroup must be non-null, because addView is called on it.
    if (z) {
      viewGroup.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  private ZmWebviewBinding(@NonNull LinearLayout linearLayout, @NonNull Button button,
      @NonNull ZMIOSStyleTitlebarLayout titlebarLayout,
      @NonNull ZMDynTextSizeTextView titleTextView, @NonNull View view,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = linearLayout;
    this.btnBack = button;
    this.panelTitleBar = titlebarLayout;
    this.txtTitle = titleTextView;
    this.viewRight = view;
    this.webLoadingProgress = progressBar;
    this.webviewPage = webView;
  }

  @NonNull
  public static ZmWebviewBinding bind(@NonNull View view) {
    // id is reassigned before each lookup, so after a failed lookup it still holds the id that was
    // missing.
    int id = R.id.btnBack;
    Button button = (Button) ViewBindings.findChildViewById(view, id);
    if (button != null) {
      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout titlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, id);
      if (titlebarLayout != null) {
        id = R.id.txtTitle;
        ZMDynTextSizeTextView titleTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
        if (titleTextView != null) {
          id = R.id.viewRight;
          View rightView = ViewBindings.findChildViewById(view, id);
          if (rightView != null) {
            id = R.id.webLoadingProgress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
              id = R.id.webviewPage;
              WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
              if (webView != null) {
                return new ZmWebviewBinding((LinearLayout) view, button, titlebarLayout, titleTextView, rightView, progressBar, webView);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if btnBack is found but panelTitleBar
    // is not, id is R.id.panelTitleBar and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
