/*
 * Binds a ConstraintLayout-rooted layout with two ZMButton views, select_all_button and
 * select_delete_button, as typed fields. Callers inflate it or pass an existing hierarchy to bind.
 * bind checks both IDs in that order and returns a binding only when both resolve. Otherwise it
 * throws a NullPointerException with the resource name of the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMButton;
import us.zoom.videomeetings.AppResources;

public final class ZmViewDraftSelectionContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The found view is assigned to ZMButton, so a view of another class under this ID fails with
   * ClassCastException instead of a missing-ID error.
   */
  @NonNull
  public final ZMButton selectAllButton;

  @NonNull
  public final ZMButton selectDeleteButton;

  @NonNull
  public static ZmViewDraftSelectionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmViewDraftSelectionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the parent-derived layout params. addView below performs any
    // attachment and needs parent to be non-null.
    View root = inflater.inflate(AppResources.layout.zm_view_draft_selection_container, parent, false);
    if (attachToParent) {
     parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmViewDraftSelectionContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMButton selectAllButton, @NonNull ZMButton selectDeleteButton) {
    this.rootView = rootView;
    this.selectAllButton = selectAllButton;
    this.selectDeleteButton = selectDeleteButton;
  }

  @NonNull
  public static ZmViewDraftSelectionContainerBinding bind(@NonNull View rootView) {
    int id;
    // If select_all_button is present and select_delete_button is not, id is left on
    // select_delete_button when the block is exited, so the message names that ID.
    missingId: {
      id = AppResources.ViewIds.select_all_button;
      ZMButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.select_delete_button;
      ZMButton selectDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDeleteButton == null) {
        break missingId;
      }

      return new ZmViewDraftSelectionContainerBinding((ConstraintLayout) rootView, selectAllButton,
          selectDeleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
