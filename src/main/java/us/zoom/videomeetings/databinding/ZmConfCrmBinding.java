/*
 * Holds typed references to the views of the conference CRM screen layout: a title bar with back
 * button and title, a progress bar and a WebView, under a LinearLayout root. inflate expands the
 * layout and hands it to bind. bind requires all six children, stops at the first absent one and
 * throws, and otherwise builds the binding. The class keeps no state beyond these references.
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
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmConfCrmBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewRight;

  @NonNull
  public final ProgressBar webLoadingProgress;

  @NonNull
  public final WebView webviewPage;

  /**
   * Reached only from bind after every lookup succeeded; the argument order must match that call.
   */
  private ZmConfCrmBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight, @NonNull ProgressBar webLoadingProgress,
      @NonNull WebView webviewPage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.webLoadingProgress = webLoadingProgress;
    this.webviewPage = webviewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so a non-null parent supplies layout params without attaching,
   * then adds the root itself when asked. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ZmConfCrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_conf_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfCrmBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after a break names the missing view.
    int id;
    // A break skips the return and falls through to the throw; for example, a layout lacking
    // webviewPage passes five checks and then exits here with id set to ViewIds.webviewPage.
    missingId: {
      id = ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = ViewIds.webLoadingProgress;
      ProgressBar webLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingProgress == null) {
        break missingId;
      }

      id = ViewIds.webviewPage;
      WebView webviewPage = ViewBindings.findChildViewById(rootView, id);
      if (webviewPage == null) {
        break missingId;
      }

      return new ZmConfCrmBinding((LinearLayout) rootView, btnBack, panelTitleBar, txtTitle,
          viewRight, webLoadingProgress, webviewPage);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
