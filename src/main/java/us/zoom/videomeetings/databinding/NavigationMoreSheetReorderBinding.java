/*
 * Wraps the reorder sheet layout so callers get its views as typed fields instead of repeated
 * lookups. A caller either inflates the layout through one of the two inflate methods, which both
 * end in bind, or calls bind on a root it already holds. bind finds the four required children
 * below the root and builds an instance only when all four exist. A missing child stops binding
 * with a NullPointerException naming that child's resource, and a root that is not a
 * LinearLayoutCompat fails its cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.android.navigation.DragLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class NavigationMoreSheetReorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flNavigationParent;

  @NonNull
  public final DragLinearLayout llNavigation;

  @NonNull
  public final ZMPrismTextView pbtnReorder;

  @NonNull
  public final RecyclerView rvContent;

  private NavigationMoreSheetReorderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flNavigationParent, @NonNull DragLinearLayout llNavigation,
      @NonNull ZMPrismTextView pbtnReorder, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.flNavigationParent = flNavigationParent;
    this.llNavigation = llNavigation;
    this.pbtnReorder = pbtnReorder;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMoreSheetReorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMoreSheetReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, but a non-null parent still lets the inflater build the root's
    // layout params. Attaching is done by hand below so that bind receives the layout's own root;
    // inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(AppResources.layout.navigation_more_sheet_reorder, parent, false);
    // attachToParent must only be true with a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMoreSheetReorderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = AppResources.ViewIds.fl_navigation_parent;
      FrameLayout flNavigationParent = ViewBindings.findChildViewById(rootView, id);
      if (flNavigationParent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_navigation;
      DragLinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pbtn_reorder;
      ZMPrismTextView pbtnReorder = ViewBindings.findChildViewById(rootView, id);
      if (pbtnReorder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a view that is not the layout's
      // LinearLayoutCompat root, for example one of its children.
      return new NavigationMoreSheetReorderBinding((LinearLayoutCompat) rootView,
          flNavigationParent, llNavigation, pbtnReorder, rvContent);
    }
    // id still holds the lookup that failed, so the message names the first missing view in the
    // order checked. With both ll_navigation and rv_content absent, the break happens at
    // ll_navigation and only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
