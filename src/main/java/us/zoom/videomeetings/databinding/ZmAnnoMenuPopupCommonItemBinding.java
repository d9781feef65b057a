/*
 * Wraps the zm_anno_menu_popup_common_item layout, a FrameLayout root with a single ShapeIconView
 * under the ivItem ID. inflate builds the view tree, optionally attaches it, then hands it to
 * bind. bind is also the entry point for a view inflated elsewhere, such as a recycled list row,
 * and it either returns a binding with both views set or throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;
import us.zoom.videomeetings.AppResources;

/**
 * Binds zm_anno_menu_popup_common_item. The root must be a FrameLayout. ivItem must be the
 * ShapeIconView from us.zoom.feature.annotate.toolbar.icon, not the com.belrozo.annotate.icon one
 * used by ZmAnnoMenuPopupCommonItemOldBinding.
 */
public final class ZmAnnoMenuPopupCommonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeIconView ivItem;

  @NonNull
  public static ZmAnnoMenuPopupCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoMenuPopupCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params here. Attaching happens in the
    // next step, so every path reaches bind the same way.
    View root = inflater.inflate(AppResources.layout.zm_anno_menu_popup_common_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmAnnoMenuPopupCommonItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeIconView ivItem) {
    this.rootView = rootView;
    this.ivItem = ivItem;
  }

  @NonNull
  public static ZmAnnoMenuPopupCommonItemBinding bind(@NonNull View rootView) {
    int id;
    id = AppResources.ViewIds.ivItem;
    // The generic lookup casts to ShapeIconView on assignment, so a view of another class under
    // ivItem fails with ClassCastException rather than yielding null.
    ShapeIconView ivItem = ViewBindings.findChildViewById(rootView, id);
    if (ivItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ZmAnnoMenuPopupCommonItemBinding((FrameLayout) rootView, ivItem);
  }
}
