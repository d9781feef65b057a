/*
 * Binds the views that the zm_quick_search_listview layout adds into a caller-supplied container.
 * These are a PullDownRefreshListView, a QuickSearchSideBar with its character label, and an empty
 * state made of a LinearLayout, a text and a button. Unlike the row bindings, inflate has no
 * parentless form: the layout's views go straight into the parent, and the parent becomes the
 * binding root. bind then finds all six children under that root and throws a NullPointerException
 * naming the first missing id.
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

import us.zoom.uicommon.widget.listview.PullDownRefreshListView;
import us.zoom.uicommon.widget.view.QuickSearchSideBar;
import us.zoom.videomeetings.AppResources;

public final class ZmQuickSearchListviewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into, not a
   * view defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button emptyBtn;

  @NonNull
  public final TextView emptyTxt;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final PullDownRefreshListView listView;

  @NonNull
  public final QuickSearchSideBar quickSearchSideBar;

  @NonNull
  public final TextView txtQuickSearchChar;

  private ZmQuickSearchListviewBinding(@NonNull View rootView, @NonNull Button emptyBtn,
      @NonNull TextView emptyTxt, @NonNull LinearLayout emptyView,
      @NonNull PullDownRefreshListView listView, @NonNull QuickSearchSideBar quickSearchSideBar,
      @NonNull TextView txtQuickSearchChar) {
    this.rootView = rootView;
    this.emptyBtn = emptyBtn;
    this.emptyTxt = emptyTxt;
    this.emptyView = emptyView;
    this.listView = listView;
    this.quickSearchSideBar = quickSearchSideBar;
    this.txtQuickSearchChar = txtQuickSearchChar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmQuickSearchListviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. That is
    // why bind below searches parent itself rather than a returned view.
    inflater.inflate(AppResources.layout.zm_quick_search_listview, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmQuickSearchListviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.emptyBtn;
      Button emptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyTxt;
      TextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listView;
      PullDownRefreshListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.quickSearchSideBar;
      QuickSearchSideBar quickSearchSideBar = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchSideBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtQuickSearchChar;
      TextView txtQuickSearchChar = ViewBindings.findChildViewById(rootView, id);
      if (txtQuickSearchChar == null) {
        break missingId;
      }

      // There is no cast here; the root is stored as a plain View, so any container type is
      // accepted.
      return new ZmQuickSearchListviewBinding(rootView, emptyBtn, emptyTxt, emptyView, listView,
          quickSearchSideBar, txtQuickSearchChar);
    }
    // Reached only through a break, with id naming the first of the six views not found under the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
