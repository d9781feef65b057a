/*
 * Inflates the phone search layout and keeps typed references to its clear button, search field,
 * search icon, search bar panel and phone list under a LinearLayout root. Both inflate methods end
 * in bind, which callers may also call on a view tree they already hold. bind resolves every child
 * by id before it builds the instance, so a returned binding has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.ZoomSipPhoneListView;

public final class ZmPhoneSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearSearchView;

  @NonNull
  public final EditText edtSearchReal;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RelativeLayout panelSearchBarReal;

  @NonNull
  public final ZoomSipPhoneListView sipPhoneListView;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private ZmPhoneSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnClearSearchView,
      @NonNull EditText edtSearchReal, @NonNull ImageView imgSearch,
      @NonNull RelativeLayout panelSearchBarReal, @NonNull ZoomSipPhoneListView sipPhoneListView) {
    this.rootView = rootView;
    this.btnClearSearchView = btnClearSearchView;
    this.edtSearchReal = edtSearchReal;
    this.imgSearch = imgSearch;
    this.panelSearchBarReal = panelSearchBarReal;
    this.sipPhoneListView = sipPhoneListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPhoneSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, and when attachToParent is true the parent must not be null.
    View root = inflater.inflate(AppResources.layout.zm_phone_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPhoneSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnClearSearchView;
      Button btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearchView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearchReal;
      EditText edtSearchReal = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchReal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBarReal;
      RelativeLayout panelSearchBarReal = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBarReal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sipPhoneListView;
      ZoomSipPhoneListView sipPhoneListView = ViewBindings.findChildViewById(rootView, id);
      if (sipPhoneListView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ZmPhoneSearchBinding((LinearLayout) rootView, btnClearSearchView, edtSearchReal,
          imgSearch, panelSearchBarReal, sipPhoneListView);
    }
    // id still holds the last id tried. If the clear button is found but the search field is not,
    // it is the edtSearchReal id, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
