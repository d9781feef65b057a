/*
 * Wraps the zm_anno_toolbar_popup_color_old layout, a LinearLayout root with eight bound children.
 * inflate creates the tree and passes it to bind. bind resolves each child inside a labeled block
 * in the same order as the non-old color popup binding and throws a NullPointerException naming
 * the first ID it cannot find, so every field of a returned binding is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;

import us.zoom.videomeetings.AppResources;

/**
 * Binds zm_anno_toolbar_popup_color_old. Its IDs and field types match
 * ZmAnnoToolbarPopupColorBinding, but ivBold and ivItalic are
 * com.belrozo.annotate.icon.ShapeIconView.
 */
public final class ZmAnnoToolbarPopupColorOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeIconView ivBold;

  @NonNull
  public final ImageView ivChildExpand;

  @NonNull
  public final ShapeIconView ivItalic;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llTextSize;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public static ZmAnnoToolbarPopupColorOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoToolbarPopupColorOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource sets this binding apart from the non-old one. The attach is done
    // by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_anno_toolbar_popup_color_old, parent, false);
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

  private ZmAnnoToolbarPopupColorOldBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeIconView ivBold, @NonNull ImageView ivChildExpand,
      @NonNull ShapeIconView ivItalic, @NonNull LinearLayout llFont,
      @NonNull LinearLayout llTextSize, @NonNull RecyclerView rvList, @NonNull TextView tvFont,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivBold = ivBold;
    this.ivChildExpand = ivChildExpand;
    this.ivItalic = ivItalic;
    this.llFont = llFont;
    this.llTextSize = llTextSize;
    this.rvList = rvList;
    this.tvFont = tvFont;
    this.tvSize = tvSize;
  }

  @NonNull
  public static ZmAnnoToolbarPopupColorOldBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup so that, after any break, the code below can name
    // exactly which view was missing.
    int id;
    missingId:
    {
      id = AppResources.ViewIds.ivBold;
      // ivBold and ivItalic are declared with the ShapeIconView class imported in this file. A
      // view of another class under those IDs throws ClassCastException at assignment instead of
      // producing null.
      ShapeIconView ivBold = ViewBindings.findChildViewById(rootView, id);
      if (ivBold == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivChildExpand;
      ImageView ivChildExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivChildExpand == null) {
        break missingId;
      }

      // This is the same ID constant as in the non-old binding. If the old layout omits ivItalic,
      // the break leaves id here and llFont through tvSize are never searched.
      id = AppResources.ViewIds.ivItalic;
      ShapeIconView ivItalic = ViewBindings.findChildViewById(rootView, id);
      if (ivItalic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llFont;
      LinearLayout llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llTextSize;
      LinearLayout llTextSize = ViewBindings.findChildViewById(rootView, id);
      if (llTextSize == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvFont;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the old layout's root to be
      // a LinearLayout.
      return new ZmAnnoToolbarPopupColorOldBinding((LinearLayout) rootView, ivBold, ivChildExpand,
          ivItalic, llFont, llTextSize, rvList, tvFont, tvSize);
    }
    // getResourceName resolves the stored id to its package:type/name string, so the exception
    // text identifies the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
