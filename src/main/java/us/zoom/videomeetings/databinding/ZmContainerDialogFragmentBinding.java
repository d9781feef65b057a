/*
 * Wraps the dialog fragment container layout in a ViewBinding, where the root LinearLayout is
 * itself the container view. inflate builds the tree from the layout resource, and bind wraps it
 * without looking up any child.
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

public final class ZmContainerDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the one root view for both parameters.
   */
  @NonNull
  public final LinearLayout dialogFragmentContainer;

  private ZmContainerDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogFragmentContainer) {
    this.rootView = rootView;
    this.dialogFragmentContainer = dialogFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContainerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContainerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_container_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContainerDialogFragmentBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, because casting null would not fail and would
    // yield a binding whose two fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout dialogFragmentContainer = (LinearLayout) rootView;

    return new ZmContainerDialogFragmentBinding((LinearLayout) rootView, dialogFragmentContainer);
  }
}
