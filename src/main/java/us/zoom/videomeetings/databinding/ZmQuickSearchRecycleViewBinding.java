/*
 * Binds the views that the zm_quick_search_recycle_view layout adds into a caller-supplied
 * container. These are a ZMRecyclerView, a ZMQuickSearchSideBar with its character label, and an
 * empty state made of a LinearLayout, a text and a button. inflate attaches the layout's views
 * directly to the parent and binds against that parent, so getRoot returns the caller's container.
 * bind requires all six ids and throws a NullPointerException naming the first one it cannot find.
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

import us.zoom.uicommon.widget.recyclerview.ZMQuickSearchSideBar;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmQuickSearchRecycleViewBinding implements ViewBinding {
  /**
   * Plain View, since it is the caller's container passed to inflate or bind, not a view the
   * layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMQuickSearchSideBar quicksearchSidebar;

  @NonNull
  public final TextView quicksearchTxtChar;

  @NonNull
  public final Button sectEmptyBtn;

  @NonNull
  public final TextView sectEmptyTxt;

  @NonNull
  public final LinearLayout sectEmptyView;

  @NonNull
  public final ZMRecyclerView sectRecyclerView;

  private ZmQuickSearchRecycleViewBinding(@NonNull View rootView,
      @NonNull ZMQuickSearchSideBar quicksearchSidebar, @NonNull TextView quicksearchTxtChar,
      @NonNull Button sectEmptyBtn, @NonNull TextView sectEmptyTxt,
      @NonNull LinearLayout sectEmptyView, @NonNull ZMRecyclerView sectRecyclerView) {
    this.rootView = rootView;
    this.quicksearchSidebar = quicksearchSidebar;
    this.quicksearchTxtChar = quicksearchTxtChar;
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
  public static ZmQuickSearchRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this makes a null parent fail with the message "parent"
    // before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the layout's views to parent, so bind
    // must search parent for them.
    inflater.inflate(AppResources.layout.zm_quick_search_recycle_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmQuickSearchRecycleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run through the sidebar, then the character label, then the empty-state button,
      // text and container, then the recycler. This order decides which id an error names when
      // several are absent.
      id = AppResources.ViewIds.quicksearch_sidebar;
      ZMQuickSearchSideBar quicksearchSidebar = ViewBindings.findChildViewById(rootView, id);
      if (quicksearchSidebar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.quicksearch_txt_char;
      TextView quicksearchTxtChar = ViewBindings.findChildViewById(rootView, id);
      if (quicksearchTxtChar == null) {
        break missingId;
      }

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

      // No cast is applied, so bind accepts any View as the root, unlike the row bindings.
      return new ZmQuickSearchRecycleViewBinding(rootView, quicksearchSidebar, quicksearchTxtChar,
          sectEmptyBtn, sectEmptyTxt, sectEmptyView, sectRecyclerView);
    }
    // id still holds the failed lookup's id here, which getResourceName converts to a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
