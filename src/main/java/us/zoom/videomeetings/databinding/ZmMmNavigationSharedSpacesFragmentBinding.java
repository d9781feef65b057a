/*
 * Inflates or wraps the shared spaces fragment layout and exposes its root ConstraintLayout, an
 * MMListEmptyView, an MMListFilterBar, a RecyclerView and the included top bar as final fields.
 * Construction goes only through bind, which the inflate overloads call after inflating, so the
 * fields are set once and are all non-null. A missing child stops bind with a NullPointerException
 * naming the first absent ID. The top bar is bound in turn through LayoutZmCommTopbarBinding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;
import us.zoom.zmsg.list.MMListEmptyView;
import us.zoom.zmsg.list.MMListFilterBar;

public final class ZmMmNavigationSharedSpacesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MMListEmptyView emptyView;

  @NonNull
  public final MMListFilterBar filterBar;

  @NonNull
  public final RecyclerView sharedSpacesChannelsRecyclerview;

  @NonNull
  public final LayoutZmCommTopbarBinding topBar;

  @NonNull
  public static ZmMmNavigationSharedSpacesFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmNavigationSharedSpacesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // keeps the return value the layout root; the manual addView attaches it only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_navigation_shared_spaces_fragment, parent, false);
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

  private ZmMmNavigationSharedSpacesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MMListEmptyView emptyView, @NonNull MMListFilterBar filterBar,
      @NonNull RecyclerView sharedSpacesChannelsRecyclerview,
      @NonNull LayoutZmCommTopbarBinding topBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.filterBar = filterBar;
    this.sharedSpacesChannelsRecyclerview = sharedSpacesChannelsRecyclerview;
    this.topBar = topBar;
  }

  @NonNull
  public static ZmMmNavigationSharedSpacesFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run emptyView, filterBar, RecyclerView, then top bar; id is updated before each
      // lookup so a break leaves it on the view that failed.
      id = ViewIds.emptyView;
      MMListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.filterBar;
      MMListFilterBar filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = ViewIds.shared_spaces_channels_recyclerview;
      RecyclerView sharedSpacesChannelsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpacesChannelsRecyclerview == null) {
        break missingId;
      }

      id = ViewIds.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight to the caller; the outer lookups have
      // already succeeded by then.
      LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

      return new ZmMmNavigationSharedSpacesFragmentBinding((ConstraintLayout) rootView, emptyView,
          filterBar, sharedSpacesChannelsRecyclerview, binding_topBar);
    }
    // getResourceName turns id into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
