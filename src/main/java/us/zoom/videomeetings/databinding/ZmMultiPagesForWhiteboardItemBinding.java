/*
 * Turns an inflated whiteboard page item into a binding that holds its three required ImageViews.
 * inflate loads the item layout and passes its root to bind. bind finds the three views in order
 * and throws a NullPointerException naming the first missing id. getRoot returns the
 * RectangleItemLayout type rather than a plain View, so callers can use that class's own methods
 * without a cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.annotate.containerview.wb.pagemanager.RectangleItemLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Binds a whiteboard page item whose root is the RectangleItemLayout from the annotate page
 * manager package.
 */
public final class ZmMultiPagesForWhiteboardItemBinding implements ViewBinding {
  /**
   * The field is typed as RectangleItemLayout so getRoot can return that type. bind fills it by
   * casting the view it receives.
   */
  @NonNull
  private final RectangleItemLayout rootView;

  @NonNull
  public final ImageView btnCheckWhiteboard;

  @NonNull
  public final ImageView btnDelWhiteboard;

  @NonNull
  public final ImageView showWhiteboard;

  private ZmMultiPagesForWhiteboardItemBinding(@NonNull RectangleItemLayout rootView,
      @NonNull ImageView btnCheckWhiteboard, @NonNull ImageView btnDelWhiteboard,
      @NonNull ImageView showWhiteboard) {
    this.rootView = rootView;
    this.btnCheckWhiteboard = btnCheckWhiteboard;
    this.btnDelWhiteboard = btnDelWhiteboard;
    this.showWhiteboard = showWhiteboard;
  }

  @Override
  @NonNull
  public RectangleItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates the item detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. That is done by addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_multi_pages_for_whiteboard_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardItemBinding bind(@NonNull View rootView) {
    // The views are checked in this order, and the first absent one stops bind. If
    // btn_check_whiteboard is present but btn_del_whiteboard is missing, the message reports
    // btn_del_whiteboard and show_whiteboard is never searched for.
    int id = AppResources.ViewIds.btn_check_whiteboard;
    ImageView btnCheckWhiteboard = ViewBindings.findChildViewById(rootView, id);
    if (btnCheckWhiteboard == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = AppResources.ViewIds.btn_del_whiteboard;
    ImageView btnDelWhiteboard = ViewBindings.findChildViewById(rootView, id);
    if (btnDelWhiteboard == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = AppResources.ViewIds.show_whiteboard;
    ImageView showWhiteboard = ViewBindings.findChildViewById(rootView, id);
    if (showWhiteboard == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of another class fails here with ClassCastException.
    return new ZmMultiPagesForWhiteboardItemBinding((RectangleItemLayout) rootView,
        btnCheckWhiteboard, btnDelWhiteboard, showWhiteboard);
  }
}
