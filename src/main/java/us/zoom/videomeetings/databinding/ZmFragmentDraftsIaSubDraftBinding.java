/*
 * Binds the sub-draft layout: a LinearLayout root with a RecyclerView, two empty-state
 * LinearLayouts, a SwipeRefreshLayout and a selection container bound through
 * ZmViewDraftSelectionContainerBinding. inflate produces the view tree, and bind resolves the
 * children by id in a fixed order. bind builds the nested binding as soon as its view is found.
 * The first missing id ends binding with an exception that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentDraftsIaSubDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView draftRecyclerView;

  @NonNull
  public final LinearLayout emptyTextsLayout;

  @NonNull
  public final LinearLayout emptyViewLayout;

  /**
   * A nested binding for the selection_layout view. Its own child views are resolved by that
   * class's bind.
   */
  @NonNull
  public final ZmViewDraftSelectionContainerBinding selectionLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public static ZmFragmentDraftsIaSubDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentDraftsIaSubDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching, when asked for, is a separate addView, so parent must not be
    // null then.
    View root = inflater.inflate(AppResources.layout.zm_fragment_drafts_ia_sub_draft, parent, false);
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

  private ZmFragmentDraftsIaSubDraftBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView draftRecyclerView, @NonNull LinearLayout emptyTextsLayout,
      @NonNull LinearLayout emptyViewLayout,
      @NonNull ZmViewDraftSelectionContainerBinding selectionLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.draftRecyclerView = draftRecyclerView;
    this.emptyTextsLayout = emptyTextsLayout;
    this.emptyViewLayout = emptyViewLayout;
    this.selectionLayout = selectionLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ZmFragmentDraftsIaSubDraftBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = AppResources.ViewIds.draft_recycler_view;
      RecyclerView draftRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (draftRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.empty_texts_layout;
      LinearLayout emptyTextsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyTextsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.empty_view_layout;
      LinearLayout emptyViewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      // selection_layout is looked up as a plain View and handed to the nested bind before
      // swipe_refresh_layout is checked. A failure inside that nested bind therefore surfaces
      // first, even if the swipe view is also missing.
      id = AppResources.ViewIds.selection_layout;
      View selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }
      ZmViewDraftSelectionContainerBinding binding_selectionLayout = ZmViewDraftSelectionContainerBinding.bind(selectionLayout);

      // id is reassigned here, after the nested bind, so a missing swipe view is reported under
      // its own name.
      id = AppResources.ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. The nested binding is passed in place of
      // the raw selection view.
      return new ZmFragmentDraftsIaSubDraftBinding((LinearLayout) rootView, draftRecyclerView, emptyTextsLayout, emptyViewLayout, binding_selectionLayout, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
