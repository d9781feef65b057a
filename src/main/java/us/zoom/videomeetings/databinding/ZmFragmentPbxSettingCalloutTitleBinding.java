/*
 * Binds a title bar layout whose outer view is a ZMIOSStyleTitlebarLayout holding a back image
 * button, a close button, a left FrameLayout and a title text view. Inflation feeds the root to
 * bind. bind looks up the four children by ID, takes the title bar itself from the root, and
 * creates an instance only when every lookup succeeds; otherwise it throws, naming the first
 * missing view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingCalloutTitleBinding implements ViewBinding {
  @NonNull
  private final ZMIOSStyleTitlebarLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final FrameLayout leftButton;

  /**
   * Refers to the same object as rootView; bind takes it from the root by casting instead of a
   * child lookup.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public static ZmFragmentPbxSettingCalloutTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; it is attached below only when attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_callout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMIOSStyleTitlebarLayout getRoot() {
    return rootView;
  }

  private ZmFragmentPbxSettingCalloutTitleBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull FrameLayout leftButton,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.leftButton = leftButton;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  /**
   * The missing-view path covers only btnBack, btnClose, leftButton and txtTitle. The title bar
   * comes from the root itself and can never be reported as missing.
   */
  @NonNull
  public static ZmFragmentPbxSettingCalloutTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type fails with ClassCastException
      // only after btnBack, btnClose and leftButton were found, and before txtTitle is sought.
      ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The same root reference is passed twice, once as rootView and once as panelTitleBar.
      return new ZmFragmentPbxSettingCalloutTitleBinding((ZMIOSStyleTitlebarLayout) rootView, btnBack,
          btnClose, leftButton, panelTitleBar, txtTitle);
    }
    // id holds the last assigned lookup ID; the cast above never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
