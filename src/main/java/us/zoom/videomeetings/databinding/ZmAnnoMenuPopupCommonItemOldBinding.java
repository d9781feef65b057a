/*
 * Wraps the zm_anno_menu_popup_common_item_old layout in the same way: a FrameLayout root and one
 * child bound as ivItem. That child is typed by the ShapeIconView class imported in this file.
 * Both inflate overloads end in bind, which can also bind a view that was inflated elsewhere.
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
 * Same shape as ZmAnnoMenuPopupCommonItemBinding, but for the _old layout. The ivItem view in that
 * layout must be a com.belrozo.annotate.icon.ShapeIconView.
 */
public final class ZmAnnoMenuPopupCommonItemOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeIconView ivItem;

  @NonNull
  public static ZmAnnoMenuPopupCommonItemOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoMenuPopupCommonItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This uses the _old layout resource but the same ivItem ID constant as the non-old item
    // binding, so a layout lacking that ID makes bind throw.
    View root = inflater.inflate(AppResources.layout.zm_anno_menu_popup_common_item_old, parent, false);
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

  private ZmAnnoMenuPopupCommonItemOldBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeIconView ivItem) {
    this.rootView = rootView;
    this.ivItem = ivItem;
  }

  @NonNull
  public static ZmAnnoMenuPopupCommonItemOldBinding bind(@NonNull View rootView) {
    int id;
    id = AppResources.ViewIds.ivItem;
    // Only the children of rootView are searched, so ivItem must sit below the root rather than be
    // the root itself.
    ShapeIconView ivItem = ViewBindings.findChildViewById(rootView, id);
    if (ivItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The unchecked cast requires the layout root to be a FrameLayout; any other root type fails
    // here with ClassCastException.
    return new ZmAnnoMenuPopupCommonItemOldBinding((FrameLayout) rootView, ivItem);
  }
}
