/*
 * Binds the session content screen layout: a LinearLayout root holding a top bar, an upload
 * button, a file list inside a container, an empty-state panel with title and hint, and loading
 * and error texts. inflate builds the tree and bind resolves ten children by id in a fixed order.
 * A layout change that drops or renames any of them makes bind throw at the first one it reaches.
 * The binding only holds references, so showing or hiding the list, empty, loading and error views
 * is done by whatever code uses it.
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

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.sms.PBXContentFilesListView;

public final class ZmPbxSessionContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnUploadFile;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * Typed as PBXContentFilesListView, so the layout must declare that class, or a subclass, under
   * listViewFiles or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final PBXContentFilesListView listViewFiles;

  @NonNull
  public final LinearLayout panelEmptyView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtContentLoading;

  @NonNull
  public final TextView txtEmptyHint;

  @NonNull
  public final TextView txtEmptyTitle;

  /**
   * Typed as LinearLayout, so the view under the txtEmptyView id must be a LinearLayout or
   * subclass.
   */
  @NonNull
  public final LinearLayout txtEmptyView;

  @NonNull
  public final TextView txtLoadingError;

  /**
   * Arguments follow the field order, and bind passes views in the same order. Adding a view means
   * changing the fields, this signature and the call in bind together.
   */
  private ZmPbxSessionContentBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnUploadFile, @NonNull FrameLayout listContainer,
      @NonNull PBXContentFilesListView listViewFiles, @NonNull LinearLayout panelEmptyView,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtContentLoading,
      @NonNull TextView txtEmptyHint, @NonNull TextView txtEmptyTitle,
      @NonNull LinearLayout txtEmptyView, @NonNull TextView txtLoadingError) {
    this.rootView = rootView;
    this.btnUploadFile = btnUploadFile;
    this.listContainer = listContainer;
    this.listViewFiles = listViewFiles;
    this.panelEmptyView = panelEmptyView;
    this.topBar = topBar;
    this.txtContentLoading = txtContentLoading;
    this.txtEmptyHint = txtEmptyHint;
    this.txtEmptyTitle = txtEmptyTitle;
    this.txtEmptyView = txtEmptyView;
    this.txtLoadingError = txtLoadingError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSessionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSessionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters. When attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(AppResources.layout.zm_pbx_session_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSessionContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnUploadFile;
      // Lookups run alphabetically by field name. That order decides which id is reported when
      // several views are absent.
      ZMPrismButton btnUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFile == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // A null here means the earlier btnUploadFile and listContainer were found, and id is
      // listViewFiles when the throw runs.
      id = AppResources.ViewIds.listViewFiles;
      PBXContentFilesListView listViewFiles = ViewBindings.findChildViewById(rootView, id);
      if (listViewFiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEmptyView;
      LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (panelEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContentLoading;
      TextView txtContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtContentLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmptyHint;
      TextView txtEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmptyTitle;
      TextView txtEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyTitle == null) {
        break missingId;
      }

      // A view under this id that is not a LinearLayout throws ClassCastException on assignment,
      // not the NullPointerException below.
      id = AppResources.ViewIds.txtEmptyView;
      LinearLayout txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLoadingError;
      TextView txtLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingError == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ZmPbxSessionContentBinding((LinearLayout) rootView, btnUploadFile, listContainer,
          listViewFiles, panelEmptyView, topBar, txtContentLoading, txtEmptyHint, txtEmptyTitle,
          txtEmptyView, txtLoadingError);
    }
    // Reached only by a break, with id set to the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
