/*
 * Binds the folders screen layout to typed fields. inflate turns the layout resource into a view
 * tree, and bind looks up four required children beneath the root and wraps them in one immutable
 * holder with the root cast to LinearLayout. The top bar child is wrapped by its own binding, so
 * callers reach its views through topBar. A missing child stops binding with a
 * NullPointerException naming its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmMmFoldersv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutZmCommTopbarBinding topBar;

  @NonNull
  public final LinearLayout zmMmFolderCreate;

  @NonNull
  public final LinearLayout zmMmFolderEmptyLinear;

  @NonNull
  public final ZMPrismRecyclerView zmMmFoldersListView;

  private ZmMmFoldersv2Binding(@NonNull LinearLayout rootView, @NonNull LayoutZmCommTopbarBinding topBar,
      @NonNull LinearLayout zmMmFolderCreate, @NonNull LinearLayout zmMmFolderEmptyLinear,
      @NonNull ZMPrismRecyclerView zmMmFoldersListView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.zmMmFolderCreate = zmMmFolderCreate;
    this.zmMmFolderEmptyLinear = zmMmFolderEmptyLinear;
    this.zmMmFoldersListView = zmMmFoldersListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmFoldersv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmFoldersv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false still lets parent supply layout params for the
    // root. Attaching is done by hand below, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(AppResources.layout.zm_mm_foldersv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmFoldersv2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found. Lookups run in this order, so only the first missing view is reported.
    missingId: {
      id = AppResources.ViewIds.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Binding the nested top bar can itself throw if that layout lacks one of its own required
      // views.
      LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

      id = AppResources.ViewIds.zm_mm_folder_create;
      LinearLayout zmMmFolderCreate = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderCreate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_folder_empty_linear;
      LinearLayout zmMmFolderEmptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderEmptyLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_folders_listView;
      ZMPrismRecyclerView zmMmFoldersListView = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFoldersListView == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ZmMmFoldersv2Binding((LinearLayout) rootView, binding_topBar, zmMmFolderCreate,
          zmMmFolderEmptyLinear, zmMmFoldersListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
