/*
 * Binds the floating window container layout: a FrameLayout root with two FrameLayout containers,
 * for pip action and pip content, and a hint text view. Both inflate overloads produce the tree
 * and call bind. bind resolves the three children by id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class FloatingWindowContainerBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPipActionContainer;

  @NonNull
  public final FrameLayout flPipContentContainer;

  @NonNull
  public final AppCompatTextView tvPipHint;

  @NonNull
  public static FloatingWindowContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params and inflate returns the inflated root
    // rather than the parent, which is the view bind needs. Attaching waits for the check below.
    final View root = inflater.inflate(AppResources.layout.floating_window_container, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private FloatingWindowContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPipActionContainer, @NonNull FrameLayout flPipContentContainer,
      @NonNull AppCompatTextView tvPipHint) {
    this.rootView = rootView;
    this.flPipActionContainer = flPipActionContainer;
    this.flPipContentContainer = flPipContentContainer;
    this.tvPipHint = tvPipHint;
  }

  @NonNull
  public static FloatingWindowContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each found child is cast to its field type, so a view with this id but another class
      // throws ClassCastException.
      id = AppResources.ViewIds.fl_pip_action_container;
      FrameLayout flPipActionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPipActionContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fl_pip_content_container;
      FrameLayout flPipContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPipContentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_pip_hint;
      AppCompatTextView tvPipHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPipHint == null) {
        break missingId;
      }

      return new FloatingWindowContainerBinding((FrameLayout) rootView, flPipActionContainer,
          flPipContentContainer, tvPipHint);
    }
    // For example, when only tv_pip_hint is missing, the two container lookups succeed and id ends
    // holding the tv_pip_hint id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
