/*
 * Gives typed access to the views of the zm_pbx_message_search layout: a LinearLayout root holding
 * two Buttons, an EditText, an ImageView and a RelativeLayout. inflate builds the tree and
 * delegates to bind, which looks up the five children by id in order. A binding is built only if
 * all five are found; otherwise the first missing one stops binding with a NullPointerException
 * naming its id.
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

import us.zoom.videomeetings.R;

public final class ZmPbxMessageSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnClearSearchView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RelativeLayout layoutSearch;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private ZmPbxMessageSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnClearSearchView, @NonNull EditText etSearch, @NonNull ImageView imgSearch,
      @NonNull RelativeLayout layoutSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearSearchView = btnClearSearchView;
    this.etSearch = etSearch;
    this.imgSearch = imgSearch;
    this.layoutSearch = layoutSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxMessageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs;
    // attaching, when requested, happens separately through addView.
    View root = inflater.inflate(R.layout.zm_pbx_message_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxMessageSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so only a complete set of
    // views reaches the constructor.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearSearchView;
      Button btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearchView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another root type throws ClassCastException
      // here, after every lookup has passed.
      return new ZmPbxMessageSearchBinding((LinearLayout) rootView, btnBack, btnClearSearchView,
          etSearch, imgSearch, layoutSearch);
    }
    // Turns the numeric id into its name, such as package:id/et_search, so the message names the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
