/*
 * Holds the decrement and increment buttons of the Prism stepper layout, whose root is a
 * ZMPrismFrameLayout. Both inflate overloads inflate the layout unattached, optionally add it to
 * the parent, and hand the new root to bind. bind finds each button by ID and fails on the first
 * one that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismStepperLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismFrameLayout rootView;

  @NonNull
  public final ZMPrismButton btnDecrement;

  @NonNull
  public final ZMPrismButton btnIncrement;

  @NonNull
  public static ZmPrismStepperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a root without parent layout params, which
    // the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismStepperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_prism_stepper_layout, parent, false);
    if (attachToParent) {
      // Runs only on request. With attachToParent true the parent must be non-null, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  private ZmPrismStepperLayoutBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull ZMPrismButton btnDecrement, @NonNull ZMPrismButton btnIncrement) {
    this.rootView = rootView;
    this.btnDecrement = btnDecrement;
    this.btnIncrement = btnIncrement;
  }

  @NonNull
  public static ZmPrismStepperLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.btnDecrement;
      ZMPrismButton btnDecrement = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrement == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnIncrement;
      ZMPrismButton btnIncrement = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrement == null) {
        break missingId;
      }

      // The cast requires the root to be a ZMPrismFrameLayout and throws ClassCastException
      // otherwise.
      return new ZmPrismStepperLayoutBinding((ZMPrismFrameLayout) rootView, btnDecrement,
          btnIncrement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
