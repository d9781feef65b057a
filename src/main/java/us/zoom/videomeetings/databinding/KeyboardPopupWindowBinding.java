/*
 * Wraps a popup-window layout whose only bound view is its ConstraintLayout root. No children are
 * looked up, so bind just checks for null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class KeyboardPopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private KeyboardPopupWindowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters. Attaching happens below only when
    // requested, and then the parent must be non-null.
    View root = inflater.inflate(AppResources.layout.keyboard_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardPopupWindowBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail first, a null root is rejected explicitly with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new KeyboardPopupWindowBinding((ConstraintLayout) rootView);
  }

}
