/*
 * Binds the remote_control_help_dialog layout, whose root must be a LinearLayout, with no child
 * view fields; bind only checks for null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class RemoteControlHelpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RemoteControlHelpDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteControlHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have nothing to resolve against and are not
    // kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteControlHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout parameters, and attachment is
    // done by addView so that a null parent with attachToParent false still works.
    View root = inflater.inflate(AppResources.layout.remote_control_help_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteControlHelpDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new RemoteControlHelpDialogBinding((LinearLayout) rootView);
  }
}
