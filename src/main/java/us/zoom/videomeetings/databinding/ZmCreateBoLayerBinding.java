/*
 * Binds a layer layout whose root LinearLayout holds a back button, a title bar with its title
 * text, and a ComposeView that hosts Compose content inside this view-based screen. Both inflate
 * overloads end in bind, which resolves the four children by ID in declaration order. bind either
 * constructs the binding with all four or throws a NullPointerException naming the first ID it
 * could not resolve.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmCreateBoLayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ComposeView createBoDialogLayerForCompose;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmCreateBoLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCreateBoLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, while
    // the addView below does the attaching. That call needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_create_bo_layer, parent, false);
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

  /**
   * Only bind calls this constructor, and only after confirming that each view is non-null.
   */
  private ZmCreateBoLayerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull ComposeView createBoDialogLayerForCompose,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.createBoDialogLayerForCompose = createBoDialogLayerForCompose;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmCreateBoLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The Compose host is found only if the layout gives it exactly this ID; otherwise bind
      // stops here with id set to it, and the remaining two views are not looked up.
      id = AppResources.ViewIds.create_bo_dialog_layer_for_compose;
      ComposeView createBoDialogLayerForCompose = ViewBindings.findChildViewById(rootView, id);
      if (createBoDialogLayerForCompose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmCreateBoLayerBinding((LinearLayout) rootView, btnBack,
          createBoDialogLayerForCompose, panelTitleBar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
