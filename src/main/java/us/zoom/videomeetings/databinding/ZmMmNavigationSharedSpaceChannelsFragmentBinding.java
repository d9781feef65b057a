/*
 * Inflates the shared space channels fragment layout, or wraps one already inflated, and keeps
 * typed references to its root ConstraintLayout, an empty-state TextView, a RecyclerView and the
 * included top bar. Both inflate overloads finish in bind, which is the only caller of the private
 * constructor, so an instance exists only once every reference has been found. bind looks the
 * children up in a fixed order, stops at the first one missing and throws with that view's
 * resource name. The top bar is wrapped in its own LayoutZmCommTopbarBinding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmMmNavigationSharedSpaceChannelsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptySharedSpacesChannelsView;

  @NonNull
  public final RecyclerView sharedSpacesChannelsRecyclerview;

  @NonNull
  public final LayoutZmCommTopbarBinding topBar;

  @NonNull
  public static ZmMmNavigationSharedSpaceChannelsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container and
    // nothing is attached, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmNavigationSharedSpaceChannelsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent;
    // attaching happens below, and attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_mm_navigation_shared_space_channels_fragment, parent, false);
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

  private ZmMmNavigationSharedSpaceChannelsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptySharedSpacesChannelsView,
      @NonNull RecyclerView sharedSpacesChannelsRecyclerview,
      @NonNull LayoutZmCommTopbarBinding topBar) {
    this.rootView = rootView;
    this.emptySharedSpacesChannelsView = emptySharedSpacesChannelsView;
    this.sharedSpacesChannelsRecyclerview = sharedSpacesChannelsRecyclerview;
    this.topBar = topBar;
  }

  @NonNull
  public static ZmMmNavigationSharedSpaceChannelsFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.empty_shared_spaces_channels_view;
      TextView emptySharedSpacesChannelsView = ViewBindings.findChildViewById(rootView, id);
      if (emptySharedSpacesChannelsView == null) {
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
      LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

      return new ZmMmNavigationSharedSpaceChannelsFragmentBinding((ConstraintLayout) rootView,
          emptySharedSpacesChannelsView, sharedSpacesChannelsRecyclerview, binding_topBar);
    }
    // Reached only by a break, when id holds the first absent view in check order: if the
    // RecyclerView is missing, id is shared_spaces_channels_recyclerview even though the text view
    // before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
