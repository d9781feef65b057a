/*
 * Wraps the zm_anno_toolbar_popup_color layout, a LinearLayout root with eight bound children,
 * including a RecyclerView and two ShapeIconView controls. inflate builds the tree and defers to
 * bind. bind resolves every child in a fixed order inside a labeled block and either returns a
 * fully set binding or throws a NullPointerException naming the first missing ID. The binding only
 * holds references and sets no listeners or state.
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

public final class ZmAnnoToolbarPopupColorBinding implements ViewBinding {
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
  public static ZmAnnoToolbarPopupColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoToolbarPopupColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The addView below does the attach and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_anno_toolbar_popup_color, parent, false);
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

  private ZmAnnoToolbarPopupColorBinding(@NonNull LinearLayout rootView,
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
  public static ZmAnnoToolbarPopupColorBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block because the error path after it reads the ID of the
    // lookup that broke out.
    int id;
    missingId:
    {
      // The order matters only for the error. For example, with ivBold and ivChildExpand present
      // but ivItalic missing, the break leaves id at ivItalic and the five later lookups are
      // skipped.
      id = AppResources.ViewIds.ivBold;
      // The generic lookup casts on assignment, so a view under this ID whose class is not the
      // imported ShapeIconView throws ClassCastException rather than returning null.
      ShapeIconView ivBold = ViewBindings.findChildViewById(rootView, id);
      if (ivBold == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivChildExpand;
      ImageView ivChildExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivChildExpand == null) {
        break missingId;
      }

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

      // This is the same rvList ID constant used by the menu popup binding; each bind searches
      // only its own root, so the two do not clash.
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

      return new ZmAnnoToolbarPopupColorBinding((LinearLayout) rootView, ivBold, ivChildExpand,
          ivItalic, llFont, llTextSize, rvList, tvFont, tvSize);
    }
    // Reached only via a break; getResourceName turns the numeric ID into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
