/*
 * Gives typed, non-null access to the four child views of one inflated layout: a list view, its
 * container and two top bars. inflate builds the tree from the layout resource and passes its root
 * to bind; bind can also be called on an existing tree. bind finds each child by ID in a fixed
 * order. It either returns a finished instance or throws, naming the first ID it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.prism.topbar.ZMPrismSearchTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmSelectCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView countryCodeListView;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * searchTopBar and topBar are separate views of different types looked up under different IDs,
   * and bind requires both.
   */
  @NonNull
  public final ZMPrismSearchTopBar searchTopBar;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded.
   */
  private ZmSelectCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView countryCodeListView, @NonNull FrameLayout listContainer,
      @NonNull ZMPrismSearchTopBar searchTopBar, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.countryCodeListView = countryCodeListView;
    this.listContainer = listContainer;
    this.searchTopBar = searchTopBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attachment happens below, so root is the layout's
    // own top view in both cases.
    View root = inflater.inflate(AppResources.layout.zm_select_country_code, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectCountryCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks to the throw with id set to the missing ID. For example, with
    // countryCodeListView present but listContainer absent, id holds listContainer's ID and the
    // two top-bar lookups never run.
    missingId: {
      id = AppResources.ViewIds.countryCodeListView;
      ListView countryCodeListView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchTopBar;
      ZMPrismSearchTopBar searchTopBar = ViewBindings.findChildViewById(rootView, id);
      if (searchTopBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four views were found, so a wrongly
      // typed root fails with ClassCastException rather than the missing-view error.
      return new ZmSelectCountryCodeBinding((LinearLayout) rootView, countryCodeListView,
          listContainer, searchTopBar, topBar);
    }
    // The message carries the full package:type/entry resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
