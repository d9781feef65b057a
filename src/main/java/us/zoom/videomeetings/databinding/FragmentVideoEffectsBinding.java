/*
 * Binds the video effects layout: a ConstraintLayout root that holds one RecyclerView. Both
 * inflate overloads inflate that layout and hand the root to bind, which returns the binding or
 * throws NullPointerException with the resource name when the RecyclerView id is absent.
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

public final class FragmentVideoEffectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentVideoEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_video_effects, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return FragmentVideoEffectsBinding.bind(root);
  }

  @NonNull
  public static FragmentVideoEffectsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the field keeps it so getRoot
      // can return it.
      return new FragmentVideoEffectsBinding((ConstraintLayout) rootView, recyclerView);
    }
    // There is a single lookup, so id here always holds the recyclerView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
