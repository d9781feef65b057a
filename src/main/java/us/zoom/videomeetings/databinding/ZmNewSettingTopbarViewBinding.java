/*
 * Binds a top bar layout whose root is a FrameLayout holding a back button and a title text view.
 * The root itself also serves as panelTitleBar, so bind performs only two lookups, for btnBack and
 * then txtTitle, before it constructs the instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNewSettingTopbarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Refers to the same object as rootView; it is not a separate child view.
   */
  @NonNull
  public final FrameLayout panelTitleBar;

  @NonNull
  public final ZMPrismTextView txtTitle;

  private ZmNewSettingTopbarViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBack, @NonNull FrameLayout panelTitleBar,
      @NonNull ZMPrismTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewSettingTopbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewSettingTopbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the returned view is the layout's own FrameLayout root even when a parent
    // is passed in for layout params.
    View root = inflater.inflate(AppResources.layout.zm_new_setting_topbar_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewSettingTopbarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // No lookup and no null check happen here, because the root is reused. id still holds the
      // btnBack value at this point, and a root that is not a FrameLayout fails with
      // ClassCastException.
      FrameLayout panelTitleBar = (FrameLayout) rootView;

      id = AppResources.ViewIds.txtTitle;
      ZMPrismTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmNewSettingTopbarViewBinding((FrameLayout) rootView, btnBack, panelTitleBar,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only btnBack or txtTitle can be named here, since those are the only ids that are looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
