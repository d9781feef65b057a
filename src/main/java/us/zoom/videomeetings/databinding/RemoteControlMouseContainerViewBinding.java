/*
 * Binds the remote_control_mouse_container_view layout, which holds one required image view, into
 * a given parent: inflate adds the layout's views to parent and bind wraps parent as the root
 * after finding that one view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class RemoteControlMouseContainerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView remoteControlMouse;

  private RemoteControlMouseContainerViewBinding(@NonNull View rootView,
      @NonNull ImageView remoteControlMouse) {
    this.rootView = rootView;
    this.remoteControlMouse = remoteControlMouse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteControlMouseContainerViewBinding bind(@NonNull View rootView) {
    // Only one lookup, so no labeled block is needed as in the multi-view bindings; a miss throws
    // straight away with the id's resource name.
    int id = AppResources.ViewIds.remoteControlMouse;
    ImageView remoteControlMouse = ViewBindings.findChildViewById(rootView, id);
    if (remoteControlMouse == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RemoteControlMouseContainerViewBinding(rootView, remoteControlMouse);
  }

  @NonNull
  public static RemoteControlMouseContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected explicitly before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int layout = AppResources.layout.remote_control_mouse_container_view;
    inflater.inflate(layout, parent);
    // The lookup searches all of parent's descendants, not just the views just added, so an
    // existing view with the same id may be found first.
    return bind(parent);
  }
}
