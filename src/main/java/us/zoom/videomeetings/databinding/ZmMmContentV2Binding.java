/*
 * Binds the zm_mm_content_v2 layout, a LinearLayout root holding a filter button, a chip filter
 * row, an empty view and two file lists inside a list container. Either inflate overload inflates
 * the layout and passes the root to bind. bind finds six children by id and reuses the root itself
 * as panelContent, so the returned binding holds seven non-null view fields. getRoot and
 * panelContent lead to the same LinearLayout object.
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

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.filecontentv2.MMContentAllFilesListView;
import us.zoom.zmsg.list.MMListEmptyView;

public final class ZmMmContentV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ZMPrismButton, so the view under btnFilter must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ZMPrismButton btnFilter;

  @NonNull
  public final ZMPrismChipFilterLayout chipFilter;

  @NonNull
  public final MMListEmptyView emptyView;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * Both lists are MMContentAllFilesListView, told apart only by their ids listViewPersonalFiles
   * and listViewSharedFiles.
   */
  @NonNull
  public final MMContentAllFilesListView listViewPersonalFiles;

  @NonNull
  public final MMContentAllFilesListView listViewSharedFiles;

  /**
   * Points to the same object as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout panelContent;

  /**
   * Private; only bind creates instances, passing the root twice, once as rootView and once as
   * panelContent.
   */
  private ZmMmContentV2Binding(@NonNull LinearLayout rootView, @NonNull ZMPrismButton btnFilter,
      @NonNull ZMPrismChipFilterLayout chipFilter, @NonNull MMListEmptyView emptyView,
      @NonNull FrameLayout listContainer, @NonNull MMContentAllFilesListView listViewPersonalFiles,
      @NonNull MMContentAllFilesListView listViewSharedFiles, @NonNull LinearLayout panelContent) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.chipFilter = chipFilter;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.listViewPersonalFiles = listViewPersonalFiles;
    this.listViewSharedFiles = listViewSharedFiles;
    this.panelContent = panelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ZmMmContentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added by hand when attachToParent is true, so that
   * case needs a non-null parent.
   */
  @NonNull
  public static ZmMmContentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_content_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks six children in declaration order and throws for the first one missing, before any cast
   * of the root is attempted.
   */
  @NonNull
  public static ZmMmContentV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnFilter;
      ZMPrismButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chipFilter;
      ZMPrismChipFilterLayout chipFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipFilter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyView;
      MMListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listViewPersonalFiles;
      MMContentAllFilesListView listViewPersonalFiles = ViewBindings.findChildViewById(rootView, id);
      if (listViewPersonalFiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listViewSharedFiles;
      MMContentAllFilesListView listViewSharedFiles = ViewBindings.findChildViewById(rootView, id);
      if (listViewSharedFiles == null) {
        break missingId;
      }

      // No lookup is needed because the panel is the root. A root that is not a LinearLayout
      // throws ClassCastException here, after all six lookups succeeded.
      LinearLayout panelContent = (LinearLayout) rootView;

      return new ZmMmContentV2Binding((LinearLayout) rootView, btnFilter, chipFilter, emptyView,
          listContainer, listViewPersonalFiles, listViewSharedFiles, panelContent);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
