/*
 * Gives typed access to the views of the zm_forgetpwd_webview layout: a LinearLayout root with a
 * back button, a title bar, title text, a right-side view and a FrameLayout container. Both
 * inflate overloads inflate the layout and hand the root to bind. bind looks up all five children
 * before the private constructor stores them in final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmForgetpwdWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Only bind calls this, and only after every argument has been found.
   */
  private ZmForgetpwdWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtTitle,
      @NonNull View viewRight, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmForgetpwdWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmForgetpwdWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root instead of parent; here parent
    // only supplies layout parameters.
    View root = inflater.inflate(AppResources.layout.zm_forgetpwd_webview, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmForgetpwdWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = AppResources.ids.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ids.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ids.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ids.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // webViewContainer is checked last, so if it and an earlier view are both missing, the error
      // names the earlier one.
      id = AppResources.ids.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout's root is not a LinearLayout.
      return new ZmForgetpwdWebviewBinding((LinearLayout) rootView, btnBack, panelTitleBar, txtTitle,
          viewRight, webViewContainer);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
