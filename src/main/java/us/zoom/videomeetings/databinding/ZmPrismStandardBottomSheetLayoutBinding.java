/*
 * Binds the Prism standard bottom sheet layout, made of a drag handle and a full-screen dialog
 * toolbar. inflate adds the layout's children to the caller's parent and binds that parent, so the
 * parent doubles as the root returned by getRoot. bind succeeds only when both views are found
 * under the given root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDragHandleView;
import us.zoom.prism.dialog.ZMPrismFullScreenDialogToolbar;
import us.zoom.videomeetings.AppResources;

/**
 * Prism 标准 LayoutBinding 封装
 */
public final class ZmPrismStandardBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismBottomSheetDragHandleView dragHandleView;

  @NonNull
  public final ZMPrismFullScreenDialogToolbar toolBar;

  private ZmPrismStandardBottomSheetLayoutBinding(@NonNull View rootView,
      @NonNull ZMPrismBottomSheetDragHandleView dragHandleView,
      @NonNull ZMPrismFullScreenDialogToolbar toolBar) {
    this.rootView = rootView;
    this.dragHandleView = dragHandleView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismStandardBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The drag handle is searched first. If it is missing, the toolbar is never looked up and the
    // exception names the drag handle's ID.
    missingId: {
      id = AppResources.ViewIds.dragHandleView;
      ZMPrismBottomSheetDragHandleView dragHandleView = ViewBindings.findChildViewById(rootView, id);
      if (dragHandleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toolBar;
      ZMPrismFullScreenDialogToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ZmPrismStandardBottomSheetLayoutBinding(rootView, dragHandleView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate the layout, put it into parent, and bind its views
   */
  @NonNull
  public static ZmPrismStandardBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before the inflater runs, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.zm_prism_standard_bottom_sheet_layout, parent);
    // bind takes parent because the inflated children were added to it directly.
    return ZmPrismStandardBottomSheetLayoutBinding.bind(parent);
  }
}
