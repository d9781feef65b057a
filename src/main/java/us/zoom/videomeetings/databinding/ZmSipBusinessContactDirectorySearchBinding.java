/*
 * Binds the views of the zm_sip_business_contact_directory_search layout: a top bar, a search bar
 * with a divider line, a list container holding a PBXCallHandlingSearchListView, a foreground view
 * and an empty-state label. inflate builds the tree under a LinearLayout root and hands it to
 * bind. bind resolves the seven children by id in a fixed order and constructs the holder only
 * when each one is present. If any is missing, it throws naming the first absent id, so a partly
 * matching layout never yields a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.searchbar.ZMPrismSearchBar;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.settingCaller.PBXCallHandlingSearchListView;

public final class ZmSipBusinessContactDirectorySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismSearchBar contactSearchBar;

  @NonNull
  public final PBXCallHandlingSearchListView directoryListView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View listForeground;

  @NonNull
  public final FrameLayout mListContainer;

  /**
   * Also a plain View; bind checks only that a view with this id exists.
   */
  @NonNull
  public final View searchBarDivideLine;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public static ZmSipBusinessContactDirectorySearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipBusinessContactDirectorySearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so parent only supplies layout params and attaching is done
    // explicitly below. A true attachToParent requires a non-null parent, or addView throws.
    View root = inflater.inflate(AppResources.layout.zm_sip_business_contact_directory_search, parent, false);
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

  private ZmSipBusinessContactDirectorySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismSearchBar contactSearchBar,
      @NonNull PBXCallHandlingSearchListView directoryListView, @NonNull View listForeground,
      @NonNull FrameLayout mListContainer, @NonNull View searchBarDivideLine,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtEmptyView) {
    this.rootView = rootView;
    this.contactSearchBar = contactSearchBar;
    this.directoryListView = directoryListView;
    this.listForeground = listForeground;
    this.mListContainer = mListContainer;
    this.searchBarDivideLine = searchBarDivideLine;
    this.topBar = topBar;
    this.txtEmptyView = txtEmptyView;
  }

  @NonNull
  public static ZmSipBusinessContactDirectorySearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the message below reports the
    // specific view that was absent.
    int id;
    missingId: {
      id = AppResources.ViewIds.contactSearchBar;
      // findChildViewById returns null when no descendant has the id. A view with the id but an
      // incompatible type fails with ClassCastException.
      ZMPrismSearchBar contactSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.directoryListView;
      // The list view must be of exactly this class or a subclass; another view type with the same
      // id throws on assignment.
      PBXCallHandlingSearchListView directoryListView = ViewBindings.findChildViewById(rootView, id);
      if (directoryListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listForeground;
      View listForeground = ViewBindings.findChildViewById(rootView, id);
      if (listForeground == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mListContainer;
      FrameLayout mListContainer = ViewBindings.findChildViewById(rootView, id);
      if (mListContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchBarDivideLine;
      View searchBarDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (searchBarDivideLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the inflated root to be a
      // LinearLayout.
      return new ZmSipBusinessContactDirectorySearchBinding((LinearLayout) rootView,
          contactSearchBar, directoryListView, listForeground, mListContainer, searchBarDivideLine,
          topBar, txtEmptyView);
    }
    // Reached only through a break. Since contactSearchBar is checked first and txtEmptyView last,
    // a layout missing both reports contactSearchBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
