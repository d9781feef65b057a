/*
 * Inflates or wraps a small settings container layout whose ZMPrismLinearLayout root holds one
 * required FragmentContainerView, into which callers can place a fragment. inflate creates the
 * tree and calls bind; bind finds the container by id and builds the binding only if it exists,
 * otherwise throwing a NullPointerException that names the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmAiInterpreterSettingsContainerBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final FragmentContainerView aiInterpreterFragmentContainer;

  private ZmAiInterpreterSettingsContainerBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull FragmentContainerView aiInterpreterFragmentContainer) {
    this.rootView = rootView;
    this.aiInterpreterFragmentContainer = aiInterpreterFragmentContainer;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAiInterpreterSettingsContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAiInterpreterSettingsContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than parent;
    // attaching is done separately below.
    View root = inflater.inflate(AppResources.layout.zm_ai_interpreter_settings_container, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAiInterpreterSettingsContainerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // With a single child, this is the only id that can ever appear in the missing-view message.
      id = AppResources.ViewIds.ai_interpreter_fragment_container;
      FragmentContainerView aiInterpreterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiInterpreterFragmentContainer == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root of another type that still has the container
      // fails with ClassCastException.
      return new ZmAiInterpreterSettingsContainerBinding((ZMPrismLinearLayout) rootView,
          aiInterpreterFragmentContainer);
    }
    // Reached only when the container lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
