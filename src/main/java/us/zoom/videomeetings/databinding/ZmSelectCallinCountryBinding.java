/*
 * Binds a LinearLayout-rooted screen layout holding a search bar, a frame container, a
 * quick-search list and two top bars. inflate builds the tree and passes its root to bind, which
 * resolves the five children by id in a fixed order. The private constructor is reached only after
 * every lookup succeeds, so all public fields are non-null on any returned binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.prism.topbar.ZMPrismSearchTopBar;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.AppResources;

public final class ZmSelectCallinCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final QuickSearchListView phoneNumberListView;

  @NonNull
  public final ZMPrismSearchTopBar searchTopBar;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public static ZmSelectCallinCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectCallinCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_select_callin_country, parent, false);
    if (attachToParent) {
      // addView runs only on request, and with a null parent it throws NullPointerException, so
      // callers that want attachment must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmSelectCallinCountryBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSearchBar edtSearchDummy, @NonNull FrameLayout listContainer,
      @NonNull QuickSearchListView phoneNumberListView,
      @NonNull ZMPrismSearchTopBar searchTopBar, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.edtSearchDummy = edtSearchDummy;
    this.listContainer = listContainer;
    this.phoneNumberListView = phoneNumberListView;
    this.searchTopBar = searchTopBar;
    this.topBar = topBar;
  }

  @NonNull
  public static ZmSelectCallinCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each of the five lookups. For example, if edtSearchDummy,
      // listContainer and phoneNumberListView resolve but searchTopBar does not, the exception
      // names searchTopBar and topBar is never searched.
      id = AppResources.ViewIds.edtSearchDummy;
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.phoneNumberListView;
      QuickSearchListView phoneNumberListView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberListView == null) {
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

      // The root is cast to LinearLayout only after all five views are found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new ZmSelectCallinCountryBinding((LinearLayout) rootView, edtSearchDummy, listContainer,
          phoneNumberListView, searchTopBar, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
