/*
 * Binds the whiteboard layout, a FrameLayout root with one required FrameLayout child exposed as
 * whiteContainer. Both inflate overloads hand the inflated view to bind. bind finds the child by
 * id and throws NullPointerException naming that id's resource when it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSdkWhiteboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up among the root's descendants, so it is a separate view from the root even though
   * both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout whiteContainer;

  private ZmSdkWhiteboardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout whiteContainer) {
    this.rootView = rootView;
    this.whiteContainer = whiteContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSdkWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSdkWhiteboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(AppResources.layout.zm_sdk_whiteboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSdkWhiteboardBinding bind(@NonNull View rootView) {
    // Resolves each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.whiteContainer;
      FrameLayout whiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (whiteContainer == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the layout's top element
      // is another type.
      return new ZmSdkWhiteboardBinding((FrameLayout) rootView, whiteContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
