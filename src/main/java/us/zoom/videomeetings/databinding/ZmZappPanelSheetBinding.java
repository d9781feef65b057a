/*
 * Binds the panel sheet layout, a RelativeLayout root with a top bar (container, close button and
 * right-hand text button), a frame holding a thumbnail render view, and a frame for the bottom
 * control panel content. Callers obtain it through inflate, which builds the layout detached and
 * can attach it, or through bind on an existing root. bind resolves the six children in a fixed
 * order and fails on the first one absent, so every field of a returned binding is set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;

import us.zoom.videomeetings.AppResources;

public final class ZmZappPanelSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout appBottomControlPanelContent;

  @NonNull
  public final ZmThumbnailRenderView appThumbnailRenderView;

  @NonNull
  public final FrameLayout appThumbnailRenderViewParent;

  @NonNull
  public final ImageView topbarCloseBtn;

  @NonNull
  public final FrameLayout topbarContainer;

  @NonNull
  public final TextView topbarRightButton;

  private ZmZappPanelSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout appBottomControlPanelContent,
      @NonNull ZmThumbnailRenderView appThumbnailRenderView,
      @NonNull FrameLayout appThumbnailRenderViewParent, @NonNull ImageView topbarCloseBtn,
      @NonNull FrameLayout topbarContainer, @NonNull TextView topbarRightButton) {
    this.rootView = rootView;
    this.appBottomControlPanelContent = appBottomControlPanelContent;
    this.appThumbnailRenderView = appThumbnailRenderView;
    this.appThumbnailRenderViewParent = appThumbnailRenderViewParent;
    this.topbarCloseBtn = topbarCloseBtn;
    this.topbarContainer = topbarContainer;
    this.topbarRightButton = topbarRightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappPanelSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which view is reported when several are absent: the bottom panel
    // content is checked first and topbarRightButton last. For example, with both topbarCloseBtn
    // and topbarRightButton missing, the block breaks at topbarCloseBtn and only that name appears
    // in the error.
    missingId: {
      id = AppResources.ViewIds.appBottomControlPanelContent;
      FrameLayout appBottomControlPanelContent = ViewBindings.findChildViewById(rootView, id);
      if (appBottomControlPanelContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.appThumbnailRenderView;
      ZmThumbnailRenderView appThumbnailRenderView = ViewBindings.findChildViewById(rootView, id);
      if (appThumbnailRenderView == null) {
        break missingId;
      }

      // The render view and its parent frame are each searched from rootView, not one inside the
      // other, so each only has to sit somewhere below the root.
      id = AppResources.ViewIds.appThumbnailRenderViewParent;
      FrameLayout appThumbnailRenderViewParent = ViewBindings.findChildViewById(rootView, id);
      if (appThumbnailRenderViewParent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topbarCloseBtn;
      ImageView topbarCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (topbarCloseBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topbarContainer;
      FrameLayout topbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topbarContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topbarRightButton;
      TextView topbarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightButton == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and runs only after all six children are found; any
      // other root type throws ClassCastException here.
      return new ZmZappPanelSheetBinding((RelativeLayout) rootView, appBottomControlPanelContent,
          appThumbnailRenderView, appThumbnailRenderViewParent, topbarCloseBtn, topbarContainer,
          topbarRightButton);
    }
    // Reached only through a break, so id is the failed lookup, turned here into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmZappPanelSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappPanelSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still lets a non-null parent supply layout parameters for the root, while
    // attachment is done by hand below.
    View root = inflater.inflate(AppResources.layout.zm_zapp_panel_sheet, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
