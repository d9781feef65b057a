/*
 * Binds the layout webview_share_out_ui_layout, exposing a ZmSafeWebView, its ZmShotLayout
 * container, a header LinearLayout, an EditText, a ProgressBar and several image views as typed
 * public fields. Unlike the other bindings here, inflate always adds the layout's content into the
 * given parent and then binds the parent itself. getRoot therefore returns the caller's ViewGroup
 * rather than a view created from this layout. bind resolves twelve required ids in a fixed order
 * and throws, naming the first missing id, if any is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.videomeetings.AppResources;

public final class WebviewShareOutUiLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final EditText editurl;

  @NonNull
  public final ImageView forward;

  /**
   * Typed only as View, so callers must cast it to use any widget-specific API.
   */
  @NonNull
  public final View shareWebToolbar;

  @NonNull
  public final AppCompatImageView urlDelete;

  @NonNull
  public final ImageView urlLoadingStop;

  @NonNull
  public final ImageView urlRefresh;

  @NonNull
  public final ProgressBar webLoadingProgress;

  @NonNull
  public final LinearLayout webheader;

  @NonNull
  public final ZmSafeWebView webview;

  @NonNull
  public final ZmShotLayout webviewContainer;

  private WebviewShareOutUiLayoutBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull ImageView bookmark, @NonNull EditText editurl, @NonNull ImageView forward,
      @NonNull View shareWebToolbar, @NonNull AppCompatImageView urlDelete,
      @NonNull ImageView urlLoadingStop, @NonNull ImageView urlRefresh,
      @NonNull ProgressBar webLoadingProgress, @NonNull LinearLayout webheader,
      @NonNull ZmSafeWebView webview, @NonNull ZmShotLayout webviewContainer) {
    this.rootView = rootView;
    this.back = back;
    this.bookmark = bookmark;
    this.editurl = editurl;
    this.forward = forward;
    this.shareWebToolbar = shareWebToolbar;
    this.urlDelete = urlDelete;
    this.urlLoadingStop = urlLoadingStop;
    this.urlRefresh = urlRefresh;
    this.webLoadingProgress = webLoadingProgress;
    this.webheader = webheader;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's contents go straight into parent
   * and parent becomes the binding root.
   */
  @NonNull
  public static WebviewShareOutUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating so that a null parent fails here, with the argument name, before
    // any view is created.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not
    // kept, since bind works from parent.
    inflater.inflate(AppResources.layout.webview_share_out_ui_layout, parent);
    // Because parent is searched, the lookups cover everything under it, including children it
    // held before this call. An existing view with one of these ids can therefore be matched
    // instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static WebviewShareOutUiLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A failed lookup breaks out of this block to the error path; the return inside runs only when
    // all twelve views are found.
    missingId: {
      id = AppResources.ViewIds.back;
      // findChildViewById looks below rootView, not at rootView itself, and yields null when
      // nothing carries the id.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bookmark;
      ImageView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editurl;
      EditText editurl = ViewBindings.findChildViewById(rootView, id);
      if (editurl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.forward;
      ImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shareWebToolbar;
      View shareWebToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shareWebToolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.urlDelete;
      AppCompatImageView urlDelete = ViewBindings.findChildViewById(rootView, id);
      if (urlDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.urlLoadingStop;
      ImageView urlLoadingStop = ViewBindings.findChildViewById(rootView, id);
      if (urlLoadingStop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.urlRefresh;
      ImageView urlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (urlRefresh == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webLoadingProgress;
      ProgressBar webLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webheader;
      LinearLayout webheader = ViewBindings.findChildViewById(rootView, id);
      if (webheader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webview;
      ZmSafeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webviewContainer;
      ZmShotLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // rootView is passed uncast, since the root is typed as a plain View.
      return new WebviewShareOutUiLayoutBinding(rootView, back, bookmark, editurl, forward,
          shareWebToolbar, urlDelete, urlLoadingStop, urlRefresh, webLoadingProgress, webheader,
          webview, webviewContainer);
    }
    // Example: if back, bookmark and editurl resolve but forward does not, id still holds
    // AppResources.ViewIds.forward and its resource name appears in the message. The later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
