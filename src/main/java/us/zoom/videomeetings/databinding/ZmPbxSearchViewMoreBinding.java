/*
 * Binds a LinearLayout row holding two TextViews, btnSearchMore and txtViewMoreSearching. inflate
 * builds the tree from the layout resource and bind resolves both by id, throwing on the first it
 * cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPbxSearchViewMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView. If the layout declares a class under this id that is not a TextView, bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final TextView btnSearchMore;

  @NonNull
  public final TextView txtViewMoreSearching;

  private ZmPbxSearchViewMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSearchMore, @NonNull TextView txtViewMoreSearching) {
    this.rootView = rootView;
    this.btnSearchMore = btnSearchMore;
    this.txtViewMoreSearching = txtViewMoreSearching;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSearchViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSearchViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself. A true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(AppResources.layout.zm_pbx_search_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSearchViewMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnSearchMore;
      // A null result breaks out with id still set to btnSearchMore, so txtViewMoreSearching is
      // never looked up.
      TextView btnSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtViewMoreSearching;
      TextView txtViewMoreSearching = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMoreSearching == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ZmPbxSearchViewMoreBinding((LinearLayout) rootView, btnSearchMore,
          txtViewMoreSearching);
    }
    // The resource name comes from the root's Resources, so the message shows the id's name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
