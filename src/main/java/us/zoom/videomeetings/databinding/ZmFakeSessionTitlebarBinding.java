/*
 * Binds a title bar layout whose root is a ZMIOSStyleTitlebarLayout, exposing its close and back
 * buttons, left, center and right panels, and title text. inflate creates the layout and passes
 * its root to bind. bind looks up six required children in order and throws, naming the first one
 * that is absent. panelTitleBar is not searched for; it is the root itself, so it and getRoot
 * return the same object. Instances come only from bind through the private constructor, so every
 * field is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFakeSessionTitlebarBinding implements ViewBinding {
  @NonNull
  private final ZMIOSStyleTitlebarLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageButton imageBack;

  /**
   * Same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout panelTitleCenter;

  @NonNull
  public final FrameLayout panelTitleLeft;

  @NonNull
  public final LinearLayout panelTitleRight;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public static ZmFakeSessionTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFakeSessionTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is the title bar root rather than the
    // parent. Attaching follows when requested.
    View root = inflater.inflate(AppResources.layout.zm_fake_session_titlebar, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ZMIOSStyleTitlebarLayout getRoot() {
    return rootView;
  }

  private ZmFakeSessionTitlebarBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
      @NonNull Button btnClose, @NonNull ImageButton imageBack,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull LinearLayout panelTitleCenter, @NonNull FrameLayout panelTitleLeft,
      @NonNull LinearLayout panelTitleRight, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imageBack = imageBack;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelTitleLeft = panelTitleLeft;
    this.panelTitleRight = panelTitleRight;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmFakeSessionTitlebarBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block at the first one that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id at the failed lookup. For example,
    // if panelTitleLeft is missing, the message names it, and panelTitleRight and txtTitle are
    // never searched.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageBack;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      // The title bar panel is the root view itself.
      ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;

      // findChildViewById looks only at descendants of rootView, never rootView itself, so the
      // title bar panel can only come from the cast above. The remaining lookups search inside it
      // as before.
      id = AppResources.ViewIds.panelTitleCenter;
      LinearLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleLeft;
      FrameLayout panelTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleRight;
      LinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as panelTitleBar. A root of another type fails
      // here with ClassCastException.
      return new ZmFakeSessionTitlebarBinding((ZMIOSStyleTitlebarLayout) rootView, btnClose,
          imageBack, panelTitleBar, panelTitleCenter, panelTitleLeft, panelTitleRight, txtTitle);
    }
    // The numeric id of the failed lookup becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
