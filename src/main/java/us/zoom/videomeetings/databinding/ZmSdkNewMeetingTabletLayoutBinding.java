/*
 * Binds a tablet meeting layout whose ConstraintLayout root holds one required child, which is
 * itself bound as an ActivityFoldableConfTabletBinding and exposed as rootLayout. Both inflate
 * overloads load the layout and hand the view to bind. bind looks up the child by id and builds
 * the nested binding from it. If the child is absent, it throws NullPointerException naming the
 * id.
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

import us.zoom.videomeetings.AppResources;

public final class ZmSdkNewMeetingTabletLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the child with id rootLayout, built by that type's own bind from the found
   * child view.
   */
  @NonNull
  public final ActivityFoldableConfTabletBinding rootLayout;

  private ZmSdkNewMeetingTabletLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityFoldableConfTabletBinding rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSdkNewMeetingTabletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSdkNewMeetingTabletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(AppResources.layout.zm_sdk_new_meeting_tablet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSdkNewMeetingTabletLayoutBinding bind(@NonNull View rootView) {
    // Resolves each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.rootLayout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      ActivityFoldableConfTabletBinding binding_rootLayout = ActivityFoldableConfTabletBinding.bind(rootLayout);

      return new ZmSdkNewMeetingTabletLayoutBinding((ConstraintLayout) rootView, binding_rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
