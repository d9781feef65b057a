/*
 * Binds a layout that is inflated straight into a caller's parent, exposing an empty-state button,
 * text and container plus a recycler view. inflate adds the layout's views to parent and then
 * binds parent itself, so getRoot returns the caller's ViewGroup rather than a root of this
 * layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmSectionRecycleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button sectEmptyBtn;

  @NonNull
  public final TextView sectEmptyTxt;

  @NonNull
  public final LinearLayout sectEmptyView;

  @NonNull
  public final ZMRecyclerView sectRecyclerView;

  private ZmSectionRecycleViewBinding(@NonNull View rootView, @NonNull Button sectEmptyBtn,
      @NonNull TextView sectEmptyTxt, @NonNull LinearLayout sectEmptyView,
      @NonNull ZMRecyclerView sectRecyclerView) {
    this.rootView = rootView;
    this.sectEmptyBtn = sectEmptyBtn;
    this.sectEmptyTxt = sectEmptyTxt;
    this.sectEmptyView = sectEmptyView;
    this.sectRecyclerView = sectRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSectionRecycleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id before the lookup. If sect_empty_btn and sect_empty_txt are found
      // but sect_empty_view is not, id holds sect_empty_view at the break, so the message names
      // that view and sect_recycler_view is never searched.
      id = AppResources.ViewIds.sect_empty_btn;
      Button sectEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (sectEmptyBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sect_empty_txt;
      TextView sectEmptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (sectEmptyTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sect_empty_view;
      LinearLayout sectEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (sectEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sect_recycler_view;
      ZMRecyclerView sectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectRecyclerView == null) {
        break missingId;
      }

      // rootView stays a plain View with no cast, so any view that contains the four children can
      // be bound.
      return new ZmSectionRecycleViewBinding(rootView, sectEmptyBtn, sectEmptyTxt, sectEmptyView,
          sectRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmSectionRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException labelled
    // parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.zm_section_recycle_view, parent);
    return bind(parent);
  }
}
