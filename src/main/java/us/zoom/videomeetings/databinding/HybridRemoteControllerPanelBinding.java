/*
 * Binds the remote-control panel layout: a FrameLayout root with an EditText input and an
 * ImageView named for the mouse. inflate builds the view tree and hands its root to bind, which
 * resolves the input first and the mouse second. If either is absent, bind throws
 * NullPointerException with that id's resource name; otherwise it wraps the root and both
 * children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class HybridRemoteControllerPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText remoteControlInput;

  @NonNull
  public final ImageView remoteControlMouse;

  private HybridRemoteControllerPanelBinding(@NonNull FrameLayout rootView,
      @NonNull EditText remoteControlInput, @NonNull ImageView remoteControlMouse) {
    this.rootView = rootView;
    this.remoteControlInput = remoteControlInput;
    this.remoteControlMouse = remoteControlMouse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HybridRemoteControllerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HybridRemoteControllerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps bind working on the inflated root rather than on
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.hybrid_remote_controller_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HybridRemoteControllerPanelBinding.bind(root);
  }

  @NonNull
  public static HybridRemoteControllerPanelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.remoteControlInput;
      // A view of another type at this id fails with ClassCastException, not with the missing-view
      // exception.
      EditText remoteControlInput = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.remoteControlMouse;
      ImageView remoteControlMouse = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlMouse == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a FrameLayout.
      return new HybridRemoteControllerPanelBinding((FrameLayout) rootView, remoteControlInput,
          remoteControlMouse);
    }
    // The numeric id is turned into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
